@file:JvmName("ServicesFragmentKt")

package com.rallalix.ui.main_screen.services_fragment

import com.rallalix.model.Service
import com.rallalix.model.createStandartService

private const val ARG_PARAM2 = "param2"
private const val INFOS = "param1"

fun ServiceFragmentInfos.getServicesAvailableWithDefault():List<Service>{
    val services = servicesAvailable.toMutableList()
    services.add(0, createStandartService())
    return services
}
