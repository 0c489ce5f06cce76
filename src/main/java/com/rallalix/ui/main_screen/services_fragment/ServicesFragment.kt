/*
 * Shows the selected service with its price and ETA, the chosen payment card, a prebooking date
 * and a scrollable list of available services. All of this state comes from a ServiceFragmentInfos
 * parcel that newInstance puts in the arguments and onCreate reads back. The view setup code
 * dereferences it with !!, so the fragment must be created through newInstance. The host drives
 * the fragment through onSlide, updateServices and setPrebooking, and receives user actions
 * through ServiceFragmentListener, which the host has to assign itself.
 */
package com.rallalix.ui.main_screen.services_fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.rallalix.R
import com.rallalix.custom_views.ServiceCardView
import com.rallalix.model.Service
import com.rallalix.utils.getCardImageByBrand
import com.rallalix.utils.simpleDialog
import com.rallalix.utils.toStringDate
import java.util.ArrayList
import java.util.NoSuchElementException
import com.rallalix.model.createStandardService

private const val ARG_PARAM2 = "param2"
/**
 * newInstance and onCreate write the key as a literal "param1", so renaming this constant alone
 * does not change the bundle key.
 */
private const val INFOS = "param1"

/**
 * Copies the list before prepending the standard service, leaving servicesAvailable untouched; for
 * [A, B] the result is [standard, A, B].
 */
fun ServiceFragmentInfos.getServicesAvailableWithDefault():List<Service>{
    val services = servicesAvailable.toMutableList()
    services.add(0, createStandardService())
    return services
}

class ServicesFragment : Fragment(){

    /**
     * Nullable, but setCard, setCurrentService, setListeners and setRecyclerView use it with !!,
     * so it must be non-null before the view is built.
     */
    private var infos: ServiceFragmentInfos? = null
    /**
     * Cleared in onDetach and never set in onAttach, so the host must reassign it after each
     * attach.
     */
    var listener: ServiceFragmentListener? = null
    private lateinit var serviceAdapter:ServiceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            infos = it.getParcelable("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_services, container, false)
    }

    /**
     * setRecyclerView runs first because it initialises the lateinit serviceAdapter, which
     * updateServices and the row callback later use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerView()
        setListeners()
        setCard()
        setCurrentService()
        setPrebooking(infos?.bookingTime)
    }

    fun setCard(){
        view!!.findViewById<ImageView>(R.id.cardImageView).setImageResource(getCardImageByBrand(infos!!.cardSelected?.brand))
        // Shows the add-payment text when there is no selected card or it has no lastdigit.
        view!!.findViewById<TextView>(R.id.cardNameLabel).text = infos!!.cardSelected?.lastdigit ?: getString(R.string.add_payment)
    }

    fun setCurrentService(loadedVersion:Boolean = true){
        // A NoSuchElementException anywhere in this block is swallowed, so the card may be left
        // without the selected state applied.
        try {
            view!!.findViewById<ServiceCardView>(R.id.currentServiceView)
                .setContent(
                    infos!!.serviceSelected,
                    infos!!.priceResponse,
                    infos!!.etaResponse.eta?.toLong() ?: 0L,
                    loadedVersion
                )
            view!!.findViewById<ServiceCardView>(R.id.currentServiceView).selectedState = true
            view!!.findViewById<ServiceCardView>(R.id.currentServiceView).applySelection(sel = true,animated = false)
        }catch (e:NoSuchElementException) {}
    }

    /**
     * Cross-fades the two panels. For example, value 0.25 gives the current-service panel alpha
     * 0.75 and the list 0.25. Only exactly 0 enables the confirm button and only exactly 1 enables
     * the list; anything in between disables both.
     */
    fun onSlide(value:Float){
        view!!.findViewById<RelativeLayout>(R.id.currentServiceLayout).alpha = 1f - value
        view!!.findViewById<LinearLayout>(R.id.allServiceLayout).alpha = value
        if (value == 0f) {
            view!!.findViewById<LinearLayout>(R.id.allServiceLayout).isEnabled = false
            view!!.findViewById<MaterialButton>(R.id.reserveOrderNowButton).isEnabled = true
        } else if (value == 1f){
            view!!.findViewById<MaterialButton>(R.id.reserveOrderNowButton).isEnabled = false
            view!!.findViewById<LinearLayout>(R.id.allServiceLayout).isEnabled = true
        } else {
            view!!.findViewById<LinearLayout>(R.id.allServiceLayout).isEnabled = false
            view!!.findViewById<MaterialButton>(R.id.reserveOrderNowButton).isEnabled = false
        }
    }

