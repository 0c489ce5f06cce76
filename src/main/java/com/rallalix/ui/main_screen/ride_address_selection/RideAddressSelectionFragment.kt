/*
 * Runs the screen where a rider types a pickup and a drop-off address, shows suggestions for
 * whichever field the view model marks as active, and hands the result to a listener. Each edit to
 * the active field restarts a 400 ms countdown, and when it finishes the field's text is sent to
 * the view model for suggestions. Choosing a suggestion geocodes it, and the view model's address
 * observables then fill the matching field. Once both addresses are valid, the listener's
 * onAddressesOk is called; otherwise focus moves to the missing one. The fromGeocoding flag and
 * viewModel.whichChange are shared by the watchers, observers and timer to decide when a search
 * may run and for which field.
 */
package com.rallalix.ui.main_screen.ride_address_selection

import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Handler
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.rallalix.R
import com.rallalix.custom_views.CustomProgressHud
import com.rallalix.model.Address
import com.rallalix.model.reset
import com.rallalix.ui.user_address_selector.AddressType
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.showSoftKeyboard
import com.rallalix.utils.simpleDialog

/**
 * These keys must equal the string literals that newInstance writes and onViewCreated reads.
 * Changing a constant alone does not change the keys actually used.
 */
const val PICKUP_ADDRESS = "pickUPAddress"
const val DROP_OFF_ADDRESS = "dropOffAddress"
const val TYPE = "type"

class RideAddressSelectionFragment : Fragment() {

