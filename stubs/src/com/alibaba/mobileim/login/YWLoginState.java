// Stand-in of the Ali IM SDK (com.alibaba.mobileim): log-in states; value 3 means logged in.
package com.alibaba.mobileim.login;

public enum YWLoginState {
    IDLE(0), LOGGED_IN(3), FAIL(4);

    private final int value;

    YWLoginState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
