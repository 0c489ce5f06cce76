/*
 * Provides the single move from the entry screen to login as a bare action id that carries no
 * arguments, so the login screen starts with an empty Bundle.
 */
package com.rallalix.ui.login_sign_up_section;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.rallalix.R;

public class EntryFragmentDirections {
  private EntryFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionEntryFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_entryFragment_to_loginFragment);
  }
}
