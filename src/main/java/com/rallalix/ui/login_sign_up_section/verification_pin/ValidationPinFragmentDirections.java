/*
 * Provides the move from PIN validation to the sign-up info screen as a bare action id. No
 * arguments travel with it.
 */
package com.rallalix.ui.login_sign_up_section.verification_pin;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.rallalix.R;

public class ValidationPinFragmentDirections {
  private ValidationPinFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionValidationPinFragmentToSignUpUseInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_validationPinFragment_to_signUpUseInfoFragment);
  }
}
