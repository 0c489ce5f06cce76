/*
 * A row of five tip choices (no tip, 5, 10, 15, 20 percent) where exactly one is selected. Each
 * TipView carries its percentage as an Int tag and reports clicks back to this view, which marks
 * the clicked one selected, clears the others, and passes the tag to the registered listener.
 * Setup runs in init and selects "No" before any listener can be registered.
 */
package com.rallalix.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallalix.R

class TipsSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TipView.TipViewListener {


    private var listener : TipsSelectorViewListener? = null
    /**
     * Set by setLayout during init, so it holds a value once construction finishes.
     */
    lateinit var currentTipSelected : TipView

    init {
        View.inflate(context, R.layout.tips_selector_view, this)
        setLayout()
    }

    private fun setLayout() {
        // These tags are the percentages onClick sends out; they must stay Ints because of the
        // cast there.
        findViewById<TipView>(R.id.noTip).also { it.tag = 0 }
        findViewById<TipView>(R.id.fivePercentTip).also { it.tag = 5 }
        findViewById<TipView>(R.id.tenPercentTip).also { it.tag = 10 }
        findViewById<TipView>(R.id.fifteenPercentTip).also { it.tag = 15 }
        findViewById<TipView>(R.id.twentyPercentTip).also { it.tag = 20 }
        findViewById<TipView>(R.id.noTip).setValue("No")
        findViewById<TipView>(R.id.fivePercentTip).setValue("5%")
        findViewById<TipView>(R.id.tenPercentTip).setValue("10%")
        findViewById<TipView>(R.id.fifteenPercentTip).setValue("15%")
        findViewById<TipView>(R.id.twentyPercentTip).setValue("20%")
        findViewById<TipView>(R.id.noTip).setListener(this)
        findViewById<TipView>(R.id.fivePercentTip).setListener(this)
        findViewById<TipView>(R.id.tenPercentTip).setListener(this)
        findViewById<TipView>(R.id.fifteenPercentTip).setListener(this)
        findViewById<TipView>(R.id.twentyPercentTip).setListener(this)
        // During init nothing has set this yet, so "No" becomes the default selection.
        if(!::currentTipSelected.isInitialized){
            currentTipSelected = findViewById(R.id.noTip)
        }
        // No listener is registered yet at this point, so this first selection updates the views
        // only.
        onClick(currentTipSelected)
    }

    override fun onClick(view: TipView) {
        currentTipSelected = view
        // Each view is compared against the clicked one, so only the clicked view ends up
        // selected.
        findViewById<TipView>(R.id.noTip).setSelected(view == findViewById<TipView>(R.id.noTip))
        findViewById<TipView>(R.id.fivePercentTip).setSelected(view == findViewById<TipView>(R.id.fivePercentTip))
        findViewById<TipView>(R.id.tenPercentTip).setSelected(view == findViewById<TipView>(R.id.tenPercentTip))
        findViewById<TipView>(R.id.fifteenPercentTip).setSelected(view == findViewById<TipView>(R.id.fifteenPercentTip))
        findViewById<TipView>(R.id.twentyPercentTip).setSelected(view == findViewById<TipView>(R.id.twentyPercentTip))
        // A click on "5%" sends 5; a view whose tag is not an Int would throw here.
        listener?.onTipSelected(view.tag as Int)
    }

    fun registerListener(l : TipsSelectorViewListener){
        this.listener = l
    }

    fun unregisterListener(){
        this.listener = null
    }




    interface  TipsSelectorViewListener {
        fun onTipSelected(tipPercent : Int)
    }
}
