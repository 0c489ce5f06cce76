/*
 * Provides the ride request parent screen's one navigation action, to the chat fragment, as
 * NavDirections that carry no arguments.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.rallalix.R;

public class RideRequestParentFragmentDirections {
  private RideRequestParentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRideRequestParentFragmentToChatFragment() {
    return new ActionOnlyNavDirections(R.id.action_rideRequestParentFragment_to_chatFragment);
  }
}
