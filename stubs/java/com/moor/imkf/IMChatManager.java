// Stand-in for the 7moor customer service SDK (not served): only the members this app calls.
package com.moor.imkf;

public class IMChatManager {

    private static final IMChatManager INSTANCE = new IMChatManager();

    private volatile int unread;

    public interface UnreadCountListener {
        void onUnreadCount(int count);
    }

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    /** There is no chat service here: the count is what receive() delivered since the last chat. */
    public void getMsgUnReadCountFromService(UnreadCountListener listener) {
        listener.onUnreadCount(unread);
    }

    /** Test-only: the service delivers messages that the user has not read yet. */
    public void receive(int messages) {
        unread += messages;
    }

    /** Opening the chat reads every message. */
    public void readAll() {
        unread = 0;
    }
}
