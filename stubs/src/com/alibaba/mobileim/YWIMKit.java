// Stand-in of the Ali IM SDK (com.alibaba.mobileim): a user's IM kit; its screens are the stand-in ChatActivity.
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.ui.ChatActivity;

public class YWIMKit {
    private final Context context;
    private final YWIMCore core;

    YWIMKit(Context context, String userId) {
        this.context = context;
        core = new YWIMCore(userId);
    }

    public YWIMCore getIMCore() {
        return core;
    }

    public IYWLoginService getLoginService() {
        return core.getLoginService();
    }

    public Intent getConversationActivityIntent() {
        return ChatActivity.intent(context, null, "会话列表");
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return ChatActivity.intent(context, contact.getUserId(), "客服 " + contact.getUserId() + "（分组 " + contact.getGroupId() + "）");
    }

    public Intent getChattingActivityIntent(String userId, String appKey) {
        return ChatActivity.intent(context, userId, userId);
    }
}
