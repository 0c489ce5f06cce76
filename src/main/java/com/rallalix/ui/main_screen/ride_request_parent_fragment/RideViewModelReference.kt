/*
 * Mutable property reference to rideViewModel, bound to one fragment, so code that takes a
 * KMutableProperty0 can read and replace it.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the fragment's rideViewModel; get and set both go through the receiver.
 */
internal class RideViewModelReference(fragment: RideRequestParentFragment) :
    MutablePropertyReference0(fragment) {

    /**
     * Returns whatever the fragment holds at the time of the call, not a value captured when the
     * reference was made.
     */
    override fun get(): Any? = (receiver as RideRequestParentFragment).rideViewModel

    /**
     * The cast is to a non-null type, so setting null throws.
     */
    override fun set(value: Any?) {
        (receiver as RideRequestParentFragment).rideViewModel = value as RideViewModel
    }

    /**
     * name and getOwner together identify the property as rideViewModel declared in
     * RideRequestParentFragment, as reported through reflection.
     */
    override val name: String
        get() = "rideViewModel"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(RideRequestParentFragment::class.java)

    /**
     * Getter name plus JVM return-type descriptor.
     */
    override fun getSignature(): String =
        "getRideViewModel()Lcom/rallalix/ui/main_screen/ride_request_parent_fragment/RideViewModel;"
}
