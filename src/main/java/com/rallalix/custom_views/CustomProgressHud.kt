/*
 * A rounded progress panel: init inflates the progress-bar layout into this frame, and after XML
 * inflation finishes the rounded-corner background is applied.
 */
package com.rallalix.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.rallalix.R

class CustomProgressHud @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.custom_progress_bar, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs only when inflated from XML, so a HUD built in code keeps its
        // default background.
        setUpView()
    }

    private fun setUpView() {
        setBackgroundResource(R.drawable.rounded_corner_rect_custom_progress)
    }


}
