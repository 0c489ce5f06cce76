/*
 * Drives the login and sign-up screens from one LoginViewModel. Fragment callbacks push user
 * updates and step changes into the view model, and the observer on loginSignUpState turns each
 * step into a navigation action on the nav host. Most steps move forward only when the current
 * destination is the expected predecessor; from anywhere else the step is taken as a move
 * backwards and the back stack is popped. Toolbar Up and device back both go through
 * backPressAction, which asks the view model for the previous step instead of changing navigation
 * itself. The lateinit view model is set in onCreate, so the listener callbacks depend on onCreate
 * having run first.
 */
package com.rallalix.ui.login_sign_up_section

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.rallalix.R
import com.rallalix.databinding.ActivityMainLoginSignUpBinding
import com.rallalix.model.User
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseActivity
import com.rallalix.ui.login_sign_up_section.login_flow.LoginFragment
import com.rallalix.ui.login_sign_up_section.login_flow.LoginFragmentDirections
import com.rallalix.ui.login_sign_up_section.signup_user_info.SignUpUseInfoFragmentDirections
import com.rallalix.ui.login_sign_up_section.verification_pin.ValidationPinFragment
import com.rallalix.ui.main_screen.MainActivity
import com.rallalix.ui.promo.PromoFragment
import com.rallalix.ui.start_app.LoginSignUpSteps
import com.rallalix.ui.start_app.LoginViewModel
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver

class MainLoginSignupActivity : BaseActivity(), LoginFragment.LoginFragmentListener, PromoFragment.PromoListener, ValidationPinFragment.ValidationListener {
    /**
     * Stores the validated user before advancing, so the view model already holds it when the next
     * step reaches the observer.
     */
    override fun pinValidated(u: User) {
        loginViewModel.updateUser(u)
        loginViewModel.nextStep()
    }


    override fun onSkip() {
        loginViewModel.nextStep()
    }

    override fun onNext(
        fbid: String?,
        prefix: String?,
        mobile: String?,
        countryId: String?,
    ) {
    }

    override fun onPromoActionEnded(user: User) {
        loginViewModel.updateUser(user)
        loginViewModel.nextStep()
    }

    lateinit var binding: ActivityMainLoginSignUpBinding
    lateinit var nav: NavController

    lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_login_sign_up)

        mtoolbar = binding.mtoolbar
        setSupportActionBar(mtoolbar)


        nav = findNavController(R.id.nav_host)
        // Up is hidden on these three destinations, so from them the user cannot navigate back
        // with Up; the fallback listener returns false, so nothing outside the graph handles Up
        // either.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.entryFragment,
                R.id.promoFragment,
                R.id.signUpAddCardFragment)).run {
            setDrawerLayout(null)
            setFallbackOnNavigateUpListener { false }
            build()
        }
        NavigationUI.setupActionBarWithNavController(this, nav, appBarConfiguration)



        // ViewModelProvider keeps one instance per activity across configuration changes, so the
        // factory and its new UserRepository only run when no instance exists yet.
        this.loginViewModel =
            ViewModelProvider(this, BaseViewModelFactory { LoginViewModel(UserRepository()) }).get(
                LoginViewModel::class.java
            )

        loginViewModel.loginSignUpState.observe(this, EventObserver {


            // Any step change resets the exit counter, so the two-press exit on ENTRY only counts
            // presses with no step change in between.
            counterExit = 0
            when (it) {
                LoginSignUpSteps.ENTRY -> {
                    nav.navigate(R.id.entryFragment)
                }
                LoginSignUpSteps.INSERT_PHONE -> {

                    // Going forward is only valid from entryFragment; reaching INSERT_PHONE from a
                    // later screen, for example via prevStep on the pin screen, pops back to the
                    // login screen instead.
                    when (nav.currentDestination?.id) {
                        R.id.entryFragment -> {
                            nav.navigate(R.id.action_entryFragment_to_loginFragment)
                        }
                        else -> {
                            nav.popBackStack()
                        }

                    }
                }
                LoginSignUpSteps.VALIDATE_PIN -> {

                    when (nav.currentDestination?.id) {
                        R.id.loginFragment -> {
                            // Both non-null assertions require a response carrying data before
                            // VALIDATE_PIN is reached from loginFragment; if either is null, this
                            // throws.
                            val user = loginViewModel.loginSignUpResponses.value!!.peekContent().data!!
                            val action = LoginFragmentDirections.actionLoginFragmentToValidationPinFragment(user)
                            nav.navigate(action)
                        }
                        else -> {
                            nav.popBackStack()
                        }

                    }
                }
                LoginSignUpSteps.ENTER_INFO -> {
                    when (nav.currentDestination?.id) {
                        R.id.validationPinFragment -> {
                            nav.navigate(R.id.action_validationPinFragment_to_signUpUseInfoFragment)
                        }
                        else -> {
                            nav.popBackStack()

                        }
                    }
                }

                // Finishing removes this activity, so back from MainActivity does not return to
                // the login flow.
                LoginSignUpSteps.COMPLETED -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()

                }
                LoginSignUpSteps.PROMO -> {
                    when (nav.currentDestination?.id) {
                        R.id.signUpUseInfoFragment -> {
                            nav.navigate(
                                SignUpUseInfoFragmentDirections.actionSignUpUseInfoFragmentToPromoFragment()
                                    .apply {
                                        setPROMO(true)
                                        // Passes -1 when no user or no id is loaded yet.
                                        setUID(this@MainLoginSignupActivity.loginViewModel.user?.value?.id
                                            ?: -1)
                                    }
                            )

                        }
                        else -> {
                            nav.popBackStack()

                        }
                    }
                }
                LoginSignUpSteps.CARD -> {
                    // There is no destination check here, so this action only works while
                    // promoFragment is current.
                    nav.navigate(R.id.action_promoFragment_to_signUpAddCardFragment)
                }
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.done_menu, menu)

        return true
    }

    /**
     * Up is routed through the same step logic as device back; the item still goes to super, and
     * its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item!!.itemId) {
            android.R.id.home -> {
                backPressAction()
            }
            else -> {

            }

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Counts back presses on ENTRY; the observer resets it on every step change.
     */
    var counterExit = 0

    private fun backPressAction() {
        val flow = this.loginViewModel.loginSignUpState.value
        if (flow != null)
            when (flow!!.peekContent()) {
                // Back does nothing on the promo and card steps, so the user cannot leave them by
                // going back.
                LoginSignUpSteps.PROMO,
                LoginSignUpSteps.CARD -> {

                }
                LoginSignUpSteps.ENTRY -> {
                    // First back press on the entry screen only warns, the second one exits
                    if (counterExit <= 0) {
                        Toast.makeText(baseContext, "One more to exit", Toast.LENGTH_SHORT).show()
                        counterExit++

                    } else {
                        finish()

                    }
                }
                else -> {
                    // Steps back in the view model; the observer then pops the navigation stack
                    // for the new step.
                    this.loginViewModel.prevStep()

                }
            }
    }

    /**
     * Replaces the default back handling, so the back stack changes only through step changes in
     * the view model.
     */
    override fun onBackPressed() {
        backPressAction()
    }




}
