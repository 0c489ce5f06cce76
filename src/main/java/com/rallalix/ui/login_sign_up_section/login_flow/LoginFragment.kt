/*
 * Runs the phone-number login or sign-up screen on top of one LoginViewModel that lives in the
 * hosting activity. The country picker checks the number typed in the phone field. Any change in
 * that check, and any user tap on the terms checkbox, invalidates the options menu, so
 * onPrepareOptionsMenu works out again whether the Next item and the login button are enabled.
 * Both controls lead to loginOrSignUpAction, which calls login or signUp depending on the view
 * model's mode. Results and progress state come back as events observed against the view
 * lifecycle.
 */
package com.rallalix.ui.login_sign_up_section.login_flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels

import com.facebook.login.LoginManager
import com.google.android.material.appbar.MaterialToolbar
import com.hbb20.CountryCodePicker
import com.rallalix.R
import com.rallalix.databinding.FragmentLoginBinding
import com.rallalix.ui.BaseActivity
import com.rallalix.ui.CustomFragment
import com.rallalix.ui.start_app.LoginViewModel
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.openUrl
import com.rallalix.utils.simpleDialog

import timber.log.Timber

class LoginFragment : CustomFragment() {

    /**
     * Set in onAttach only when the host implements LoginFragmentListener, and cleared in
     * onDetach.
     */
    private var listener: LoginFragmentListener? = null

    lateinit var binding: FragmentLoginBinding
    /**
     * Scoped to the activity, so this fragment shares one instance, and its login or sign-up mode,
     * with the host and its other fragments.
     */
    val loginViewModel by activityViewModels<LoginViewModel>()


    var isLogin = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        (activity as BaseActivity).mtoolbar?.visibility = View.VISIBLE
        // The binding must exist before the menu is prepared, because onPrepareOptionsMenu reads
        // the picker and the checkbox through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)

        return binding.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The picker computes this from the phone field registered with it in onViewCreated.
        val isNumberValid = binding.countryCodePicker.isValidFullNumber
        menu.findItem(R.id.nextItem).isEnabled = loginViewModel.isMobileAndTecOk(binding.termConditionCheckBox.isChecked,isNumberValid)
        // The button copies the menu item's state, so the Next item and the button are always
        // enabled together.
        binding.loginButton.isEnabled = menu.findItem(R.id.nextItem).isEnabled
        // The warning is cleared when the number is valid and shown again on every menu refresh
        // while it is not.
        binding.statusNumber.text = if (isNumberValid) "" else getString(R.string.phone_number_not_valid)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.nextItem -> {
                loginOrSignUpAction()

                 // Returning true consumes the click, while other ids return false so another
                 // handler can take them.
                 true
            }

