/*
 * Shows a list of saved payment cards in a RecyclerView, keeping the rows in an AsyncListDiffer
 * that compares old and new lists in the background and dispatches row updates to this adapter.
 * Callers replace the data through submitList, mark a single card busy with setLoading, and switch
 * every row's icon with setEditMode. Each row reports taps back with its card and position.
 */
package com.rallalix.ui.credit_cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.rallalix.R
import com.rallalix.model.StripeCard
import com.rallalix.model.isPreferred
import com.rallalix.utils.dp2px
import com.rallalix.utils.getCardImageByBrand

class CreditCardsAdapter(
    var list: List<StripeCard> = arrayListOf(),
    val clickListener:( StripeCard,Int) -> Unit) :RecyclerView.Adapter<CreditCardsAdapter.CardViewHolder>() {

    private var isEditMode = false

    /**
     * Every count, bind and click reads currentList from here, so rows reflect only lists passed
     * to submitList.
     */
    val mDiffer = AsyncListDiffer<StripeCard>(this, StripeCard.DIFF_CALLBACK)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
       val view = LayoutInflater.from(parent.context)
           .inflate(R.layout.card_layout,parent,false)
        return CardViewHolder(view)
    }

    override fun getItemCount(): Int =mDiffer.currentList.size

    fun submitList(list: List<StripeCard>){
      mDiffer.submitList(list)
    }
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
       val  card = mDiffer.currentList[position]
        holder.bind(card)
    }

    fun setLoading(card:StripeCard,pos:Int){
        card.loading =true
        // Sets the flag on the card object itself; the payload is not read by a payload-aware
        // bind, so the whole row rebinds.
        notifyItemChanged(pos,card)
    }

    fun setEditMode(isEditMode:Boolean){
        this.isEditMode = isEditMode
        // Edit mode changes the icon of every row, so all visible rows are rebound.
        notifyDataSetChanged()
    }

    inner  class   CardViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView){
        init {
            itemView.setOnClickListener {
                // A row that is being removed reports position -1; getOrNull then yields null and
                // the tap is ignored.
                val card = mDiffer.currentList.getOrNull(adapterPosition) ?: return@setOnClickListener
                clickListener(card,adapterPosition)
            }
        }

        val cardImage: ImageView = itemView.findViewById(R.id.cardImage)
        val preferredImage: ImageView = itemView.findViewById(R.id.preferredImg)
        val progress: ProgressBar = itemView.findViewById(R.id.progress)
        val lastDigits: TextView = itemView.findViewById(R.id.lastDigits)
        val cardsView: MaterialCardView = itemView.findViewById(R.id.cardsView)

        fun bind(card: StripeCard) {
            cardImage.setImageResource(getCardImageByBrand(card.brand))
            // While loading no icon is shown; in edit mode the icon becomes a delete button
            if(card.loading){
                preferredImage.setImageDrawable(null)
            }else if(isEditMode){
                preferredImage.setImageResource(android.R.drawable.ic_menu_delete)
            }else{
                preferredImage.setImageResource(
                    if(card.isPreferred()) R.drawable.prefferred else R.drawable.not_prefferred
                )
            }
           // INVISIBLE keeps the spinner's space, so the row layout does not shift.
           progress.visibility = if (card.loading) View.VISIBLE else View.INVISIBLE
            // Digits "4242", month 3, year 2027 give "xxx4242" then "03/2027"; null fields give
            // "xxxN.A" then "00/0".
            lastDigits.text = String.format("xxx%s\n%02d/%d",card.lastdigit?:"N.A",card.expmonth?:0,card.expyear?:0)
            cardsView.cardElevation = if (card.isPreferred()) dp2px(8.0f, itemView.context) else dp2px(4.0f, itemView.context)
        }
    }
}
