/*
 * Carries the single required InventoryArguments value for the nomenclature screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "InventoryArgs". The value sits in a
 * private map. The two static readers check it and fill that map, the two write methods copy it
 * back out, and the nested Builder creates a fresh instance or a modified copy. Either reader
 * throws when the key is missing or holds null, so anything they return carries a non-null value.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.inventory.presentation.store.InventoryArguments;

public class InventoryNomenclatureComposeFragmentArgs implements NavArgs {
  /**
   * A map keyed by argument name, so containsKey separates a missing argument from a present one
   * for equals and the write methods.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only the readers call this, filling the map after their checks pass.
   */
  private InventoryNomenclatureComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private InventoryNomenclatureComposeFragmentArgs(HashMap argumentsMap) {
    // Takes its own copy of the entries, so the Builder that supplied the map can keep changing
    // without affecting this instance; the value object is shared.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InventoryNomenclatureComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InventoryNomenclatureComposeFragmentArgs __result = new InventoryNomenclatureComposeFragmentArgs();
    // The class loader must be set before reading, or a Bundle restored from a parcel may fail to
    // rebuild the app's InventoryArguments class.
    bundle.setClassLoader(InventoryNomenclatureComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("InventoryArgs")) {
      // Confirms at runtime that InventoryArguments can be stored in a Bundle; otherwise
      // UnsupportedOperationException is thrown.
      if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || Serializable.class.isAssignableFrom(InventoryArguments.class)) {
        InventoryArguments InventoryArgs = (InventoryArguments) bundle.get("InventoryArgs");
        // Present-but-null is treated as invalid, the same as absent.
        if (InventoryArgs == null) {
          throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("InventoryArgs", InventoryArgs);
      } else {
        throw new UnsupportedOperationException(InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"InventoryArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InventoryNomenclatureComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    InventoryNomenclatureComposeFragmentArgs __result = new InventoryNomenclatureComposeFragmentArgs();
    // Only presence and non-null are checked on this path; no class loader or type check is made.
    if (savedStateHandle.contains("InventoryArgs")) {
      InventoryArguments InventoryArgs = (InventoryArguments) savedStateHandle.get("InventoryArgs");
      if (InventoryArgs == null) {
        throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("InventoryArgs", InventoryArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"InventoryArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public InventoryArguments getInventoryArgs() {
    // Returns null only when the key was never stored, which the readers and Builder rule out.
    return (InventoryArguments) arguments.get("InventoryArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // If the map has no entry, an empty Bundle is returned.
    if (arguments.containsKey("InventoryArgs")) {
      InventoryArguments InventoryArgs = (InventoryArguments) arguments.get("InventoryArgs");
      // Parcelable is chosen first when both interfaces apply; a null value also lands here since
      // a null cast succeeds, storing a null entry.
      if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || InventoryArgs == null) {
        __result.putParcelable("InventoryArgs", Parcelable.class.cast(InventoryArgs));
      } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
        __result.putSerializable("InventoryArgs", Serializable.class.cast(InventoryArgs));
      } else {
        throw new UnsupportedOperationException(InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Uses the same key as fromSavedStateHandle, so writing and reading back give an equal
    // instance.
    if (arguments.containsKey("InventoryArgs")) {
      InventoryArguments InventoryArgs = (InventoryArguments) arguments.get("InventoryArgs");
      if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || InventoryArgs == null) {
        __result.set("InventoryArgs", Parcelable.class.cast(InventoryArgs));
      } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
        __result.set("InventoryArgs", Serializable.class.cast(InventoryArgs));
      } else {
        throw new UnsupportedOperationException(InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    InventoryNomenclatureComposeFragmentArgs that = (InventoryNomenclatureComposeFragmentArgs) object;
    // Differing presence of the key makes two instances unequal before their values are compared.
    if (arguments.containsKey("InventoryArgs") != that.arguments.containsKey("InventoryArgs")) {
      return false;
    }
    if (getInventoryArgs() != null ? !getInventoryArgs().equals(that.getInventoryArgs()) : that.getInventoryArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a value with hashCode 12 gives 31 * 1 + 12 = 43; a null value gives 31.
    result = 31 * result + (getInventoryArgs() != null ? getInventoryArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InventoryNomenclatureComposeFragmentArgs{"
        + "InventoryArgs=" + getInventoryArgs()
        + "}";
  }

  /**
   * Gathers the argument before build; both constructors and the setter leave the map with a
   * non-null value when given one.
   */
  public static final class Builder {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull InventoryArguments InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryArgs", InventoryArgs);
    }

    public Builder(@NonNull InventoryNomenclatureComposeFragmentArgs original) {
      // Copies an existing instance's map, so changes through this Builder do not touch the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public InventoryNomenclatureComposeFragmentArgs build() {
      // The constructor copies the map, so instances already built stay fixed when the Builder is
      // edited again.
      InventoryNomenclatureComposeFragmentArgs result = new InventoryNomenclatureComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setInventoryArgs(@NonNull InventoryArguments InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryArgs", InventoryArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InventoryArguments getInventoryArgs() {
      return (InventoryArguments) arguments.get("InventoryArgs");
    }
  }
}
