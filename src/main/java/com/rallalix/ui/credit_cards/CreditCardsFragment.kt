/*
 * Shows the user's saved payment cards in a list, loaded through a fragment-scoped view model. The
 * view model's LiveData drives the screen: creditCards fills the adapter and the empty label, a
 * successful createCard result reloads the list, and progressBar events show the HUD and refresh
 * the menu. Edit mode lives in the view model, and the adapter mirrors it, so a tapped card is
 * deleted in edit mode and made preferred otherwise. New cards are entered in a lazily built
 * bottom sheet and passed to the view model with a Stripe client.
 */
package com.rallalix.ui.credit_cards

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.rallalix.R
import com.rallalix.model.StripeCard
import com.rallalix.repository.CardsRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.CustomFragment
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.STRIPE_PUBLISHABLE_KEY
import com.rallalix.utils.simpleDialog
import com.stripe.android.Stripe
import com.stripe.android.view.CardMultilineWidget

/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CreditCardsFragment : CustomFragment() {

    private var param1: String? = null
    private var param2: String? = null
    private var listener: CreditCardsListener? = null

    /**
     * Assigned in onCreate; scoped to this fragment, so it outlives view re-creation and
     * configuration changes.
     */
    lateinit var creditCardsViewModel: CreditCardsViewModel
    /**
     * Rebuilt by setRecyclerView on every view creation; the item click lambda and the edit menu
     * item both call it.
     */
    lateinit var adapter:CreditCardsAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        // The factory lambda runs only when no instance exists yet; later get calls return the
        // retained view model with its repositories.
        creditCardsViewModel = ViewModelProvider(this, BaseViewModelFactory {
            CreditCardsViewModel(
                CardsRepository(), UserRepository()
            )
        }).get(CreditCardsViewModel::class.java)


    }

    /**
     * Runs after each invalidateOptionsMenu. The item reads Done while editing and Edit otherwise,
     * and actionEnabled decides whether it can be tapped.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val editItem = menu.findItem(R.id.editItem)

        editItem.setTitle(if (creditCardsViewModel.isEditMode) R.string.done else R.string.edit)

        editItem.isEnabled = creditCardsViewModel.actionEnabled()

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_menu, menu)
        val nextItem = menu.findItem(R.id.nextItem)
        // The host activity's menu carries a next item, which is hidden on this screen.
        nextItem.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.editItem -> {
                // Flips the mode and mirrors it into the adapter. For example, off becomes on, the
                // adapter switches to edit mode, and the invalidation retitles the item to Done.
                creditCardsViewModel.isEditMode = creditCardsViewModel.isEditMode.not()
                if (creditCardsViewModel.isEditMode) {
                    adapter.setEditMode(true)
                } else adapter.setEditMode(false)
                activity?.invalidateOptionsMenu()
                return true
            }

        }



        // Returning false leaves any other item to other handlers.
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        // Inflate the layout for this fragment
       return inflater.inflate(R.layout.fragment_credit_cards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setRecyclerView()

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed and
        // registered again on re-creation.
        addCreditCardsObserver()
        addNewCreditCardObserver()

        // Each progress event re-checks the menu's enabled state, then shows or hides the HUD
        // using the event's value.
        creditCardsViewModel.progressBar.observe(viewLifecycleOwner, EventObserver {
            activity?.invalidateOptionsMenu()
            showProgressHud(it)
        })

        requireView().findViewById<MaterialButton>(R.id.addNewCardButton).setOnClickListener {

            showAddCardBottomSheetDialog()

        }

        // Cards are fetched only on first creation; after re-creation, LiveData delivers the
        // retained last value to the new observer.
        if (savedInstanceState == null){
            creditCardsViewModel.getUserCards()
        }

    }

    private fun setRecyclerView() {
        // Both branches first mark the tapped row as loading by card and position. Edit mode then
        // deletes the card, and normal mode makes it preferred.
        adapter = CreditCardsAdapter(clickListener = {card:StripeCard, i:Int ->
            if (creditCardsViewModel.isEditMode){
                adapter.setLoading(card,i)
                creditCardsViewModel.deleteCard(card)
            }else {
                adapter.setLoading(card,i)
                creditCardsViewModel.setCardsAsPreferred(card)
            }
        })
        // A re-created view keeps the view model's edit mode.
        adapter.setEditMode(creditCardsViewModel.isEditMode)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.cardsRecyclerview)
        recyclerView.adapter = adapter
    }

    private fun addNewCreditCardObserver() {
        // An error shows a dialog only when it has a message and the fragment has a context.
        // Success with non-null data reloads the cards so the new one appears.
        creditCardsViewModel.createCard.observe(viewLifecycleOwner, EventObserver {
            when(it){
                is Resource.Error -> {
                    it.error?.msg?.let {msg->
                        context?.let {
                            simpleDialog(it, getString(R.string.warning),msg)
                        }
                    }
                }
                is Resource.Success -> {
                    if (it.data != null) {
                        creditCardsViewModel.getUserCards()
                    }
                }
                else -> {}
            }

        })
    }

    private fun addCreditCardsObserver() {
        creditCardsViewModel.creditCards.observe(viewLifecycleOwner, Observer {
            // The empty label shows when data is null or empty, and the list is submitted only
            // when data is non-null. Any state other than Success or Error is handled the same
            // way, showing whatever data it carries.
            if (it is Resource.Success){
                requireView().findViewById<MaterialTextView>(R.id.emptycardsLbl).isVisible = it.data.isNullOrEmpty()
                it.data?.let { data -> adapter.submitList(data) }

            }else if (it is Resource.Error) {
                // A missing error message falls back to an empty string in the dialog.
                context?.let { ctx ->
                    simpleDialog(ctx, getString(R.string.warning),it.error?.msg?: "", listener = DialogInterface.OnClickListener { _,_ ->  })
                }
            }else {

                requireView().findViewById<MaterialTextView>(R.id.emptycardsLbl).isVisible = it.data.isNullOrEmpty()
                it.data?.let { data -> adapter.submitList(data) }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Drops the host callback so the detached fragment holds no reference to it.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }


    /**
     * First use builds the sheet through the lazy property. Clearing the widget on each show hides
     * the previously typed card.
     */
    fun showAddCardBottomSheetDialog() {
        dialog.apply {
            val cardWidget = findViewById<CardMultilineWidget>(R.id.cardWidget)!!
            cardWidget.clear()
            show()
        }
    }

    /**
     * Created once per fragment instance and needs an attached context. A null card from the
     * widget means the entry is not usable, so a toast appears and the sheet stays open. Otherwise
     * a Stripe client is built, the card goes to the view model, and the sheet closes; the outcome
     * arrives through the createCard observer.
     */
    val dialog: BottomSheetDialog by lazy {
        BottomSheetDialog(requireContext()).apply {
            val view = layoutInflater.inflate(R.layout.add_card_bottom_sheet, null)
            view.findViewById<MaterialButton>(R.id.addCardButton).setOnClickListener {
                val cardWidget = view.findViewById<CardMultilineWidget>(R.id.cardWidget)
                val card = cardWidget.card
                if (card != null) {
                    val stripe: Stripe = Stripe(requireContext(), STRIPE_PUBLISHABLE_KEY)

                    creditCardsViewModel.addNewCard(stripe,card)
                    dismiss()

                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.card_not_valid),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }.run { setContentView(view) }
        }
    }

    /**
     * Declares the single onCreditCardsClose callback; the fragment keeps the implementation in
     * listener, which is cleared on detach.
     */
    interface CreditCardsListener {
        fun onCreditCardsClose()

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CreditCardsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CreditCardsFragment().apply {
                // The strings are kept in the arguments bundle, so onCreate can read them again
                // after the system re-creates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
