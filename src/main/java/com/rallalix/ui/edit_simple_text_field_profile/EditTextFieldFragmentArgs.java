/*
 * Holds the required, non-null EditType navigation argument "TYPE" for the edit-text-field screen
 * and converts it to and from a Bundle. fromBundle and Builder are the only ways to get an
 * instance, and both reject a missing or null TYPE, so getTYPE always returns a value. How it is
 * stored in a Bundle depends on whether EditType implements Parcelable or Serializable; an enum
 * counts as Serializable.
 */
package com.rallalix.ui.edit_simple_text_field_profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class EditTextFieldFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private EditTextFieldFragmentArgs() {
  }

  private EditTextFieldFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditTextFieldFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditTextFieldFragmentArgs __result = new EditTextFieldFragmentArgs();
    // Lets the bundle unmarshal app-defined Parcelable or Serializable values with this app's
    // class loader.
    bundle.setClassLoader(EditTextFieldFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("TYPE")) {
      EditType TYPE;
      // Checked on the class: if EditType implements neither interface, reading fails before the
      // bundle value is touched.
      if (Parcelable.class.isAssignableFrom(EditType.class) || Serializable.class.isAssignableFrom(EditType.class)) {
        // The cast throws ClassCastException if the stored value is of some other type.
        TYPE = (EditType) bundle.get("TYPE");
      } else {
        throw new UnsupportedOperationException(EditType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but null is rejected just like a missing key.
      if (TYPE == null) {
        throw new IllegalArgumentException("Argument \"TYPE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("TYPE", TYPE);
    } else {
      throw new IllegalArgumentException("Required argument \"TYPE\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public EditType getTYPE() {
    return (EditType) arguments.get("TYPE");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("TYPE")) {
      EditType TYPE = (EditType) arguments.get("TYPE");
      // Same class-based choice as fromBundle: putParcelable when EditType is Parcelable,
      // otherwise putSerializable. The TYPE == null test cannot succeed, since null is never
      // stored.
      if (Parcelable.class.isAssignableFrom(EditType.class) || TYPE == null) {
        __result.putParcelable("TYPE", (Parcelable) Parcelable.class.cast(TYPE));
      } else if (Serializable.class.isAssignableFrom(EditType.class)) {
        __result.putSerializable("TYPE", (Serializable) Serializable.class.cast(TYPE));
      } else {
        throw new UnsupportedOperationException(EditType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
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
    EditTextFieldFragmentArgs that = (EditTextFieldFragmentArgs) object;
    if (arguments.containsKey("TYPE") != that.arguments.containsKey("TYPE")) {
      return false;
    }
    // Compares TYPE with equals; given the non-null invariant, the null arms are not taken.
    if (getTYPE() != null ? !getTYPE().equals(that.getTYPE()) : that.getTYPE() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getTYPE() != null ? getTYPE().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditTextFieldFragmentArgs{"
        + "TYPE=" + getTYPE()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so edits through the builder leave the original unchanged.
     */
    public Builder(EditTextFieldFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull EditType TYPE) {
      if (TYPE == null) {
        throw new IllegalArgumentException("Argument \"TYPE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("TYPE", TYPE);
    }

    @NonNull
    public EditTextFieldFragmentArgs build() {
      // The constructor copies the map again, so setTYPE after build does not change the built
      // instance.
      EditTextFieldFragmentArgs result = new EditTextFieldFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTYPE(@NonNull EditType TYPE) {
      if (TYPE == null) {
        throw new IllegalArgumentException("Argument \"TYPE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("TYPE", TYPE);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public EditType getTYPE() {
      return (EditType) arguments.get("TYPE");
    }
  }
}
