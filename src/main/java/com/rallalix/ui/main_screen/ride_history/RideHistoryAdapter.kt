/*
 * Shows a paged list of ride summaries in a RecyclerView and adds one loader row at the end while
 * the network state is Loading. setNetworkState swaps the state, and adds, removes or refreshes
 * that trailing row. getItemCount and getItemViewType work out from the state whether the last
 * position is the loader. onCreateViewHolder and onBindViewHolder then pick between ride rows and
 * the loader. Clicking a ride row passes the item and its position to the constructor callback.
 */
package com.rallalix.ui.main_screen.ride_history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.rallalix.R
import com.rallalix.model.CompactRequest
import com.rallalix.utils.Resource
import com.rallalix.utils.Resource.Loading
import com.rallalix.utils.SPECIFIC_TIMEZONE
import com.rallalix.utils.formatPrice
import com.rallalix.utils.toStringDate

class RideHistoryAdapter(
    val callback: (CompactRequest, clickedIndex: Int) -> Unit
) : PagedListAdapter<CompactRequest, RecyclerView.ViewHolder>(CompactRequest.DIFF_CALLBACK) {

    /**
     * These two values are the only view types; any other value makes onCreateViewHolder throw.
     */
    private  var TYPE_PROGRESS = 0
    private val TYPE_ITEM = 1

    /**
     * The state starts as Loading, so a new adapter already counts the loader row before any state
     * is set.
     */
    private var networkState: Resource<List<CompactRequest>> = Loading()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder =
            if (viewType == TYPE_ITEM) {
                RideViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.ride_history_row, parent, false)
                )
            } else if (viewType == TYPE_PROGRESS) {
                val v: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.loader_view, parent, false)
                LoaderViewHolder(v)
            } else {
                throw Exception("View holder doesn't exist")
            }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is LoaderViewHolder -> {
                holder.setContent(networkState)
            }
            is RideViewHolder -> {
                // A null item leaves the recycled row showing whatever it was last bound with.
                getItem(position)?.let { item ->
                    holder.setContent(item)
                }
            }

        }
    }


    /** While the state is Loading, one row more than the rides holds the loader. */
    override fun getItemCount(): Int = super.getItemCount() + if (hasExtraRow()) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // Only while the state is Loading is the last position, the extra row, the loader.
        return if (hasExtraRow() && position == itemCount - 1) {
            TYPE_PROGRESS
        } else {
            TYPE_ITEM
        }
    }

    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState is Loading
    }

    /**
     * Compares the extra-row flag before and after the swap. Example: going from Loading to a
     * finished state turns the flag from true to false. By then itemCount no longer counts the
     * loader, so itemCount is the loader's old index, which is what gets removed.
     */
    fun setNetworkState(newNetworkState: Resource<List<CompactRequest>>) {
        val previousState = this.networkState
        val previousExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (previousExtraRow != hasExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(itemCount)
            } else {
                notifyItemInserted(itemCount)
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // The loader stays but the state object differs, so only the last row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }


    inner class RideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val date: TextView
        val rideCode: TextView
        val price: TextView
        val pickUp: TextView
        val dropOff: TextView

        init {

            date = itemView.findViewById(R.id.date)
            rideCode = itemView.findViewById(R.id.rideCode)
            price = itemView.findViewById(R.id.price)
            pickUp = itemView.findViewById(R.id.pickUpAddress)
            dropOff = itemView.findViewById(R.id.dropOffAddress)
            itemView.setOnClickListener {
                // The item is looked up at click time. A position with no loaded item, or no
                // position at all (-1), gives null, so the callback is skipped.
                currentList?.getOrNull(adapterPosition)?.let {
                    callback.invoke(it, adapterPosition)
                }
            }
        }


        fun setContent(item: CompactRequest) {

            date.text = item.reqdate?.toStringDate(
                "d MMM yyyy - HH:mm",
                SPECIFIC_TIMEZONE, true
            )

            // A null reqdate leaves the date text null.
            rideCode.text = item.shortid ?: "N/A"

            // A null status counts as 0, so only statuses above 11 are shown in red.
            val color = if ((item.status ?: 0) > 11) {
                R.color.red
            } else {
                R.color.colorPrimaryDark
            }

            rideCode.setTextColor(ContextCompat.getColor(itemView.context, color))
            price.text = item.passprice?.formatPrice()
            pickUp.text = item.pickup
            dropOff.text = item.dropoff
        }


    }


    /**
     * This is not an inner class, so it needs nothing from the adapter. The bar follows whatever
     * state it is given.
     */
    class LoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val progress : ProgressBar = itemView.findViewById(R.id.loader)

        fun setContent(status: Resource<List<CompactRequest>>) {

            progress.visibility = if(status is Loading) View.VISIBLE else View.GONE

        }

    }


}
