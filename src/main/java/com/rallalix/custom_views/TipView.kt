/*
 * A selectable text cell: it centers its text, sends taps to one optional listener and repaints
 * its background and text colors whenever its selected state changes. A tap does not change the
 * selection by itself. The listener decides and calls setSelected, so the colors always match the
 * state last set.
 */
package com.rallalix.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.rallalix.R

/**
 * One tip option of TipsSelectorView: shows its value, tells its listener when it is tapped and
 * shows whether it is the one selected.
 */
class TipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var listener: TipViewListener? = null

    init {
        gravity = Gravity.CENTER
        setOnClickListener { listener?.onClick(this) }
        // Paints the unselected colors at construction, because no other code here sets them.
        setSelected(false)
    }

    fun setValue(value: String) {
        text = value
    }

    fun setListener(l: TipViewListener?) {
        listener = l
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setBackgroundColor(ContextCompat.getColor(context, if (selected) R.color.colorPrimary else R.color.white))
        setTextColor(ContextCompat.getColor(context, if (selected) R.color.white else R.color.gray_text))
    }

    interface TipViewListener {
        fun onClick(view: TipView)
    }
}
