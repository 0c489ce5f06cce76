/*
 * A card showing one service: its name in the service's colour, an ETA line, an image loaded
 * through Glide, and a price range with an optional struck-through original price. setContent is
 * the main entry and drives the other setters in order. A placeholder view and a loaded view swap
 * visibility, and selection is shown by raising the card's elevation.
 */
package com.rallalix.custom_views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import com.rallalix.R
import com.rallalix.model.Service
import com.rallalix.model.getParsedRgbColor
import com.rallalix.network.Response.PriceResponse
import com.rallalix.utils.dp2px
import com.rallalix.utils.priceRange
import com.rallalix.utils.strikeThroughText
import com.rallalix.utils.timeLeft
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ServiceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Only records the last value passed to applySelection; the card itself does not read it.
     */
    var selectedState: Boolean = false
    init {
        View.inflate(context, R.layout.service_card_view_layout, this)
    }

    fun applySelection(sel: Boolean, animated: Boolean = false) {
        selectedState = sel
        cardElevation = if (sel) 1f else 0f
        // When selected, cardElevation was just set to 1, so this is 1 × 8dp in pixels (24px at
        // density 3); when deselected it is 0.
        val elevation = cardElevation * if (sel) dp2px(8f, context) else 0f
        // The animated path moves translationZ and leaves cardElevation at 1 or 0, while the
        // direct path writes the pixel value into cardElevation.
        if (animated) {
            animate()
                .translationZ(elevation)
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            cardElevation = elevation
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setUpView()
    }

    private fun setUpView() {
        applySelection(false, false)
    }

    /**
     * Blank or null URLs load the placeholder drawable's resource id instead, so Glide always gets
     * a model and the listener always fires.
     */
    fun setImage(url : String?){
        val url = if(url.isNullOrBlank()){
            R.drawable.service_placeholder
        }
        else {
            url
        }
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.service_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(12,0, RoundedCornersTransformation.CornerType.ALL)))
            .transition(DrawableTransitionOptions.withCrossFade())
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load also reveals the loaded view, so the card never stays stuck on
                    // the placeholder.
                    showLoadedView(show = true)
                    // Returning false lets Glide go on to set the error or loaded drawable on the
                    // ImageView itself.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    showLoadedView(show = true)
                    return false
                }

            } )
            .into(findViewById<ImageView>(R.id.carImage))
    }

    fun showLoadedView(show: Boolean,withTransition: Boolean = true) {
        if(withTransition) {
            TransitionManager.beginDelayedTransition(this, Fade())
        }
        // INVISIBLE rather than GONE keeps both views' space reserved, so the swap does not shift
        // the layout.
        findViewById<View>(R.id.placeholder).also { it.visibility = if (show) View.INVISIBLE else View.VISIBLE }
        findViewById<View>(R.id.loaded).also { it.visibility = if (show) View.VISIBLE else View.INVISIBLE }
    }

    fun setContent(
        service: Service,
        priceResponse: PriceResponse? = null,
        etaTimeStamp: Long,
        showLoaded: Boolean = true
    ){
        showLoadedView(showLoaded)
        findViewById<TextView>(R.id.serviceType).text = service.name
        findViewById<TextView>(R.id.serviceType).setTextColor(service.getParsedRgbColor())
        findViewById<TextView>(R.id.eta).text = context.getString(R.string.it_will_be, etaTimeStamp.timeLeft())
        setImage(service.serviceImage)
        // The price is shown if either a quote was passed in or the service carries its own
        // prices.
        showPrice(priceResponse != null || service.hasPrices())
        showDiscount(priceResponse?.hasDiscount() ?: false)
        // The shown price always comes from the service's own extmin/extmax range, even when
        // priceResponse is present.
        setPrice(priceRange(service.extmin,service.extmax))
        if(priceResponse != null) {
            setDiscount(priceResponse.price)
        }
        // Run again after setDiscount, which sets the original-price visibility from the amount,
        // so the final visibility follows hasDiscount.
        showDiscount(priceResponse?.hasDiscount() ?: false )
    }

    fun showPrice(show : Boolean){
        findViewById<TextView>(R.id.price).also {
            it.visibility = if(show) View.VISIBLE else View.GONE
        }

    }
    fun showDiscount(show: Boolean){
        findViewById<TextView>(R.id.originalPrice).also {
            it.visibility = if(show) View.VISIBLE else View.GONE
        }
    }


    fun setPrice(priceValue : String?){
        findViewById<TextView>(R.id.price).also{
            // A null range shows "N/A".
            it.text = priceValue ?: "N/A"
        }
    }

    /**
     * original is in cents; null becomes 0.
     */
    fun setDiscount(original: Int?){
        val discount = original ?: 0
        findViewById<TextView>(R.id.originalPrice).also{

            // A zero or negative amount hides the original price, though its text is still written
            // below.
            it.visibility =  if(discount > 0) View.VISIBLE else View.GONE

        }

        // Divides by 100 for display, so 1250 becomes "$ 12.50" and 0 becomes "$ 0.00".
        findViewById<TextView>(R.id.originalPrice).strikeThroughText(String.format("$ %.2f",discount/100f))
    }

}
