/*
 * Lists the user's promo codes in a RecyclerView and lets the user add a new code through a bottom
 * sheet. onViewCreated creates the UserPromoViewModel, wires the adapter and three LiveData
 * observers, and only then fetches promos. The promo list, progress flag and insert result all
 * come back through those observers. A tap on a list item opens a details dialog. Adding a code
 * goes from the insert button to the lazily built dialog, then to insertPromo, whose failures
 * appear through the addPromo observer.
 */
package com.rallalix.ui.user_promo

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.rallalix.R
import com.rallalix.model.Userpromo
import com.rallalix.repository.PromoRepository
import com.rallalix.ui.CustomFragment
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.simpleDialog

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Use the [UserPromoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class UserPromoFragment : CustomFragment() {
    /**
     * Set in onCreate from the arguments; stays null when there are no arguments or the key is
     * missing.
     */
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Assigned in onViewCreated. The dialog's add button and showAddPromoBottomSheetDialog read
     * it, and reading it before that assignment throws.
     */
    lateinit var userPromoViewModel: UserPromoViewModel

    /**
     * Lazy, so one adapter lives as long as the fragment and survives view recreation. A click
     * shows the promo description, or an empty string when promo or promodesc is null, and does
     * nothing once the fragment has no context.
     */
    internal val promoAdapter by lazy {
        PromoAdapter { userPromo, _ ->
            context?.run {
                simpleDialog(
                    this,
                    getString(R.string.details),
                    userPromo.promo?.promodesc ?: ""
                )
            }
        }
    }

    /**
     * Built once, on first use, and reused for every later show. requireContext throws if that
     * first use happens while the fragment is detached.
     */
    val dialog: BottomSheetDialog by lazy {
        val mDialog = BottomSheetDialog(requireContext())
        val dialogView =
            mDialog.layoutInflater.inflate(R.layout.add_promo_bottom_sheet, null).apply {
                findViewById<MaterialButton>(R.id.addPromoButton).setOnClickListener {
                    with(findViewById<TextInputLayout>(R.id.inputPromoTextLayout)) {
                        // The double bang throws if the layout gives the TextInputLayout no
                        // EditText.
                        val insertedCode = this.editText!!.text.toString()
                        // Blank input, such as "   ", only shows a toast and leaves the sheet open
                        // for another try.
                        if (insertedCode.isNotBlank()) {
                            // The outcome is not returned here; it arrives later through the
                            // addPromo LiveData.
                            userPromoViewModel.insertPromo(insertedCode)
                            mDialog.dismiss()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.promo_not_valid),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        mDialog.setContentView(dialogView)

        mDialog
    }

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
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_user_promo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userPromoViewModel =
            ViewModelProvider(
                this,
                BaseViewModelFactory { UserPromoViewModel(PromoRepository()) })
                .get(UserPromoViewModel::class.java)

        setRecyclerView()
        addPromosObserver()
        addProgressBarObserver()
        addInsertPromoObserver()

        // Fetch only while the ViewModel holds no list. After recreation it still holds the list,
        // and the observer receives it again; after the process was gone it is new and empty.
        if (userPromoViewModel.promoList.value == null) {
            userPromoViewModel.getPromos()
        }

        requireView().findViewById<MaterialButton>(R.id.insertCodeButton).setOnClickListener {
            showAddPromoBottomSheetDialog()
        }
    }

    fun showAddPromoBottomSheetDialog() {
        // When actionEnabled returns false, the tap is ignored and no sheet appears.
        if (userPromoViewModel.actionEnabled()) {
            with(dialog.findViewById<TextInputLayout>(R.id.inputPromoTextLayout)) {
                // The dialog is reused, so the text from the last attempt is cleared before
                // showing it again.
                this!!.editText!!.setText("")
            }
            dialog.show()
        }
    }

    private fun addProgressBarObserver() = userPromoViewModel.progressBar.observe(
        viewLifecycleOwner,
        EventObserver { showProgressHud(it) }
    )

    private fun addPromosObserver() = userPromoViewModel.promoList.observe(
        viewLifecycleOwner,
        Observer
        {
            when (it) {
                is Resource.Success -> {
                    // Null data becomes an empty list. The empty label is set in the commit
                    // callback, after the new list is applied, so itemCount matches it, for
                    // example 0 items makes the label visible.
                    promoAdapter.submitList(it.data ?: arrayListOf()) {
                        requireView().findViewById<MaterialTextView>(R.id.emptyPromoLbl).visibility =
                            if (promoAdapter.itemCount == 0) View.VISIBLE else View.GONE
                    }
                }

                is Resource.Error -> {
                    context?.run {
                        simpleDialog(
                            this,
                            getString(R.string.warning),
                            it.error?.msg ?: "Unknown error"
                        )
                    }
                }
                else -> {}
            }
        }
    )

    private fun addInsertPromoObserver() = userPromoViewModel.addPromo.observe(
        viewLifecycleOwner,
        EventObserver {
            // Only failures are shown. A successful insert produces no message from this observer.
            when (it) {
                is Resource.Error -> {
                    context?.run {
                        simpleDialog(
                            this,
                            getString(R.string.warning),
                            it.error?.msg ?: "Unknown error"
                        )
                    }
                }
                else -> {}
            }
        }
    )

    /**
     * Needs the view to exist, so it is only called from onViewCreated.
     */
    private fun setRecyclerView() = with(requireView().findViewById<RecyclerView>(R.id.promosRecyclerview)) {
        adapter = promoAdapter
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the old list lets go of it.
        requireView().findViewById<RecyclerView>(R.id.promosRecyclerview).adapter = null
        // The adapter is detached above, before the superclass tears down the view.
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared here so the listener reference is dropped once the fragment leaves its host.
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        /**
         * JvmStatic lets Java callers use UserPromoFragment.newInstance without going through the
         * Companion object.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            UserPromoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
