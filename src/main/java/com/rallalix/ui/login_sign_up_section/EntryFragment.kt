/*
 * First screen of the login flow. It hides the host activity's toolbar, inflates the entry layout
 * and records the rider's choice on a LoginViewModel scoped to the activity.
 */
package com.rallalix.ui.login_sign_up_section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.button.MaterialButton
import com.rallalix.R
import com.rallalix.ui.BaseActivity
import com.rallalix.ui.start_app.LoginViewModel

/**
 * The entry of the login flow: the rider picks log in or sign up, and the choice starts its steps.
 */
class EntryFragment : Fragment() {

    /**
     * activityViewModels gives every fragment of the same activity one shared instance, so the
     * recorded choice is visible beyond this screen.
     */
    val loginViewModel: LoginViewModel by activityViewModels()

    /**
     * Casts the host to BaseActivity, so hosting this fragment in any other activity throws
     * ClassCastException; a null mtoolbar is skipped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as BaseActivity).mtoolbar?.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button only records a TypeFlow; no navigation happens in this fragment.
        view.findViewById<MaterialButton>(R.id.entryLoginButton).setOnClickListener {
            loginViewModel.setLoginOrSignUp(TypeFlow.LOGIN)
        }
        view.findViewById<MaterialButton>(R.id.entrySignUpButton).setOnClickListener {
            loginViewModel.setLoginOrSignUp(TypeFlow.SIGN_UP)
        }
    }
}
