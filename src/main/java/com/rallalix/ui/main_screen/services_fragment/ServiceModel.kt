/*
 * One adapter row: a service, whether it is selected, and its eta.
 */
package com.rallalix.ui.main_screen.services_fragment

import com.rallalix.model.Service

data class ServiceModel(
    val service: Service,
    var selected: Boolean,
    val eta: Long
)
