/*
 * Base for activities that react to a session-expired event with one warning dialog whose
 * confirmation logs out and restarts at the splash screen. Each activity is subscribed to the
 * default EventBus only between onStart and onStop, so it receives no events while stopped;
 * isShowingLogoutDialog keeps repeated events from stacking dialogs.
 */
package com.rallalix.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.rallalix.R
import com.rallalix.msgeventbus.EventBusMessage
import com.rallalix.repository.UserRepository
import com.rallalix.ui.start_app.SplashActivity
import com.rallalix.utils.simpleDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity: AppCompatActivity() {

    var mtoolbar: MaterialToolbar? = null

    /**
     * Nothing here resets it, so after the first event later ones are ignored for this activity
     * instance.
     */
    var isShowingLogoutDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this@BaseActivity)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this@BaseActivity)
        super.onStop()
    }

    open fun showDialogForUserLoggedInOtherDevice() {
        simpleDialog(this, getString(R.string.warning),
            getString(R.string.logged_from_other_devices), getString(android.R.string.ok),
            {_, _ ->
                lifecycleScope.launch {
                    // Logout completes before the splash screen starts, since both run in order in
                    // one coroutine; finish then removes this activity.
                    UserRepository().logout()
                    startActivity(Intent(baseContext, SplashActivity::class.java))
                    finish()
                }
            })
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the dialog must be shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusMessage.showSessionExpiredDialog) {
        if(isShowingLogoutDialog) return
        isShowingLogoutDialog = true
        showDialogForUserLoggedInOtherDevice()
    }

}
