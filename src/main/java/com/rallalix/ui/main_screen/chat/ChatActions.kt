/*
 * Defines the two chat results, send and retrieve, each carrying a resource wrapping the message
 * list.
 */
package com.rallalix.ui.main_screen.chat

import com.rallalix.model.ChatMessage
import com.rallalix.utils.Resource

sealed class ChatActions {

    class SendMessageChat(val resp: Resource<List<ChatMessage>>) : ChatActions()
    class RetrieveChat(val resp: Resource<List<ChatMessage>>) : ChatActions()

}
