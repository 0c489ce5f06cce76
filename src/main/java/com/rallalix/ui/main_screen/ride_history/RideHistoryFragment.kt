/*
 * Shows past rides as a paged list and opens the details screen for a tapped ride. onCreate gets
 * the view model, and onViewCreated attaches the adapter and then observes two streams from it:
 * the paged rides and the data source's loading state. Both observers use viewLifecycleOwner, so
 * they stop when the view is destroyed, not when the fragment is.
 */
package com.rallalix.ui.main_screen.ride_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.rallalix.R
import com.rallalix.repository.RideRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseActivity
import com.rallalix.utils.BaseViewModelFactory

import timber.log.Timber

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class RideHistoryFragment : Fragment() {
    lateinit var rideHistoryViewModel: RideHistoryViewModel
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Assigned in onViewCreated, before either observer is registered, because both observers use
     * it.
     */
    lateinit var adapter: RideHistoryAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        // The provider is scoped to this fragment, so the lambda runs only when no view model
        // exists yet. The repositories are built once and survive configuration changes.
        rideHistoryViewModel =
            ViewModelProvider(this, BaseViewModelFactory {
                RideHistoryViewModel(
                    RideRepository(),
                    UserRepository()
                )
            }).get(RideHistoryViewModel::class.java)

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ride_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.mtoolbar?.menu?.findItem(R.id.nextItem)?.isVisible = false
        // Only rides with a non-null rid navigate, and that id becomes the action's rid argument.
        adapter =
            RideHistoryAdapter { ride, images ->
                ride.rid?.let { rid ->

                    val action =
                        RideHistoryFragmentDirections.actionRideHistoryFragmentToRideDetailsFragment()
                    action.rid = rid
                    NavHostFragment.findNavController(this).navigate(action)
                    Timber.d(rid.toString())
                }
            }
        // requireView returns the layout inflated in onCreateView, so this finds the list inside
        // it.
        val view =
            this.requireView().findViewById<RecyclerView>(R.id.historyRecyclerview)
        view.adapter = adapter
        rideHistoryViewModel.rides.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it) {
                // Runs after the diff is committed; with placeholders disabled the list holds only
                // loaded rides (itemCount also counts the loader row), so the label shows only
                // when the list is empty.
                this.requireView().findViewById<MaterialTextView>(R.id.emptyRidesLbl).visibility =
                    if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        })

        // Forwards each loading state to the adapter, which uses it for its loader row.
        rideHistoryViewModel.historyDataFactory.dataSource.state.observe(
            viewLifecycleOwner,
            Observer {
                adapter.setNetworkState(it)
            })
    }

    companion object {
        /**
         * Lets Java callers write RideHistoryFragment.newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RideHistoryFragment().apply {
                // Fragment arguments are restored when the fragment is recreated, so onCreate can
                // still read both values.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
