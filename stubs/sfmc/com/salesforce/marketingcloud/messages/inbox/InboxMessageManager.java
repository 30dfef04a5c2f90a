// Stand-in for the Salesforce Marketing Cloud SDK's inbox (messages/inbox/InboxMessageManager):
// the messages delivered to this device and their read and deleted state.
package com.salesforce.marketingcloud.messages.inbox;

import java.util.ArrayList;
import java.util.List;

/** The device's inbox messages. */
public class InboxMessageManager {
    private final List<InboxMessage> messages = new ArrayList<>();

    /** Messages that are not deleted. */
    public synchronized List<InboxMessage> getMessages() {
        List<InboxMessage> list = new ArrayList<>();
        for (InboxMessage message : messages) {
            if (!message.getDeleted()) {
                list.add(message);
            }
        }
        return list;
    }

    /** Adds a delivered message (what the SDK does when its inbox syncs). */
    public synchronized void addMessage(InboxMessage message) {
        messages.add(message);
    }

    public synchronized void setMessageRead(String id) {
        for (InboxMessage message : messages) {
            if (message.getId().equals(id)) {
                message.setRead(true);
            }
        }
    }

    /** Marks the message as deleted; it no longer shows in {@link #getMessages()}. */
    public synchronized void deleteMessage(String id) {
        for (InboxMessage message : messages) {
            if (message.getId().equals(id)) {
                message.setDeleted(true);
            }
        }
    }
}
