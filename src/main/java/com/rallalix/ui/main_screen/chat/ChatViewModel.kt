/*
 * Loads and sends chat messages for the user's current ride and publishes each outcome as an Event
 * on `events`. The user id and ride id are read once at construction, so later ride changes are
 * not seen by this instance. Loading starts in init and runs again on refresh. Messages from
 * either request are wrapped as ChatMessage with the local user id.
 */
package com.rallalix.ui.main_screen.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallalix.model.ChatMessage
import com.rallalix.model.Message
import com.rallalix.repository.RideRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.Event
import com.rallalix.utils.Resource
import com.rallalix.utils.asEvent
import kotlinx.coroutines.launch

class ChatViewModel constructor(
    val userRepo: UserRepository,
    val riderRepo: RideRepository
) : BaseViewModel(){

    private val _events = MutableLiveData<Event<ChatActions>>()
    val events: LiveData<Event<ChatActions>> = _events

    /**
     * Throws at construction if no user is stored, if its id is null, or if the id cannot be
     * converted to Long.
     */
    val uid = userRepo.readUser()!!.id!!.toLong()
    /**
     * Null when the user has no current ride; chat is then disabled and getChat posts an empty
     * list.
     */
    val rid = userRepo.readUser()!!.current

    init{
        getChat()
    }

    /**
     * Loads the chat messages of the current ride; without a ride an empty chat is posted.
     */
    fun getChat(
        showProgress: Boolean = true
    ) {
        rid?.let {
            if(showProgress)setProgressBar(true)
            viewModelScope.launch {

                val response = riderRepo.getChatMessages(it.toLong())
                when(response) {
                    is Resource.Success -> {
                        val messages = response.data!!.map {
                            ChatMessage(
                                uid, it
                            )
                        }
                        // Assigning value directly relies on viewModelScope running this coroutine
                        // on the main thread.
                        _events.value = ChatActions.RetrieveChat(Resource.Success(messages)).asEvent()
                    }
                    else -> {

                        _events.value = ChatActions.RetrieveChat(
                            Resource.Error(
                                null, response.error
                            )
                        ).asEvent()

                    }
                }
                // Runs after both outcomes, even when the bar was never shown.
                setProgressBar(false)
            }
            // Skips the empty-chat post below, which is only for the no-ride case.
            return
        }
        _events.value = ChatActions.RetrieveChat(
            Resource.Success(listOf())
        ).asEvent()

    }

    fun getUserId(): String = uid.toString()

    fun isChatEnabled() = rid != null

    fun postMessage(msg: String) {
        // Without a ride the message is dropped and no event is posted.
        rid?.let { rid ->
            viewModelScope.launch {
                val response = riderRepo.postChatMessages(rid.toLong(), Message(
                    uid,
                    msg,
                    rid
                ))
                when(response) {
                    is Resource.Success -> {
                        // The response is a list, mapped the same way as in getChat.
                        val messages = response.data!!.map {
                            ChatMessage(
                                uid, it
                            )
                        }
                        _events.value = ChatActions.SendMessageChat(Resource.Success(messages)).asEvent()
                    }
                    is Resource.Error -> {
                        _events.value = ChatActions.SendMessageChat(
                            Resource.Error(
                                null, response.error
                            )
                        ).asEvent()

                    }
                    else -> {}
                }
            }
        }

    }

    fun refresh() {
        getChat()
    }
}
