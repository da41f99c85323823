// Stand-in for ChatKit's IMessage (com.stfalcon.chatkit), which no registry here serves: one chat
// message as the messages list shows it. Its id comes from MessageId, a Kotlin property, because
// the app's Kotlin messages declare it as `override val id` while reading the other members
// through getters (message.createdAt, message.user, message.text).
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage extends MessageId {

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
