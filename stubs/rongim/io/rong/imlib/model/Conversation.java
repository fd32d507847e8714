/*
 * Stand-in for the IM SDK's conversation model (io.rong.imlib 2.x): the members the app calls.
 */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        GROUP
    }

    private final String targetId;
    private final String conversationTitle;

    public Conversation(String targetId, String conversationTitle) {
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }
}
