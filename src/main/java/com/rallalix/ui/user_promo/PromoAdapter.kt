/*
 * Shows user promos in a RecyclerView, one promo_row_layout row each, and passes row taps to the
 * constructor callback. ListAdapter diffs submitted lists with Userpromo.DIFF_CALLBACK, and
 * onBindViewHolder hands getItem(position) to ViewHolder.bind, which fills the row's text views.
 */
package com.rallalix.ui.user_promo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.rallalix.R
import com.rallalix.model.Userpromo
import com.rallalix.model.getPromoType
import com.rallalix.model.typeString
import com.rallalix.utils.toStringDate
import java.util.TimeZone

class PromoAdapter(
    val callback: (Userpromo, Int) -> Unit
) : ListAdapter<Userpromo, PromoAdapter.ViewHolder>(Userpromo.DIFF_CALLBACK) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ctx = itemView.context

        init {
            itemView.setOnClickListener {
                // While a row is being removed or is not yet laid out, adapterPosition is
                // NO_POSITION (-1), so getOrNull returns null and the tap is ignored.
                val userpromo = currentList.getOrNull(adapterPosition) ?: return@setOnClickListener
                callback(userpromo, adapterPosition)
            }
        }

        fun bind(upromo: Userpromo) {
            val tvLabel = itemView.findViewById<TextView>(R.id.promoLabel)
            // The outer let has no safe call, so it also runs on null, hiding the label and
            // clearing text left over from a recycled row.
            upromo.promo?.typeString?.let(ctx::getString).let {
                tvLabel.isVisible = it != null
                tvLabel.text = it ?: ""
            }

            itemView.findViewById<TextView>(R.id.promoType).text = upromo.getPromoType()
            itemView.findViewById<TextView>(R.id.promoName).text = upromo.promo?.promotitle
            itemView.findViewById<TextView>(R.id.valueCode).text = upromo.promo?.code

            // A missing expiry date writes an empty string, so a reused row does not keep the
            // previous item's date.
            itemView.findViewById<TextView>(R.id.expiryDate).text = upromo.expirydate?.let {
                ctx.getString(
                    R.string.expiry_label,
                    it.toStringDate("dd/MM/yyyy", TimeZone.getTimeZone("UTC"), isSeconds = true)
                )
            } ?: ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.promo_row_layout, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))
}
