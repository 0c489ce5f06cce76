/*
 * Adapts a sender name and numeric id to the chat library's IUser, giving the id as text and no
 * avatar.
 */
package com.rallalix.model

import com.stfalcon.chatkit.commons.models.IUser

class Autore(val nome:String, val idAutore:Long): IUser {

    override fun getId(): String {
        return idAutore.toString()
    }

    override fun getAvatar(): String? {
        return null
    }

    override fun getName(): String? {
        return nome
    }
}
