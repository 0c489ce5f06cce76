/*
 * Runs the app's startup flow: when the logo fragment reports that its animation has ended, the
 * activity asks for the phone-state permission, fetches a push token and calls the view model's
 * launchShofer. Two LiveData streams from InitAppViewModel then drive navigation. Configuration
 * results choose between a silent login and the login screen, and user results choose between pin
 * validation, the main screen and login. Pin validation reports back through pinValidated, which
 * saves the user and sets a flag that stops the pin screen from being opened a second time.
 */
package com.rallalix.ui.start_app

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.rallalix.R
import com.rallalix.custom_views.CustomProgressHud
import com.rallalix.databinding.ActivitySplashBinding
import com.rallalix.model.Conf
import com.rallalix.model.User
import com.rallalix.model.needsPhoneValidation
import com.rallalix.preferences.PreferencesManager
import com.rallalix.repository.ConfRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseActivity
import com.rallalix.ui.login_sign_up_section.verification_pin.ValidationPinFragment
import com.rallalix.ui.main_screen.MainActivity
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.Resource
import com.rallalix.utils.openGooglePlayMarket
import com.rallalix.utils.simpleConfirmDialog
import com.rallalix.utils.simpleDialog

import timber.log.Timber

class SplashActivity : BaseActivity(), LogoFragment.LogoFragmentListener,
    ValidationPinFragment.ValidationListener {


    lateinit var binding: ActivitySplashBinding

    lateinit var initViewModel: InitAppViewModel

    /**
     * Set only by pinValidated. While true, a user success that still needs phone validation does
     * nothing, so a user who has just validated is not sent back to the pin screen.
     */
    private var fromPinValidation: Boolean = false

    override fun showDialogForUserLoggedInOtherDevice() {

    }

    override fun pinValidated(u: User) {
        // The flag is set before saveUser so that any user result observed after the save already
        // sees it.
        fromPinValidation = true
        initViewModel.saveUser(u)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // ViewModelProvider returns the instance it already holds for this activity, for example
        // after a rotation, so the factory and its new repositories are used only when no instance
        // exists yet.
        initViewModel = ViewModelProvider(this, BaseViewModelFactory {
            InitAppViewModel(
                ConfRepository(),
                UserRepository()
            )
        }).get(InitAppViewModel::class.java)

        mtoolbar = binding.mtoolbar
        setSupportActionBar(mtoolbar)

        // On success, canLogin decides whether silentLogin runs or the login screen opens. On
        // error, the progress indicator is hidden and the error code is handled by
        // handleErrorByType.
        initViewModel.confs.observe(this, Observer {
            when (it) {
                is Resource.Success<List<Conf>> -> { // Success case
                    Timber.d("CONF->")
                    if (initViewModel.canLogin()) {
                        initViewModel.silentLogin()
                    } else {
                        openLoginScreen()

                    }
                }
                is Resource.Error -> { // Error case
                    Timber.d("CONF->")
                    findViewById<CustomProgressHud>(R.id.progressCircular).visibility =
                        View.INVISIBLE
                    handleErrorByType(it)
                }
                is Resource.Loading -> { // Loading case
                    Timber.d("CONF->")
                    findViewById<CustomProgressHud>(R.id.progressCircular).visibility =
                        View.VISIBLE
                }
                else -> {
                    Timber.d("CONF->")
                }
            }


        })

        // On success, a user who needs phone validation is taken to the pin fragment unless they
        // came from pin validation; any other user starts MainActivity and this activity finishes.
        // Any error falls back to the login screen.
        initViewModel.user.observe(this, Observer {
            when (it) {
                is Resource.Success<User> -> {
                    binding.progressCircular.visibility =
                        View.INVISIBLE
                    if (it.data.needsPhoneValidation()) {
                        if (!fromPinValidation) {
                            // The generated action starts from the logo fragment, so the nav
                            // controller must still be on that destination, or navigate throws
                            // IllegalArgumentException.
                            val action = LogoFragmentDirections.actionLogoFragmentToValidationPinFragment2(it.data!!)
                            NavHostFragment.findNavController(
                                supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                            ).navigate(action)
                        }
                    } else {
                        startActivity(
                            Intent(
                                baseContext,
                                MainActivity::class.java
                            )
                        )
                        finish()
                    }
                }
                is Resource.Error -> {
                    openLoginScreen()
                    binding.progressCircular.visibility =
                        View.INVISIBLE
                }
                is Resource.Loading -> { // Loading case
                    Timber.d("LOGIN->")
                    binding.progressCircular.visibility =
                        View.VISIBLE
                }
                else -> {
                    Timber.d("LOGIN->")
                }
            }
        })


    }

    /**
     * Finishing after navigating takes the splash screen off the back stack. The !! throws if the
     * nav host fragment is missing from the layout.
     */
    private fun openLoginScreen() {
        NavHostFragment.findNavController(
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        ).navigate(R.id.action_logoFragment_to_mainLoginSignUpActivity)
        finish()
    }


    /**
     * Reacts to a configuration error depending on its code.
     */
    private fun handleErrorByType(errorObject: Resource<List<Conf>>) {
        // A null error skips every branch, so no navigation and no dialog follow. For example,
        // NEW_APP_AVAILABLE opens the Play Store and closes this activity, a blacklisted device
        // goes to login, and any other code shows its message (empty text if it has none) and
        // finishes when OK is tapped.
        errorObject.error?.let {
            when (it.code) {
                ErrorObject.NEW_APP_AVAILABLE -> {
                    openGooglePlayMarket()
                    finish()
                }
                ErrorObject.ERROR_CODE_DEVICE_BLACKLISTED -> {
                    openLoginScreen()
                }
                else -> {
                    simpleDialog(this,
                        getString(R.string.warning),
                        errorObject.error?.msg ?: "",
                        getString(android.R.string.ok),
                        DialogInterface.OnClickListener { di, _ ->
                            finish()
                        })
                }
            }


        }

    }


    /**
     * The progress indicator stays visible until the token request completes. The completion
     * listener hides it on success and on failure alike.
     */
    fun getRegId() {
        findViewById<CustomProgressHud>(R.id.progressCircular).visibility = View.VISIBLE
        // launchShofer runs whether or not the token request succeeds. The push id is saved only
        // for a successful task with a non-null result.
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    val result = task.result
                    if (result != null) {
                        Timber.d("PUSH_TOKEN received")
                        PreferencesManager.savePushId(result.token)
                    }
                }
                findViewById<CustomProgressHud>(R.id.progressCircular).visibility = View.INVISIBLE

                //Continue with app logic
                initViewModel.launchShofer()
            })

    }

    /**
     * Returning true makes the done menu appear in the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.done_menu, menu)
        return true
    }


    override fun startInitApp() {
        startInitProcedure()

    }


    /**
     * If the permission is granted, getRegId runs. If it is declined, each state is checked
     * separately, so both branches can run when some requests are denied and others are denied
     * forever.
     */
    private fun startInitProcedure() {
        val permissions = arrayOf(
            Manifest.permission.READ_PHONE_STATE
        )
        askPermission(
            *permissions
        ) {
            getRegId()
        }.onDeclined { e ->
            if (e.hasDenied()) {
                e.denied.forEach {
                }

                // Yes repeats the permission request. No dismisses the dialog and closes the app,
                // so startup cannot continue without the permission.
                simpleConfirmDialog(
                    this,
                    getString(R.string.warning),
                    getString(R.string.accept_permission),
                    getString(R.string.yes),
                    getString(R.string.no),
                    { _, _ -> e.askAgain() }, { dialog, which ->
                        dialog.dismiss()
                        finish()
                    }
                )

            }

            if (e.hasForeverDenied()) {
                e.foreverDenied.forEach {

                }
                // A permission that is denied forever can no longer be requested in a dialog, so
                // the user is sent to the app's system settings page instead.
                e.goToSettings()
            }
        }
    }

}
