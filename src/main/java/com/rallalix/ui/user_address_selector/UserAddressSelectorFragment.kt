/*
 * Lets the user pick an address by typing into a SearchView, showing debounced autocomplete
 * suggestions in a RecyclerView, geocoding a tapped suggestion and saving it through
 * UserAddressSelectorViewModel. Text changes restart a 300 ms CountDownTimer, and when it finishes
 * the fragment requests suggestions. The ViewModel's LiveData events then feed the adapter,
 * warning dialogs and the enabled state of the menu. The fromGeocoding flag is shared by the
 * suggestion tap handler and the text listener, so filling in a chosen suggestion does not reset
 * the address or start a new search. The fragment closes through the listener or by popping the
 * navigation back stack, depending on the host.
 */
package com.rallalix.ui.user_address_selector

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration

import com.rallalix.R
import com.rallalix.model.AutoCompleteResult
import com.rallalix.model.getFormatAddress
import com.rallalix.model.toAutocompleteResult
import com.rallalix.repository.AddressRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseActivity
import com.rallalix.ui.CustomFragment
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.showSoftKeyboard
import com.rallalix.utils.simpleDialog
import kotlinx.android.synthetic.main.user_address_selector_fragment.*

class UserAddressSelectorFragment : CustomFragment() {

    companion object {
        /**
         * The AddressType is stored under "ADDRESS" and read back with getSerializable in onCreate
         * and onViewCreated, so a fragment built without this argument fails at arguments!!.
         */
        fun newInstance(add : AddressType) = UserAddressSelectorFragment().apply {
            arguments = bundleOf("ADDRESS" to add)
        }
    }

    interface UserAddressSelectorListener {
        fun onClose()
    }

    // When set, a successful save outside a NavHostFragment calls onClose, and a back press calls
    // onClose instead of popping the navigation back stack.
    var listener: UserAddressSelectorListener? = null
    private lateinit var viewModel: UserAddressSelectorViewModel
    private lateinit var searchAddressAdapter : SearchAddressAdapter

    // Set to true just before the query is filled in from a tapped suggestion; onQueryTextChange
    // reads it once and clears it.
    private var fromGeocoding = false

