/**
 * Written by hand in the form of the synthetic view accessors for res/layout/fragment_chat.xml.
 */
package kotlinx.android.synthetic.main.fragment_chat

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rallalix.R
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList

/**
 * Like the other fragment accessors, these go through requireView and throw when no view exists;
 * each read repeats findViewById on the views of fragment_chat.
 */
val Fragment.messagesList: MessagesList get() = requireView().findViewById(R.id.messagesList)
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefreshLayout)
/**
 * input is the ChatKit MessageInput field.
 */
val Fragment.input: MessageInput get() = requireView().findViewById(R.id.input)
