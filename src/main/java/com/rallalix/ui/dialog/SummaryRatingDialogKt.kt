@file:JvmName("SummaryRatingDialogKt")

package com.rallalix.ui.dialog

/**
 * Bundle key shared by newInstance and onCreate of SummaryRatingDialog.
 */
const val RATINGS = "ratings"
/**
 * File-private, so it does not clash with ReasonsDialog's public TITLE.
 */
private const val TITLE = "title"