    companion object {
        /**
         * Either address may be null, but the type must be present, because onViewCreated casts it
         * without a null check.
         */
        fun newInstance(
            pickUp: Address?,
            dropOff: Address?,
            type: TypeAddressRide
        ): RideAddressSelectionFragment {
            val fragment = RideAddressSelectionFragment()
            val bundle = Bundle()
            bundle.putParcelable("pickUPAddress", pickUp)
            bundle.putParcelable("dropOffAddress", dropOff)
            bundle.putSerializable("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set to true when a suggestion is clicked. While it is true, afterTextChanged does not start
     * the timer, so the text an address observer writes after geocoding does not trigger a new
     * search. It is cleared by the address observers and by the geocoding response.
     */
    private var fromGeocoding = false

    /**
     * All calls go through the nullable listener with ?., so with no listener set, closing, map
     * selection and address callbacks do nothing.
     */
    interface RideAddressSelectionListener {
        fun close()
        fun onAddressesOk(pickUpAddress: Address, dropOffAddress: Address)
        fun onSetOnMap(
            pickUpAddress: Address?,
            dropOffAddress: Address?,
            type: TypeAddressRide
        )

        fun onEditUserAddress(addr: AddressType)
    }


    /**
     * Assigned in onViewCreated. The lazy adapter reads it, so the adapter must not be touched
     * before then.
     */
    lateinit var viewModel: RideAddressSelectionViewModel

    /**
     * whichChange is read once, on first access in setRecyclerView; later type switches reach the
     * adapter through changeType in addTypeObserver. The second callback cancels any pending
     * search and hides the keyboard before handing both addresses and the active type to the
     * listener.
     */
    private val adapter: SearchRideAddressAdapter by lazy {
        SearchRideAddressAdapter(viewModel.whichChange, { item, _ ->
            fromGeocoding = true
            viewModel.geocodeAddress(item)
        }, {
            // on set on map clicked
            timer.cancel()
            closeKeyboard()
            // Only an address whose field is blank is reset; a field that still holds text keeps
            // its stored address unchanged.
            if (requireView().findViewById<AppCompatEditText>(R.id.toEditText).text.isNullOrBlank()) {
                viewModel.dropOffAddress?.let { it.reset() }
            }
            if (requireView().findViewById<AppCompatEditText>(R.id.fromEditText).text.isNullOrBlank()) {
                viewModel.pickUpAddress?.let { it.reset() }
            }
            listener?.onSetOnMap(viewModel.pickUpAddress, viewModel.dropOffAddress, viewModel.whichChange)
        }, { address, position ->
            // on edit user address
            address.type?.let {
                listener?.onEditUserAddress(
                    AddressType(
                        if (it == Address.HOME) R.string.home_address else R.string.work_address,
                        viewModel.getAddressByType(it),
                        it
                    )
                )
            }
        })
    }

    private var listener: RideAddressSelectionListener? = null
    fun getListener(): RideAddressSelectionListener? {
        return listener
    }

    fun setListener(listener: RideAddressSelectionListener?) {
        this.listener = listener
    }


    /**
     * A non-null fragment that does not implement the interface fails the cast and is rethrown
     * with a clearer message; null simply clears the listener.
     */
    fun onAttachParentFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        try {
            listener = childFragment as RideAddressSelectionListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("$childFragment must implement RideAddressSelectionListener")
        }
    }

    /**
     * Shared by both fields. Gaining focus switches the view model's active type, colours this
     * field's label and greys the other one. The background must be a TransitionDrawable or the
     * cast throws. It plays forward over 300 ms on focus and reverses on blur, so focus and blur
     * must alternate to keep it in step.
     */
    private val focusListener = View.OnFocusChangeListener { view, hasFocus ->
        if (view == requireView().findViewById<AppCompatEditText>(R.id.toEditText)) {
            updateEditTextStatus(requireView().findViewById(R.id.toLabel), hasFocus)
            if (hasFocus) {
                viewModel.changeTypeAddress(TypeAddressRide.DROP_OFF)
                updateEditTextStatus(requireView().findViewById(R.id.fromLabel), false)
            }
            (requireView().findViewById<RelativeLayout>(R.id.toInputLayout).background as TransitionDrawable).apply {
                if (hasFocus) {
                    startTransition(300)
                } else {
                    reverseTransition(300)
                }
            }
            // The clear button shows only while the field is focused and non-blank; the other
            // field's button is always hidden.
            requireView().findViewById<ImageView>(R.id.clearToButton).visibility =
                if (hasFocus)
                    if (requireView().findViewById<AppCompatEditText>(R.id.toEditText).text.isNullOrBlank())
                        View.GONE else View.VISIBLE
                else View.GONE
            requireView().findViewById<ImageView>(R.id.clearFromButton).visibility = View.GONE
        } else if (view == requireView().findViewById<AppCompatEditText>(R.id.fromEditText)) {
            updateEditTextStatus(requireView().findViewById(R.id.fromLabel), hasFocus)
            if (hasFocus) {
                viewModel.changeTypeAddress(TypeAddressRide.PICKUP)
                updateEditTextStatus(requireView().findViewById(R.id.toLabel), false)
            }

            (requireView().findViewById<RelativeLayout>(R.id.fromInputLayout).background as TransitionDrawable).apply {
                if (hasFocus) {
                    startTransition(300)
                } else {
                    reverseTransition(300)
                }
            }
            requireView().findViewById<ImageView>(R.id.clearFromButton).visibility =
                if (hasFocus)
                    if (requireView().findViewById<AppCompatEditText>(R.id.fromEditText).text.isNullOrBlank())
                        View.GONE else View.VISIBLE
                else View.GONE
            requireView().findViewById<ImageView>(R.id.clearToButton).visibility = View.GONE
        }
    }

    /**
     * Focused labels use colorPrimaryDark and unfocused labels use gray_text.
     */
    private fun updateEditTextStatus(view: TextView, hasFocus: Boolean) {
        view.setTextColor(
            ContextCompat.getColor(
                view.context,
                if (hasFocus) R.color.colorPrimaryDark else R.color.gray_text
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ride_address_selection_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider reuses an existing instance for this fragment, so the factory, and
        // with it the argument parsing, runs only when no view model exists yet.
        viewModel = ViewModelProvider(this, BaseViewModelFactory {
            RideAddressSelectionViewModel(
                arguments?.getParcelable("pickUPAddress"),
                arguments?.getParcelable("dropOffAddress"),
                requireArguments().getSerializable("type") as TypeAddressRide
            )
        })[RideAddressSelectionViewModel::class.java]

        // Fields are prefilled before setListeners adds the text watchers, so this setText starts
        // no search.
        if (viewModel.isAddressOk(TypeAddressRide.PICKUP)) {
            requireView().findViewById<AppCompatEditText>(R.id.fromEditText)
                .setText(viewModel.pickUpAddress?.address)
        }
        if (viewModel.isAddressOk(TypeAddressRide.DROP_OFF)) {
            requireView().findViewById<AppCompatEditText>(R.id.toEditText)
                .setText(viewModel.dropOffAddress?.address)
        }

        setListeners()
        setRecyclerView()
        addProgressBarObserver()
        addTypeObserver()
        addSuggestionsObserver()
        addGeocodingResponse()
        addPickUpAddressObserver()
        addDropOffAddressObserver()

        // The keyboard is shown in a posted runnable so that it runs after the view has been
        // attached.
        if (viewModel.whichChange == TypeAddressRide.PICKUP) {
            requireView().findViewById<AppCompatEditText>(R.id.fromEditText).requestFocus()
            requireView().findViewById<AppCompatEditText>(R.id.fromEditText).post {
                showSoftKeyboard(requireContext(), requireView().findViewById(R.id.fromEditText), true)
            }
        } else {
            requireView().findViewById<AppCompatEditText>(R.id.toEditText).requestFocus()
            requireView().findViewById<AppCompatEditText>(R.id.toEditText).post {
                showSoftKeyboard(requireContext(), requireView().findViewById(R.id.toEditText), true)
            }
        }
    }

    /**
     * Always targets fromEditText, whichever field has focus, and passes false to
     * showSoftKeyboard.
     */
    fun closeKeyboard() {
        context?.let { context ->
            showSoftKeyboard(context, requireView().findViewById(R.id.fromEditText), false)
        }
    }

    override fun onDestroyView() {
        // A pending search would read the fields after the view is gone.
        timer.cancel()
        closeKeyboard()
        super.onDestroyView()
    }

    private fun addPickUpAddressObserver() {
        // setText runs the text watcher synchronously while fromGeocoding is still true, so no
        // search starts. The flag is cleared afterwards, even when the address is null.
        viewModel.pickUpAddressObservable.observe(viewLifecycleOwner){ address ->
            if (address != null) {
                requireView().findViewById<AppCompatEditText>(R.id.fromEditText)
                    .setText(address.address)
                checkAddressesAreSelectedAndGoBack()
            }
            fromGeocoding = false
        }
    }

    private fun addDropOffAddressObserver() {
        viewModel.dropOffAddressObservable.observe(viewLifecycleOwner){ address ->
            if (address != null) {
                requireView().findViewById<AppCompatEditText>(R.id.toEditText)
                    .setText(address.address)
                checkAddressesAreSelectedAndGoBack()
            }
            fromGeocoding = false
        }
    }

    /**
     * The pending countdown is cancelled first so that it cannot search after a selection. The !!
     * operators rely on hasBothAddress having returned true. Example: pickup valid and drop-off
     * not, so the active type becomes DROP_OFF. If neither is valid, nothing changes.
     */
    private fun checkAddressesAreSelectedAndGoBack() {
        timer.cancel()
        if (viewModel.hasBothAddress()) {
            closeKeyboard()
            listener?.onAddressesOk(
                viewModel.pickUpAddress!!,
                viewModel.dropOffAddress!!
            )
        } else if (viewModel.isAddressOk(TypeAddressRide.PICKUP)) {
            viewModel.changeTypeAddress(TypeAddressRide.DROP_OFF)
        } else if (viewModel.isAddressOk(TypeAddressRide.DROP_OFF)) {
            viewModel.changeTypeAddress(TypeAddressRide.PICKUP)
        }
    }

    private fun addGeocodingResponse() {
        // Success and error both clear fromGeocoding. A dialog appears only when the error, the
        // context and the message are all non-null.
        viewModel.geocodingResponse.observe(viewLifecycleOwner, EventObserver { resource ->
            if (resource is Resource.Success) {
                fromGeocoding =  false
            } else if (resource is Resource.Error) {
                fromGeocoding =  false
                resource.error?.let { error ->
                    context?.let { context ->
                        error.msg?.let {
                            simpleDialog(
                                context,
                                getString(R.string.warning),
                                it
                            )
                        }
                    }
                }
            }
        })
    }

    private fun addTypeObserver() {
        // The timer is cancelled because its onFinish reads whichChange at firing time and would
        // otherwise search the newly active field with text typed in the other one.
        viewModel.type.observe(viewLifecycleOwner, EventObserver {
            adapter.changeType(it)
            timer.cancel()
            when (it) {
                TypeAddressRide.PICKUP -> requireView().findViewById<AppCompatEditText>(R.id.fromEditText).requestFocus()
                TypeAddressRide.DROP_OFF -> requireView().findViewById<AppCompatEditText>(R.id.toEditText).requestFocus()
                else -> {}
            }
            viewModel.clearResults()
        })
    }

    /**
     * A one-shot countdown whose single 400 ms interval makes onTick irrelevant. Each keystroke
     * cancels it in beforeTextChanged and restarts it in afterTextChanged, so a search runs 400 ms
     * after the last keystroke. Example: typing "ab" quickly produces one search, for "ab".
     */
    private val timer  = object :CountDownTimer(400, 400){
        override fun onFinish() {
            searchPredictionByAddressType(viewModel.whichChange)
        }

        override fun onTick(p0: Long) {}
    }

    /**
     * Any type other than PICKUP or DROP_OFF sends an empty string to getSuggestions.
     */
    fun searchPredictionByAddressType(type: TypeAddressRide) {
        adapter.fromSearch = true
        val input =  when (type) {
            TypeAddressRide.PICKUP -> {
                requireView().findViewById<AppCompatEditText>(R.id.fromEditText).text.toString()
            }
            TypeAddressRide.DROP_OFF -> {
                requireView().findViewById<AppCompatEditText>(R.id.toEditText).text.toString()
            }
            else -> ""
        }
        viewModel.getSuggestions(input)
    }

    private fun addSuggestionsObserver() {
        viewModel.suggestionResponse.observe(viewLifecycleOwner, EventObserver {
            if (it is Resource.Success) {
                // The callback runs once the new list is committed, so the scroll to the top
                // applies to the new results.
                adapter.submitList(it.data, Runnable {
                    requireView().findViewById<RecyclerView>(R.id.resultsRecyclerView).smoothScrollToPosition(0)
                })
                // Handler() binds to the calling thread's looper, so the footer update runs on
                // that thread 300 ms later.
                Handler().postDelayed(Runnable {
                    adapter.updateFooter()
                }, 300)
            } else if (it is Resource.Error) {
                it.error?.let { error ->
                    context?.let { context ->
                        error.msg?.let {
                            simpleDialog(
                                context,
                                getString(R.string.warning),
                                it
                            )
                        }
                    }
                }
            }
        })
    }

    private fun setRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.resultsRecyclerView).adapter = adapter
    }

    private fun addProgressBarObserver() {
        // Each event sets the hud to VISIBLE for true and GONE for false.
        viewModel.progressBar.observe(viewLifecycleOwner, EventObserver { visible ->
            requireView().findViewById<CustomProgressHud>(R.id.progressHud).visibility = if (visible)
                View.VISIBLE else View.GONE
        })
    }

    /**
     * Each watcher starts or cancels the timer only when its own field is the active type, so text
     * written into the other field starts no search. Clear-button visibility follows the text on
     * every change, focused or not.
     */
    private fun setListeners() {
        requireView().findViewById<AppCompatEditText>(R.id.toEditText)
            .addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<ImageView>(R.id.clearToButton).visibility =
                    if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                if (!fromGeocoding) {
                    if (viewModel.whichChange == TypeAddressRide.DROP_OFF) {
                        timer.start()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (viewModel.whichChange == TypeAddressRide.DROP_OFF) {
                    timer.cancel()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<AppCompatEditText>(R.id.fromEditText)
            .addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<ImageView>(R.id.clearFromButton).visibility =
                    if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                if (!fromGeocoding) {
                    if (viewModel.whichChange == TypeAddressRide.PICKUP) {
                        timer.start()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (viewModel.whichChange == TypeAddressRide.PICKUP) {
                    timer.cancel()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The emptied text goes through the watcher, so clearing the active field starts a search
        // for an empty string 400 ms later.
        requireView().findViewById<ImageView>(R.id.clearFromButton).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.fromEditText).setText("")
        }

        requireView().findViewById<ImageView>(R.id.clearToButton).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.toEditText).setText("")
        }
        requireView().findViewById<AppCompatEditText>(R.id.fromEditText)
            .onFocusChangeListener = focusListener

        requireView().findViewById<AppCompatEditText>(R.id.toEditText)
            .onFocusChangeListener = focusListener

        // The keyboard is hidden before the listener is told to close.
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            closeKeyboard()
            listener?.close()
        }
    }
}
