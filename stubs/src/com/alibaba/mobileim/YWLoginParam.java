// Stand-in of the Ali IM SDK (com.alibaba.mobileim): a log-in's user id (the local stand-in takes any password).
package com.alibaba.mobileim;

public class YWLoginParam {
    private final String userId;

    private YWLoginParam(String userId) {
        this.userId = userId;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId);
    }

    String getUserId() {
        return userId;
    }
}
