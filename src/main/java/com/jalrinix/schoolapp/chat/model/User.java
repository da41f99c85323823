package com.jalrinix.schoolapp.chat.model;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * Chat participant of the chat screens: id, display name, avatar url and whether the user is online.
 */
public class User implements IUser {

    private final String id;
    private final String name;
    private final String avatar;
    private final boolean online;

    /**
     * Nothing is checked here. A null id, name or avatar is kept as given.
     */
    public User(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    /**
     * Not part of IUser. The flag is fixed when the object is built, so a presence change needs a
     * new User.
     */
    public boolean isOnline() {
        return online;
    }
}
