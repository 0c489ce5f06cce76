/*
 * Named sets of four animation resources for fragment transitions.
 */
package com.rallalix.utils

import com.rallalix.R

/**
 * Values follow the fragment transaction order: enter, exit, popEnter, popExit.
 */
enum class CustomFragmentAnimation(val enter: Int, val exit: Int, val popEnter: Int, val popExit: Int){
    /**
     * Slides in from the bottom on enter and slides out to the bottom on pop exit; both other
     * slots fade out.
     */
    SlideInFromBottom(R.anim.slide_in_from_bottom, R.anim.fade_out_animation, R.anim.fade_out_animation, R.anim.slide_out_to_bottom ),
    FadeInFadeOut(R.anim.fade_in_animation, R.anim.fade_out_animation, R.anim.nav_default_pop_enter_anim, R.anim.nav_default_pop_exit_anim),
}
