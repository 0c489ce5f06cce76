/*
 * Collects a promo code from the user, hands it to PromoViewModel, and reports the outcome to the
 * hosting activity through PromoListener. The host is bound in onAttach, and the view model is
 * built in onViewCreated from the navigation arguments uid and promo. Each text edit invalidates
 * the options menu, so onPrepareOptionsMenu enables the next item only while the field holds
 * non-blank text. Choosing that item sends the code, and the promoResponse observer turns the
 * result into either a listener callback or an info dialog.
 */
package com.rallalix.ui.promo

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.rallalix.R
import com.rallalix.model.User
import com.rallalix.repository.PromoRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.CustomFragment
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.simpleDialog

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class PromoFragment : CustomFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so calls made through it while detached do nothing.
     */
    private var listener: PromoListener? = null

    val args: PromoFragmentArgs by navArgs()

    private var param1: String? = null
    private var param2: String? = null

    lateinit var promoViewModel: PromoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, the fragment gets no onPrepareOptionsMenu or onOptionsItemSelected calls,
        // and the next item would never be enabled or handled.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_promo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is scoped to this fragment, so the factory lambda runs only when no
        // PromoViewModel exists yet. Later view recreations reuse the same instance with its
        // pending LiveData.
        promoViewModel =
            ViewModelProvider(
                this,
                BaseViewModelFactory {
                    PromoViewModel(
                        args.uid,
                        args.promo,
                        UserRepository(),
                        PromoRepository()
                    )
                })
                .get(PromoViewModel::class.java)

        // Any change to the text re-runs onPrepareOptionsMenu, which recomputes enableNext() for
        // the next item.
        view.findViewById<TextInputLayout>(R.id.inputPromoLayout).editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    // Re-evaluate whether the "next" menu item is enabled
                    activity?.invalidateOptionsMenu()
                }
            })

        addProgressBarObserver()
        // The result observer is attached only for promo flows, matching the view model, which
        // emits nothing from sendPromo when isPromo is false.
        if (args.promo)
            addSendPromoObserver()

        requireView().findViewById<MaterialButton>(R.id.skipButton).setOnClickListener {
            listener?.onSkip()
        }
    }

    private fun addProgressBarObserver() {
        promoViewModel.progressBar.observe(viewLifecycleOwner, EventObserver {
            showProgressHud(it)
        })
    }

    private fun addSendPromoObserver() {
        promoViewModel.promoResponse.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is Resource.Loading -> {

                }
                is Resource.Success -> {
                    // Assumes a Success always carries a user; a null data would throw here.
                    listener?.onPromoActionEnded(it.data!!)
                }
                is Resource.Error -> {
                    val error = it.error
                    // Nothing is shown when the fragment has no context, the error is null, or the
                    // error has no message.
                    context?.let { context ->
                        if (error == null)
                            return@let
                        if (error.msg != null) {
                            simpleDialog(
                                context,
                                getString(R.string.rac_info_title),
                                error.msg!!
                            )
                        }
                    }
                }
            }
        })
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // For example, text consisting only of spaces gives isNullOrBlank true, so the item is
        // disabled.
        menu.findItem(R.id.nextItem).isEnabled = enableNext()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.nextItem -> {
                // Takes the field's current text as is, without trimming, so leading or trailing
                // spaces are sent along.
                val promoCode =
                    requireView().findViewById<TextInputLayout>(R.id.inputPromoLayout).editText?.text.toString()
                // Returns at once; the outcome arrives later through the promoResponse observer.
                promoViewModel.sendPromo(promoCode)
                true
            }
            else -> return false
        }
    }

    fun enableNext(): Boolean {
        // Needs the view to exist, since requireView throws otherwise; it is reached from
        // onPrepareOptionsMenu.
        return !requireView().findViewById<TextInputLayout>(R.id.inputPromoLayout).editText?.text.isNullOrBlank()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement PromoListener, otherwise attaching fails, so listener is never
        // null while the fragment is attached.
        if (context is PromoListener) {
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
     * Callbacks the host activity receives: a finished promo with the returned user, or a skip.
     */
    interface PromoListener {
        fun onPromoActionEnded(user: User)
        fun onSkip()
    }

    /**
     * Stores the two strings in the arguments bundle that onCreate reads back. This is separate
     * from the values navArgs provides.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PromoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
