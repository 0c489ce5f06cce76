/*
 * Renders Prebooking rows in a RecyclerView, each showing id, addresses, pickup time, driver and a
 * colored status. ListAdapter diffs each submitted list with DIFF_CALLBACK, matching rows by pid
 * and rebinding those whose equals differs. Each view holder wires its call and cancel buttons
 * once, looks up the current item at click time and forwards it to the BookingInterface given to
 * the constructor.
 */
package com.rallalix.ui.main_screen.booking_list

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.rallalix.R
import com.rallalix.model.Prebooking
import com.rallalix.utils.SPECIFIC_TIMEZONE
import com.rallalix.utils.labeledText
import com.rallalix.utils.offsetHoursInSecondsFromUTC
import com.rallalix.utils.toStringDate
import timber.log.Timber

class BookingAdapter(val callback: BookingInterface) :
    ListAdapter<Prebooking, BookingAdapter.BookingViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.booking_row, parent, false)
        return BookingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        getItem(position)?.let { holder.setContent(it) }
    }

    inner class BookingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cancelButton: MaterialButton = itemView.findViewById(R.id.cancelButton)
        val bookingId: TextView = itemView.findViewById(R.id.bookingId)
        val dateTime: TextView = itemView.findViewById(R.id.date_time)
        val destinationAddress: TextView = itemView.findViewById(R.id.destination_address)
        val startingAddress: TextView = itemView.findViewById(R.id.starting_address)
        val bookingStatus: TextView = itemView.findViewById(R.id.bookingStatus)
        val callDriver: MaterialButton = itemView.findViewById(R.id.callDriver)
        val driver: TextView = itemView.findViewById(R.id.driver)
        val semiboldFont: Typeface =
            ResourcesCompat.getFont(itemView.context, R.font.montserrat_semibold)!!


        init {
            callDriver.setOnClickListener {
                // A detached holder reports NO_POSITION (-1), which getOrNull turns into null, so
                // that click is ignored.
                currentList.getOrNull(adapterPosition)?.let {
                    callback.call(it)
                }
            }
            cancelButton.setOnClickListener {
                currentList.getOrNull(adapterPosition)?.let {
                    callback.cancelBooking(it, adapterPosition)
                }
            }
        }

        fun setContent(book: Prebooking) {
            // Both buttons need a known status of at most 1, and calling also needs a non-blank
            // driver phone; for example, status 2 disables both, whatever the phone.
            callDriver.isEnabled = !book.drivermobile.isNullOrBlank() && book.status != null && book.status!! <= 1
            cancelButton.isEnabled =book.status != null && book.status!! <= 1

            // A null or blank driver name is shown as " - ".
            val driverName = book.drivername.takeIf {
               !it.isNullOrBlank()
            } ?: " - "

            driver.labeledText(
                "Driver", "Driver $driverName", semiboldFont,
                15, Color.BLACK
            )
            bookingId.text = book.shortid?.uppercase() ?: "N/A"
            destinationAddress.text = book.dropoffadd ?: "N/A"
            startingAddress.text = book.pickupadd ?: "N/A"

            // The pair holds a string resource for the label text (first) and a color resource for
            // the text color (second).
            val stringStatus=book.getStringStatus()

            bookingStatus.labeledText(
                "Status", "Status ${itemView.context.getString(stringStatus.first)}",
                semiboldFont,
                15, Color.BLACK
            )
            bookingStatus.setTextColor(ContextCompat.getColor(itemView.context,stringStatus.second))

            // With no pickup time this is null, which clears the field so a recycled row does not
            // keep an older booking's date.
            val time = book.pickupat?.toStringDate( "dd MMM yyyy, HH:mm", SPECIFIC_TIMEZONE,true)
            dateTime.text=time
        }

        /**
         * Treats the input as whole seconds and adds the UTC offset: "1000" with an offset of 3600
         * gives "4600". Null or empty input gives "0", and non-numeric text throws
         * NumberFormatException.
         */
        fun computeTimeFromUtc(pickuptime: String?): String {
            return if(pickuptime.isNullOrEmpty()){
                "0"
            }else{
                "${(pickuptime.toLong() + offsetHoursInSecondsFromUTC)}"
            }
        }

    }


    companion object DIFF_CALLBACK : DiffUtil.ItemCallback<Prebooking>() {
        override fun areItemsTheSame(
            oldItem: Prebooking,
            newItem: Prebooking
        ): Boolean {
            return oldItem.pid== newItem.pid
        }

        override fun areContentsTheSame(
            oldItem: Prebooking,
            newItem: Prebooking
        ): Boolean {
            // Prebooking's equals decides whether a row with the same pid is rebound; both items
            // and the result are logged.
            val b=oldItem.equals(newItem)
            Timber.d( "newItem->"+newItem.toString())
            Timber.d( "oldItem"+oldItem.toString())
            Timber.d( "cards are the same: $b")

            return b
        }
    }
}
