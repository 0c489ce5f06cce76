package com.rallalix.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.rallalix.R

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WaitingAnswerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WaitingAnswerFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    /**
     * The host must set this itself, since onAttach never assigns it. It is cleared in onDetach.
     */
    var listener: WaitingAnswerFragmentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null unless the fragment was made by newInstance. Both params then stay
        // null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_waiting_answer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.cancelRequestButton).setOnClickListener {
            // After detach the listener is null, so a tap does nothing.
            listener?.cancelRequest()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the detached fragment from holding on to its host.
        listener = null
    }

    interface WaitingAnswerFragmentListener {
        fun cancelRequest()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WaitingAnswerFragment().apply {
                // Values passed in a Bundle survive fragment recreation, unlike constructor
                // arguments.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }

        val TAG = "WaitingAnswerFragment"

        val HEIGHT = 187F
    }
}
