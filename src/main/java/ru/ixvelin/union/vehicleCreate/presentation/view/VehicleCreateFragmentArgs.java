/*
 * Reads and writes the single required argument of the vehicle-create screen, a
 * SelectParamsArguments stored under the key "SelectParamsComposeFragmentArgs". fromBundle and
 * fromSavedStateHandle parse incoming state and throw IllegalArgumentException when that key is
 * absent. toBundle and toSavedStateHandle write the value back under the same key, in Parcelable
 * or Serializable form depending on its type. The Builder either copies an existing instance's map
 * or starts from one value, lets that value be replaced, and build passes its map to the private
 * constructor, which copies it.
 */
package ru.ixvelin.union.vehicleCreate.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;

public class VehicleCreateFragmentArgs implements NavArgs {
  /**
   * The no-argument constructor leaves this empty, but both from methods then either fill the key
   * or throw, and the Builder always sets it.
   */
  private final HashMap arguments = new HashMap();

  private VehicleCreateFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private VehicleCreateFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later setter calls on the Builder do not change an instance
    // that has already been built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VehicleCreateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VehicleCreateFragmentArgs __result = new VehicleCreateFragmentArgs();
    // Setting this class's loader before reading lets the Bundle unparcel the app's own argument
    // classes when it reads the value.
    bundle.setClassLoader(VehicleCreateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("SelectParamsComposeFragmentArgs")) {
      // This checks the declared type, not the stored value, and runs before the value is read.
      if (!Parcelable.class.isAssignableFrom(SelectParamsArguments.class) && !Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
        throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      SelectParamsArguments SelectParamsComposeFragmentArgs;
      // An unchecked cast: a stored null passes and is kept, while a value of another type raises
      // ClassCastException.
      SelectParamsComposeFragmentArgs = (SelectParamsArguments)bundle.get("SelectParamsComposeFragmentArgs");
      __result.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
    } else {
      // A missing key stops parsing, because this argument has no default value.
      throw new IllegalArgumentException("Required argument \"SelectParamsComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static VehicleCreateFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    VehicleCreateFragmentArgs __result = new VehicleCreateFragmentArgs();
    if (savedStateHandle.contains("SelectParamsComposeFragmentArgs")) {
      SelectParamsArguments SelectParamsComposeFragmentArgs;
      // The generic get needs no explicit cast, and unlike fromBundle this path does no Parcelable
      // or Serializable check.
      SelectParamsComposeFragmentArgs = savedStateHandle.get("SelectParamsComposeFragmentArgs");
      __result.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"SelectParamsComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SelectParamsArguments getSelectParamsComposeFragmentArgs() {
    return (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
      SelectParamsArguments SelectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
      // A null value takes the Parcelable branch and is written as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || SelectParamsComposeFragmentArgs == null) {
        __result.putParcelable("SelectParamsComposeFragmentArgs", (Parcelable) Parcelable.class.cast(SelectParamsComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
        __result.putSerializable("SelectParamsComposeFragmentArgs", (Serializable) Serializable.class.cast(SelectParamsComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // A new handle is created on each call, holding only this one key when it is present.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
      SelectParamsArguments SelectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
      if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || SelectParamsComposeFragmentArgs == null) {
        __result.set("SelectParamsComposeFragmentArgs", (Parcelable) Parcelable.class.cast(SelectParamsComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
        __result.set("SelectParamsComposeFragmentArgs", (Serializable) Serializable.class.cast(SelectParamsComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    VehicleCreateFragmentArgs that = (VehicleCreateFragmentArgs) object;
    // Key presence is compared before the values, because get returns null both for a missing key
    // and for a stored null.
    if (arguments.containsKey("SelectParamsComposeFragmentArgs") != that.arguments.containsKey("SelectParamsComposeFragmentArgs")) {
      return false;
    }
    if (getSelectParamsComposeFragmentArgs() != null ? !getSelectParamsComposeFragmentArgs().equals(that.getSelectParamsComposeFragmentArgs()) : that.getSelectParamsComposeFragmentArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null argument gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the argument's
    // hashCode.
    result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VehicleCreateFragmentArgs{"
        + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull VehicleCreateFragmentArgs original) {
      // Copies the original's map, so edits made through this builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
    }

    @NonNull
    public VehicleCreateFragmentArgs build() {
      // The constructor copies the map again, so further setter calls on this builder do not
      // affect an instance it has already built.
      VehicleCreateFragmentArgs result = new VehicleCreateFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSelectParamsComposeFragmentArgs(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      // Replaces the value without a null check and returns this for chaining.
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SelectParamsArguments getSelectParamsComposeFragmentArgs() {
      return (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
    }
  }
}
