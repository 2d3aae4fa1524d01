/*
 * Builds the navigation requests that leave the vehicles screen. Each static factory returns a
 * NavDirections that pairs a fixed action id from R.id with the arguments that action carries. The
 * two request classes keep their single argument in a private map under a string key and turn it
 * into a Bundle only when getArguments is called. The third action carries no argument. Key
 * strings matter because the destination reads by the same key, as
 * VehiclesDetailComposeFragmentArgs does with "VehiclesDetailArguments".
 */
package ru.ixvelin.union.vehicles.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailArguments;

public class VehiclesComposeFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private VehiclesComposeFragmentDirections() {
  }

  @NonNull
  public static ToVehiclesDetail toVehiclesDetail(@NonNull VehiclesDetailArguments vehiclesDetailArguments) {
    return new ToVehiclesDetail(vehiclesDetailArguments);
  }

  @NonNull
  public static ToVehicleCreate toVehicleCreate(@NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
    return new ToVehicleCreate(selectParamsComposeFragmentArgs);
  }

  @NonNull
  public static NavDirections toDocumentsMenu() {
    // This action has no arguments, so a plain action-id direction is enough.
    return new ActionOnlyNavDirections(R.id.to_documentsMenu);
  }

  /**
   * A request to open vehicle details. Equality and hashing cover both the argument value and the
   * action id.
   */
  public static class ToVehiclesDetail implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ToVehiclesDetail(@NonNull VehiclesDetailArguments vehiclesDetailArguments) {
      // @NonNull is only an annotation and does nothing at run time, so null is rejected here
      // explicitly.
      if (vehiclesDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"VehiclesDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("VehiclesDetailArguments", vehiclesDetailArguments);
    }

    @NonNull
    public ToVehiclesDetail setVehiclesDetailArguments(@NonNull VehiclesDetailArguments vehiclesDetailArguments) {
      if (vehiclesDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"VehiclesDetailArguments\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the value under the same key. Returning this lets calls be chained on the
      // factory result.
      this.arguments.put("VehiclesDetailArguments", vehiclesDetailArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("VehiclesDetailArguments")) {
        VehiclesDetailArguments vehiclesDetailArguments = (VehiclesDetailArguments) arguments.get("VehiclesDetailArguments");
        // isAssignableFrom tests the declared class, not the stored instance, so the branch is
        // fixed per type. Parcelable wins if the type implements both. A null value also takes
        // this branch, and putParcelable stores null under the key.
        if (Parcelable.class.isAssignableFrom(VehiclesDetailArguments.class) || vehiclesDetailArguments == null) {
          __result.putParcelable("VehiclesDetailArguments", Parcelable.class.cast(vehiclesDetailArguments));
        } else if (Serializable.class.isAssignableFrom(VehiclesDetailArguments.class)) {
          __result.putSerializable("VehiclesDetailArguments", Serializable.class.cast(vehiclesDetailArguments));
        } else {
          // Reached only when the type implements neither Parcelable nor Serializable, so the
          // action cannot be sent.
          throw new UnsupportedOperationException(VehiclesDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.to_vehiclesDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VehiclesDetailArguments getVehiclesDetailArguments() {
      // Non-null for any instance built by the factory, because both the constructor and the
      // setter reject null.
      return (VehiclesDetailArguments) arguments.get("VehiclesDetailArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToVehiclesDetail that = (ToVehiclesDetail) object;
      // Key presence is compared first, so a request holding the key never equals one without it.
      if (arguments.containsKey("VehiclesDetailArguments") != that.arguments.containsKey("VehiclesDetailArguments")) {
        return false;
      }
      // Null-safe comparison that relies on VehiclesDetailArguments.equals for non-null values.
      if (getVehiclesDetailArguments() != null ? !getVehiclesDetailArguments().equals(that.getVehiclesDetailArguments()) : that.getVehiclesDetailArguments() != null) {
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
      // Folds the values with a 31 multiplier: result is 31 * (31 + argument hash) + action id.
      // With a null argument this gives 961 + action id.
      result = 31 * result + (getVehiclesDetailArguments() != null ? getVehiclesDetailArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToVehiclesDetail(actionId=" + getActionId() + "){"
          + "VehiclesDetailArguments=" + getVehiclesDetailArguments()
          + "}";
    }
  }

  /**
   * A request to open vehicle creation, built the same way as ToVehiclesDetail but under the key
   * "SelectParamsComposeFragmentArgs".
   */
  public static class ToVehicleCreate implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ToVehicleCreate(@NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
      // The value is stored as given, with no null check. A null later takes the putParcelable
      // branch in getArguments.
      this.arguments.put("SelectParamsComposeFragmentArgs", selectParamsComposeFragmentArgs);
    }

    @NonNull
    public ToVehicleCreate setSelectParamsComposeFragmentArgs(@NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
      // Replaces the single entry and returns this for chaining.
      this.arguments.put("SelectParamsComposeFragmentArgs", selectParamsComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        SelectParamsArguments selectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
        // Same rule as for the detail request: the declared type decides, Parcelable first, and
        // null goes to putParcelable.
        if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || selectParamsComposeFragmentArgs == null) {
          __result.putParcelable("SelectParamsComposeFragmentArgs", Parcelable.class.cast(selectParamsComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
          __result.putSerializable("SelectParamsComposeFragmentArgs", Serializable.class.cast(selectParamsComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Identifies the navigation graph action, and takes part in equals and hashCode.
      return R.id.to_vehicleCreate;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SelectParamsArguments getSelectParamsComposeFragmentArgs() {
      return (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToVehicleCreate that = (ToVehicleCreate) object;
      if (arguments.containsKey("SelectParamsComposeFragmentArgs") != that.arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        return false;
      }
      if (getSelectParamsComposeFragmentArgs() != null ? !getSelectParamsComposeFragmentArgs().equals(that.getSelectParamsComposeFragmentArgs()) : that.getSelectParamsComposeFragmentArgs() != null) {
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
      // Same 31-based fold as in ToVehiclesDetail, over the argument hash and then the action id.
      result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToVehicleCreate(actionId=" + getActionId() + "){"
          + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
          + "}";
    }
  }
}
