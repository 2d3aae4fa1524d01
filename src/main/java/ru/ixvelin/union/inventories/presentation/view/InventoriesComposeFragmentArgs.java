/*
 * Holds the arguments received by the inventories screen: one required InventoriesArguments value,
 * stored in a private map under the key InventoriesArguments. An instance is rebuilt from either a
 * Bundle or a SavedStateHandle and can be written back to either form under the same key. Because
 * of this, a value read from one form can be passed on in the other. Both readers throw
 * IllegalArgumentException when the key is absent, since no default value exists. The nested
 * Builder lets callers create or copy an instance and change the value before calling build.
 */
package ru.ixvelin.union.inventories.presentation.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.inventories.presentation.store.InventoriesArguments;

public class InventoriesComposeFragmentArgs implements NavArgs {
  /**
   * Filled only by the factories or the Builder path. getInventoriesArguments returns null when
   * the key was never put.
   */
  private final HashMap arguments = new HashMap();

  private InventoriesComposeFragmentArgs() {
  }

  /**
   * Copies the entries, so later changes to the passed map, such as further Builder calls, do not
   * reach this instance.
   */
  private InventoriesComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static InventoriesComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InventoriesComposeFragmentArgs __result = new InventoriesComposeFragmentArgs();
    // The bundle's class loader must be able to find the app's classes before a Parcelable or
    // Serializable value is unmarshalled, so it is set to this class's loader before the first
    // read.
    bundle.setClassLoader(InventoriesComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("InventoriesArguments")) {
      // Checks the declared type, not the stored object. The value is then cast directly, so an
      // object of another type under this key fails with ClassCastException.
      if (Parcelable.class.isAssignableFrom(InventoriesArguments.class) || Serializable.class.isAssignableFrom(InventoriesArguments.class)) {
        InventoriesArguments InventoriesArguments;
        InventoriesArguments = (InventoriesArguments) bundle.get("InventoriesArguments");
        __result.arguments.put("InventoriesArguments", InventoriesArguments);
      } else {
        throw new UnsupportedOperationException(InventoriesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"InventoriesArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static InventoriesComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    InventoriesComposeFragmentArgs __result = new InventoriesComposeFragmentArgs();
    // Unlike fromBundle, there is no interface check here: the handle's generic get returns the
    // value, and the assignment's type drives the cast.
    if (savedStateHandle.contains("InventoriesArguments")) {
      InventoriesArguments InventoriesArguments;
      InventoriesArguments = savedStateHandle.get("InventoriesArguments");
      __result.arguments.put("InventoriesArguments", InventoriesArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"InventoriesArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public InventoriesArguments getInventoriesArguments() {
    return (InventoriesArguments) arguments.get("InventoriesArguments");
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("InventoriesArguments")) {
      InventoriesArguments InventoriesArguments = (InventoriesArguments) arguments.get("InventoriesArguments");
      // A null value takes the Parcelable branch because its type cannot be tested, and the bundle
      // ends up holding the key with a null entry. toSavedStateHandle below applies the same rules
      // when writing into the handle.
      if (Parcelable.class.isAssignableFrom(InventoriesArguments.class) || InventoriesArguments == null) {
        __outBundle.putParcelable("InventoriesArguments", (Parcelable) Parcelable.class.cast(InventoriesArguments));
      } else if (Serializable.class.isAssignableFrom(InventoriesArguments.class)) {
        __outBundle.putSerializable("InventoriesArguments", (Serializable) Serializable.class.cast(InventoriesArguments));
      } else {
        throw new UnsupportedOperationException(InventoriesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("InventoriesArguments")) {
      InventoriesArguments InventoriesArguments = (InventoriesArguments) arguments.get("InventoriesArguments");
      if (Parcelable.class.isAssignableFrom(InventoriesArguments.class) || InventoriesArguments == null) {
        __outSavedStateHandle.set("InventoriesArguments", (Parcelable) Parcelable.class.cast(InventoriesArguments));
      } else if (Serializable.class.isAssignableFrom(InventoriesArguments.class)) {
        __outSavedStateHandle.set("InventoriesArguments", (Serializable) Serializable.class.cast(InventoriesArguments));
      } else {
        throw new UnsupportedOperationException(InventoriesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outSavedStateHandle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    InventoriesComposeFragmentArgs that = (InventoriesComposeFragmentArgs) object;
    if (arguments.containsKey("InventoriesArguments") != that.arguments.containsKey("InventoriesArguments")) {
      return false;
    }
    // Null-safe comparison: two instances that both hold null are equal, while null against a
    // non-null value is not.
    if (getInventoriesArguments() != null ? !getInventoriesArguments().equals(that.getInventoriesArguments()) : that.getInventoriesArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a value whose hash is 5 gives 31 * 1 + 5 = 36, and a null value gives 31.
    result = 31 * result + (getInventoriesArguments() != null ? getInventoriesArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InventoriesComposeFragmentArgs{"
        + "InventoriesArguments=" + getInventoriesArguments()
        + "}";
  }

  /**
   * Mutable companion for assembling an instance. Its map is copied at build, so one builder can
   * produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull InventoriesArguments InventoriesArguments) {
      this.arguments.put("InventoriesArguments", InventoriesArguments);
    }

    /**
     * Copies the original's entries into the builder's own map, so edits here leave the original
     * unchanged. The value objects themselves are shared, not cloned.
     */
    public Builder(@NonNull InventoriesComposeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public InventoriesComposeFragmentArgs build() {
      InventoriesComposeFragmentArgs result = new InventoriesComposeFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setInventoriesArguments(@NonNull InventoriesArguments InventoriesArguments) {
      this.arguments.put("InventoriesArguments", InventoriesArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InventoriesArguments getInventoriesArguments() {
      return (InventoriesArguments) arguments.get("InventoriesArguments");
    }
  }
}
