/*
 * Holds one chat conversation's data for the ChatKit dialog list. Its ChatKit IDialog getters hand
 * out the id, name, photo, members, last message and unread count, while the extra fields carry a
 * phone, a channel-admin flag, an admin id and three br* strings. Either constructor sets
 * everything at once. Afterwards only the last message, unread count, phone, admin fields and
 * users can change through setters, so the br* values stay fixed from construction.
 */
package com.jalrinix.schoolapp.chat_new.chat_model;

import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.ArrayList;

public class ChatDialogModel implements IDialog<ChatMessageModel> {

    private String id;
    private String dialogName;
    private String dialogPhoto;
    private ArrayList<ChatUserModel> users;
    private ChatMessageModel lastMessage;
    private int unreadCount;
    private String phone;
    /**
     * The defaults here apply only when the seven-argument constructor is used, since that
     * constructor never touches channelAdmin, adminId or the br* fields.
     */
    private boolean channelAdmin=false;
    private String adminId="" ;
    private String brType="";
    private String brDesc="";
    private String brLink="";


    public ChatDialogModel(String id, String dialogName, String dialogPhoto, ArrayList<ChatUserModel> users, ChatMessageModel lastMessage, int unreadCount,String phone) {
        this.id = id;
        this.dialogName = dialogName;
        this.dialogPhoto = dialogPhoto;
        // The list is stored as passed, not copied, so later changes the caller makes to it show
        // up in getUsers().
        this.users = users;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
        this.phone=phone;
    }

    public ChatDialogModel(String id, String dialogName, String dialogPhoto, ArrayList<ChatUserModel> users, ChatMessageModel lastMessage, int unreadCount,String phone, String brType, String brDesc,String brLink,String adminId,boolean channelAdmin) {
        this.id = id;
        this.dialogName = dialogName;
        this.dialogPhoto = dialogPhoto;
        this.users = users;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
        this.phone=phone;
        this.brType = brType;
        this.brDesc = brDesc;
        this.brLink = brLink;
        this.adminId = adminId;
        this.channelAdmin = channelAdmin;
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
    public ArrayList<ChatUserModel> getUsers() {
        return users;
    }

    @Override
    public ChatMessageModel getLastMessage() {
        return lastMessage;
    }

    /**
     * ChatKit's IDialog declares this setter, which lets the last-message value be replaced on the
     * existing object.
     */
    @Override
    public void setLastMessage(ChatMessageModel lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isChannelAdmin() {
        return channelAdmin;
    }

    public void setChannelAdmin(boolean channelAdmin) {
        this.channelAdmin = channelAdmin;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getBrType() {
        return brType;
    }

    public String getBrDesc() {
        return brDesc;
    }

    public String getBrLink() {
        return brLink;
    }

    /**
     * Replaces the reference outright; like the constructor, it keeps the caller's list rather
     * than a copy.
     */
    public void setUsers(ArrayList<ChatUserModel> users) {
        this.users = users;
    }
}
