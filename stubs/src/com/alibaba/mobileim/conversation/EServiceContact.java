// Stand-in of the Ali IM SDK (com.alibaba.mobileim): a customer-service account and its group.
package com.alibaba.mobileim.conversation;

public class EServiceContact {
    private final String userId;
    private final int groupId;

    public EServiceContact(String userId, int groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public int getGroupId() {
        return groupId;
    }
}
