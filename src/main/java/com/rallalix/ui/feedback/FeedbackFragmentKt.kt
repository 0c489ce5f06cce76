@file:JvmName("FeedbackFragmentKt")

package com.rallalix.ui.feedback

const val DRIVER = "driver"
/**
 * Bundle key shared by newInstance and onCreate for the tip flag.
 */
const val SHOW_TIP = "showTip"