    // Debounces suggestion requests while the user is typing
    private val timer = object : CountDownTimer(300, 300) {
        override fun onTick(millisUntilFinished: Long) { }
        override fun onFinish() {
            // Reads the query when the timer finishes, not when it started, so the latest text is
            // sent.
            viewModel.getSuggestions(searchView.query.toString())
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val nextItem = menu.findItem(R.id.nextItem)
        // Re-evaluated whenever invalidateOptionsMenu is called, which the text listener and the
        // geocoding observer both do.
        nextItem.isEnabled = viewModel.canBeSaved(searchView.query)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nextItem -> {
                // Checked again at click time so a save is only requested when the current query
                // passes canBeSaved.
                if(viewModel.canBeSaved(searchView.query)) {
                    viewModel.saveAddress()
                }
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, BaseViewModelFactory {
            val userRepository = UserRepository()
            val addressRepository = AddressRepository()
            // The factory lambda runs only when no ViewModel exists yet for this fragment, so an
            // instance kept across recreation keeps its first AddressType.
            val type = arguments!!.getSerializable("ADDRESS") as AddressType
            UserAddressSelectorViewModel(userRepository, addressRepository, type)
        })[UserAddressSelectorViewModel::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.user_address_selector_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val type = arguments!!.getSerializable("ADDRESS") as AddressType

        (activity as BaseActivity).mtoolbar?.title = getString(type.title)

        // Called before setSearchView registers the text listener, so prefilling the saved address
        // neither resets it nor starts a search.
        searchView.setQuery(type.addr?.address, false)

        setRecyclerview()
        setSearchView()

        addSuggestionsObserver()
        addGeocodingObserver()
        addSaveAddressObserver()
        addProgressBarObserver()

        // Shown only when not hosted by a NavHostFragment, and it applies the same canBeSaved
        // check as the menu item.
        saveButton.visibility = if(parentFragment is NavHostFragment) View.GONE else View.VISIBLE
        saveButton.setOnClickListener {
            if(viewModel.canBeSaved(searchView.query)) {
                viewModel.saveAddress()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // onClose returns Unit, which is never null, so popBackStack runs only when no
                // listener is set.
                listener?.onClose() ?: findNavController().popBackStack()
            }
        })
    }

    private fun addProgressBarObserver() {
        viewModel.progressBar.observe(viewLifecycleOwner, EventObserver {
        })
    }

    private fun addSaveAddressObserver() {
        viewModel.addressSelected.observe(viewLifecycleOwner, EventObserver {
            when {
                it is Resource.Error -> context?.let { context ->
                    simpleDialog(context, getString(R.string.warning), it.error?.msg
                            ?: "")
                }
                // Closes the same way as a back press: pops the navigation back stack when hosted
                // by a NavHostFragment, otherwise notifies the listener.
                it is Resource.Success -> {
                    if(parentFragment is NavHostFragment) {
                        findNavController().popBackStack()
                    } else {
                        listener?.onClose()
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        // Runs before super, while searchView is still usable, so the keyboard is not left open
        // and a pending search does not fire after the view is gone.
        timer.cancel()
        showSoftKeyboard(context!!, searchView, false)
        super.onDestroyView()
    }

    private fun addGeocodingObserver() {
        viewModel.geocodingResponse.observe(viewLifecycleOwner, EventObserver {
            // Runs for every geocoding result, success or error, so nextItem's enabled state is
            // recomputed after each attempt.
            activity?.invalidateOptionsMenu()
            when {
                it is Resource.Error -> context?.let { context ->
                    simpleDialog(context, getString(R.string.warning), it.error?.msg
                            ?: "")
                }
                it is Resource.Success -> {
                }
            }
        })
    }

    private fun addSuggestionsObserver() {
        viewModel.suggestionResponse.observe(viewLifecycleOwner, EventObserver {
            when {
                it is Resource.Error -> context?.let { context ->
                    simpleDialog(context, getString(R.string.warning), it.error?.msg
                            ?: "")
                }
                it is Resource.Success -> {
                    // Converts the response into AutoCompleteResult items and replaces the
                    // adapter's list.
                    searchAddressAdapter.submitList(it.data!!.toAutocompleteResult())
                    it.data!!.predictions.isNullOrEmpty()
                }
            }
        })
    }

    private fun setSearchView() {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Cancels any pending debounce so no extra suggestion request follows a submit,
                // and returns false so SearchView still does its default submit handling.
                timer.cancel()
                activity?.invalidateOptionsMenu()
                return false
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                // Cancel-then-start restarts the 300 ms window on every change, so only the last
                // change in a burst reaches getSuggestions.
                timer.cancel()
                // Example: tapping a suggestion sets fromGeocoding, then setQuery fires this
                // callback, which cancels the timer, skips the reset and the restart, clears the
                // flag and refreshes the menu.
                if(!fromGeocoding) {
                    viewModel.resetAddress()
                    timer.start()
                }
                fromGeocoding = false
                activity?.invalidateOptionsMenu()
                return true
            }
        })
    }

    private fun setRecyclerview() {

        fun addressSelected(item : AutoCompleteResult, position : Int) {
            // Taps are ignored while actionEnabled returns false.
            if(viewModel.actionEnabled()) {
                showSoftKeyboard(context!!, searchView, false)
                fromGeocoding = true
                searchView.setQuery(item.getFormatAddress(), false)
                viewModel.geocodeAddress(item)
            }
        }

        // The local function is passed as the adapter's click callback and receives the tapped
        // item with its position.
        searchAddressAdapter = SearchAddressAdapter(::addressSelected)
        addressRecyclerview.adapter = searchAddressAdapter
        val dividerItemDecoration = DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL)
        // mutate gives this decoration its own drawable, so the blue tint does not change other
        // users of the shared divider drawable.
        dividerItemDecoration.drawable?.mutate()?.setTint(Color.BLUE)
        addressRecyclerview.addItemDecoration(dividerItemDecoration)
    }
}
