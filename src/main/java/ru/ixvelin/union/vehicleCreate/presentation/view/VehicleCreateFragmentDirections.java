/*
 * Builds the single navigation request toward the vehicles-detail destination. The static factory
 * wraps a required VehiclesDetailArguments in ToVehiclesDetail, whose constructor and setter both
 * reject null with IllegalArgumentException. getArguments writes the value into a new Bundle under
 * "VehiclesDetailArguments", in Parcelable or Serializable form depending on its declared type.
 * getActionId supplies the action id that navigation resolves, and equals and hashCode combine the
 * argument with that id.
 */
package ru.ixvelin.union.vehicleCreate.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailArguments;

public class VehicleCreateFragmentDirections {
  private VehicleCreateFragmentDirections() {
  }

  @NonNull
  public static ToVehiclesDetail toVehiclesDetail(@NonNull VehiclesDetailArguments VehiclesDetailArguments) {
    return new ToVehiclesDetail(VehiclesDetailArguments);
  }

  public static class ToVehiclesDetail implements NavDirections {
    /**
     * One-entry raw map keyed "VehiclesDetailArguments"; the constructor always fills it, so the
     * key is present in every instance.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public ToVehiclesDetail setVehiclesDetailArguments(@NonNull VehiclesDetailArguments VehiclesDetailArguments) {
      // The annotation alone does not stop a Java caller from passing null; this runtime check
      // does, and it fails before the map is touched.
      if (VehiclesDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"VehiclesDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("VehiclesDetailArguments", VehiclesDetailArguments);
      return this;
    }

    private ToVehiclesDetail(@NonNull VehiclesDetailArguments VehiclesDetailArguments) {
      if (VehiclesDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"VehiclesDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("VehiclesDetailArguments", VehiclesDetailArguments);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so it reflects the latest setter value.
      Bundle __result = new Bundle();
      if (arguments.containsKey("VehiclesDetailArguments")) {
        VehiclesDetailArguments VehiclesDetailArguments = (VehiclesDetailArguments) arguments.get("VehiclesDetailArguments");
        // The declared type picks the branch; since null is rejected on input, the null test here
        // never decides the outcome.
        if (Parcelable.class.isAssignableFrom(VehiclesDetailArguments.class) || VehiclesDetailArguments == null) {
          __result.putParcelable("VehiclesDetailArguments", (Parcelable) Parcelable.class.cast(VehiclesDetailArguments));
        } else if (Serializable.class.isAssignableFrom(VehiclesDetailArguments.class)) {
          __result.putSerializable("VehiclesDetailArguments", (Serializable) Serializable.class.cast(VehiclesDetailArguments));
        } else {
          // Thrown only if VehiclesDetailArguments is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(VehiclesDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_vehiclesDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VehiclesDetailArguments getVehiclesDetailArguments() {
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
      // Key presence is compared first; because the constructor always stores the key, this check
      // passes for any two instances.
      if (arguments.containsKey("VehiclesDetailArguments") != that.arguments.containsKey("VehiclesDetailArguments")) {
        return false;
      }
      // Null-safe equality that defers to VehiclesDetailArguments.equals.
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
      result = 31 * result + (getVehiclesDetailArguments() != null ? getVehiclesDetailArguments().hashCode() : 0);
      // With an argument hashCode of h, the result is 31 * (31 + h) + actionId.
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
}
