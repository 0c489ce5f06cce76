package com.rallalix.ui.main_screen.outside_operating_area_fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.rallalix.R

/**
 * A [Fragment] subclass.
 * Use the [OutsideOperatingAreaFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OutsideOperatingAreaFragment : Fragment() {
    /**
     * Assigned by the host, never in onAttach, and cleared in onDetach, so it must be set again
     * after every reattach.
     */
    var listener: OnOutsideOperatingAreaFragmentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_outside_operating_area, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks are silently dropped while no listener is assigned.
        this.view!!.findViewById<MaterialButton>(R.id.openAddressSelectorButton).setOnClickListener {
            listener?.onOpenAddressSelection()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so a detached fragment cannot call back into it.
        listener = null
    }

    interface OnOutsideOperatingAreaFragmentListener {
        fun onOpenAddressSelection()
    }

    companion object {
        val TAG = "OutsideOperatingAreaFragment"
        /**
         * Use this factory method to create a new instance of
         * this fragment. The parameters are not used.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment OutsideOperatingAreaFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OutsideOperatingAreaFragment()

    }
}
