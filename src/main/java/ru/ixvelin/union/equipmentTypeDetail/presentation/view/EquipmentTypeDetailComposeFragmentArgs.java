/*
 * Holds one required navigation argument, an EquipmentTypeDetailArguments value, under the single
 * key "EquipmentTypeDetailComposeFragmentArgs" in a private map. Instances are created from a
 * Bundle or a SavedStateHandle through the static factories, or through the Builder. They are
 * written back out with toBundle or toSavedStateHandle. Both readers throw
 * IllegalArgumentException when the key is missing or its value is null, and the Builder rejects
 * null too, so any instance built by these paths holds a non-null value. Equality, hashing and
 * toString depend only on that one value.
 */
package ru.ixvelin.union.equipmentTypeDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailArguments;

public class EquipmentTypeDetailComposeFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the argument name; it holds at most this one entry, and every reader casts
   * the value back to EquipmentTypeDetailArguments.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which put the entry into the map right after construction.
   */
  private EquipmentTypeDetailComposeFragmentArgs() {
  }

  /**
   * Used by Builder.build; copying the entries means later changes to the builder's map do not
   * reach this instance.
   */
  private EquipmentTypeDetailComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EquipmentTypeDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EquipmentTypeDetailComposeFragmentArgs __result = new EquipmentTypeDetailComposeFragmentArgs();
    // The class loader must be set before bundle.get so that app-defined Parcelable or
    // Serializable classes can be unmarshalled.
    bundle.setClassLoader(EquipmentTypeDetailComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("EquipmentTypeDetailComposeFragmentArgs")) {
      // The check looks at the declared class, not the stored object; if that type is neither
      // Parcelable nor Serializable, reading fails with UnsupportedOperationException even though
      // the key is present.
      if (Parcelable.class.isAssignableFrom(EquipmentTypeDetailArguments.class) || Serializable.class.isAssignableFrom(EquipmentTypeDetailArguments.class)) {
        // A value of some other type stored under the key fails here with ClassCastException, not
        // IllegalArgumentException.
        EquipmentTypeDetailArguments EquipmentTypeDetailComposeFragmentArgs = (EquipmentTypeDetailArguments) bundle.get("EquipmentTypeDetailComposeFragmentArgs");
        if (EquipmentTypeDetailComposeFragmentArgs == null) {
          throw new IllegalArgumentException("Argument \"EquipmentTypeDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("EquipmentTypeDetailComposeFragmentArgs", EquipmentTypeDetailComposeFragmentArgs);
      } else {
        throw new UnsupportedOperationException(EquipmentTypeDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // There is no default value, so a Bundle without the key is rejected rather than producing
      // an empty instance.
      throw new IllegalArgumentException("Required argument \"EquipmentTypeDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EquipmentTypeDetailComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EquipmentTypeDetailComposeFragmentArgs __result = new EquipmentTypeDetailComposeFragmentArgs();
    // Same rules as fromBundle, but without the class-loader setup or the Parcelable/Serializable
    // check; a missing key or a null value still throws.
    if (savedStateHandle.contains("EquipmentTypeDetailComposeFragmentArgs")) {
      EquipmentTypeDetailArguments EquipmentTypeDetailComposeFragmentArgs = (EquipmentTypeDetailArguments) savedStateHandle.get("EquipmentTypeDetailComposeFragmentArgs");
      if (EquipmentTypeDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"EquipmentTypeDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EquipmentTypeDetailComposeFragmentArgs", EquipmentTypeDetailComposeFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"EquipmentTypeDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public EquipmentTypeDetailArguments getEquipmentTypeDetailComposeFragmentArgs() {
    // Returns null only if the key is absent, which no factory or Builder path allows.
    return (EquipmentTypeDetailArguments) arguments.get("EquipmentTypeDetailComposeFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // If the key were absent, the result would be an empty Bundle; every instance built here has
    // the key.
    if (arguments.containsKey("EquipmentTypeDetailComposeFragmentArgs")) {
      EquipmentTypeDetailArguments EquipmentTypeDetailComposeFragmentArgs = (EquipmentTypeDetailArguments) arguments.get("EquipmentTypeDetailComposeFragmentArgs");
      // Parcelable is tested first, so a type that is both Parcelable and Serializable is written
      // with putParcelable; a null value also takes this branch, because casting null succeeds.
      if (Parcelable.class.isAssignableFrom(EquipmentTypeDetailArguments.class) || EquipmentTypeDetailComposeFragmentArgs == null) {
        __result.putParcelable("EquipmentTypeDetailComposeFragmentArgs", (Parcelable) Parcelable.class.cast(EquipmentTypeDetailComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(EquipmentTypeDetailArguments.class)) {
        __result.putSerializable("EquipmentTypeDetailComposeFragmentArgs", (Serializable) Serializable.class.cast(EquipmentTypeDetailComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(EquipmentTypeDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Uses the same key and branch order as toBundle, so fromSavedStateHandle can read the result
    // back.
    if (arguments.containsKey("EquipmentTypeDetailComposeFragmentArgs")) {
      EquipmentTypeDetailArguments EquipmentTypeDetailComposeFragmentArgs = (EquipmentTypeDetailArguments) arguments.get("EquipmentTypeDetailComposeFragmentArgs");
      if (Parcelable.class.isAssignableFrom(EquipmentTypeDetailArguments.class) || EquipmentTypeDetailComposeFragmentArgs == null) {
        __result.set("EquipmentTypeDetailComposeFragmentArgs", (Parcelable) Parcelable.class.cast(EquipmentTypeDetailComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(EquipmentTypeDetailArguments.class)) {
        __result.set("EquipmentTypeDetailComposeFragmentArgs", (Serializable) Serializable.class.cast(EquipmentTypeDetailComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(EquipmentTypeDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    EquipmentTypeDetailComposeFragmentArgs that = (EquipmentTypeDetailComposeFragmentArgs) object;
    // Comparing key presence first keeps an instance without the entry unequal to one that stores
    // a null under the key, since the getter returns null in both cases.
    if (arguments.containsKey("EquipmentTypeDetailComposeFragmentArgs") != that.arguments.containsKey("EquipmentTypeDetailComposeFragmentArgs")) {
      return false;
    }
    // Null-safe comparison that delegates to EquipmentTypeDetailArguments.equals.
    if (getEquipmentTypeDetailComposeFragmentArgs() != null ? !getEquipmentTypeDetailComposeFragmentArgs().equals(that.getEquipmentTypeDetailComposeFragmentArgs()) : that.getEquipmentTypeDetailComposeFragmentArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a value whose hash is h gives 31*1+h = 31+h, and a null value gives 31, so two null
    // values hash alike, just as equals treats them as equal.
    result = 31 * result + (getEquipmentTypeDetailComposeFragmentArgs() != null ? getEquipmentTypeDetailComposeFragmentArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EquipmentTypeDetailComposeFragmentArgs{"
        + "EquipmentTypeDetailComposeFragmentArgs=" + getEquipmentTypeDetailComposeFragmentArgs()
        + "}";
  }

  /**
   * Mutable builder that starts from a required value or from a copy of an existing instance;
   * build snapshots its map into a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull EquipmentTypeDetailArguments EquipmentTypeDetailComposeFragmentArgs) {
      if (EquipmentTypeDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"EquipmentTypeDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Null is rejected here, so build never yields an instance without a value.
      this.arguments.put("EquipmentTypeDetailComposeFragmentArgs", EquipmentTypeDetailComposeFragmentArgs);
    }

    public Builder(@NonNull EquipmentTypeDetailComposeFragmentArgs original) {
      // Copies only the map entries; the EquipmentTypeDetailArguments object itself is shared with
      // the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EquipmentTypeDetailComposeFragmentArgs build() {
      // The constructor copies the map, so this builder can be changed and built again without
      // affecting instances already returned.
      EquipmentTypeDetailComposeFragmentArgs result = new EquipmentTypeDetailComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEquipmentTypeDetailComposeFragmentArgs(@NonNull EquipmentTypeDetailArguments EquipmentTypeDetailComposeFragmentArgs) {
      if (EquipmentTypeDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"EquipmentTypeDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value and returns this so that calls can be chained.
      this.arguments.put("EquipmentTypeDetailComposeFragmentArgs", EquipmentTypeDetailComposeFragmentArgs);
      return this;
    }

    @NonNull
    public EquipmentTypeDetailArguments getEquipmentTypeDetailComposeFragmentArgs() {
      return (EquipmentTypeDetailArguments) arguments.get("EquipmentTypeDetailComposeFragmentArgs");
    }
  }
}
