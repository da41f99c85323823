/*
 * Wraps a UUID as an event id. Two ids are equal when their UUIDs compare equal, and the text form
 * is the UUID without hyphens.
 */
package com.payu.crashlogger.request

import java.util.UUID

/**
 * The 128-bit event id; a random UUID unless one is given.
 */
class EventId(uuid: UUID? = null) {

    val uuid: UUID = uuid ?: UUID.randomUUID()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || EventId::class.java != other.javaClass) return false

        val eventId = other as EventId?
        return uuid.compareTo(eventId!!.uuid) == 0
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun toString(): String {
        return uuid.toString().replace("-", "")
    }

    companion object {

        init {
            EventId(UUID(0, 0))
        }
    }
}
