/*
 * Shows address results in a RecyclerView and always adds one footer row after them. Each row's
 * icon and edit button depend on the address type, and tapping a row or its edit icon reports the
 * address and its position through the matching callback. The footer lets the user pick a point on
 * the map for the current type, and shows a no-results notice when fromSearch is set and the list
 * is empty. After setting fromSearch, callers use updateFooter to rebind just the footer;
 * changeType does this itself.
 */
package com.rallalix.ui.main_screen.ride_address_selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.rallalix.R
import com.rallalix.model.Address

import timber.log.Timber

class SearchRideAddressAdapter(
    type: TypeAddressRide,
    val callback: (address: Address, position: Int) -> Unit,
    val searchOnMapCallback: (type: TypeAddressRide) -> Unit,
    val editcallback: (address: Address, position: Int) -> Unit
) : ListAdapter<Address, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {


    /**
     * These are the view type codes. With three addresses itemCount is 4, so position 3 gets
     * FOOTER and positions 0 to 2 get ROW.
     */
    val FOOTER = 1
    var ROW = 0
    private set
    /**
     * Read by the footer: when this is true and the list is empty, the no-results text shows.
     */
    var fromSearch = false
    var type: TypeAddressRide = type
    /**
     * Equal addresses count as the same item, and their contents never count as changed, so
     * matched rows are not rebound after a diff.
     */
    companion object DIFF_CALLBACK : DiffUtil.ItemCallback<Address>() {
        override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean {
            return oldItem == newItem
        }
        override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean {
            return true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if(viewType == ROW) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ride_address_row_layout, parent, false)
            holder = ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.footer_ride_address_row_layout, parent, false)
            holder = FooterViewHolder(view)
        }
        Timber.d("tipo -> $holder")
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is FooterViewHolder) {
            holder.bind()
        }
    }

    fun changeType(t: TypeAddressRide) {
        type = t
        fromSearch = false
        // Rebinds only the footer, which hides the no-results text now that fromSearch is false.
        notifyItemChanged(itemCount - 1)
    }

    fun updateFooter() {
        notifyItemChanged(itemCount - 1)
    }

    override fun getItemCount(): Int {
        // One extra row for the footer
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount-1) FOOTER else ROW
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val street: TextView = itemView.findViewById(R.id.street)
        val location: TextView = itemView.findViewById(R.id.location)
        val leftImg: ImageView = itemView.findViewById(R.id.img)
        val editImg: ImageView = itemView.findViewById(R.id.editImg)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so the callback gets the row's current
                // position, not the one it had when bound.
                callback(getItem(adapterPosition), adapterPosition)
            }
            editImg.setOnClickListener {
                editcallback(getItem(adapterPosition), adapterPosition)
            }
        }

        fun bind(item: Address) {
            leftImg.setImageResource(when (item.type) {
                Address.HOME -> R.drawable.home_icon
                Address.WORK -> R.drawable.work_icon
                else -> R.drawable.address_icon
            })
            // Only HOME and WORK addresses can be edited, so only they show the edit icon.
            editImg.visibility = if (item.type == Address.HOME || item.type == Address.WORK) View.VISIBLE else View.GONE
            street.text = item.topTerm
            location.text = item.bottomTerm
        }
    }

    override fun submitList(list: MutableList<Address>?) {
        // Copies into a new list because ListAdapter ignores a resubmitted list that is the same
        // instance, so changes made to a reused list are still diffed.
        super.submitList(list?.let { ArrayList(it).toList() })
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.label)
        val setFromMapLayout: LinearLayout = itemView.findViewById(R.id.setFromMapLayout)
        val noResults: TextView = itemView.findViewById(R.id.noResults)
        init {
            setFromMapLayout.setOnClickListener {
                searchOnMapCallback(type)
            }
        }
        fun bind() {
            // itemCount includes the footer, so 1 means the address list is empty.
            noResults.visibility = if (fromSearch && itemCount == 1) View.VISIBLE else View.GONE
        }
    }
}
