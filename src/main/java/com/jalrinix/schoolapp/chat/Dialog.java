/*
 * Gives the chatkit dialogs list plain getters over the constructor's values. Only the last
 * message can change after construction, through setLastMessage as IDialog declares.
 */
package com.jalrinix.schoolapp.chat;

import com.jalrinix.schoolapp.chat.model.Message;
import com.jalrinix.schoolapp.chat.model.User;
import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.ArrayList;

/**
 * One conversation of the dialogs list: its users, last message and unread count.
 */
public class Dialog implements IDialog<Message> {

    private final String id;
    private final String dialogName;
    private final String dialogPhoto;
    private final ArrayList<User> users;
    /**
     * The only non-final field, so it is the one value that can change on a built dialog.
     */
    private Message lastMessage;
    private final int unreadCount;

    public Dialog(String id, String name, String photo, ArrayList<User> users, Message lastMessage, int unreadCount) {
        this.id = id;
        this.dialogName = name;
        this.dialogPhoto = photo;
        // The list is kept as passed, not copied, so later changes by the caller show through
        // getUsers.
        this.users = users;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDialogPhoto() {
        return dialogPhoto;
    }

    @Override
    public String getDialogName() {
        return dialogName;
    }

    @Override
    public ArrayList<User> getUsers() {
        return users;
    }

    @Override
    public Message getLastMessage() {
        return lastMessage;
    }

    @Override
    public void setLastMessage(Message lastMessage) {
        // Replacing the last message leaves unreadCount at its constructor value.
        this.lastMessage = lastMessage;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
