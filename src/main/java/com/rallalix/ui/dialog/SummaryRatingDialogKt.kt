@file:JvmName("SummaryRatingDialogKt")

package com.rallalix.ui.dialog

/**
 * Bundle key shared by newInstance and onCreate of SummaryRatingDialog.
 */
const val RATINGS = "ratings"
