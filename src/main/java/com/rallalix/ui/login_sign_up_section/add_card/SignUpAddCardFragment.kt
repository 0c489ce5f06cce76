/*
 * Runs the sign-up step where the user enters a payment card. The fragment builds its own
 * AddCreditCardViewModel and shares LoginViewModel with the host activity. Tapping the add button
 * reads the card from the Stripe widget. A complete card goes to addNewCard together with a Stripe
 * client built from the publishable key, and an incomplete one only shows a toast. Observers tied
 * to the view lifecycle show or hide the progress HUD, move the login flow on after a successful
 * result that carries data, and show a warning dialog with the error message after a failure. The
 * activity's next menu item stays hidden, so the flow advances only through that success path.
 */
package com.rallalix.ui.login_sign_up_section.add_card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.rallalix.R
import com.rallalix.repository.CardsRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.CustomFragment
import com.rallalix.ui.start_app.LoginViewModel
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.STRIPE_PUBLISHABLE_KEY
import com.rallalix.utils.simpleDialog
import com.stripe.android.Stripe
import com.stripe.android.view.CardMultilineWidget

/**
 * These are the bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SignUpAddCardFragment : CustomFragment() {

    private var param1: String? = null
    private var param2: String? = null
    lateinit var addCreditCardViewModel: AddCreditCardViewModel
    /**
     * Shared with the host activity, so nextStep() advances the flow the activity drives.
     */
    val loginViewModel: LoginViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // The provider is scoped to this fragment, so the factory lambda runs only when no
        // instance exists yet, and the same view model survives configuration changes.
        addCreditCardViewModel = ViewModelProvider(
            this,
            BaseViewModelFactory { AddCreditCardViewModel(CardsRepository(), UserRepository()) }).get(
            AddCreditCardViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, onCreateOptionsMenu is never called and the next item stays on the toolbar.
        setHasOptionsMenu(true)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_up_add_card, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The activity's next item stays hidden and disabled; the flow only advances after a card
        // is created.
        val menuItemList = menu.findItem(R.id.nextItem)
        menuItemList.isVisible = false
        menuItemList.isEnabled = false
        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialButton>(R.id.addCardButton).setOnClickListener {
            // The Stripe widget returns null when its input does not form a complete card, which
            // sends the tap to the toast branch.
            val card = view.findViewById<CardMultilineWidget>(R.id.cardWidget).card
            if (card != null) {
                // Each tap builds a new Stripe client with the publishable key.
                addCreditCardViewModel.addNewCard(
                    Stripe(
                        requireContext(),
                        STRIPE_PUBLISHABLE_KEY
                    ), card
                )
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.card_not_valid),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Both observers are registered here with viewLifecycleOwner, so they are removed with the
        // view and registered again when the view is recreated, without stacking duplicates.
        addNewCreditCardObserver()
        addProgressBarObserver()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    private fun addProgressBarObserver() {
        // Each progress event shows or hides the HUD according to its boolean.
        addCreditCardViewModel.progressBar.observe(
            viewLifecycleOwner,
            EventObserver { isHud ->
                showProgressHud(isHud)
            })
    }


    // when the card is created, the login flow moves on to the next step
    private fun addNewCreditCardObserver() {
        addCreditCardViewModel.createCard.observe(
            viewLifecycleOwner,
            EventObserver { resource ->
                if (resource is Resource.Success) {
                    // A success with null data neither advances the flow nor shows anything.
                    if (resource.data != null) {
                        loginViewModel.nextStep()
                    }
                } else if (resource is Resource.Error) {
                    // An error without a message is dropped silently, and context?.let skips the
                    // dialog if the fragment is no longer attached.
                    val message = resource.error?.msg
                    if (message != null) {
                        context?.let { simpleDialog(it, getString(R.string.warning), message) }
                    }

                }
            })
    }


    companion object {

        /**
         * The arguments bundle is kept by the Fragment framework, so onCreate can read these
         * values after the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SignUpAddCardFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
