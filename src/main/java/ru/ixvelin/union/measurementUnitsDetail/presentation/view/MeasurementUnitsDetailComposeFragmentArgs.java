/*
 * Holds the single required argument of the measurement-units detail screen and converts it
 * between a Bundle, a SavedStateHandle and this object, always under the string key
 * "MeasurementUnitsDetailArguments". fromBundle and fromSavedStateHandle read the value and throw
 * IllegalArgumentException when the key is absent or its value is null, so any instance they
 * return carries a non-null value. toBundle and toSavedStateHandle write the value back under the
 * same key. The Builder creates or copies an instance without a container. Every path stores into
 * a private map that the getter, equals and hashCode read.
 */
package ru.ixvelin.union.measurementUnitsDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.measurementUnitsDetail.presentation.store.MeasurementUnitsDetailArguments;

public class MeasurementUnitsDetailComposeFragmentArgs implements NavArgs {
  /**
   * Raw map with at most one entry, filled only inside this class by the factories and the
   * Builder-facing constructor.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty starting point for the two factories, which put the checked value straight into the map.
   */
  private MeasurementUnitsDetailComposeFragmentArgs() {
  }

  private MeasurementUnitsDetailComposeFragmentArgs(HashMap argumentsMap) {
    // Copies the entries instead of sharing the Builder's map, so later Builder setters leave an
    // already built instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MeasurementUnitsDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MeasurementUnitsDetailComposeFragmentArgs __result = new MeasurementUnitsDetailComposeFragmentArgs();
    // Lets the Bundle unmarshal a Parcelable of an app class with this class's loader rather than
    // the default one.
    bundle.setClassLoader(MeasurementUnitsDetailComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("MeasurementUnitsDetailArguments")) {
      MeasurementUnitsDetailArguments MeasurementUnitsDetailArguments;
      // Decided by the declared type rather than the stored value; if
      // MeasurementUnitsDetailArguments is neither Parcelable nor Serializable, every call throws
      // UnsupportedOperationException even when the key is present.
      if (Parcelable.class.isAssignableFrom(MeasurementUnitsDetailArguments.class) || Serializable.class.isAssignableFrom(MeasurementUnitsDetailArguments.class)) {
        MeasurementUnitsDetailArguments = (MeasurementUnitsDetailArguments) bundle.get("MeasurementUnitsDetailArguments");
      } else {
        throw new UnsupportedOperationException(MeasurementUnitsDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present with a null value is rejected just like a missing key below.
      if (MeasurementUnitsDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"MeasurementUnitsDetailArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("MeasurementUnitsDetailArguments", MeasurementUnitsDetailArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"MeasurementUnitsDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MeasurementUnitsDetailComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MeasurementUnitsDetailComposeFragmentArgs __result = new MeasurementUnitsDetailComposeFragmentArgs();
    // Same checks as fromBundle, but the value comes from SavedStateHandle.get and is cast through
    // its generic return type, with no class-loader step.
    if (savedStateHandle.contains("MeasurementUnitsDetailArguments")) {
      MeasurementUnitsDetailArguments MeasurementUnitsDetailArguments;
      MeasurementUnitsDetailArguments = savedStateHandle.get("MeasurementUnitsDetailArguments");
      if (MeasurementUnitsDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"MeasurementUnitsDetailArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("MeasurementUnitsDetailArguments", MeasurementUnitsDetailArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"MeasurementUnitsDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MeasurementUnitsDetailArguments getMeasurementUnitsDetailArguments() {
    return (MeasurementUnitsDetailArguments) arguments.get("MeasurementUnitsDetailArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the stored value out; the choice between putParcelable and putSerializable follows
    // the declared type, as in fromBundle.
    if (arguments.containsKey("MeasurementUnitsDetailArguments")) {
      MeasurementUnitsDetailArguments MeasurementUnitsDetailArguments = (MeasurementUnitsDetailArguments) arguments.get("MeasurementUnitsDetailArguments");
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle with SavedStateHandle.set, so fromSavedStateHandle can read the value back
    // under the same key.
    if (arguments.containsKey("MeasurementUnitsDetailArguments")) {
      MeasurementUnitsDetailArguments MeasurementUnitsDetailArguments = (MeasurementUnitsDetailArguments) arguments.get("MeasurementUnitsDetailArguments");
      if (Parcelable.class.isAssignableFrom(MeasurementUnitsDetailArguments.class) || MeasurementUnitsDetailArguments == null) {
        __result.set("MeasurementUnitsDetailArguments", Parcelable.class.cast(MeasurementUnitsDetailArguments));
      } else if (Serializable.class.isAssignableFrom(MeasurementUnitsDetailArguments.class)) {
        __result.set("MeasurementUnitsDetailArguments", Serializable.class.cast(MeasurementUnitsDetailArguments));
      } else {
        throw new UnsupportedOperationException(MeasurementUnitsDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    MeasurementUnitsDetailComposeFragmentArgs that = (MeasurementUnitsDetailComposeFragmentArgs) object;
    // Unlike the navigation-directions object there is no action id here, so two instances are
    // equal when both hold equal values or both lack the key.
    if (arguments.containsKey("MeasurementUnitsDetailArguments") != that.arguments.containsKey("MeasurementUnitsDetailArguments")) {
      return false;
    }
    if (getMeasurementUnitsDetailArguments() != null ? !getMeasurementUnitsDetailArguments().equals(that.getMeasurementUnitsDetailArguments()) : that.getMeasurementUnitsDetailArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a value hash of 2 the result is 31 * 1 + 2 = 33; a null value contributes 0, giving 31.
    result = 31 * result + (getMeasurementUnitsDetailArguments() != null ? getMeasurementUnitsDetailArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MeasurementUnitsDetailComposeFragmentArgs{"
        + "MeasurementUnitsDetailArguments=" + getMeasurementUnitsDetailArguments()
        + "}";
  }

  /**
   * Mutable helper for assembling an instance; build can be called repeatedly, and each call takes
   * a copy of the current map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MeasurementUnitsDetailArguments MeasurementUnitsDetailArguments) {
      // Same run-time null check as the factories, so a Builder created this way always has the
      // key set.
      if (MeasurementUnitsDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"MeasurementUnitsDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MeasurementUnitsDetailArguments", MeasurementUnitsDetailArguments);
    }

    public Builder(@NonNull MeasurementUnitsDetailComposeFragmentArgs original) {
      // Copies the entries rather than sharing the map, so setters on this Builder do not change
      // original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MeasurementUnitsDetailComposeFragmentArgs build() {
      MeasurementUnitsDetailComposeFragmentArgs result = new MeasurementUnitsDetailComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMeasurementUnitsDetailArguments(
        @NonNull MeasurementUnitsDetailArguments MeasurementUnitsDetailArguments) {
      // Rejects null, so build never yields an instance holding a null value set through this
      // method.
      if (MeasurementUnitsDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"MeasurementUnitsDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MeasurementUnitsDetailArguments", MeasurementUnitsDetailArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MeasurementUnitsDetailArguments getMeasurementUnitsDetailArguments() {
      // Returns the value the Builder holds now, which may differ from instances it built earlier.
      return (MeasurementUnitsDetailArguments) arguments.get("MeasurementUnitsDetailArguments");
    }
  }
}
