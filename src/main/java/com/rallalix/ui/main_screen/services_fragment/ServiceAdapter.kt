/*
 * Shows services as selectable cards in a RecyclerView. The constructor and updateList wrap each
 * Service in a ServiceModel carrying one shared eta, and mark as selected any whose id equals
 * serviceSelected's; updateList then redraws every row. Tapping a card's loaded view passes that
 * row's model to callback.
 */
package com.rallalix.ui.main_screen.services_fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallalix.R
import com.rallalix.custom_views.ServiceCardView
import com.rallalix.model.Service

class ServiceAdapter(
    services: List<Service>,
    eta: Long,
    var serviceSelected: Service,
    val callback: (ServiceModel) -> Unit
) : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {


    var servicesAvailable: List<ServiceModel> = convertFromServiceToModel(services, eta)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return ServiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.service_viewholder_layout,parent,false))
    }

    override fun getItemCount(): Int {
        return servicesAvailable.size
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        holder.bind(servicesAvailable[position])
    }


    private fun convertFromServiceToModel(services: List<Service>, eta: Long): List<ServiceModel> {
        return services.map {
            // Matching is by id alone, so if two services share the selected id, both show as
            // selected.
            ServiceModel(it, it.id == serviceSelected.id, eta)
        }
    }

    fun updateList(services: List<Service>, serviceSelected: Service, eta: Long) {
        // This must run before the conversion, which reads serviceSelected to set each model's
        // selected flag.
        this.serviceSelected = serviceSelected
        servicesAvailable = convertFromServiceToModel(services, eta)
        notifyDataSetChanged()
    }

    inner class ServiceViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var serviceRow: ServiceCardView = itemView.findViewById(R.id.cardService)
        init {
            serviceRow.findViewById<View>(R.id.loaded).setOnClickListener {
                // The list is read at tap time, so after updateList the callback gets the model
                // now shown in that row.
                callback(servicesAvailable[adapterPosition])
            }
        }

        fun bind(serv: ServiceModel) {
            serviceRow.selectedState = serv.selected
            // the second parameter is left at its default
            serviceRow.setContent(serv.service, etaTimeStamp = serv.eta, showLoaded = true)
        }
    }
}
