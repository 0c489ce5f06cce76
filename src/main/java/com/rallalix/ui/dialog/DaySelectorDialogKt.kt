@file:JvmName("DaySelectorDialogKt")

package com.rallalix.ui.dialog

/**
 * Bundle keys shared by newInstance and onCreate.
 */
const val TIMESTAMP = "timestamp"

const val NOTES = "notes"
