/*
 * Creates the navigation request leaving the vehicle detail screen: one action id back to the
 * vehicles screen, with no arguments.
 */
package ru.ixvelin.union.vehiclesDetail.presentation.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.ixvelin.union.R;

public class VehiclesDetailComposeFragmentDirections {
  private VehiclesDetailComposeFragmentDirections() {
  }

  @NonNull
  public static NavDirections toVehicles() {
    return new ActionOnlyNavDirections(R.id.to_vehicles);
  }
}
