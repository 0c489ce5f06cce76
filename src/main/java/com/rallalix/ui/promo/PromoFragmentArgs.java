/*
 * Carries the promo screen's two optional arguments between a Bundle and a typed object.
 * fromBundle and the Builder fill a private map, and the getters supply defaults for missing keys.
 * toBundle writes back only the keys that are present, so a missing key stays missing across a
 * round trip. An args object has no setters; changes go through a Builder, which copies the map in
 * and back out.
 */
package com.rallalix.ui.promo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Reads UID and PROMO from the promo screen's arguments; both are optional in the Bundle, and
 * absent keys stay absent in the map. An absent UID reads as -1 (no user id), an absent PROMO as
 * false.
 */
public class PromoFragmentArgs implements NavArgs {
  /**
   * Keys map to boxed Integer and Boolean values; a key is present only if the Bundle or a Builder
   * supplied it.
   */
  private final HashMap arguments = new HashMap();

  private PromoFragmentArgs() {
  }

  private PromoFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so later builder calls do not alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PromoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PromoFragmentArgs __result = new PromoFragmentArgs();
    // Sets the class loader before any read, so values unparcelled from the Bundle resolve against
    // this app's classes.
    bundle.setClassLoader(PromoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("UID")) {
      int UID;
      // Only reached when the key exists, so a missing UID stays missing in the map rather than
      // being stored as 0.
      UID = bundle.getInt("UID");
      __result.arguments.put("UID", UID);
    }
    if (bundle.containsKey("PROMO")) {
      boolean PROMO;
      PROMO = bundle.getBoolean("PROMO");
      __result.arguments.put("PROMO", PROMO);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getUID() {
    return arguments.containsKey("UID") ? (int) arguments.get("UID") : -1;
  }

  @SuppressWarnings("unchecked")
  public boolean getPROMO() {
    return arguments.containsKey("PROMO") && (boolean) arguments.get("PROMO");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("UID")) {
      int UID = (int) arguments.get("UID");
      __result.putInt("UID", UID);
    }
    if (arguments.containsKey("PROMO")) {
      boolean PROMO = (boolean) arguments.get("PROMO");
      __result.putBoolean("PROMO", PROMO);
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
    PromoFragmentArgs that = (PromoFragmentArgs) object;
    // Presence is compared before values. Args with no UID and args with UID explicitly set to -1
    // both read -1 from getUID, yet they are unequal.
    if (arguments.containsKey("UID") != that.arguments.containsKey("UID")) {
      return false;
    }
    if (getUID() != that.getUID()) {
      return false;
    }
    if (arguments.containsKey("PROMO") != that.arguments.containsKey("PROMO")) {
      return false;
    }
    if (getPROMO() != that.getPROMO()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For UID 5 and PROMO true: 31*1+5=36, then 36*31+1=1117. With neither key present: 31*1-1=30,
    // then 30*31+0=930.
    result = 31 * result + getUID();
    result = 31 * result + (getPROMO() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PromoFragmentArgs{"
        + "UID=" + getUID()
        + ", PROMO=" + getPROMO()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing args object's map, so keys missing there stay missing
     * until set.
     */
    public Builder(PromoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public PromoFragmentArgs build() {
      // The new args copies this map, so the builder can keep being changed and reused without
      // affecting the result.
      PromoFragmentArgs result = new PromoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUID(int UID) {
      this.arguments.put("UID", UID);
      return this;
    }

    @NonNull
    public Builder setPROMO(boolean PROMO) {
      this.arguments.put("PROMO", PROMO);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getUID() {
      // Mirrors the args defaults, so unset values read as -1 and false here as well.
      return arguments.containsKey("UID") ? (int) arguments.get("UID") : -1;
    }

    @SuppressWarnings("unchecked")
    public boolean getPROMO() {
      return arguments.containsKey("PROMO") && (boolean) arguments.get("PROMO");
    }
  }
}
