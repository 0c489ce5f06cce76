/*
 * StripeCard is a saved card kept as a Room entity that can also be passed as a Parcel. Its diff
 * callback treats two items as the same card when their card strings match. Items count as
 * unchanged only when preferred and loading are equal, so edits to brand, digits or expiry alone
 * do not trigger a rebind.
 */
package com.rallalix.model

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import timber.log.Timber

/**
 * Saved Stripe card, also stored as a Room entity.
 * **/
@Entity()
@Parcelize
data class StripeCard(
		@PrimaryKey(autoGenerate = true)
		var id: Int?,
		var card: String? = null,
		var customer: String? = null,
		var brand: String? = null,
		var lastdigit: String? = null,
		var expmonth: Int? = null,
		var expyear: Int? = null,
		var preferred: Int? = null,
		var loading:Boolean=false
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	object DIFF_CALLBACK : DiffUtil.ItemCallback<StripeCard>() {
		override fun areItemsTheSame(oldItem: StripeCard, newItem: StripeCard): Boolean {
			return oldItem.card == newItem.card
		}

		override fun areContentsTheSame(oldItem: StripeCard, newItem: StripeCard): Boolean {
			// The result is true when both fields match, which tells DiffUtil that no rebind is
			// needed.
			val changed=oldItem.preferred == newItem.preferred && oldItem.loading==newItem.loading
			Timber.d("newItem->$newItem")
			Timber.d("oldItem$oldItem")
			Timber.d("cards are the same: $changed")
			return changed
		}

	}
}

/**
 * A null preferred, or any value other than 1, counts as not preferred.
 */
fun StripeCard.isPreferred(): Boolean {
	return preferred != null && preferred == 1
}
