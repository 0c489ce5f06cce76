/*
 * Carries a single optional int argument under the key "rid" between a Bundle and typed access, in
 * both directions. fromBundle and toBundle copy the key only when it is present. Builder collects
 * values into its own map, and build copies that map into a new instance.
 */
package com.jaldaro.ui.ride_details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RideDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; an absent key means rid was never supplied, which is distinct
   * from any int value.
   */
  @SuppressWarnings("unused")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unused")
  private RideDetailsFragmentArgs() {
  }

  @SuppressWarnings("unused")
  private RideDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the builder's map do not reach this instance.
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static RideDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RideDetailsFragmentArgs __result = new RideDetailsFragmentArgs();
    // Set before any read so that values needing this app's classes can be unmarshalled.
    bundle.setClassLoader(RideDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("rid")) {
      int rid;
      rid = bundle.getInt("rid");
      __result.arguments.put("rid", rid);
    }
    return __result;
  }

  @SuppressWarnings("unused")
  public int getRid() {
    // Precondition: rid must be present, because casting an absent (null) value to int throws
    // NullPointerException.
    return (int) arguments.get("rid");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("rid")) {
      int rid;
      rid = (int) arguments.get("rid");
      __result.putInt("rid", rid);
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
    RideDetailsFragmentArgs that = (RideDetailsFragmentArgs) object;
    if (arguments.containsKey("rid") != that.arguments.containsKey("rid")) {
      return false;
    }
    if (getRid() != that.getRid()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: rid 5 gives 31 * 1 + 5 = 36.
    result = 31 * result + getRid();
    return result;
  }

  @Override
  public String toString() {
    return "RideDetailsFragmentArgs{"
        + "rid=" + getRid()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    public Builder() {
    }

    @SuppressWarnings("unused")
    public Builder(RideDetailsFragmentArgs original) {
      // Takes over the original's entries so a copy can be edited without touching the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public RideDetailsFragmentArgs build() {
      RideDetailsFragmentArgs result = new RideDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unused")
    public Builder setRid(int rid) {
      this.arguments.put("rid", rid);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getRid() {
      return (int) arguments.get("rid");
    }
  }
}
