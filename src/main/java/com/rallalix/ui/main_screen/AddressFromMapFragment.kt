package com.rallalix.ui.main_screen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.rallalix.R
import kotlin.jvm.JvmStatic

// the fragment initialization parameters
private const val INFOS = "INFOS"

/**
 * A simple [Fragment] subclass.
 * Use the [AddressFromMapFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AddressFromMapFragment : Fragment() {

    private var infos: AddressFromMapFragmentInfo? = null

    interface AddressFromMapListener {
        fun onConfirmPosition()
        fun onGoToSelectionAddress()
    }

    var listener: AddressFromMapListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing INFOS key leaves infos null, and setInfos then shows empty texts.
            infos = it.getSerializable(INFOS) as AddressFromMapFragmentInfo?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_address_from_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setInfos()

        requireView().findViewById<MaterialButton>(R.id.confirmButton).apply {
            setOnClickListener {
                listener?.onConfirmPosition()
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.background_address).apply {
            setOnClickListener {
                listener?.onGoToSelectionAddress()
            }
        }
    }

    fun setInfos() {
        setAddress(infos?.address)
        requireView().findViewById<MaterialButton>(R.id.confirmButton).text = infos?.buttonText
        requireView().findViewById<TextView>(R.id.titleTextView).text = infos?.title
    }

    /**
     * Only the in-memory copy is replaced; arguments still hold the newInstance value, so a
     * recreated fragment shows the original infos again.
     */
    fun setNewInfos(infos: AddressFromMapFragmentInfo?) {
        this.infos = infos
        setInfos()
    }

    /**
     * The map may report a position while this sheet is still being swapped in; without a view
     * there is nothing to show yet, and setInfos shows the address once the view exists.
     */
    fun setAddress(addr: String?) {
        view?.findViewById<TextView>(R.id.addressTextView)?.text = addr
        // The button stays disabled for a null or blank address and for the loading placeholder
        // text, so only a resolved address can be confirmed.
        view?.findViewById<MaterialButton>(R.id.confirmButton)?.isEnabled = (!addr.isNullOrBlank() && addr != getString(R.string.loading))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so clicks never reach a detached host; the host must set it again
        // after reattaching.
        listener = null
    }

    companion object {
        val HEIGHT = 0
        var TAG = "AddressFromMapFragment"
            private set

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment AddressFromMapFragment.
         */
        @JvmStatic
        fun newInstance(
            infos: AddressFromMapFragmentInfo
        ) = AddressFromMapFragment().apply {
            val args = Bundle()
            args.putSerializable(INFOS, infos)
            arguments = args
        }


    }
}
