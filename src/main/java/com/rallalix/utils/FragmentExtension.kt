/*
 * Extension helpers run transactions on a Fragment's childFragmentManager and look up fragments in
 * a FragmentManager. The animated replace helper finds the current fragment with
 * getTopFragmentVisible, removes it (inside a ViewPropertyAnimator end action when one is given),
 * then adds the new fragment through addFragmentFromChildFragment with a slide-in animation. Most
 * lookup helpers scan the fragments list from the end and skip MapFragment and Glide's
 * SupportRequestManagerFragment.
 */
package com.rallalix.utils

import android.view.ViewPropertyAnimator
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.rallalix.ui.main_screen.map_screen.MapFragment
import com.rallalix.ui.progress_hud.ProgressHud
import java.util.NoSuchElementException

/**
 * The runtime class's simple name, used as the default transaction tag, so two instances of one
 * class share a tag.
 */
fun Fragment.TAG() : String
{
   return this.javaClass.simpleName
}

/**
 * Sets all four animations (enter, exit, popEnter, popExit), whereas addFragmentFromChildFragment
 * sets only enter and exit.
 */
fun<T : Fragment> Fragment.replaceFragmentFromChildFragment(fragment:T,
                                                            @IdRes res: Int,
                                                            addBackstack:Boolean = true,
                                                            tag:String=fragment.TAG(),
                                                            backStackTag:String?=null,
                                                            animations:CustomFragmentAnimation?=null)
{
    childFragmentManager.beginTransaction().apply {
        animations?.let {
            setCustomAnimations(it.enter, it.exit, it.popEnter, it.popExit)
        }
        replace(res,fragment,tag)
        if(addBackstack)
            addToBackStack(backStackTag)
        commit()
    }
}


fun Fragment.replaceFragmentFromChildFragment(fragmentToReplace: Fragment,
                                              @IdRes res: Int,
                                              addBackstack:Boolean = true,
                                              tag:String = fragmentToReplace.TAG(),
                                              backStackTag:String?=null,
                                              animations:ViewPropertyAnimator?,
                                              onRemoveAnimationEnd:(()->Unit)?
)
{
    val fragmentManager = childFragmentManager
    val currentFragment = fragmentManager.getTopFragmentVisible()
    // The removal is committed before the add is committed, so the two transactions are queued in
    // that order, and the callback runs between them.
    val remove : (Fragment) -> Unit = { fragment ->
        childFragmentManager.beginTransaction().apply {
            remove(fragment)
            commit()
            onRemoveAnimationEnd?.invoke()
            // The new fragment always slides in from the bottom; the animations parameter only
            // delays the removal.
            addFragmentFromChildFragment(fragmentToReplace,res,addBackstack,tag,backStackTag,CustomFragmentAnimation.SlideInFromBottom)
        }
    }
    currentFragment?.let { current ->
        if (animations == null || animations.withEndAction {remove(current)} == null) remove(current)
    } ?: run {
        onRemoveAnimationEnd?.invoke()
        addFragmentFromChildFragment(fragmentToReplace,res,addBackstack,tag,backStackTag,CustomFragmentAnimation.SlideInFromBottom)
    }
}



fun Fragment.removeFragmentFromChildFragment(fragment: Fragment,
                                             @IdRes res: Int,
                                             animations:ViewPropertyAnimator?=null,
                                             onEnd:(()->Unit)
)

{
    fun action()
    {
        childFragmentManager.beginTransaction().apply {
            remove(fragment)
            commit()
            onEnd()
        }
    }

    // Removal and onEnd run from the animator's end action, after the animation finishes, or at
    // once without an animator.
    animations?.withEndAction {
        action()
    } ?: action()
}

/**
 * Each visible non-map child fragment is removed in its own transaction, whatever container holds
 * it.
 */
