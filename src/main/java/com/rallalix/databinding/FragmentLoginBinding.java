/**
 * Written by hand in the form of a generated binding for res/layout/fragment_login.xml: the terms
 * and conditions show only when signing up (showUnless = !isLogin).
 */
package com.rallalix.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.rallalix.R;
import com.rallalix.ui.start_app.LoginViewModel;
import com.rallalix.utils.BindingAdaptersKt;

/**
 * Exposes the login fragment's views and two variables. Only isLogin changes any view; the view
 * model is only stored.
 */
public class FragmentLoginBinding extends ViewDataBinding {
  public final CountryCodePicker countryCodePicker;

  public final EditText phoneEditText;

  public final TextView statusNumber;

  public final CheckBox termConditionCheckBox;

  public final TextView stringPPTec;

  public final MaterialButton loginButton;

  public final MaterialButton fbLoginButton;

  /**
   * Kept only for getLoginViewmodel; nothing in this binding reads or observes it.
   */
  private LoginViewModel mLoginViewmodel;

  /**
   * Starts as false, but the views are touched only inside setIsLogin. Until that setter runs, the
   * terms checkbox and its text keep the visibility the layout gave them.
   */
  private boolean mIsLogin;

  protected FragmentLoginBinding(View root) {
    super(root);
    this.countryCodePicker = root.findViewById(R.id.countryCodePicker);
    this.phoneEditText = root.findViewById(R.id.phoneEditText);
    this.statusNumber = root.findViewById(R.id.statusNumber);
    this.termConditionCheckBox = root.findViewById(R.id.termConditionCheckBox);
    this.stringPPTec = root.findViewById(R.id.stringPPTec);
    this.loginButton = root.findViewById(R.id.loginButton);
    this.fbLoginButton = root.findViewById(R.id.fbLoginButton);
  }

  public static FragmentLoginBinding bind(View root) {
    return new FragmentLoginBinding(root);
  }

  public LoginViewModel getLoginViewmodel() {
    return mLoginViewmodel;
  }

  public void setLoginViewmodel(LoginViewModel loginViewmodel) {
    this.mLoginViewmodel = loginViewmodel;
  }

  public boolean getIsLogin() {
    return mIsLogin;
  }

  /**
   * Stores the flag and passes its inverse to the same helper for both views, so the checkbox and
   * its text are always switched together. Example: isLogin true passes false to each.
   */
  public void setIsLogin(boolean isLogin) {
    this.mIsLogin = isLogin;
    BindingAdaptersKt.setShowUnless(termConditionCheckBox, !isLogin);
    BindingAdaptersKt.setShowUnless(stringPPTec, !isLogin);
  }
}
