/*
 * Wraps a Message as the chat library's IMessage, taking id, text and time from it.
 */
package com.rallalix.model

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser
import java.util.Date

data class ChatMessage (val uid:Long, val dmsg:Message):IMessage {

    override fun getId(): String {
        return dmsg.id.toString()
    }

    // insdate holds epoch seconds as text
    override fun getCreatedAt(): Date? {
        // A null insdate gives a null date.
        return dmsg.insdate?.let { Date(it.toLong() * 1000L) }
    }

    override fun getUser(): IUser {
        // A sender equal to uid gets an empty name; every other sender is labelled Driver.
        return Autore( if (dmsg.senderid == uid) "" else "Driver",dmsg.senderid)
    }

    override fun getText(): String {
        return dmsg.message
    }

}
