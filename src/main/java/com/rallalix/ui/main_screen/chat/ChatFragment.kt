/*
 * Shows a chat's message list and input box, loading, sending and reloading messages through
 * ChatViewModel. onViewCreated builds the adapter, input listener, swipe-to-refresh and observers,
 * in that order. The observers replace the shown messages with each successful RetrieveChat or
 * SendMessageChat list, and show a warning dialog on errors. Between onStart and onStop the
 * fragment is registered on the default EventBus, so UpdateChat events trigger a reload. The
 * isCreation flag skips the reload on the first onStart; later starts call getChat again.
 */
package com.rallalix.ui.main_screen.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.rallalix.R
import com.rallalix.model.ChatMessage
import com.rallalix.msgeventbus.EventBusMessage
import com.rallalix.repository.RideRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.CustomFragment
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.hideKeyboard
import com.rallalix.utils.simpleDialog
import com.stfalcon.chatkit.messages.MessagesListAdapter
import kotlinx.android.synthetic.main.fragment_chat.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatFragment : CustomFragment() {

    /**
     * Null until setMessageListAdapter runs in onViewCreated; the observers reach it only through
     * safe calls.
     */
    private var adapter: MessagesListAdapter<ChatMessage>? = null
    /**
     * Created on first access and scoped to this fragment; the factory builds it with new
     * repository instances.
     */
    private val chatViewModel: ChatViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                ChatViewModel(UserRepository(), RideRepository())
            }).get(ChatViewModel::class.java)
    }

    private fun setMessageListAdapter() {
        // The first argument is the user id the adapter compares message authors against; no image
        // loader is given.
        adapter = MessagesListAdapter(
            chatViewModel.getUserId(),
            null
        )

        adapter!!.setLoadMoreListener { page, totalItemsCount ->

        }

        messagesList.setAdapter(adapter)
        // Both the list and the input box are disabled when the view model reports the chat as not
        // enabled.
        messagesList.isEnabled = chatViewModel.isChatEnabled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built before the observers are added, so a result delivered as soon as
        // observing starts is not dropped by the null-safe adapter calls.
        setMessageListAdapter()
        setInputMessage()
        setSwipeToRefresh()
        addObservers()
    }

    override fun onDestroyView() {
        activity?.let {
            it.hideKeyboard()
        }
        super.onDestroyView()
    }

    /**
     * True until the first onStart has run; the initial load then comes from elsewhere, not from
     * onStart.
     */
    private var isCreation = true

    /**
     * Runs on the main thread, and only while the fragment is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusMessage.UpdateChat) {
        chatViewModel.getChat(false)
    }

    override fun onStart() {
        super.onStart()
        // The first start only clears isCreation; after a stop, for example from the background,
        // the next start reloads the chat.
        if (!isCreation)
            chatViewModel.getChat()
        isCreation = false
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }


    private fun addObservers() {
        chatViewModel.events.observe(
            viewLifecycleOwner,
            EventObserver {
                when (it) {
                    is ChatActions.RetrieveChat -> {
                        when (it.resp) {
                            is Resource.Success -> {
                                // A successful retrieve replaces the current messages rather than
                                // appending to them.
                                if (adapter?.isEmpty != true)
                                    adapter?.clear()
                                adapter?.addToEnd(it.resp.data, true)
                            }
                            is Resource.Error -> simpleDialog(
                                requireContext(),
                                getString(R.string.warning),
                                it.resp.error?.msg.orEmpty()
                            )
                            else -> {}
                        }
                    }
                    is ChatActions.SendMessageChat -> {
                        when (it.resp) {
                            is Resource.Success -> {
                                // A successful send also carries a whole message list, which
                                // replaces the shown messages.
                                adapter?.clear()
                                adapter?.addToEnd(it.resp.data, true)
                            }
                            is Resource.Error -> simpleDialog(
                                requireContext(),
                                getString(R.string.warning),
                                it.resp.error?.msg.orEmpty()
                            )
                            else -> {}
                        }
                    }
                }
            }
        )

        chatViewModel.progressBar.observe(
            viewLifecycleOwner,
            EventObserver {
                showProgressHud(it)
            }
        )
    }

    private fun setSwipeToRefresh() {
        swipeRefreshLayout.setOnRefreshListener {
            resetPagination()
        }
    }

    private fun resetPagination() {
        // The list is emptied and the refresh spinner stopped at once; the new messages arrive
        // later through the RetrieveChat or SendMessageChat observer.
        adapter?.clear()
        swipeRefreshLayout.isRefreshing = false
        chatViewModel.refresh()
    }

    private fun setInputMessage() {
        input.setInputListener {
            // The listener returns true to accept the typed text after handing it to the view
            // model.
            chatViewModel.postMessage(it.toString())
            true
        }

        input.inputEditText.isEnabled = chatViewModel.isChatEnabled()
    }


}
