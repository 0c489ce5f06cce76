/*
 * Shows a titled question with a tappable list of reasons, and reports the chosen reason or a
 * cancel to a listener. newInstance packs the title, question and reason list into the fragment
 * arguments under the keys below, and onCreate reads them back into fields. onViewCreated then
 * calls setLayout, which fills the inflated view, builds one row per reason and wires the buttons.
 * The index of the selected row is kept in selection, which the row click handlers write and the
 * confirm handler reads.
 */
package com.rallalix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.rallalix.R

/**
 * Bundle keys shared by newInstance and onCreate; renaming one side alone leaves the matching
 * field null.
 */
const val TITLE = "title"
const val QUESTION = "question"
const val REASONS = "reasons"

class ReasonsDialog: DialogFragment() {

    private var title: String? = null
    private var question: String? = null
    private var reasons: List<String>? = null
    /**
     * Index into reasons of the row last tapped; null until the first tap.
     */
    private var selection: Int? = null

    /**
     * Assigned by the host after creation; the safe calls make button taps do nothing while it is
     * null.
     */
    var listener: ReasonsListener? = null

    companion object {

        val TAG = "ReasonsDialog"

        @JvmStatic
        fun newInstance(title: String, question: String, reasons: List<String>): ReasonsDialog {
            return ReasonsDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(QUESTION, question)
                    putStringArrayList(REASONS, reasons as ArrayList<String>)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(TITLE)
            question = it.getString(QUESTION)
            reasons = it.getStringArrayList(REASONS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.reasons_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayout()
    }

    private fun setLayout() {
        requireView().findViewById<MaterialTextView>(R.id.titleLbl).text = title
        requireView().findViewById<MaterialTextView>(R.id.questionLbl).text = question
        // Caps the list area at 30% of the screen height so long lists scroll inside it; a 2000 px
        // tall display gives 600 px.
        requireView().findViewById<ScrollView>(R.id.reasonsScrollView).layoutParams.height = (resources.displayMetrics.heightPixels * 0.3).toInt()
        for (index in reasons!!.indices) {
            // Inflated against the list as parent but not attached, so reason_item's layout params
            // apply; addView below attaches it.
            val reasonLbl = LayoutInflater.from(context).inflate(R.layout.reason_item, requireView().findViewById(R.id.reasonsLayout), false) as TextView
            reasonLbl.text = "• ${reasons!![index]}"

            reasonLbl.setOnClickListener {
                requireView().findViewById<MaterialButton>(R.id.confirmBtn).isEnabled = true
                // Tapping the row that is already selected changes nothing; tapping another row
                // makes it the selection.
                if (selection == null || selection != index) {
                    selection = index
                    // Clears every row first and then marks only the tapped one, so exactly one
                    // row looks selected and bold.
                    resetSelection()
                    it.isSelected = true
                    (it as TextView).typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_semibold)
                }
            }
            requireView().findViewById<LinearLayout>(R.id.reasonsLayout).addView(reasonLbl)
        }
        requireView().findViewById<MaterialButton>(R.id.cancelBtn).setOnClickListener {
            listener?.onClickCancel()
        }
        requireView().findViewById<MaterialButton>(R.id.confirmBtn).setOnClickListener {
            // Passes the reason text, not its index, of the row stored in selection.
            listener?.onClickConfirm(reasons!![selection!!])
        }
    }

    /**
     * Gives every child of the reasons list the unselected look: not selected, regular font.
     */
    private fun resetSelection() {
        val layout = requireView().findViewById<LinearLayout>(R.id.reasonsLayout)
        for (childView in layout.children) {
            childView.isSelected = false
            (childView as TextView).typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)
        }
    }

    /**
     * Implemented by the host to receive the dialog's outcome.
     */
    interface ReasonsListener {
        fun onClickConfirm(reason: String)
        fun onClickCancel()
    }
}
