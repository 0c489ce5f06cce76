/*
 * Replaces the child fragment shown in the ride request state container with the parent's
 * outside-area fragment, fading out the old one; being suspend, it needs a coroutine.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentContainerView
import com.rallalix.R
import com.rallalix.utils.TAG
import com.rallalix.utils.getTopFragmentVisible
import com.rallalix.utils.replaceFragmentFromChildFragment
import timber.log.Timber

suspend fun replaceOutsideAreaFragment(observer: GenericErrorObserver) {


    observer.fragment.let {
        val fragment = observer.fragment.outsideAreaFragment
        // view!! throws if the fragment has no view at call time.
        val container = it.view!!.findViewById<FragmentContainerView>(R.id.stateRideRequestContainer)
        val layoutId = container.id
        // TAG() of the new fragment is the tag for the replace; if no child is visible, the
        // animation chain below evaluates to null.
        val tag: String = fragment.TAG()

        // Fade out the currently visible child fragment while replacing it
        it.replaceFragmentFromChildFragment(fragment,
            layoutId,
            false,
            tag,
            null,
            animations =
            it.childFragmentManager.getTopFragmentVisible()?.view?.animate()?.alpha(0f)
                ?.setInterpolator(LinearInterpolator())?.setDuration(200),
            {
                Timber.d("ANIMATION REMOVED ENEDE")
            },

            )
    }

}
