/*
 * Extension functions on Activity that hand work to other apps through implicit intents (browser,
 * app store, dialer, email, share sheet) and show or hide the soft keyboard. Each launcher builds
 * its Intent from the arguments and calls startActivity at once. None of them keep state between
 * calls.
 */
package com.rallalix.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.rallalix.R
import timber.log.Timber

/**
 * Open Url in a browser
 */
fun Activity.openUrl(urlToOpen: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data =
            Uri.parse(if (urlToOpen.startsWith("http")) urlToOpen else "http://$urlToOpen")
    startActivity(intent)
}


/**
 * Open google play market link
 */
fun Activity.openGooglePlayMarket() {
    // The market: scheme is tried first; if no installed app handles it, startActivity throws
    // ActivityNotFoundException and the same package page opens over https instead.
    try {
        startActivity(
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                )
        )
    } catch (anfe: ActivityNotFoundException) {
        startActivity(
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
        )
    }

}

/**
 * Open the dialer with the given number
 */
fun Activity.makeACallTo(number: String) {
    // ACTION_DIAL only pre-fills the dialer, so the user still places the call; a
    // SecurityException is logged and swallowed, and the caller gets no failure signal.
    try {
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:$number")
        startActivity(callIntent)
    } catch (e: SecurityException) {
        Timber.d(e)
    }
}

/**
 * Opens email app with provided data
 */
fun Activity.openEmailClient(address: String, obj: String, content: String) {

    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto; the subject
    // and body travel as extras.
    val intent = Intent(
            Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", address, null
    )
    )
    intent.putExtra(Intent.EXTRA_SUBJECT, obj)
    intent.putExtra(Intent.EXTRA_TEXT, content)
    startActivity(
            Intent.createChooser(
                    intent,
                    getString(R.string.send_email)
            )
    )
}

/**
 * Create a share intent for a text
 */
fun Activity.shareText(textToShare: String, chooserTitle: String = "") {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, textToShare)
        type = "text/plain"
    }
    startActivity(Intent.createChooser(sendIntent, chooserTitle))
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // When nothing has focus, a fresh View built from this Activity supplies the token passed to
    // the input method manager.
    imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}
fun Activity.showKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(currentFocus ?: View(this), 0)
}
