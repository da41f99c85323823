package com.jalrinix.schoolapp.chat.model;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.Date;

/**
 * Text message of the chat screens; without a date it is stamped with the time it is made.
 */
public class Message implements IMessage {

    private final String id;
    private final String text;
    private final User user;
    private final Date createdAt;

    /**
     * Stamps the message with the current time when the object is built.
     */
    public Message(String id, User user, String text) {
        this(id, user, text, new Date());
    }

    /**
     * The Date is stored as given, not copied, so changing it later changes this message's time.
     */
    public Message(String id, User user, String text, Date createdAt) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }
}
