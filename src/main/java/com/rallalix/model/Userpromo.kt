/*
 * Holds one promo granted to a user, with its Promo attached, and tells RecyclerView's DiffUtil
 * how to compare entries.
 */
package com.rallalix.model

import androidx.recyclerview.widget.DiffUtil

data class Userpromo(

		var id: Int? = null,

		var pid: Int? = null, // the promo id

		var uid: Int? = null,

		var redeemdate: Long? = null,

		var usagedate: Long? = null,

		var expirydate: Long? = null,

		var rideid: Int? = null,

		var valueleft: Int? = null, // amount in cents

		var ridelist: String? = null,

		var promo : Promo? = null
) {
	/**
	 * Rows match by id; contents use data-class equality, which also compares the nested promo.
	 */
	companion object DIFF_CALLBACK : DiffUtil.ItemCallback<Userpromo>() {
		override fun areItemsTheSame(oldItem: Userpromo, newItem: Userpromo): Boolean {
			return oldItem.id == newItem.id
		}
		override fun areContentsTheSame(oldItem: Userpromo, newItem: Userpromo): Boolean {
			return oldItem == newItem
		}
	}
}
