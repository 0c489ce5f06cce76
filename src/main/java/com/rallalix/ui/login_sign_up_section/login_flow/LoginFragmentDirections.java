/*
 * Builds the navigation step from login to PIN validation, carrying a required User. The static
 * factory checks the user and stores it in a raw map under the key "USER". When navigation runs,
 * getArguments copies the user into a Bundle under that same key. The PIN screen's args class
 * reads it back from there. Equality and hash cover both the user and the action id.
 */
package com.rallalix.ui.login_sign_up_section.login_flow;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.rallalix.R;
import com.rallalix.model.User;

import java.io.Serializable;
import java.util.HashMap;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  @NonNull
  public static ActionLoginFragmentToValidationPinFragment actionLoginFragmentToValidationPinFragment(
      @NonNull User USER) {
    return new ActionLoginFragmentToValidationPinFragment(USER);
  }

  public static class ActionLoginFragmentToValidationPinFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. The key "USER" must match the one
     * ValidationPinFragmentArgs.fromBundle looks up.
     */
    private final HashMap arguments = new HashMap();

    private ActionLoginFragmentToValidationPinFragment(@NonNull User USER) {
      // The annotation does not stop a Java caller from passing null, so the check runs here and
      // fails early with IllegalArgumentException.
      if (USER == null) {
        throw new IllegalArgumentException("Argument \"USER\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("USER", USER);
    }

    @NonNull
    public ActionLoginFragmentToValidationPinFragment setUSER(@NonNull User USER) {
      if (USER == null) {
        throw new IllegalArgumentException("Argument \"USER\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("USER", USER);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("USER")) {
        User USER = (User) arguments.get("USER");
        // The test is on the User class, not the instance. If User is Parcelable, the user goes in
        // with putParcelable; otherwise, if it is Serializable, it goes in with putSerializable;
        // if neither, building the bundle throws.
        if (Parcelable.class.isAssignableFrom(User.class) || USER == null) {
          __result.putParcelable("USER", Parcelable.class.cast(USER));
        } else if (Serializable.class.isAssignableFrom(User.class)) {
          __result.putSerializable("USER", Serializable.class.cast(USER));
        } else {
          throw new UnsupportedOperationException(User.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public User getUSER() {
      return (User) arguments.get("USER");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginFragmentToValidationPinFragment that = (ActionLoginFragmentToValidationPinFragment) object;
      if (arguments.containsKey("USER") != that.arguments.containsKey("USER")) {
        return false;
      }
      // Null-safe comparison: two null users count as equal, while a null and a non-null user do
      // not.
      if (getUSER() != null ? !getUSER().equals(that.getUSER()) : that.getUSER() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the usual 31-multiplier mix. For a null user and action id A, the result is
      // 31*(31*1+0)+A = 961+A.
      result = 31 * result + (getUSER() != null ? getUSER().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToValidationPinFragment(actionId=" + getActionId() + "){"
          + "USER=" + getUSER()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_loginFragment_to_validationPinFragment;
    }
  }
}
