/*
 * Collects a sign-up profile (first name, last name, email and an optional rac number) and passes
 * it to the LoginViewModel shared with the host activity. Each field's text watcher invalidates
 * the options menu, so onPrepareOptionsMenu re-runs enableNext and the next item is enabled only
 * when both names are non-blank and the email passes isEmailValid. Tapping next calls
 * completeSignUp, and the fragment then follows completeUserInfoResponses to toggle the progress
 * bar, show an error dialog or call nextStep. The Facebook button starts a login whose activity
 * result is forwarded to the view model, and any value emitted by its user LiveData overwrites the
 * name and email fields.
 */
package com.rallalix.ui.login_sign_up_section.signup_user_info

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.facebook.login.LoginManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rallalix.R
import com.rallalix.ui.CustomFragment
import com.rallalix.ui.start_app.LoginViewModel
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.isEmailValid
import com.rallalix.utils.openUrl
import com.rallalix.utils.setClickableSpannableString
import com.rallalix.utils.simpleDialog
import kotlinx.android.synthetic.main.fragment_sign_up_use_info.view.*

class SignUpUseInfoFragment : CustomFragment() {

    // Obtained with activityViewModels, so this instance is scoped to the host activity and is
    // shared with any other fragment that uses the same scope.
    val loginViewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Without this call the fragment receives no menu callbacks, so neither
        // onPrepareOptionsMenu nor onOptionsItemSelected would run.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_sign_up_use_info, container, false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val nextItem = menu.findItem(R.id.nextItem)
        // Recomputed each time a watcher calls invalidateOptionsMenu; requires the menu to contain
        // nextItem.
        nextItem.isEnabled = enableNext()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nextItem -> {
                // Reads the fields as they are at the moment of the tap; validity is enforced here
                // only through the enabled state of the item, and the rac value is sent even when
                // blank.
                loginViewModel.completeSignUp(
                        view!!.nameInputLayout.editText?.text.toString(),
                        view!!.lastnameInputLayout.editText?.text.toString(),
                        view!!.emailInputLayout.editText?.text.toString(),
                        view!!.racInputLayout.editText?.text.toString()
                )
                return true
            }
        }
        // Returning false lets other handlers process items this fragment does not own.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wiring happens here rather than in onCreateView because view is non-null only after
        // onCreateView has returned, and every view!! below depends on that.
        setRacEditText()
        setRacSpannableText()

        setEmailCheck()
        setNameCheck()
        setLastNameCheck()
        this.view!!.fbButton.setOnClickListener {
            // The progress bar is turned on through the shared view model before the login flow
            // starts.
            loginViewModel.setProgressBar(true)
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile","email"))
        }

        addCompleteUserInfoResponse()
        addUserObserver()
    }
    private fun addUserObserver() {
        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed; the
        // setText calls fire the watchers, which recolour the email and refresh the next item.
        loginViewModel.user.observe(viewLifecycleOwner, Observer {
            it?.let {
                view!!.nameInputLayout.editText?.setText(it.fname)
                view!!.lastnameInputLayout.editText?.setText(it.lname)
                view!!.emailInputLayout.editText?.setText(it.email)
            }
        })
    }
    private fun addCompleteUserInfoResponse() {
        // Loading shows the progress bar, while Error and Success both hide it.
        loginViewModel.completeUserInfoResponses.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is Resource.Error -> {
                    view!!.progressBar.visibility = View.INVISIBLE
                    val errorMessage = it.error
                    val context = context
                    // If the context or the error is missing, or the error has no msg, no dialog
                    // appears and only the progress bar is hidden.
                    if (context != null && errorMessage != null) {
                        errorMessage.msg?.let {
                            simpleDialog(
                                context,
                                getString(R.string.rac_info_title),
                                it
                            )
                        }
                    }

                }
                is Resource.Success -> {
                    view!!.progressBar.visibility = View.INVISIBLE
                    loginViewModel.nextStep()
                }
                is Resource.Loading -> {
                    view!!.progressBar.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun setRacEditText() {
        // The tag is true while the field is blank: the end icon then shows info instead of clearing
        view!!.racInputLayout.tag = true
        view!!.racInputLayout.setEndIconOnClickListener {
            if (view!!.racInputLayout.tag as Boolean) {
                showInfoRacDialog()
            } else {
                view!!.racInputLayout.editText?.setText("")
            }
        }
        view!!.racInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input such as "  " counts as empty, so the info icon and its
                // dialog stay active.
                val emptyString = s?.toString().isNullOrBlank()
                view!!.racInputLayout.tag = emptyString
                view!!.racInputLayout.endIconDrawable = ContextCompat.getDrawable(
                        context!!,
                        if (emptyString) R.drawable.moreinfo_discount else R.drawable.mtrl_ic_cancel
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun setEmailCheck() {
        view!!.emailInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The colour is only feedback; enableNext repeats this same check on its own to
                // decide whether next is enabled.
                val correct = s != null && s.toString().isNotBlank() && isEmailValid(s.toString())
                view!!.emailInputLayout.editText?.setTextColor(if (correct) Color.BLACK else Color.RED)
                // Triggers onPrepareOptionsMenu, which re-evaluates enableNext.
                activity?.invalidateOptionsMenu()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setNameCheck() {
        view!!.nameInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Name fields get no colouring; they only refresh the enabled state of next.
                activity?.invalidateOptionsMenu()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setLastNameCheck() {
        view!!.lastnameInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                activity?.invalidateOptionsMenu()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The login was started with this fragment as the caller, so its result arrives here and
        // must be passed on for the view model to complete it.
        loginViewModel.onActivityResult(requestCode,resultCode, data)
    }

    private fun enableNext(): Boolean {
        val emailCorrect = view!!.emailInputLayout.editText?.text?.let {
            it.toString().isNotBlank() && isEmailValid(it.toString())
        } ?: false
        val nameCorrect =
                view!!.nameInputLayout.editText?.text?.toString()?.isNotBlank() ?: false
        val lastnameCorrect =
                view!!.lastnameInputLayout.editText?.text?.toString()?.isNotBlank() ?: false
        // True only when all three checks pass; for example, a valid email and name with a blank
        // last name gives false.
        return !(!emailCorrect || !nameCorrect || !lastnameCorrect)
    }

    private fun setRacSpannableText() {
        val txt = view!!.becomeRacMember

        val prefix = getString(R.string.become_rac_number)
        val discount = getString(R.string.rac_discount_sentence_signup)
        txt.setClickableSpannableString(prefix, discount, ContextCompat.getColor(requireContext(), R.color.colorPrimary)) {
            // The link opens rac_url only while the fragment is attached to an activity.
            activity?.let {
                it.openUrl(getString(R.string.rac_url))
            }
        }
    }

    private fun showInfoRacDialog() {
        // Has a single OK button with a null listener, so tapping it only dismisses the dialog.
        MaterialAlertDialogBuilder(
                requireContext(),
                R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog
        )
                .setTitle(getString(R.string.rac_info_title))
                .setMessage(getString(R.string.rac_info))
                .setPositiveButton(getString(android.R.string.ok), null)
                .show()
    }


}