    private fun setListeners() {

        view!!.findViewById<LinearLayout>(R.id.preBookingLayoutButton).setOnClickListener {
           listener?.onReserve()
        }

        view!!.findViewById<LinearLayout>(R.id.addCardLayout).setOnClickListener {
           listener?.openCreditCards()
        }

        view!!.findViewById<MaterialButton>(R.id.reserveOrderNowButton).setOnClickListener {
            // Confirming needs both a selected service and a listener; otherwise a warning dialog
            // is shown and nothing is forwarded.
            if (infos!!.serviceSelected == null || listener == null) {
                context?.let { simpleDialog(it, getString(R.string.warning),getString(R.string.select_a_service_to_proceed)) }
                return@setOnClickListener
            }
            listener?.onConfirm()
        }

    }

    fun changeButtonTitle(isPrebooking:Boolean){
        view!!.findViewById<MaterialButton>(R.id.reserveOrderNowButton).text = getString(if (!isPrebooking) R.string.confirm else R.string.confirm_booking)
    }
    
    private fun setRecyclerView(){
        // The adapter gets servicesAvailable without the prepended standard service, and a null
        // ETA becomes 0.
        serviceAdapter = ServiceAdapter(infos?.servicesAvailable ?: ArrayList(),
            infos!!.etaResponse.eta?.toLong() ?: 0L,infos!!.serviceSelected) {
                // While the list is fully faded out, a tap is only reported with openByTap true
                // and the local selection stays unchanged.
                if (view!!.findViewById<LinearLayout>(R.id.allServiceLayout).alpha == 0f) {
                    listener?.onServiceChanged(it.service,true)
                }else {
                      // The selection is stored as a copy, then each row's flag is set by matching
                      // id, so exactly one row is marked when ids are unique.
                      infos!!.serviceSelected = it.service.copy()
                    serviceAdapter.serviceSelected = it.service
                    serviceAdapter.servicesAvailable.forEach { row -> row.selected = row.service.id == it.service.id }
                    serviceAdapter.notifyDataSetChanged()
                    setCurrentService(false)
                    listener?.onServiceChanged(it.service,false)
                }
        }
        view!!.findViewById<RecyclerView>(R.id.serviceRecyclerView).addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        view!!.findViewById<RecyclerView>(R.id.serviceRecyclerView).adapter = serviceAdapter
    }

    /**
     * Needs onViewCreated to have run first, because serviceAdapter is lateinit and
     * setCurrentService and setCard use view!!.
     */
    fun updateServices(infos:ServiceFragmentInfos){
        this.infos = infos
        serviceAdapter.updateList(infos.servicesAvailable, infos.serviceSelected,
            infos.etaResponse.eta?.toLong() ?: 0L)
        setCurrentService()
        setCard()
    }

    companion object {
        val TAG = "ServicesFragment"

        val HEIGHT = 200f
        @JvmStatic
        fun newInstance(param1: ServiceFragmentInfos) =
            ServicesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable( "param1", param1)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
    /**
     * A null time shows the reserve text and resets the button to the plain confirm title. A
     * non-null time leaves the title unchanged, so callers use changeButtonTitle(true) for
     * booking.
     */
    fun setPrebooking(time:Long?){
        view!!.findViewById<TextView>(R.id.dataLabel).text = time?.toStringDate("dd/MM/yy HH:mm", isSeconds = false) ?: getString(
            R.string.reserve)
        if (time == null) {
            changeButtonTitle(false)
        }
    }

    interface ServiceFragmentListener {

        fun openCreditCards()

        fun onServiceChanged(serviceSelected: Service,openByTap:Boolean)

        fun onReserve()

        fun onConfirm()
    }


}
