/*
 * Screen for editing the user's mobile number. The view model's user data fills the phone field
 * and the country picker. The picker checks the typed number and turns the menu's next item on or
 * off. Pressing next sends the number, the "+"-prefixed dial code and the lowercase country name
 * code to the view model. A success result goes to PIN validation when the returned user needs it,
 * and otherwise pops back. An error shows a warning dialog.
 */
package com.rallalix.ui.edit_mobile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.hbb20.CountryCodePicker
import com.rallalix.R
import com.rallalix.model.needsPhoneValidation
import com.rallalix.repository.UserRepository
import com.rallalix.ui.CustomFragment
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.showSoftKeyboard
import com.rallalix.utils.simpleDialog
import java.util.Locale

class EditMobileFragment : CustomFragment() {

    companion object {
        fun newInstance() = EditMobileFragment()
    }


    private lateinit var viewModel: EditMobileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is built in onCreate through a factory holding a new UserRepository, so
        // it already exists when onViewCreated attaches observers, and it lives as long as this
        // fragment's ViewModel scope.
        viewModel = ViewModelProvider(this, BaseViewModelFactory { EditMobileViewModel(UserRepository()) })
            .get(EditMobileViewModel::class.java)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val nextItem = menu.findItem(R.id.nextItem)
        val countryCodePicker =
            (requireView().findViewById(R.id.countryCodePicker) as CountryCodePicker)
        // This runs again each time the validity listener calls invalidateOptionsMenu, so next
        // stays enabled only while the picker reports a valid full number for the selected
        // country.
        nextItem.isEnabled = countryCodePicker.isValidFullNumber
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.nextItem -> {
                // done pressed
                showSoftKeyboard(requireContext(),
                    requireView().findViewById<TextInputEditText>(
                        R.id.phoneEditText
                    ), false
                )
                // With the picker on dial code 44 and name code "GB", this sends prefixm "+44" and
                // countryid "gb" together with the raw text of the phone field.
                viewModel.updateMobile(
                    mobilen = requireView().findViewById<TextInputEditText>(
                        R.id.phoneEditText).text.toString(),
                    prefixm = "+${(requireView().findViewById(R.id.countryCodePicker) as CountryCodePicker).selectedCountryCode}",
                    countryid = (requireView().findViewById(R.id.countryCodePicker) as CountryCodePicker).selectedCountryNameCode
                        .lowercase(Locale.getDefault()))
                // Returning true marks the click as handled, while other items return false so the
                // default handling still gets them.
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the fragment's onPrepareOptionsMenu and onOptionsItemSelected would
        // not be used for the next item.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.edit_mobile_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // is not added twice when the view is recreated from the back stack.
        addUserListener()
        addProgressBarObserver()
        addUpdateUserObserver()
        setListeners()
    }


    override fun onDestroyView() {
        // The keyboard is hidden before super.onDestroyView, while requireView can still return
        // the view.
        showSoftKeyboard(requireContext(),
            requireView().findViewById<TextInputEditText>(
                R.id.phoneEditText
            ), false)
        super.onDestroyView()

    }


    private fun addProgressBarObserver() {
        viewModel.progressBar.observe(viewLifecycleOwner, EventObserver {
            showProgressHud(it)
        })
    }


    private fun addUpdateUserObserver() {
        viewModel.updateUserResp.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is Resource.Success -> {
                    // Success is taken to carry a user; the returned user, not the typed input,
                    // decides whether PIN validation is needed.
                    if (it.data!!.needsPhoneValidation()) {
                        findNavController().navigate(EditMobileFragmentDirections
                            .actionEditMobileFragmentToValidationPinFragment3(it.data!!))
                    }
                    else {
                        findNavController().popBackStack()
                    }

                }
                is Resource.Error -> {
                    // The dialog is skipped when the fragment has no context, and it shows an
                    // empty message when the error has no msg.
                    context?.let { ctx -> simpleDialog(ctx, getString(R.string.warning), it.error?.msg ?: "") }
                }
                else -> {}
            }
        })
    }

    private fun addUserListener() {
        viewModel.userLiveData.observe(viewLifecycleOwner, { user ->
            if (user != null) {
                // Each emission of user data overwrites the phone field and the country, including
                // any text the user has typed.
                requireView().findViewById<TextInputEditText>(R.id.phoneEditText)
                    .setText(user.mobile)

                // Falls back to country code 69 when the user has no prefix
                (requireView().findViewById(R.id.countryCodePicker) as CountryCodePicker)
                    .setCountryForPhoneCode(
                        user.prefix?.replaceFirst("+", "")?.toInt() ?: 69
                    )
            }
        })
    }


    private fun setListeners() {
        (requireView().findViewById(R.id.countryCodePicker) as CountryCodePicker)
            .registerCarrierNumberEditText(requireView().findViewById<TextInputEditText>(R.id.phoneEditText))
        (requireView().findViewById(R.id.countryCodePicker) as CountryCodePicker)
            .setPhoneNumberValidityChangeListener(object : CountryCodePicker.PhoneNumberValidityChangeListener{
                override fun onValidityChanged(isValidNumber: Boolean) {
                    // The menu is rebuilt only when validity changes, and nothing happens when the
                    // fragment is not attached to an activity.
                    activity?.invalidateOptionsMenu()
                }
            })
    }




}
