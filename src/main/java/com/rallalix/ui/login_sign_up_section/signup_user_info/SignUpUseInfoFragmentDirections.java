/*
 * Builds the navigation step from the sign-up info screen to the promo screen, with two optional
 * arguments: an int UID and a boolean PROMO. The factory starts with an empty map, and the chained
 * setters fill it. getArguments writes only the keys that were set. An unset argument is therefore
 * absent from the Bundle rather than sent with a default value.
 */
package com.rallalix.ui.login_sign_up_section.signup_user_info;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.rallalix.R;

import java.util.HashMap;

public class SignUpUseInfoFragmentDirections {
  private SignUpUseInfoFragmentDirections() {
  }

  @NonNull
  public static ActionSignUpUseInfoFragmentToPromoFragment actionSignUpUseInfoFragmentToPromoFragment(
      ) {
    return new ActionSignUpUseInfoFragmentToPromoFragment();
  }

  public static class ActionSignUpUseInfoFragmentToPromoFragment implements NavDirections {
    /**
     * Holds the values boxed as Integer and Boolean; getArguments and the getters unbox them
     * again.
     */
    private final HashMap arguments = new HashMap();

    private ActionSignUpUseInfoFragmentToPromoFragment() {
    }

    @NonNull
    public ActionSignUpUseInfoFragmentToPromoFragment setUID(int UID) {
      // Calling a setter again replaces the earlier value under the same key.
      this.arguments.put("UID", UID);
      return this;
    }

    @NonNull
    public ActionSignUpUseInfoFragmentToPromoFragment setPROMO(boolean PROMO) {
      this.arguments.put("PROMO", PROMO);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is checked before it is unboxed, so an empty map yields an empty Bundle.
      if (arguments.containsKey("UID")) {
        int UID = (Integer) arguments.get("UID");
        __result.putInt("UID", UID);
      }
      if (arguments.containsKey("PROMO")) {
        boolean PROMO = (Boolean) arguments.get("PROMO");
        __result.putBoolean("PROMO", PROMO);
      }
      return __result;
    }

    public int getUID() {
      return (Integer) arguments.get("UID");
    }

    public boolean getPROMO() {
      return (Boolean) arguments.get("PROMO");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignUpUseInfoFragmentToPromoFragment that = (ActionSignUpUseInfoFragmentToPromoFragment) object;
      // Presence of a key is compared before its value, so a step with UID set never equals one
      // without it.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getUID();
      // PROMO enters the hash as 1 or 0. With UID 5, PROMO true and action id A, the steps run
      // 31+5=36, then 31*36+1=1117, then 31*1117+A = 34627+A.
      result = 31 * result + (getPROMO() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignUpUseInfoFragmentToPromoFragment(actionId=" + getActionId() + "){"
          + "UID=" + getUID()
          + ", PROMO=" + getPROMO()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_signUpUseInfoFragment_to_promoFragment;
    }
  }
}