fun Fragment.removeAllFragmentFromstateRideRequestContainer()
{
    childFragmentManager.fragments.filter { it.isVisible and (it !is MapFragment)  }.forEach {fragment ->
        childFragmentManager.beginTransaction().apply {
            remove(fragment)
            commit()
        }
    }
}


fun<T : Fragment> Fragment.addFragmentFromChildFragment(fragment:T,
                                                        @IdRes res: Int,
                                                        addBackstack:Boolean = true,
                                                        tag:String=fragment.TAG(),
                                                        backStackTag:String?=null,
                                                        animations:CustomFragmentAnimation?=null)
{
    childFragmentManager.beginTransaction().apply {
        animations?.let {
            // Pop animations stay unset, so popping this entry runs without them.
            setCustomAnimations(it.enter, it.exit)
        }
        add(res,fragment,tag)
        if(addBackstack)
            addToBackStack(backStackTag)
        commit()
    }
}

fun Fragment.popBackStackFromChildFragment(tag:String?=null, inclusive:Boolean = false)
{
    // With a tag, entries above that named entry are popped, and inclusive pops the entry itself
    // too; with a null tag, the top entry is popped.
    childFragmentManager.popBackStack(tag,if(inclusive) POP_BACK_STACK_INCLUSIVE else 0)
}

fun FragmentManager.getTopFragmentFromBackStack(): Fragment? {
    // Index of the newest entry; -1 when the back stack is empty.
    val backStackSize = backStackEntryCount - 1
    if(backStackSize >= 0){
        // A fragment is found only if the entry was named with that fragment's tag; the helpers
        // here default backStackTag to null.
        val backEntry = getBackStackEntryAt(backStackSize)
        // getBackStackEntryAt returns BackStackEntry - get the fragment tag from it and then search the fragment manager
        return findFragmentByTag(backEntry.name)
    }
    return null
}

fun FragmentManager.getTopFragmentVisible() : Fragment?
{
    return try {
        this.fragments.findLast {
            // isAdded stays true while a fragment is being removed, so this can return a fragment
            // that is on its way out.
            it.isAdded and (it !is MapFragment) and (it !is SupportRequestManagerFragment) and (it !is ProgressHud)
        }
    }catch (e: NoSuchElementException)
    {
        null
    }
}


/**
 * Like getTopFragmentVisible, but skips fragments that are being removed.
 */
fun FragmentManager.getCurrentFragmentInRideContainer() : Fragment?
{
    return try {
        this.fragments.findLast {
            it.isAdded and!it.isRemoving and(it !is MapFragment) and (it !is SupportRequestManagerFragment)and (it !is ProgressHud)
        }
    }catch (e: NoSuchElementException)
    {
        null
    }
}


/**
 * Unlike getCurrentFragmentInRideContainer, a ProgressHud can be returned here.
 */
fun FragmentManager.getLastFragmentAdded() : Fragment?
{
    return try {
        this.fragments.findLast {
            it.isAdded and (it !is MapFragment) and (it !is SupportRequestManagerFragment) and!it.isRemoving
        }
    }catch (e: NoSuchElementException)
    {
        null
    }
}

/**
 * Returns the most recently listed fragment with exactly this tag, ignoring any that are being
 * removed.
 */
fun FragmentManager.getFragmentByTag(tag:String) : Fragment?
{
    return try {
            this.fragments.findLast {
                it.isAdded and !it.isRemoving and (it.tag == tag)
            }
    }catch (e: NoSuchElementException)
    {
        null
    }
}

/**
 * A top-level fragment shows the HUD in its own manager, and a nested one in its child manager;
 * both use ProgressHud.TAG.
 */
fun Fragment.showHud(dialogFragment:ProgressHud)
{
    val manager = fragmentManager
    if((parentFragment == null) and (manager != null))
        manager?.let {
            dialogFragment.show(it,ProgressHud.TAG)
        }
    else if((parentFragment != null) and (childFragmentManager != null))
        dialogFragment.show(childFragmentManager,ProgressHud.TAG)
}
