/*
 * A dialog that lets the user pick one of the next 30 days, an hour, a minute and a note, then
 * hands the resulting Date and note to a listener. newInstance stores an optional
 * epoch-millisecond string and a note as arguments, and onCreate reads them back. onViewCreated
 * wires the buttons and attaches the day list's adapter and a start-gravity snap helper. It then
 * calls preSetView, which turns the stored time into a row index and picker values.
 * selectedPosition is the shared state: rows read it to draw the highlight and write it on click,
 * and the done button reads it to build the date.
 */
package com.rallalix.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.shawnlin.numberpicker.NumberPicker
import com.rallalix.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * Argument key for the preselected time, kept as epoch milliseconds in a string that preSetView
 * parses with toLong.
 */
const val TIMESTAMP = "timestamp"

const val NOTES = "notes"

class DaySelectorDialog : DialogFragment() {
    /**
     * Index of the chosen row, where 0 is today; -1 means nothing is chosen, and the done button
     * then does nothing.
     */
    private var selectedPosition = -1
    /**
     * Captured once on first access, so every row label and the final date are offsets from the
     * same instant, even if the dialog stays open past midnight.
     */
    val now: Calendar by lazy { Calendar.getInstance() }
    private var dayAdapter: DayAdapter? = null
    private var snapHelperStart: SnapHelper? = null
    var listener: DaySelectorListener? = null
    /**
     * Stays empty only when the fragment has no arguments; preSetView then falls back to today.
     */
    private var pickuptime = ""
    private var note = ""
    companion object {
        @JvmStatic
        fun newInstance(timestamp: String? = null, note: String? = null): DaySelectorDialog {
            val fragment = DaySelectorDialog()
            val arguments = Bundle()
            arguments.putString(NOTES, note)
            arguments.putString(TIMESTAMP, timestamp)
            fragment.arguments = arguments
            return fragment
        }
        val TAG: String = "DaySelectorDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or null timestamp falls back to the current time, so the dialog opens on
            // today at the current hour and minute.
            pickuptime = it.getString(TIMESTAMP, now.timeInMillis.toString())
            note = it.getString(NOTES, "")
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.day_selector_layout, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        dayAdapter = DayAdapter()
        snapHelperStart = GravitySnapHelper(Gravity.START)
        // Makes a scrolled row come to rest aligned with the list's start edge.
        snapHelperStart!!.attachToRecyclerView(requireView().findViewById<RecyclerView?>(R.id.recycler_day))
        requireView().findViewById<RecyclerView>(R.id.recycler_day)!!.apply {
            adapter = dayAdapter
        }
        // Runs after the adapter is attached, because preSetView asks that adapter to redraw with
        // the highlighted row.
        preSetView()
    }

