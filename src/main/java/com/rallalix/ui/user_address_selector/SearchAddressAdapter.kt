/*
 * Shows AutoCompleteResult entries as rows of street and location, and reports taps. Lists handed
 * to this ListAdapter are diffed with DIFF_CALLBACK. Each holder's click listener passes the
 * tapped item and its position to callback.
 */
package com.rallalix.ui.user_address_selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rallalix.R
import com.rallalix.model.AutoCompleteResult

class SearchAddressAdapter(val callback: (AutoCompleteResult, Int) -> Unit) :
    ListAdapter<AutoCompleteResult, SearchAddressAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object DIFF_CALLBACK : DiffUtil.ItemCallback<AutoCompleteResult>() {
        /**
         * Identity is equals, so an edited entry counts as remove-plus-insert.
         */
        override fun areItemsTheSame(
            oldItem: AutoCompleteResult,
            newItem: AutoCompleteResult
        ): Boolean = oldItem == newItem

        /**
         * Only reached for equal items, so true means rows never rebind in place.
         */
        override fun areContentsTheSame(
            oldItem: AutoCompleteResult,
            newItem: AutoCompleteResult
        ): Boolean = true
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val street: TextView = itemView.findViewById(R.id.street)
        val location: TextView = itemView.findViewById(R.id.location)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 when the row is detached or mid-removal; getOrNull then
                // returns null and the tap is dropped.
                val item = currentList.getOrNull(adapterPosition) ?: return@setOnClickListener
                callback(item, adapterPosition)
            }
        }

        fun bind(item: AutoCompleteResult) {
            street.text = item.street
            location.text = item.location
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.user_address_row_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener reads the item from the position at tap time, so only text is set here.
        holder.bind(getItem(position))
    }
}
