// Stand-in of the Ali IM SDK (com.alibaba.mobileim): local log-in state and conversations.
package com.alibaba.mobileim;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;

public class YWIMCore {
    private final String userId;
    private YWLoginState state = YWLoginState.IDLE;
    private final IYWConversationService conversationService = new IYWConversationService();
    private final IYWLoginService loginService = new IYWLoginService() {
        @Override
        public void login(YWLoginParam param, IWxCallback callback) {
            // Unlike the SDK, which logs in against its server and reports later, this stub only
            // compares the id with the kit's user and calls back at once.
            if (TextUtils.isEmpty(param.getUserId()) || !param.getUserId().equals(userId)) {
                state = YWLoginState.FAIL;
                callback.onError(-1, "user id does not match this kit");
                return;
            }
            state = YWLoginState.LOGGED_IN;
            callback.onSuccess();
        }

        @Override
        public void logout(IWxCallback callback) {
            state = YWLoginState.IDLE;
            callback.onSuccess();
        }
    };

    YWIMCore(String userId) {
        this.userId = userId;
    }

    public YWLoginState getLoginState() {
        return state;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    /** The local stand-in never loses its connection, so listeners are never called. */
    public void addConnectionListener(IYWConnectionListener listener) {
    }

    public void removeConnectionListener(IYWConnectionListener listener) {
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }
}
