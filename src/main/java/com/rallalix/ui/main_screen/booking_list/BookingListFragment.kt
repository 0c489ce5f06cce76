package com.rallalix.ui.main_screen.booking_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.rallalix.R
import com.rallalix.model.Prebooking
import com.rallalix.repository.BookingRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseActivity
import com.rallalix.ui.CustomFragment
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EndlessRecyclerViewScrollListener
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.makeACallTo
import com.rallalix.utils.simpleConfirmDialog
import timber.log.Timber

/**
 * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
 * param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [BookingListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BookingListFragment : CustomFragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Assigned in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookingAdapter: BookingAdapter
    /**
     * Assigned in onCreate, before any view callback reads it.
     */
    lateinit var bookingListViewModel: BookingListViewModel


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment BookingListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            BookingListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
       // The provider is scoped to this fragment, so the factory lambda runs only when its
       // ViewModelStore holds no BookingListViewModel yet. An instance that survives a
       // configuration change keeps its repositories and loaded pages.
       bookingListViewModel = ViewModelProvider(this, BaseViewModelFactory {
           BookingListViewModel(BookingRepository(), UserRepository())
       }).get(BookingListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        (activity as? BaseActivity)?.mtoolbar?.menu?.findItem(R.id.nextItem)?.isVisible = false


        return inflater.inflate(R.layout.fragment_booking_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each progress event from the view model is passed straight to showProgressHud.
        bookingListViewModel.progressBar.observe(viewLifecycleOwner, EventObserver{
            showProgressHud(it)
        })

        bookingAdapter = BookingAdapter( object :BookingInterface{
            override fun cancelBooking(b: Prebooking, pos: Int) {
                context?.let {
                    // The message depends on isCancelable(): a late booking gets the late-cancel
                    // text instead of the plain confirmation. In both cases "yes" sends the
                    // booking to cancelBooking.
                    simpleConfirmDialog(it,getString(R.string.warning), getString(if (b.isCancelable()) R.string.confirm_cancel_booking else R.string.late_cancel_booking),getString(R.string.yes), getString(R.string.no), { dialog, _ ->
                        dialog.dismiss()
                        bookingListViewModel.cancelBooking(b)


                    } ,{ dialog, which ->
                        dialog.dismiss()

                    })
                }


            }

            override fun call(b: Prebooking) {
                context?.let {
                    simpleConfirmDialog(it,getString(R.string.call_driver_title), getString(R.string.are_you_sure_you_want_call_driver),getString(R.string.yes), getString(R.string.no), { dialog, _ ->
                        dialog.dismiss()
                        // When drivermobile is null, "yes" only closes the dialog and no call is
                        // placed.
                        b.drivermobile?.let {
                            activity?.let { activity ->
                                activity.makeACallTo(it)

                            }

                        }
                    } ,{ dialog, which ->
                        dialog.dismiss()

                    })
                }

            }

        })

        // Every new list from the view model goes to the adapter.
        bookingListViewModel.prebookings.observe(viewLifecycleOwner, Observer{
            bookingAdapter.submitList(it) {
                val isEmpty = bookingAdapter.itemCount == 0
                // The empty label is toggled inside the callback given to submitList, using the
                // adapter's itemCount at that point, not the size of the list that was passed in.
                requireView().findViewById<MaterialTextView>(R.id.emptyBookingsLbl).visibility = if (isEmpty) View.VISIBLE else View.GONE
            }


        })

        requireView().findViewById<RecyclerView>(R.id.bookingsRecyclerview).adapter = bookingAdapter

        // Read with peekContent, so a re-created view gets the last load again and its new list
        // gets a scroll listener too, once.
        paginationAdded = false
        bookingListViewModel.prebookingsCall.observe(viewLifecycleOwner, Observer{
            when(val res = it.peekContent()) {
                is Resource.Loading -> {
                }
                is Resource.Success ->{

                    // A scroll listener is attached to this view once, after a successful load
                    // while more pages may follow.
                    if(!paginationAdded && !bookingListViewModel.stopPagination){

                        // The condition is checked before the call because addPagination sets
                        // paginationAdded to true as its first step.
                        addPagination()
                    }


                }
                is Resource.Error -> {
                    // Load errors are only logged; nothing is shown to the user.
                    Timber.d(res.error?.msg)
                }
            }
        })

        bookingListViewModel.deleteBooking.observe(viewLifecycleOwner, EventObserver {
            when(it){
                is Resource.Success -> {
                }
                is Resource.Loading -> {

                }
                is Resource.Error -> {
                    // A failed cancellation is only logged, and the list is left as it is.
                    Timber.d(it.error?.msg)
                }

            }
        })

    }

    /**
     * The initializer runs when the fragment is built. onViewCreated then resets the flag for each
     * view.
     */
    private var paginationAdded = false

    fun addPagination() {
        paginationAdded = true
        // The listener counts its pages from 1, after the pages this view model already holds.
        val firstPage = bookingListViewModel.currentPage
        val recyclerView  =   requireView().findViewById<RecyclerView>(R.id.bookingsRecyclerview)
        // This throws if the RecyclerView has no layout manager or it is not a
        // LinearLayoutManager.
        val layoutManager: LinearLayoutManager = recyclerView.layoutManager!! as LinearLayoutManager

        recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // Once stopPagination is set, scrolling to the end asks for no further pages.
                if (!bookingListViewModel.stopPagination)
                    // For example, if currentPage was 2 when the listener was attached, the
                    // listener's page 1 requests page 3 and its page 2 requests page 4.
                    bookingListViewModel.loadPage(firstPage + page)
            }
        })
    }

}
