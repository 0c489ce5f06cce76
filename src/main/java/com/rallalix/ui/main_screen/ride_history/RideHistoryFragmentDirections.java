/*
 * Builds the navigation step from ride history to ride details, carrying an optional int ride id
 * under the key "rid". The factory takes nothing, and callers chain setRid before navigating.
 * getArguments puts the id into the Bundle only if it was set. Equality, hash and the text form
 * all read the id through getRid.
 */
package com.rallalix.ui.main_screen.ride_history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.rallalix.R;

import java.util.HashMap;

public class RideHistoryFragmentDirections {
  private RideHistoryFragmentDirections() {
  }

  @NonNull
  public static ActionRideHistoryFragmentToRideDetailsFragment actionRideHistoryFragmentToRideDetailsFragment(
      ) {
    return new ActionRideHistoryFragmentToRideDetailsFragment();
  }

  public static class ActionRideHistoryFragmentToRideDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionRideHistoryFragmentToRideDetailsFragment() {
    }

    @NonNull
    public ActionRideHistoryFragmentToRideDetailsFragment setRid(int rid) {
      // The int is boxed to Integer in the raw map and unboxed again by getArguments and getRid.
      this.arguments.put("rid", rid);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("rid")) {
        int rid = (Integer) arguments.get("rid");
        __result.putInt("rid", rid);
      }
      return __result;
    }

    public int getRid() {
      return (Integer) arguments.get("rid");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRideHistoryFragmentToRideDetailsFragment that = (ActionRideHistoryFragmentToRideDetailsFragment) object;
      // A step with an id set never equals one without an id, whatever the values.
      if (arguments.containsKey("rid") != that.arguments.containsKey("rid")) {
        return false;
      }
      if (getRid() != that.getRid()) {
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
      // With rid 42 and action id A, the hash runs 31*1+42=73, then 31*73+A = 2263+A.
      result = 31 * result + getRid();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRideHistoryFragmentToRideDetailsFragment(actionId=" + getActionId() + "){"
          + "rid=" + getRid()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_rideHistoryFragment_to_rideDetailsFragment;
    }
  }
}
