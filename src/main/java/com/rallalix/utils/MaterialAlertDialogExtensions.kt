/*
 * Builds and shows Material alert dialogs with a title, a message and one or two buttons, and
 * hands back the visible dialog so callers can dismiss it later.
 */
package com.rallalix.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rallalix.R

/**
 * With the default cancelable false, back presses and outside taps leave the dialog open, so the
 * user must press a button.
 */
fun simpleDialog(
    context: Context,
    title: String,
    msg: String,
    button: String = context.getString(android.R.string.ok),
    listener: DialogInterface.OnClickListener? = null,
    cancelable: Boolean = false
): AlertDialog {
    // show() creates and displays in one step, so the returned dialog is already on screen.
    return MaterialAlertDialogBuilder(
        context, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog
    )
        .setTitle(title)
        .setCancelable(cancelable)
        .setMessage(msg)
        .setPositiveButton(button, listener)
        .show()
}

/**
 * A null listener still lets its button dismiss the dialog without any further action.
 */
fun simpleConfirmDialog(
    context: Context,
    title: String,
    msg: String,
    button: String = context.getString(android.R.string.ok),
    button2: String = context.getString(android.R.string.cancel),
    listener: DialogInterface.OnClickListener? = null,
    listener2: DialogInterface.OnClickListener? = null,
    cancelable: Boolean = false
): AlertDialog {
    return MaterialAlertDialogBuilder(
        context, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog
    )
        .setTitle(title)
        .setCancelable(cancelable)
        .setMessage(msg)
        .setPositiveButton(button, listener)
        .setNegativeButton(button2, listener2)
        .show()
}
