package com.rallalix.ui.start_app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.rallalix.R

/**
 * Shows the animated splash logo and tells the host activity when the animation has ended.
 */

class LogoFragment : Fragment() {


    private var listener: LogoFragmentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        setHasOptionsMenu(false)
        return inflater.inflate(R.layout.fragment_logo, container, false)
    }





    override fun onAttach(context: Context) {
        super.onAttach(context)
        val ctx = context
        // The host must implement LogoFragmentListener, or attaching throws a RuntimeException, so
        // this fragment only works inside an activity that can receive startInitApp.
        if (ctx is LogoFragmentListener) {
            listener = ctx
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
    }




    private fun setLogoAnimation() {


        requireView().findViewById<ImageView>(R.id.splashLogo).apply {
            animation = AnimationUtils.loadAnimation(
                this@LogoFragment.context,
                R.anim.splash_logo_animation
            )
        }

        // The listener goes on the animation loaded just above; the view has no animation before
        // that step.
        requireView().findViewById<ImageView>(R.id.splashLogo).animation.setAnimationListener(object :
            Animation.AnimationListener {
            override fun onAnimationRepeat(anim: Animation?) {
            }

            override fun onAnimationEnd(anim: Animation?) {
                // The listener is null after onDetach, so an animation ending after detach signals
                // nothing.
                listener?.startInitApp()
            }

            override fun onAnimationStart(anim: Animation?) {
            }
        })

        requireView().findViewById<ImageView>(R.id.splashLogo).apply {
            startAnimation(animation)
        }


    }


    interface LogoFragmentListener {
        /**
         * Called when the splash logo animation has ended.
         */
        fun startInitApp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setLogoAnimation calls requireView(), so it must run once the view exists, not earlier
        // in onCreate.
        setLogoAnimation()


    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference keeps a detached fragment from calling into its former activity.
        listener = null
    }
}
