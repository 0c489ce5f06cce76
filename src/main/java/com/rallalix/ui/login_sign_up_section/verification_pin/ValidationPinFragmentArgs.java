/*
 * Reads and rebuilds the arguments the PIN validation screen receives: a single required User
 * stored under the key "USER". fromBundle is the entry point on the receiving side. It checks that
 * the key is present and its value non-null, and throws otherwise, so getUSER on its result never
 * returns null. toBundle goes the other way with the same Parcelable-then-Serializable choice used
 * when navigating here. The nested Builder creates or copies an argument map and hands it to the
 * private map constructor.
 */
package com.rallalix.ui.login_sign_up_section.verification_pin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.rallalix.model.User;

import java.io.Serializable;
import java.util.HashMap;

public class ValidationPinFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ValidationPinFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ValidationPinFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the map itself, so later Builder setters do not
    // change an args object that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ValidationPinFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ValidationPinFragmentArgs __result = new ValidationPinFragmentArgs();
    // Sets the class loader first, so the User stored in the bundle can be unmarshalled with this
    // app's classes.
    bundle.setClassLoader(ValidationPinFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("USER")) {
      // The type check runs on the User class before the value is read. A User class that is
      // neither Parcelable nor Serializable therefore fails even when the key is present.
      if (!Parcelable.class.isAssignableFrom(User.class) && !Serializable.class.isAssignableFrom(User.class)) {
        throw new UnsupportedOperationException(User.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      User USER = (User) bundle.get("USER");
      if (USER == null) {
        throw new IllegalArgumentException("Argument \"USER\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("USER", USER);
    } else {
      // USER has no default, so a bundle without the key is rejected instead of producing args
      // with no user.
      throw new IllegalArgumentException("Required argument \"USER\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Gets the USER argument.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public User getUSER() {
    return (User) arguments.get("USER");
  }

  /**
   * Converts the current arguments to a Bundle that can be used in navigation.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("USER")) {
      User USER = (User) arguments.get("USER");
      // As in the navigation step, the class decides the path. A null value would also take the
      // putParcelable branch.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ValidationPinFragmentArgs that = (ValidationPinFragmentArgs) object;
    if (arguments.containsKey("USER") != that.arguments.containsKey("USER")) {
      return false;
    }
    if (getUSER() != null ? !getUSER().equals(that.getUSER()) : that.getUSER() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getUSER() != null ? getUSER().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ValidationPinFragmentArgs{"
        + "USER=" + getUSER()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ValidationPinFragmentArgs original) {
      // Starts from a copy of an existing args object's map, so one value can be changed without
      // altering the source.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull User USER) {
      if (USER == null) {
        throw new IllegalArgumentException("Argument \"USER\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("USER", USER);
    }

    @NonNull
    public ValidationPinFragmentArgs build() {
      ValidationPinFragmentArgs result = new ValidationPinFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUSER(@NonNull User USER) {
      if (USER == null) {
        throw new IllegalArgumentException("Argument \"USER\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("USER", USER);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public User getUSER() {
      return (User) arguments.get("USER");
    }
  }
}
