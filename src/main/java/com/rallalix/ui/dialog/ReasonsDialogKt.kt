@file:JvmName("ReasonsDialogKt")

package com.rallalix.ui.dialog

/**
 * Bundle keys read back in onCreate; both sides must use the same names.
 */
const val TITLE = "title"
const val QUESTION = "question"
const val REASONS = "reasons"
