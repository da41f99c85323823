package com.jalrinix.schoolapp.chatimproved

/**
 * What the upload collector needs of one file message being uploaded: its chat screen, the
 * message's time id and its message type.
 */
class UploadWithFlowState(val activity: ActivityChatMessage, val timeId: Long, val type: Int)
