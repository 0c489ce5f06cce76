/*
 * Describes the navigation action from the edit-mobile screen to the validation-pin screen,
 * carrying one non-null User under the key "USER". The static factory creates the action and
 * setUSER may replace the user. Navigation reads getActionId and getArguments through the
 * NavDirections interface.
 */
package com.rallalix.ui.edit_mobile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.rallalix.R;
import com.rallalix.model.User;

import java.io.Serializable;
import java.util.HashMap;

public class EditMobileFragmentDirections {
  private EditMobileFragmentDirections() {
  }

  @NonNull
  public static ActionEditMobileFragmentToValidationPinFragment3 actionEditMobileFragmentToValidationPinFragment3(
      @NonNull User USER) {
    return new ActionEditMobileFragmentToValidationPinFragment3(USER);
  }

  public static class ActionEditMobileFragmentToValidationPinFragment3 implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEditMobileFragmentToValidationPinFragment3(@NonNull User USER) {
      // Null is rejected here and in setUSER, so the stored user is never null.
      if (USER == null) {
        throw new IllegalArgumentException("Argument \"USER\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("USER", USER);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionEditMobileFragmentToValidationPinFragment3 setUSER(@NonNull User USER) {
      if (USER == null) {
        throw new IllegalArgumentException("Argument \"USER\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("USER", USER);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The branch is chosen by the User class, not the instance. Parcelable is preferred,
      // Serializable is the fallback, and a class implementing neither throws. The USER == null
      // test cannot succeed because null is never stored.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("USER")) {
        User USER = (User) arguments.get("USER");
        if (Parcelable.class.isAssignableFrom(User.class) || USER == null) {
          __outBundle.putParcelable("USER", (Parcelable) Parcelable.class.cast(USER));
        } else if (Serializable.class.isAssignableFrom(User.class)) {
          __outBundle.putSerializable("USER", (Serializable) Serializable.class.cast(USER));
        } else {
          throw new UnsupportedOperationException(User.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public User getUSER() {
      return (User) arguments.get("USER");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEditMobileFragmentToValidationPinFragment3 that = (ActionEditMobileFragmentToValidationPinFragment3) object;
      if (arguments.containsKey("USER") != that.arguments.containsKey("USER")) {
        return false;
      }
      // Users are compared with equals rather than identity. getActionId is constant, so the
      // action-id check never differs between two instances of this class.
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
      // Combines the same fields as equals, keeping hashCode consistent with it.
      result = 31 * result + (getUSER() != null ? getUSER().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEditMobileFragmentToValidationPinFragment3(actionId=" + getActionId() + "){"
          + "USER=" + getUSER()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action, the same for every instance.
      return R.id.action_editMobileFragment_to_validationPinFragment3;
    }
  }
}