            else -> false
        }
    }

    /**
     * Both branches send the same phone data: the prefix is "+" followed by the numeric code, so
     * code 39 gives "+39", and countryId is the lowercased name code, so "IT" becomes "it".
     */
    private fun loginOrSignUpAction() {
        // The mode is read from the shared view model, not from the isLogin field of this
        // fragment.
        if (loginViewModel.isLogin()) {
            loginViewModel.login(
                isFb = false,
                mobile = binding.phoneEditText?.text.toString(),
                prefix = "+${binding.countryCodePicker.selectedCountryCode}",
                countryId = binding.countryCodePicker.selectedCountryNameCode.lowercase()
            )
        } else {
            loginViewModel.signUp(
                mobile = binding.phoneEditText?.text.toString(),
                prefix = "+${binding.countryCodePicker.selectedCountryCode}",
                countryId = binding.countryCodePicker.selectedCountryNameCode.lowercase()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.findViewById(R.id.mtoolbar) as MaterialToolbar?)?.title =
            getString(
                loginViewModel.title
            )
        // These binding variables let layout expressions use the view model and the mode, and the
        // lifecycle owner lets LiveData-bound views update.
        binding.loginViewmodel = loginViewModel
        binding.isLogin = loginViewModel.isLogin()

        binding.lifecycleOwner = viewLifecycleOwner

        binding.loginButton.visibility = View.VISIBLE

        binding.fbLoginButton.setOnClickListener {
            // Progress is shown before the Facebook flow starts, and the flow's result comes back
            // through onActivityResult.
            loginViewModel.setProgressBar(true)
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
        }


                binding.loginButton.text =
            if (loginViewModel.isLogin()) getString(R.string.login) else getString(R.string.signup)

        // This listener only logs the new selection and does not refresh the menu.
        binding.countryCodePicker.setOnCountryChangeListener {
            Timber.d(binding.countryCodePicker.selectedCountryCode)
            Timber.d(binding.countryCodePicker.selectedCountryNameCode)
            Timber.d(binding.countryCodePicker.selectedCountryName)

        }

        // Linking the phone field lets the picker check the typed digits against the selected
        // country, which the validity listener below depends on.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.phoneEditText)

        binding.countryCodePicker.setPhoneNumberValidityChangeListener {
            // Each validity change causes onPrepareOptionsMenu to run again, which updates the
            // enabled state and the status text.
            activity?.invalidateOptionsMenu()
        }

        binding.termConditionCheckBox.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // only react to changes made by the user
                if (buttonView?.isPressed == true) {
                    activity?.invalidateOptionsMenu()
                }
            }
        })
        binding.loginButton.setOnClickListener {
            loginAction()
        }

            setTermsCond()


        addUserObserver()
        addProgressBarObserver()
    }

    /**
     * The button takes the same path as the Next menu item.
     */
    private fun loginAction() {



            loginOrSignUpAction()

    }

    private fun addProgressBarObserver() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        loginViewModel.progressBar.observe(viewLifecycleOwner, EventObserver {
            showProgressHud(it)
        })
    }




    private fun addUserObserver() {
        loginViewModel.loginSignUpResponses.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is Resource.Success -> {
                    // The user is stored before nextStep is called.
                    loginViewModel.updateUser(it.data)
                    loginViewModel.nextStep()
                }
                is Resource.Error -> {
                    context?.let {context->
                        simpleDialog(context,
                            getString(R.string.warning),
                            it.error?.msg?:"")
                        Timber.d(it.error!!.msg.toString())
                    }
                }
                is Resource.Loading -> {

                }
            }
        })
    }


    /**
     * Builds the terms text and makes the first occurrence of the term string and of the
     * privacy-policy string clickable; for example, in "Accept Terms and Privacy" the term "Terms"
     * covers characters 7 to 12, with 12 excluded.
     */
    private fun setTermsCond() {
        // getText keeps any styling that the string resource carries, which getString would drop.
        val termConditionTextWithSpan = getText(R.string.term_condition)



        val termConditionTextSpannable = SpannableString(termConditionTextWithSpan)


        val termUrlClickable = object : ClickableSpan() {
            override fun onClick(widget: View) {

                // open the terms and conditions page
                activity?.openUrl(getString(R.string.url_term_cond))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Both links are drawn in the primary colour and underlined, replacing the default
                // link style.
                ds.setColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                ds.setUnderlineText(true)
            }
        }
        val privacyPolicyClickable = object : ClickableSpan() {
            override fun onClick(widget: View) {

                // open the privacy policy page
                activity?.openUrl(getString(R.string.url_privacy_policy))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                ds.setUnderlineText(true)
            }
        }

        val termString = getString(R.string.term)
        val startIndexOfTermUrlText = termConditionTextWithSpan.indexOf(termString)
        val stopIndexOfTermUrlText = startIndexOfTermUrlText + termString.length
        // indexOf returns -1 when the phrase is missing, for example in a translation, so the span
        // is skipped and the text stays plain.
        if(startIndexOfTermUrlText!=-1) {


            termConditionTextSpannable.setSpan(
                termUrlClickable,
                startIndexOfTermUrlText,
                stopIndexOfTermUrlText,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }

        val privacyPolicyString = getString(R.string.privacy_policy)
        val startIndexOfPrivacyPolicyUrlText = termConditionTextWithSpan.indexOf(privacyPolicyString)
        val stopIndexOfPrivacyPolicyText = startIndexOfPrivacyPolicyUrlText + privacyPolicyString.length
        if(startIndexOfPrivacyPolicyUrlText!=-1) {

            termConditionTextSpannable.setSpan(
                privacyPolicyClickable,
                startIndexOfPrivacyPolicyUrlText,
                stopIndexOfPrivacyPolicyText,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        binding.stringPPTec.text = termConditionTextSpannable
        // ClickableSpan onClick only fires when the TextView uses LinkMovementMethod.
        binding.stringPPTec.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed unchanged to the view model, including the result of the Facebook
        // login started on this screen.
        loginViewModel.onActivityResult(requestCode,resultCode,data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener makes the attach fail with a
        // RuntimeException.
        if (context is LoginFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }

    }


    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Hosts must implement this callback; all four arguments are nullable.
     */
    interface LoginFragmentListener {
        fun onNext(
            fbid: String?,
            prefix: String?,
            mobile: String?,
            countryId: String?
        )
    }


    companion object {



    }
}
