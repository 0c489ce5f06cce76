/*
 * Builds the NavDirections a profile screen passes to a NavController for its three outgoing
 * actions. The actions toward the address selector and the text-field editor each require one
 * argument. That argument is checked for null when the action is created, kept in a private map,
 * and written into a Bundle only when the navigation library calls getArguments. The mobile-edit
 * action carries no arguments. Each action class pairs its fixed action id with its argument, and
 * equals and hashCode cover both, so two directions with equal arguments and the same action
 * compare equal.
 */
package com.rallalix.ui.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.rallalix.R;
import com.rallalix.ui.edit_simple_text_field_profile.EditType;
import com.rallalix.ui.user_address_selector.AddressType;

import java.io.Serializable;
import java.util.HashMap;

public class ProfileFragmentDirections {
  /**
   * Private, so the class is never instantiated and serves only as a holder of static factories.
   */
  private ProfileFragmentDirections() {
  }

  /**
   * Returns a mutable action object, so setADDRESS can replace the argument before the object is
   * handed to navigate.
   */
  @NonNull
  public static ActionProfileFragmentToUserAddressSelectorFragment actionProfileFragmentToUserAddressSelectorFragment(
      @NonNull AddressType ADDRESS) {
    return new ActionProfileFragmentToUserAddressSelectorFragment(ADDRESS);
  }

  @NonNull
  public static ActionProfileFragmentToEditTextFieldFragment actionProfileFragmentToEditTextFieldFragment(
      @NonNull EditType TYPE) {
    return new ActionProfileFragmentToEditTextFieldFragment(TYPE);
  }

  /**
   * Uses ActionOnlyNavDirections because this action passes no arguments; its arguments Bundle is
   * empty.
   */
  @NonNull
  public static NavDirections actionProfileFragmentToEditMobileFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_editMobileFragment);
  }

  public static class ActionProfileFragmentToUserAddressSelectorFragment implements NavDirections {
    /**
     * The private constructor puts ADDRESS and the setter only overwrites it, so the key is
     * present with a non-null value in every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionProfileFragmentToUserAddressSelectorFragment(@NonNull AddressType ADDRESS) {
      // @NonNull is not enforced at run time, so this explicit check is what rejects null, failing
      // at the call site rather than later when the Bundle is built.
      if (ADDRESS == null) {
        throw new IllegalArgumentException("Argument \"ADDRESS\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ADDRESS", ADDRESS);
    }

    @NonNull
    public ActionProfileFragmentToUserAddressSelectorFragment setADDRESS(@NonNull AddressType ADDRESS) {
      if (ADDRESS == null) {
        throw new IllegalArgumentException("Argument \"ADDRESS\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ADDRESS", ADDRESS);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("ADDRESS")) {
        AddressType ADDRESS = (AddressType) arguments.get("ADDRESS");
        // The branch is chosen from AddressType's declared type, not from the value. A Parcelable
        // type goes through putParcelable; otherwise a Serializable type (enums are Serializable
        // by the language) goes through putSerializable. A type that is neither throws here, when
        // the navigation library asks for the arguments.
        if (Parcelable.class.isAssignableFrom(AddressType.class) || ADDRESS == null) {
          __result.putParcelable("ADDRESS", Parcelable.class.cast(ADDRESS));
        } else if (Serializable.class.isAssignableFrom(AddressType.class)) {
          __result.putSerializable("ADDRESS", Serializable.class.cast(ADDRESS));
        } else {
          throw new UnsupportedOperationException(AddressType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AddressType getADDRESS() {
      return (AddressType) arguments.get("ADDRESS");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProfileFragmentToUserAddressSelectorFragment that = (ActionProfileFragmentToUserAddressSelectorFragment) object;
      // Presence of the key is compared before the values, so an instance lacking ADDRESS never
      // equals one that holds it.
      if (arguments.containsKey("ADDRESS") != that.arguments.containsKey("ADDRESS")) {
        return false;
      }
      if (getADDRESS() != null ? !getADDRESS().equals(that.getADDRESS()) : that.getADDRESS() != null) {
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
      // With address hash h and action id a, the result is 31*(31*1+h)+a, that is 961+31h+a, built
      // from the same fields equals compares.
      result = 31 * result + (getADDRESS() != null ? getADDRESS().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToUserAddressSelectorFragment(actionId=" + getActionId() + "){"
          + "ADDRESS=" + getADDRESS()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed id of the navigation graph action this object triggers; it also takes part in equals
      // and hashCode.
      return R.id.action_profileFragment_to_userAddressSelectorFragment;
    }
  }

  public static class ActionProfileFragmentToEditTextFieldFragment implements NavDirections {
    /**
     * Same layout as the address action: TYPE is put by the constructor and only overwritten by
     * setTYPE, so it is always present and non-null.
     */
    private final HashMap arguments = new HashMap();

    private ActionProfileFragmentToEditTextFieldFragment(@NonNull EditType TYPE) {
      if (TYPE == null) {
        throw new IllegalArgumentException("Argument \"TYPE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("TYPE", TYPE);
    }

    @NonNull
    public ActionProfileFragmentToEditTextFieldFragment setTYPE(@NonNull EditType TYPE) {
      if (TYPE == null) {
        throw new IllegalArgumentException("Argument \"TYPE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("TYPE", TYPE);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("TYPE")) {
        EditType TYPE = (EditType) arguments.get("TYPE");
        // As with ADDRESS, EditType's declaration selects parcelable or serializable storage, and
        // a type that is neither fails when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(EditType.class) || TYPE == null) {
          __result.putParcelable("TYPE", Parcelable.class.cast(TYPE));
        } else if (Serializable.class.isAssignableFrom(EditType.class)) {
          __result.putSerializable("TYPE", Serializable.class.cast(TYPE));
        } else {
          throw new UnsupportedOperationException(EditType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EditType getTYPE() {
      return (EditType) arguments.get("TYPE");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProfileFragmentToEditTextFieldFragment that = (ActionProfileFragmentToEditTextFieldFragment) object;
      if (arguments.containsKey("TYPE") != that.arguments.containsKey("TYPE")) {
        return false;
      }
      if (getTYPE() != null ? !getTYPE().equals(that.getTYPE()) : that.getTYPE() != null) {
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
      // Same 961+31h+a form as the address action, with h taken from TYPE.
      result = 31 * result + (getTYPE() != null ? getTYPE().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToEditTextFieldFragment(actionId=" + getActionId() + "){"
          + "TYPE=" + getTYPE()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_profileFragment_to_editTextFieldFragment;
    }
  }
}
