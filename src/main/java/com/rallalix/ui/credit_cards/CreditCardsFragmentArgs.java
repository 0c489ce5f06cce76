/*
 * Holds the single required int navigation argument "uid" for the credit cards screen and converts
 * it to and from a Bundle. Instances come only from fromBundle or Builder.build, and both paths
 * put "uid" into the map, so getUid, equals and hashCode can unbox it without a presence check.
 */
package com.rallalix.ui.credit_cards;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CreditCardsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CreditCardsFragmentArgs() {
  }

  private CreditCardsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CreditCardsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CreditCardsFragmentArgs __result = new CreditCardsFragmentArgs();
    // Sets the class loader the bundle uses when it unmarshals its contents.
    bundle.setClassLoader(CreditCardsFragmentArgs.class.getClassLoader());
    // A missing key is rejected rather than defaulted, since no default value exists.
    if (bundle.containsKey("uid")) {
      int uid;
      uid = bundle.getInt("uid");
      __result.arguments.put("uid", uid);
    } else {
      throw new IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getUid() {
    // This unboxing cast would throw if "uid" were absent, which the construction paths prevent.
    return (int) arguments.get("uid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("uid")) {
      int uid = (int) arguments.get("uid");
      __result.putInt("uid", uid);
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
    CreditCardsFragmentArgs that = (CreditCardsFragmentArgs) object;
    if (arguments.containsKey("uid") != that.arguments.containsKey("uid")) {
      return false;
    }
    if (getUid() != that.getUid()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getUid();
    return result;
  }

  @Override
  public String toString() {
    return "CreditCardsFragmentArgs{"
        + "uid=" + getUid()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so changes made through setUid leave the original untouched.
     */
    public Builder(CreditCardsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int uid) {
      this.arguments.put("uid", uid);
    }

    @NonNull
    public CreditCardsFragmentArgs build() {
      // The constructor copies this map with putAll, so later setUid calls do not alter arguments
      // already built.
      CreditCardsFragmentArgs result = new CreditCardsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUid(int uid) {
      this.arguments.put("uid", uid);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getUid() {
      return (int) arguments.get("uid");
    }
  }
}
