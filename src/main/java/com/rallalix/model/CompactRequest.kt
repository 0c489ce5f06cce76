/*
 * Holds one request record, every field nullable with a null default, and a DiffUtil callback for
 * diffing request lists.
 */
package com.rallalix.model

import androidx.recyclerview.widget.DiffUtil

data class CompactRequest(
    val rid: Int? = null,
    val shortid: String? = null,
    val drivprice: Int? = null,
    val passprice: Int? = null,
    val pickup: String? = null,
    val dropoff: String? = null,
    val reqdate: Long? = null,
    val shid: String? = null,
    val ridetype: String? = null,
    val commission: Int? = null,
    val paymethod: String? = null,
    val status: Int? = null
) {
    companion object DIFF_CALLBACK : DiffUtil.ItemCallback<CompactRequest>() {
        /**
         * Items match by rid alone; two requests both lacking a rid count as the same item.
         */
        override fun areItemsTheSame(oldItem: CompactRequest, newItem: CompactRequest): Boolean =
            oldItem.rid == newItem.rid

        /**
         * Uses data-class equality across all twelve fields.
         */
        override fun areContentsTheSame(oldItem: CompactRequest, newItem: CompactRequest): Boolean =
            oldItem == newItem
    }
}
