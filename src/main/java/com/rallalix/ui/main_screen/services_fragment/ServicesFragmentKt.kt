@file:JvmName("ServicesFragmentKt")

package com.rallalix.ui.main_screen.services_fragment

import com.rallalix.model.Service
import com.rallalix.model.createStandartService

private const val ARG_PARAM2 = "param2"
private const val INFOS = "param1"

fun ServiceFragmentInfos.getServicesAvailableWithDefault():List<Service>{
    // This is the same list, not a copy: each call prepends another standard service.
    val services = servicesAvailable
    services.add(0, createStandartService())
    return services
}
