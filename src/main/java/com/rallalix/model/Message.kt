package com.rallalix.model

/**
 * A chat message of a ride; insdate is epoch seconds as text.
 */
data class Message(
    var senderid: Long,
    var message: String,
    var rid: Int? = null,
    var id: Int? = null,
    var insdate: String? = null
)
