/*
 * Carries an unread message count that is fixed when the event is built, since the class has no
 * setter.
 */
package com.belmevex.weita.model.event;

/**
 * IM 未读消息总数，粘性事件
 */
public class MessageEvent {

    private int unreadCount;

    public MessageEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
