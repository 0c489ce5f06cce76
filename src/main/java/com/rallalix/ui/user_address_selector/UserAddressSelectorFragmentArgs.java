/*
 * Carries one required argument, ADDRESS, of type AddressType between a Bundle and typed access.
 * fromBundle rejects a missing key, a null value, or an AddressType that is neither Parcelable nor
 * Serializable. toBundle writes the value with putParcelable or putSerializable, depending on
 * which interface the type implements. Builder takes ADDRESS up front and rejects null on every
 * write, so built instances hold a non-null value.
 */
package com.rallalix.ui.user_address_selector;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class UserAddressSelectorFragmentArgs implements NavArgs {
  @SuppressWarnings("unused")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unused")
  private UserAddressSelectorFragmentArgs() {
  }

  @SuppressWarnings("unused")
  private UserAddressSelectorFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static UserAddressSelectorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UserAddressSelectorFragmentArgs __result = new UserAddressSelectorFragmentArgs();
    // Set before bundle.get so that a Parcelable AddressType can be unmarshalled with this app's
    // class loader.
    bundle.setClassLoader(UserAddressSelectorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("ADDRESS")) {
      // Tests the class rather than the value, so the outcome is the same on every call; if it
      // fails, the else branch throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(AddressType.class) || Serializable.class.isAssignableFrom(AddressType.class)) {
        AddressType ADDRESS = (AddressType) bundle.get("ADDRESS");
        // A key that is present but holds null is rejected just like a missing key, which keeps
        // getADDRESS non-null.
        if (ADDRESS == null) {
          throw new IllegalArgumentException("Argument \"ADDRESS\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("ADDRESS", ADDRESS);
      } else {
        throw new UnsupportedOperationException(AddressType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // There is no default value, so callers must always supply ADDRESS.
      throw new IllegalArgumentException("Required argument \"ADDRESS\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public AddressType getADDRESS() {
    // Returns the stored instance itself, the same reference that was put into the map.
    return (AddressType) arguments.get("ADDRESS");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("ADDRESS")) {
      AddressType ADDRESS = (AddressType) arguments.get("ADDRESS");
      // A null value takes the Parcelable branch, since casting null succeeds and stores a null
      // entry under the key.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    UserAddressSelectorFragmentArgs that = (UserAddressSelectorFragmentArgs) object;
    if (arguments.containsKey("ADDRESS") != that.arguments.containsKey("ADDRESS")) {
      return false;
    }
    // Null-safe comparison through AddressType.equals; two null values count as equal.
    if (getADDRESS() != null ? !getADDRESS().equals(that.getADDRESS()) : that.getADDRESS() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: an address hashing to 7 gives 31 * 1 + 7 = 38, while a null address contributes 0
    // and gives 31.
    result = 31 * result + (getADDRESS() != null ? getADDRESS().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UserAddressSelectorFragmentArgs{"
        + "ADDRESS=" + getADDRESS()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * ADDRESS is required at construction because the built arguments have no default for it.
     */
    @SuppressWarnings("unused")
    public Builder(@NonNull AddressType ADDRESS) {
      if (ADDRESS == null) {
        throw new IllegalArgumentException("Argument \"ADDRESS\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ADDRESS", ADDRESS);
    }

    @SuppressWarnings("unused")
    public Builder(UserAddressSelectorFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public UserAddressSelectorFragmentArgs build() {
      // The private constructor copies the map, so further setADDRESS calls on this builder do not
      // change instances already built.
      UserAddressSelectorFragmentArgs result = new UserAddressSelectorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unused")
    public Builder setADDRESS(@NonNull AddressType ADDRESS) {
      if (ADDRESS == null) {
        throw new IllegalArgumentException("Argument \"ADDRESS\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ADDRESS", ADDRESS);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AddressType getADDRESS() {
      return (AddressType) arguments.get("ADDRESS");
    }
  }
}
