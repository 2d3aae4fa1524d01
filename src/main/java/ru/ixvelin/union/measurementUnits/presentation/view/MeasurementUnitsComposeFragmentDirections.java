/*
 * Builds the navigation request that leads from the measurement-units screen to its detail screen,
 * carrying one required MeasurementUnitsDetailArguments value. The static factory creates a
 * ToMeasurementUnitsDetail, which keeps that value in a map under the string key
 * "MeasurementUnitsDetailArguments". When the navigation component asks, it turns the value into a
 * Bundle under the same key and reports R.id.to_measurementUnitsDetail as the action to run. The
 * receiving screen must read that same key for the value to arrive.
 */
package ru.ixvelin.union.measurementUnits.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.measurementUnitsDetail.presentation.store.MeasurementUnitsDetailArguments;

public class MeasurementUnitsComposeFragmentDirections {
  private MeasurementUnitsComposeFragmentDirections() {
  }

  /**
   * Callers go through this factory, and the constructor rejects null, so every instance starts
   * with the key set.
   */
  @NonNull
  public static ToMeasurementUnitsDetail toMeasurementUnitsDetail(
      @NonNull MeasurementUnitsDetailArguments MeasurementUnitsDetailArguments) {
    return new ToMeasurementUnitsDetail(MeasurementUnitsDetailArguments);
  }

  public static class ToMeasurementUnitsDetail implements NavDirections {
    /**
     * Raw map holding the single argument; getArguments, the getter, equals and hashCode all read
     * it by the same string key.
     */
    private final HashMap arguments = new HashMap();

    private ToMeasurementUnitsDetail(
        @NonNull MeasurementUnitsDetailArguments MeasurementUnitsDetailArguments) {
      // @NonNull is only an annotation and does not stop a null at run time, so the value is
      // checked here.
      if (MeasurementUnitsDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"MeasurementUnitsDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MeasurementUnitsDetailArguments", MeasurementUnitsDetailArguments);
    }

    @NonNull
    public ToMeasurementUnitsDetail setMeasurementUnitsDetailArguments(
        @NonNull MeasurementUnitsDetailArguments MeasurementUnitsDetailArguments) {
      if (MeasurementUnitsDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"MeasurementUnitsDetailArguments\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored value and returns this, so calls can be chained before navigating.
      this.arguments.put("MeasurementUnitsDetailArguments", MeasurementUnitsDetailArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("MeasurementUnitsDetailArguments")) {
        MeasurementUnitsDetailArguments MeasurementUnitsDetailArguments = (MeasurementUnitsDetailArguments) arguments.get("MeasurementUnitsDetailArguments");
        // The test is on the declared class, not on the value, so every call takes the same
        // branch: putParcelable if the type implements Parcelable, otherwise putSerializable if it
        // is Serializable, otherwise an UnsupportedOperationException at navigation time.
        if (Parcelable.class.isAssignableFrom(MeasurementUnitsDetailArguments.class) || MeasurementUnitsDetailArguments == null) {
          __result.putParcelable("MeasurementUnitsDetailArguments", Parcelable.class.cast(MeasurementUnitsDetailArguments));
        } else if (Serializable.class.isAssignableFrom(MeasurementUnitsDetailArguments.class)) {
          __result.putSerializable("MeasurementUnitsDetailArguments", Serializable.class.cast(MeasurementUnitsDetailArguments));
        } else {
          throw new UnsupportedOperationException(MeasurementUnitsDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.to_measurementUnitsDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MeasurementUnitsDetailArguments getMeasurementUnitsDetailArguments() {
      return (MeasurementUnitsDetailArguments) arguments.get("MeasurementUnitsDetailArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToMeasurementUnitsDetail that = (ToMeasurementUnitsDetail) object;
      // Checks that the key is present on both sides, then compares the values by equals, then the
      // action ids.
      if (arguments.containsKey("MeasurementUnitsDetailArguments") != that.arguments.containsKey("MeasurementUnitsDetailArguments")) {
        return false;
      }
      if (getMeasurementUnitsDetailArguments() != null ? !getMeasurementUnitsDetailArguments().equals(that.getMeasurementUnitsDetailArguments()) : that.getMeasurementUnitsDetailArguments() != null) {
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
      // With a value hash of 2 and an action id of 10 this gives 31 * (31 * 1 + 2) + 10 = 1033;
      // equal instances hash alike because equals compares the same two inputs.
      result = 31 * result + (getMeasurementUnitsDetailArguments() != null ? getMeasurementUnitsDetailArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The value is printed through its own toString, so this text depends on
      // MeasurementUnitsDetailArguments.
      return "ToMeasurementUnitsDetail(actionId=" + getActionId() + "){"
          + "MeasurementUnitsDetailArguments=" + getMeasurementUnitsDetailArguments()
          + "}";
    }
  }
}
