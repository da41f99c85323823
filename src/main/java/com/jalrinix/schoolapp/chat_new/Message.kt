package com.jalrinix.schoolapp.chat_new

import com.stfalcon.chatkit.commons.models.IMessage
import java.util.Date

/**
 * One message of a realtime chat thread: its text, the preview image of a media message, the media
 * type (0 text, 1 image, 2 video, 3 file, 4 audio, 5 location, 6 contact, 10 sent while blocked)
 * and the media's local and server paths.
 */
class Message(
    id: String?,
    private val user: User,
    private val text: String?,
    private val createdAt: Date = Date(),
    val image: Image? = null,
    val mediaType: Int = 0,
    mediaLocalPath: String? = "",
    mediaServerPath: String? = ""
) : IMessage {
    /**
     * A null id, local path or server path becomes an empty string, so these are never null. The
     * text may still be null.
     */
    override val id: String = id ?: ""
    val mediaLocalPath: String = mediaLocalPath ?: ""
    val mediaServerPath: String = mediaServerPath ?: ""

    override fun getText(): String? = text

    override fun getUser(): User = user

    override fun getCreatedAt(): Date = createdAt

    class Image(val url: String?)
}
