@file:JvmName("ProgressHudKt")

package com.rallalix.ui.progress_hud

/**
 * These keys are private to this file, so they cannot clash with the same names elsewhere.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
