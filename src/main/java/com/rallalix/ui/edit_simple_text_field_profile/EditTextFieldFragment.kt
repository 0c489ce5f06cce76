/*
 * Edits one profile text field, whose title, starting value and rules come from the navigation
 * argument type. The view model is built in onCreate, before onViewCreated registers observers on
 * it. Each text change is validated and written to saveEnabled, and its observer invalidates the
 * options menu so that onPrepareOptionsMenu can enable or disable the save item. Tapping that item
 * sends the text to viewModel.update, and the update response either pops back to the previous
 * screen or shows an error dialog.
 */
package com.rallalix.ui.edit_simple_text_field_profile

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.rallalix.R
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseActivity
import com.rallalix.ui.CustomFragment
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.isEmailValid
import com.rallalix.utils.showSoftKeyboard
import com.rallalix.utils.simpleDialog

import kotlinx.android.synthetic.main.edit_text_field_fragment.*

class EditTextFieldFragment: CustomFragment() {

    companion object {
        fun newInstance() = EditTextFieldFragment()
    }

    private lateinit var viewModel: EditTextFieldViewModel

    val args: EditTextFieldFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A factory lambda is needed because the view model takes constructor arguments; the
        // provider is scoped to this fragment, so the lambda runs only when no instance already
        // exists for it.
        viewModel = ViewModelProvider(this, BaseViewModelFactory {
            EditTextFieldViewModel(UserRepository(), args.type)
        }).get(EditTextFieldViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Without this the fragment gets no onPrepareOptionsMenu or onOptionsItemSelected
        // callbacks.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.edit_text_field_fragment, container, false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val saveItem = menu.findItem(R.id.nextItem)
        // Before any value is set, null counts as disabled, so the save item starts off until
        // validation runs.
        saveItem.isEnabled = viewModel.saveEnabled.value ?: false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.nextItem -> {
                // Hide keyboard
                showSoftKeyboard(context!!, editText, false)

                // get the value of editText
                val value = editText.text.toString()
                // Update the field
                viewModel.update(value)

                return true
            }
        }

        // Returning false leaves unmatched items to other handlers; super is not consulted.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).mtoolbar?.title = getString(args.type.title)

        addProgressBarObserver()
        addUserObserver()
        addUpdateUserObserver()
        addSavingActionObserver()

        // The watcher is attached before setText below, so setting the starting value already runs
        // validation once. For example, a Name field with a blank starting value leaves save
        // disabled.
        setListeners()

        inputTextLayout.hint = getString(args.type.title)
        editText.setText(args.type.value)
        editText.inputType = getInputTypeByEditType()
    }

    override fun onDestroyView() {
        // Hide keyboard
        showSoftKeyboard(context!!, editText, false)
        super.onDestroyView()
    }

    private fun addSavingActionObserver() {
        // Every change of saveEnabled, true or false, triggers a menu rebuild and a fresh read in
        // onPrepareOptionsMenu.
        viewModel.saveEnabled.observe(viewLifecycleOwner, Observer<Boolean> {
            activity?.invalidateOptionsMenu()
        })
    }

    private fun setListeners() {
        inputTextLayout.editText?.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    checkFieldValidity(text.toString())
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private fun checkFieldValidity(text: String) {
        // Make sure to call liveData.value and not liveData.postValue
        viewModel._saveEnabled.value = when(viewModel.editType) {
            is EditType.WorkEmail -> {
                // A blank value counts as valid for email fields, so clearing the address can be
                // saved; any non-blank text must pass isEmailValid and is shown red otherwise.
                val valid = text.isBlank() || isEmailValid(text)
                // Set color
                editText.setTextColor(
                    if (valid) Color.BLACK else Color.RED
                )
                valid
            }
            is EditType.Email -> {
                val valid = text.isBlank() || isEmailValid(text)
                // Set color
                editText.setTextColor(
                    if (valid) Color.BLACK else Color.RED
                )
                valid
            }
            is EditType.Name -> {
                // Name and Surname must hold a non-whitespace character, so "  " disables save;
                // their text colour is never changed here.
                !text.isBlank()
            }
            is EditType.Surname -> {
                !text.isBlank()
            }
            else -> true
        }
    }

    // Both email types use the email keyboard without suggestions, and every other type
    // capitalises sentences without suggestions.
    private fun getInputTypeByEditType(): Int {
        return when(viewModel.editType) {
            is EditType.WorkEmail -> {
                InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            }
            is EditType.Email -> {
                InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            }
            else -> {
                InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            }
        }
    }

    private fun addProgressBarObserver() {
        viewModel.progressBar.observe(viewLifecycleOwner, EventObserver {
            // The progress HUD is shown with each value delivered through the EventObserver.
            showProgressHud(it)
        })
    }

    private fun addUserObserver() {
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer {

        })
    }

    private fun addUpdateUserObserver() {
        viewModel.updateUserResp.observe(viewLifecycleOwner, EventObserver {
            // Only Success and Error are acted on; any other Resource state is ignored.
            when(it) {
                is Resource.Success -> {
                    // A successful update returns to the previous screen.
                    findNavController().popBackStack()
                }
                is Resource.Error -> {
                    // Display error
                    context?.let { ctx -> simpleDialog(ctx,
                        getString(R.string.warning),
                        it.error?.msg ?: ""
                    ) }
                }
                else -> {}
            }
        })
    }
}
