/*
 * Collects a four-digit PIN, pushes each edit into PinViewModel and submits it for validation from
 * the toolbar's next item, the next button, or automatically once four characters are typed. The
 * view model is built in onCreate from the navigation argument's user and a new UserRepository.
 * Its LiveData enable the menu item, drive the progress HUD and show warning dialogs. A successful
 * validation goes to the host activity through ValidationListener, which onAttach requires. Resend
 * requests use the same view model, and only their errors are shown.
 */
package com.rallalix.ui.login_sign_up_section.verification_pin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.chaos.view.PinView
import com.rallalix.R
import com.rallalix.databinding.FragmentValidationPinBinding
import com.rallalix.model.User
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseActivity
import com.rallalix.ui.CustomFragment
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.showSoftKeyboard
import com.rallalix.utils.showKeyboard
import com.rallalix.utils.simpleDialog
import timber.log.Timber

private const val ARG_PARAM2 = "param2"
/**
 * Key under which newInstance stores its first argument; onCreate reads back only ARG_PARAM2.
 */
private const val USER = "loginSignUpResponses"

/**
 * A simple [Fragment] subclass.
 * Use the [ValidationPinFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ValidationPinFragment : CustomFragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var listener: ValidationListener? = null
    /**
     * Set to false in onViewCreated and to true after the pin observer's first callback.
     */
    private var enableautoValidation = false

    val args: ValidationPinFragmentArgs by navArgs()

    private lateinit var pinViewModel: PinViewModel

    private lateinit var binding: FragmentValidationPinBinding

    /**
     * Called again whenever enabledNext changes, because its observer invalidates the menu; a null
     * value leaves the item disabled.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.nextItem)
        item.isEnabled = pinViewModel.enabledNext.value ?: false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for nextItem, so any other item is left for other handlers.
        return if (item.itemId == R.id.nextItem) {
            validatePin()

            true
        } else {

            false

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param2 = it.getString(ARG_PARAM2)
        }
        // The factory lambda runs only when this fragment's ViewModelStore has no PinViewModel
        // yet, so args.user is read at that moment and a retained view model keeps its first user.
        pinViewModel = ViewModelProvider(
            this,
            BaseViewModelFactory {
                val user = args.user
                PinViewModel(user, UserRepository())
            })
        .get(PinViewModel::class.java)
    }
    private fun validatePin() {
        // Reads the text straight from the PinView rather than from the view model; requireView
        // throws if no view exists yet or any longer.
        pinViewModel.validatePin(requireView().findViewById<PinView>(R.id.pinView).text.toString())

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        (activity as BaseActivity).mtoolbar?.visibility=View.VISIBLE
        (activity as BaseActivity).mtoolbar?.title="Validation"

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_validation_pin,
            container,
            false
        )
        return binding.root

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pinViewmodel = pinViewModel

        // Lets binding expressions that read LiveData follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        pinViewModel.enabledNext.observe(viewLifecycleOwner, Observer {
            activity?.invalidateOptionsMenu()
        })

        // The first emission is the initial value; only later pin changes trigger auto-validation
        enableautoValidation =false
        pinViewModel.pin.observe(viewLifecycleOwner, Observer {
            // For example, typing 1, 2, 3, 4 gives "1234": its length is 4 and the flag is already
            // true, so the keyboard is hidden and validation starts without a tap.
            if (it.length == 4 && enableautoValidation) {
                showSoftKeyboard(requireContext(), binding.pinView,false)
                validatePin()
            }
            enableautoValidation = true
        })

        // Every edit reaches the view model here, and that drives the pin observer above.
        binding.pinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                pinViewModel.updatePin(editable.toString())
            }
        })

        // Posting waits until the view is attached, so the focus request and the keyboard take
        // effect.
        binding.pinView.post {
            binding.pinView.requestFocus()
            activity?.showKeyboard()
        }


        binding.nextButton.setOnClickListener {
            pinViewModel.validatePin(requireView().findViewById<PinView>(R.id.pinView).text.toString())
        }
        binding.resendButton.setOnClickListener {
            pinViewModel.resendPin()
        }


        pinViewModel.pinValidationResponses.observe(
            viewLifecycleOwner,
            EventObserver {
                if (it is Resource.Success) {
                    // data!! throws if a success carries no user; while detached the listener is
                    // null and the result is dropped.
                    listener?.pinValidated(it.data!!)
                } else if (it is Resource.Error) {
                    val context = context
                    // Without a context (fragment detached) no dialog is shown, but the message is
                    // still logged; a missing error or msg gives an empty dialog body.
                    if (context != null) {
                        simpleDialog(
                            context,
                            getString(R.string.warning),
                            it.error?.msg ?: ""
                        )
                    }
                    Timber.d(it.error?.msg.toString())
                }
            }
        )
        pinViewModel.resendPinResponses.observe(
            viewLifecycleOwner,
            EventObserver {
                // Success and loading are ignored; only errors are shown.
                if (it is Resource.Success) {
                } else if (it is Resource.Error) {
                    val context = context
                    if (context != null) {
                        simpleDialog(
                            context,
                            getString(R.string.warning),
                            it.error?.msg ?: ""
                        )
                    }
                    Timber.d(it.error?.msg.toString())
                } else if (it is Resource.Loading) {

                }

            }
        )
        pinViewModel.progressBar.observe(
            viewLifecycleOwner,
            EventObserver {
                // Each progressBar value is passed as is to CustomFragment's showProgressHud.
                showProgressHud(
                    it
                )
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ValidationListener. Any other host makes attach throw.
        if (context is ValidationListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference keeps later validation results from calling into a detached
        // activity.
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface ValidationListener {

        /**
         * Receives the User from a successful validation.
         */
        fun pinValidated(u: User)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ValidationPinFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ValidationPinFragment().apply {
                // Both values go into the fragment's arguments bundle under the file's two key
                // constants.
                arguments = Bundle().apply {
                    putString(USER, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
