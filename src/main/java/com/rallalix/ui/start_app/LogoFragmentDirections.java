/*
 * Supplies the logo screen's three outgoing navigation actions as NavDirections. The two actions
 * toward activities carry no arguments. The third requires a non-null User, which is kept in a
 * private map and placed into a Bundle only when getArguments is called during navigation.
 * Equality and hashing of that action cover both the User and its fixed action id.
 */
package com.rallalix.ui.start_app;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.rallalix.R;
import com.rallalix.model.User;

import java.io.Serializable;
import java.util.HashMap;

public class LogoFragmentDirections {
  private LogoFragmentDirections() {
  }

  @NonNull
  public static ActionLogoFragmentToValidationPinFragment2 actionLogoFragmentToValidationPinFragment2(
      @NonNull User USER) {
    return new ActionLogoFragmentToValidationPinFragment2(USER);
  }

  @NonNull
  public static NavDirections actionLogoFragmentToMainActivity() {
    // Both activity actions use ActionOnlyNavDirections, whose arguments Bundle is empty.
    return new ActionOnlyNavDirections(R.id.action_logoFragment_to_mainActivity);
  }

  @NonNull
  public static NavDirections actionLogoFragmentToMainLoginSignUpActivity() {
    return new ActionOnlyNavDirections(R.id.action_logoFragment_to_mainLoginSignUpActivity);
  }

  public static class ActionLogoFragmentToValidationPinFragment2 implements NavDirections {
    /**
     * USER is put by the private constructor and only overwritten by setUSER, so it is present and
     * non-null in every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionLogoFragmentToValidationPinFragment2(@NonNull User USER) {
      // The annotation alone does not stop null at run time; this check throws
      // IllegalArgumentException when the action is created instead.
      if (USER == null) {
        throw new IllegalArgumentException("Argument \"USER\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("USER", USER);
    }

    @NonNull
    public ActionLogoFragmentToValidationPinFragment2 setUSER(@NonNull User USER) {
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
        // User's declared type picks the storage: a Parcelable type goes through putParcelable,
        // otherwise a Serializable type goes through putSerializable. A type that is neither makes
        // getArguments throw UnsupportedOperationException, so navigation with this action fails.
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
      ActionLogoFragmentToValidationPinFragment2 that = (ActionLogoFragmentToValidationPinFragment2) object;
      if (arguments.containsKey("USER") != that.arguments.containsKey("USER")) {
        return false;
      }
      // User values are compared with User.equals, which is reference identity unless User
      // overrides it.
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
      // The result is 31*(31+h)+a for User hash h and action id a, built from the same fields
      // equals compares.
      result = 31 * result + (getUSER() != null ? getUSER().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLogoFragmentToValidationPinFragment2(actionId=" + getActionId() + "){"
          + "USER=" + getUSER()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed id of the navigation graph action this object triggers; it also takes part in equals
      // and hashCode.
      return R.id.action_logoFragment_to_validationPinFragment2;
    }
  }
}
