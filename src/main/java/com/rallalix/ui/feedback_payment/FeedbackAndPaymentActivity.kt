/*
 * Shows the end-of-ride screen where the rider rates the driver and, when payment is due, picks a
 * tip and pays. The ride id comes from the launching intent and seeds the view model, whose
 * LiveData streams drive the screen. The ride request fills in the layout, the preferred card
 * fills the card row, action events carry back tip prices and the pay-and-rate result, and a
 * boolean event shows or hides the progress HUD. The pay button sends the collected feedback to
 * the view model, and a successful result leads back to MainActivity.
 */
package com.rallalix.ui.feedback_payment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.textfield.TextInputEditText
import com.rallalix.R
import com.rallalix.custom_views.TipsSelectorView
import com.rallalix.model.StripeCard
import com.rallalix.network.request.Riderequest
import com.rallalix.ui.main_screen.MainActivity
import com.rallalix.ui.main_screen.activity_cards.CreditCardsActivity
import com.rallalix.ui.progress_hud.ProgressHud
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.getCardImageByBrand
import com.rallalix.utils.hideKeyboard
import com.rallalix.utils.simpleDialog
import com.rallalix.utils.underline
import kotlinx.android.synthetic.main.activity_feedback_and_payment.*

const val RID = "rid"

class FeedbackAndPaymentActivity : AppCompatActivity() {
    var rid: Int = -1

    /**
     * The factory lambda reads rid only on first access, so rid must be assigned before then. In
     * onCreate that first access is addObservers, which runs after rid is read from the extras.
     */
    val viewModel : FeedbackPaymentViewModel by lazy {
        ViewModelProvider(this,BaseViewModelFactory{  FeedbackPaymentViewModel(rid) }).get(FeedbackPaymentViewModel::class.java)
    }
    val CHANGE_CARD: Int = 2144

    val progressBar by lazy {
        ProgressHud.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_and_payment)

        // With no extras bundle the id falls back to -1, which finishes the screen. finish() only
        // schedules closing, so the listener and observers below are still registered.
        rid = intent.extras?.getInt(RID)?:-1
        if(rid == -1) this.finish()
        // The click only sends the rating view's feedback; whether it also pays is decided by the
        // view model.
        this.endFeedbackPayment.setOnClickListener {
            viewModel.payAndRate(collectRatingView.getFeedback())
        }

        addObservers()
    }
    /**
     * Runs on every non-null ride request, so it reapplies visibility and texts and registers the
     * tip and change-card listeners again each time.
     */
    private fun setLayout() {
        // When no payment is due, the tip section is hidden and the button only sends feedback.
        this.tipLayout.visibility = if (viewModel.hasToPay()) View.VISIBLE else View.GONE
        this.endFeedbackPayment.text = if (viewModel.hasToPay()) getString(R.string.pay) else getString(R.string.send_feedback)

        this.changeCard.setOnClickListener {
            startActivityForResult(Intent(this, CreditCardsActivity::class.java), CHANGE_CARD)
        }
        this.changeCard.underline(getString(R.string.change_card))
        this.ratingValue.text = viewModel.getRating()
        this.driverName.text = viewModel.getDriverName()
        // A null image URL falls back to the placeholder drawable, so the circle crop always has
        // something to load.
        Glide.with(this).load(viewModel.getDriverProfileImg() ?: R.drawable.user_placeholder)
            .placeholder(R.drawable.user_placeholder)
            .fallback(R.drawable.user_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .circleCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this.driverProfileImg)
        tipSelectorView.registerListener(object : TipsSelectorView.TipsSelectorViewListener {
            override fun onTipSelected(tipPercent: Int) {
                // The new price arrives later through actionsObservable as
                // priceWithTipSelectedAction, not as a return value.
                viewModel.getNewPriceWithTip(tipPercent)
            }
        })

        updatePrice(viewModel.ridePrice.toFloat())
    }
    // Back presses are ignored on this screen
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {

    }
    /**
     * A successful CHANGE_CARD result is swallowed here without reading data; every other result
     * goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || requestCode != CHANGE_CARD) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the anonymous tip listener, which holds this activity and its view model.
        tipSelectorView.unregisterListener()
    }

    private fun addObservers() {
        // Tapping the scroll background hides the keyboard and takes focus off the feedback note
        // field.
        this.scroolLayout.setOnClickListener {
            this.hideKeyboard()
            this.collectRatingView.findViewById<TextInputEditText>(R.id.noteEditText).clearFocus()
        }
        this.viewModel.actionsObservable.observe(this, EventObserver<FeedBackPaymentActions>{
            when (it){
                is FeedBackPaymentActions.priceWithTipSelectedAction -> {
                    handlePrice(it.resp)
                }
                is FeedBackPaymentActions.payAndRateAction -> {
                    handlePaymentAndRatingAction(it.resp)
                }
                else -> {}
            }
        })

        this.viewModel.rideRequestObservable.observe(this, Observer<Riderequest>{
            if(it != null)
                setLayout()
            else
                simpleDialog(
                    this,
                    this.getString(R.string.warning),
                    this.getString(R.string.impossible_to_retrieve_ride_info))
        })


        this.viewModel.preferredCard.observe(this, Observer {
            it?.let { setCard(it) }
        })
        // The HUD is dismissed only when it is currently added, and it is shown whenever the event
        // is true.
        this.viewModel.progressBar.observe(this, EventObserver { show->
            if(this.progressBar.isAdded && !show) this.progressBar.dismiss()
            if (show) this.progressBar.show(supportFragmentManager, ProgressHud.TAG)
        })
    }

    private fun handlePaymentAndRatingAction(resp: Resource<Riderequest>) {
        when (resp) {
            is Resource.Success -> {
                // The dialog cannot be cancelled, and back presses are ignored, so its button is
                // how the rider leaves after a successful payment.
                simpleDialog(
                    this,
                    this.getString(R.string.end_ride_title),
                    this.getString(R.string.end_ride_msg),
                    listener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        this.startActivity(Intent(this, MainActivity::class.java))
                        this.finish()
                    },
                    cancelable = false)
            }
            is Resource.Error -> {
                simpleDialog(
                    this,
                    this.getString(R.string.warning),
                    resp.error?.msg ?:"")
            }

            else -> {}
        }
    }

    private fun setCard(card: StripeCard) {
        // For example, lastdigit "4242" shows "xxx4242 ", and a missing value shows "xxxN.A ".
        this.lastDigits.text = String.format("xxx%s ", card.lastdigit ?: "N.A")
        // The month is zero-padded to two digits, so 3 prints as 03; a missing month or year
        // prints as 0.
        this.expiryDate.text = String.format("Expiry\n%02d/%d", card.expmonth ?: 0, card.expyear ?: 0)
        this.cardImage.setImageResource(getCardImageByBrand(card.brand))
    }

    private fun handlePrice(resp: Float) {
        this.updatePrice(resp)
    }
    private fun updatePrice(passprice: Float?) {
        // Prices are divided by 100 before display, so 1250 shows as "$ 12.50". A null price shows
        // "$ 0.00".
        this.amountToPay.text = String.format("$ %.2f", passprice?.let { it / 100 } ?: 0.00f)
    }
}
