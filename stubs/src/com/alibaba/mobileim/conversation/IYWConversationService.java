// Stand-in of the Ali IM SDK (com.alibaba.mobileim): conversations of the local stand-in, which receives no
// messages: the unread count is 0, reported once to each listener when it is added.
package com.alibaba.mobileim.conversation;

public class IYWConversationService {
    public void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        listener.onUnreadChange();
    }

    public void removeTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
    }

    public int getAllUnreadCount() {
        return 0;
    }
}
