/*
 * Bound property reference that lets code treat one fragment's mPollingService as a
 * KMutableProperty0. Reads and writes go through the stored receiver.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import com.rallalix.services.PollingService
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the fragment's mPollingService.
 */
internal class PollingServiceReference(fragment: RideRequestParentFragment) :
    MutablePropertyReference0(fragment) {

    /**
     * The cast always succeeds, because the constructor only accepts a RideRequestParentFragment.
     */
    override fun get(): Any? = (receiver as RideRequestParentFragment).mPollingService

    /**
     * The property is lateinit, so setting null throws, as for the rideViewModel reference.
     */
    override fun set(value: Any?) {
        (receiver as RideRequestParentFragment).mPollingService = value as PollingService
    }

    override val name: String
        get() = "mPollingService"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(RideRequestParentFragment::class.java)

    /**
     * Getter name plus the JVM descriptor of PollingService, matching the Kotlin getter of
     * mPollingService.
     */
    override fun getSignature(): String =
        "getMPollingService()Lcom/rallalix/services/PollingService;"
}
