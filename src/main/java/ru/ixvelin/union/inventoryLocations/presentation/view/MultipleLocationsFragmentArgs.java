/*
 * Holds the one required InventoryLocationArguments value for a navigation destination and moves
 * it into and out of a Bundle or a SavedStateHandle under the key "MultipleLocationsArguments".
 * Each instance keeps the value in a private map. fromBundle and fromSavedStateHandle read and
 * check the value, toBundle and toSavedStateHandle write it back, and the nested Builder assembles
 * a new instance or an edited copy. Both readers throw when the key is missing or maps to null, so
 * an instance they return always holds a non-null value.
 */
package ru.ixvelin.union.inventoryLocations.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.inventoryLocations.presentation.store.InventoryLocationArguments;

public class MultipleLocationsFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name so that containsKey can tell an absent argument from a present one,
   * which equals and both write methods check.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two readers, which fill the map themselves after checking the input.
   */
  private MultipleLocationsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MultipleLocationsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later changes to the Builder's map do
    // not reach it; the argument object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MultipleLocationsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MultipleLocationsFragmentArgs __result = new MultipleLocationsFragmentArgs();
    // Sets the class loader before any read so the Bundle can unmarshal the app's own argument
    // class if it was restored from a parcel.
    bundle.setClassLoader(MultipleLocationsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("MultipleLocationsArguments")) {
      // Runtime check that the argument class can live in a Bundle at all; a class that is neither
      // Parcelable nor Serializable falls to the UnsupportedOperationException below.
      if (Parcelable.class.isAssignableFrom(InventoryLocationArguments.class) || Serializable.class.isAssignableFrom(InventoryLocationArguments.class)) {
        InventoryLocationArguments MultipleLocationsArguments = (InventoryLocationArguments) bundle.get("MultipleLocationsArguments");
        // A key that is present but mapped to null is rejected just like a missing key.
        if (MultipleLocationsArguments == null) {
          throw new IllegalArgumentException("Argument \"MultipleLocationsArguments\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("MultipleLocationsArguments", MultipleLocationsArguments);
      } else {
        throw new UnsupportedOperationException(InventoryLocationArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"MultipleLocationsArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MultipleLocationsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MultipleLocationsFragmentArgs __result = new MultipleLocationsFragmentArgs();
    // Unlike fromBundle, no class loader or type check is needed here; only presence and non-null
    // are enforced.
    if (savedStateHandle.contains("MultipleLocationsArguments")) {
      InventoryLocationArguments MultipleLocationsArguments = (InventoryLocationArguments) savedStateHandle.get("MultipleLocationsArguments");
      if (MultipleLocationsArguments == null) {
        throw new IllegalArgumentException("Argument \"MultipleLocationsArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("MultipleLocationsArguments", MultipleLocationsArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"MultipleLocationsArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public InventoryLocationArguments getMultipleLocationsArguments() {
    // Casts the stored value back to its type; it is null only if the key was never put, which the
    // readers and the Builder prevent.
    return (InventoryLocationArguments) arguments.get("MultipleLocationsArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // With no entry the method returns an empty Bundle rather than failing.
    if (arguments.containsKey("MultipleLocationsArguments")) {
      InventoryLocationArguments MultipleLocationsArguments = (InventoryLocationArguments) arguments.get("MultipleLocationsArguments");
      // Parcelable wins when the class is both Parcelable and Serializable; a null value also
      // takes this branch because casting null succeeds, leaving a null entry under the key.
      if (Parcelable.class.isAssignableFrom(InventoryLocationArguments.class) || MultipleLocationsArguments == null) {
        __result.putParcelable("MultipleLocationsArguments", Parcelable.class.cast(MultipleLocationsArguments));
      } else if (Serializable.class.isAssignableFrom(InventoryLocationArguments.class)) {
        __result.putSerializable("MultipleLocationsArguments", Serializable.class.cast(MultipleLocationsArguments));
      } else {
        throw new UnsupportedOperationException(InventoryLocationArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes under the same key that fromSavedStateHandle reads, so the two form a round trip.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("MultipleLocationsArguments")) {
      InventoryLocationArguments MultipleLocationsArguments = (InventoryLocationArguments) arguments.get("MultipleLocationsArguments");
      if (Parcelable.class.isAssignableFrom(InventoryLocationArguments.class) || MultipleLocationsArguments == null) {
        __result.set("MultipleLocationsArguments", Parcelable.class.cast(MultipleLocationsArguments));
      } else if (Serializable.class.isAssignableFrom(InventoryLocationArguments.class)) {
        __result.set("MultipleLocationsArguments", Serializable.class.cast(MultipleLocationsArguments));
      } else {
        throw new UnsupportedOperationException(InventoryLocationArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    MultipleLocationsFragmentArgs that = (MultipleLocationsFragmentArgs) object;
    // Presence is compared first, so an instance lacking the key never equals one that has it,
    // even before the values are compared.
    if (arguments.containsKey("MultipleLocationsArguments") != that.arguments.containsKey("MultipleLocationsArguments")) {
      return false;
    }
    if (getMultipleLocationsArguments() != null ? !getMultipleLocationsArguments().equals(that.getMultipleLocationsArguments()) : that.getMultipleLocationsArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, a value whose hashCode is 7 gives 31 * 1 + 7 = 38, and a null value gives 31.
    result = 31 * result + (getMultipleLocationsArguments() != null ? getMultipleLocationsArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultipleLocationsFragmentArgs{"
        + "MultipleLocationsArguments=" + getMultipleLocationsArguments()
        + "}";
  }

  /**
   * Collects the argument before build; every constructor and the setter reject null, so build
   * never sees a missing value when it starts from a new value.
   */
  public static final class Builder {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull InventoryLocationArguments MultipleLocationsArguments) {
      if (MultipleLocationsArguments == null) {
        throw new IllegalArgumentException("Argument \"MultipleLocationsArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MultipleLocationsArguments", MultipleLocationsArguments);
    }

    /**
     * Starts from a copy of an existing instance's map, so setting a new value here leaves the
     * original unchanged.
     */
    public Builder(@NonNull MultipleLocationsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MultipleLocationsFragmentArgs build() {
      // Passes the map to the copying constructor, so the Builder can be changed and reused
      // without altering instances already built.
      MultipleLocationsFragmentArgs result = new MultipleLocationsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMultipleLocationsArguments(@NonNull InventoryLocationArguments MultipleLocationsArguments) {
      if (MultipleLocationsArguments == null) {
        throw new IllegalArgumentException("Argument \"MultipleLocationsArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MultipleLocationsArguments", MultipleLocationsArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InventoryLocationArguments getMultipleLocationsArguments() {
      return (InventoryLocationArguments) arguments.get("MultipleLocationsArguments");
    }
  }
}