    private fun setListeners() {
        requireView().findViewById<MaterialButton>(R.id.cancel_button)!!.setOnClickListener {
            listener?.onCancel()
        }
        requireView().findViewById<MaterialButton>(R.id.done_button)!!.setOnClickListener {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow((requireView().findViewById<TextInputEditText?>(R.id.notes))!!.windowToken, 0)
            // With no row chosen, the click is ignored and the dialog stays open as it is.
            if (selectedPosition != -1) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = now.timeInMillis
                // Steps forward from now in 24-hour blocks, then replaces the hour and minute with
                // the picker values. For example, now Mon 15:00 with row 2 and pickers 9:30 gives
                // Wed 09:30. Seconds and milliseconds are left as they were in now.
                calendar.add(Calendar.HOUR_OF_DAY, selectedPosition * 24)
                calendar[Calendar.HOUR_OF_DAY] = requireView().findViewById<NumberPicker>(R.id.hour_number_picker).value
                calendar[Calendar.MINUTE] = requireView().findViewById<NumberPicker>(R.id.minute_number_picker).value
                // The dialog does not dismiss itself here; closing it is left to the listener.
                listener?.onDateSelected(calendar.time, requireView().findViewById<TextInputEditText>(R.id.notes).text.toString())
            }
        }
    }

    private inner class DayAdapter : RecyclerView.Adapter<DayAdapter.DayViewHolder>() {
        /**
         * One calendar shared by every row and reset from now on each bind, so rows never build on
         * each other's offsets.
         */
        internal var nextDay: Calendar = Calendar.getInstance()

        inner class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            fun setContents() {
                nextDay.time = now.time
                // The row index is the number of days after today.
                nextDay.add(Calendar.HOUR_OF_DAY, adapterPosition * 24)
                val color = if ((selectedPosition == adapterPosition)) Color.WHITE else Color.BLACK
                itemView.findViewById<TextView>(R.id.day_of_week_text_view).setTextColor(color)
                itemView.findViewById<TextView>(R.id.number_text_view).setTextColor(color)
                itemView.findViewById<TextView>(R.id.month_text_view).setTextColor(color)
                // Day and month names always use US English, whatever the device language.
                itemView.findViewById<TextView>(R.id.day_of_week_text_view).text = nextDay.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US)
                itemView.findViewById<TextView>(R.id.number_text_view).text = ""+nextDay.get(Calendar.DAY_OF_MONTH)
                itemView.findViewById<TextView>(R.id.month_text_view).text = nextDay.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US)
                itemView.findViewById<LinearLayout>(R.id.viewHolderRootLayout).setBackgroundResource(if (adapterPosition == selectedPosition) R.drawable.rounded_corner_rect_focused_green_app else R.drawable.rounded_corner_rect_address)
            }

            init {
                itemView.findViewById<LinearLayout>(R.id.viewHolderRootLayout)
                        .setOnClickListener {
                            // Stores the clicked row and redraws every row, so the old highlight
                            // is cleared along with the new one being set.
                            selectedPosition = adapterPosition
                            notifyDataSetChanged()
                        }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
            return DayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.day_row, parent, false))
        }

        override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
            holder.setContents()
        }

        override fun getItemCount(): Int {
            // A fixed window of today plus the next 29 days.
            return 30
        }
    }

    interface DaySelectorListener {
        fun onDateSelected(dateSelected: Date, notes: String)
        fun onCancel()
    }

    private fun preSetView() {
        if (pickuptime.isEmpty()) {
            setToday()
        } else {
            val selected = Calendar.getInstance()
            val current = Calendar.getInstance()
            selected.timeInMillis = pickuptime.toLong()
            current.timeInMillis = now.timeInMillis
            // The pickers take the stored time of day before the fields are zeroed below.
            requireView().findViewById<NumberPicker?>(R.id.hour_number_picker)!!.value = selected[Calendar.HOUR_OF_DAY]
            requireView().findViewById<NumberPicker?>(R.id.minute_number_picker)!!.value = selected[Calendar.MINUTE]
            // Reduce both dates to midnight so the difference is a whole number of days
            current[Calendar.HOUR_OF_DAY] = 0
            current[Calendar.MILLISECOND] = 0
            selected[Calendar.HOUR_OF_DAY] = 0
            selected[Calendar.MILLISECOND] = 0
            current[Calendar.MINUTE] = 0
            selected[Calendar.MINUTE] = 0
            current[Calendar.SECOND] = 0
            selected[Calendar.SECOND] = 0
            // Whole days between the two midnights (now Mon 15:00, pickup Wed 09:30 → 2), rounded
            // so that a daylight-saving hour between them counts no day. A past pickup gives a
            // negative value and one 30 or more days out goes past the last row, so no row is
            // highlighted.
            selectedPosition = Math.round((selected.timeInMillis - current.timeInMillis).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
            requireView().findViewById<RecyclerView>(R.id.recycler_day).adapter?.notifyDataSetChanged()
        }
        // The note is restored on both branches, whether or not a timestamp was given.
        requireView().findViewById<TextInputEditText>(R.id.notes).setText(note, TextView.BufferType.EDITABLE)


    }
    /**
     * Highlights row 0 and sets the pickers to the current hour and minute.
     */
    private fun setToday() {
        selectedPosition = 0
        requireView().findViewById<RecyclerView>(R.id.recycler_day).adapter?.notifyDataSetChanged()
        requireView().findViewById<NumberPicker>(R.id.hour_number_picker).value = now[Calendar.HOUR_OF_DAY]
        requireView().findViewById<NumberPicker>(R.id.minute_number_picker).value = now[Calendar.MINUTE]
    }

}
