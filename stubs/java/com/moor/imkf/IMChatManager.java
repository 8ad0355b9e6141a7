// Stand-in for the 7moor customer service SDK (not served): only the members this app calls.
package com.moor.imkf;

public class IMChatManager {

    private static final IMChatManager INSTANCE = new IMChatManager();

    public interface UnreadCountListener {
        void onUnreadCount(int count);
    }

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    /** There is no chat service here, so the unread count is always 0. */
    public void getMsgUnReadCountFromService(UnreadCountListener listener) {
        listener.onUnreadCount(0);
    }
}
