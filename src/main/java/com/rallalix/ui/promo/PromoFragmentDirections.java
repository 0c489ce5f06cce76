/*
 * Provides the promo screen's single navigation action, toward the sign-up card fragment, as
 * NavDirections without arguments.
 */
package com.rallalix.ui.promo;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.rallalix.R;

public class PromoFragmentDirections {
  private PromoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPromoFragmentToSignUpAddCardFragment() {
    return new ActionOnlyNavDirections(R.id.action_promoFragment_to_signUpAddCardFragment);
  }
}
