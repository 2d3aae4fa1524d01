/*
 * Carries the single required InventoryArgs value for the inventory accounting object screen,
 * stored in a private HashMap under the string key "InventoryArgs". Instances come from a Bundle
 * or a SavedStateHandle, each of which rejects a missing key or a null value, or from the nested
 * Builder. Each instance can be turned back into a Bundle or SavedStateHandle under the same key.
 * equals, hashCode and toString all read the value through getInventoryArgs, so two instances
 * match when their stored values are equal.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.inventory.presentation.store.InventoryArguments;

public class InventoryAccountingObjectComposeFragmentArgs implements NavArgs {
  /**
   * Holds at most one entry, under "InventoryArgs". Every reader and writer uses that same literal
   * key, so changing it in one place breaks the round trip between toBundle and fromBundle.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Left empty for the static factories, which put a value into the map only after checking the
   * input.
   */
  private InventoryAccountingObjectComposeFragmentArgs() {
  }

  /**
   * Copies the Builder's entries into this instance's own map, so later Builder setter calls do
   * not change an instance that is already built.
   */
  private InventoryAccountingObjectComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static InventoryAccountingObjectComposeFragmentArgs fromBundle(Bundle bundle) {
    InventoryAccountingObjectComposeFragmentArgs __result = new InventoryAccountingObjectComposeFragmentArgs();
    // The class loader is set before reading so that the Bundle can rebuild the app's own
    // InventoryArguments class. Without it, unparcelling an app class can fail with a
    // class-not-found error.
    bundle.setClassLoader(InventoryAccountingObjectComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("InventoryArgs")) {
      // The check is on the static type, so it gives the same answer on every call. If
      // InventoryArguments is neither Parcelable nor Serializable, reading is refused outright.
      if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || Serializable.class.isAssignableFrom(InventoryArguments.class)) {
        InventoryArguments inventoryArgs = (InventoryArguments) bundle.get("InventoryArgs");
        // A key that is present but holds null is rejected with the null-value message, not the
        // missing-argument message. For example, a Bundle with InventoryArgs set to null throws
        // here.
        if (inventoryArgs == null) {
          throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("InventoryArgs", inventoryArgs);
      } else {
        throw new UnsupportedOperationException(InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"InventoryArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static InventoryAccountingObjectComposeFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    InventoryAccountingObjectComposeFragmentArgs __result = new InventoryAccountingObjectComposeFragmentArgs();
    // Unlike fromBundle, there is no class loader step and no Parcelable or Serializable check.
    // The missing-key and null checks are the same.
    if (savedStateHandle.contains("InventoryArgs")) {
      InventoryArguments inventoryArgs;
      inventoryArgs = (InventoryArguments) savedStateHandle.get("InventoryArgs");
      if (inventoryArgs == null) {
        throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("InventoryArgs", inventoryArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"InventoryArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public InventoryArguments getInventoryArgs() {
    // Every construction path stores a non-null value, so this does not return null in practice.
    // The cast is unchecked because the map is raw.
    return (InventoryArguments) arguments.get("InventoryArgs");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("InventoryArgs")) {
      InventoryArguments inventoryArgs = (InventoryArguments) arguments.get("InventoryArgs");
      // Parcelable is chosen over Serializable when the type supports both. A null value would
      // also take this branch and be stored as null under the key.
      if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || inventoryArgs == null) {
        __result.putParcelable("InventoryArgs", (Parcelable) Parcelable.class.cast(inventoryArgs));
      } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
        __result.putSerializable("InventoryArgs", (Serializable) Serializable.class.cast(inventoryArgs));
      } else {
        throw new UnsupportedOperationException(InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle and picks Parcelable before Serializable in the same order, so both outputs
    // hold the value the same way.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("InventoryArgs")) {
      InventoryArguments inventoryArgs = (InventoryArguments) arguments.get("InventoryArgs");
      if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || inventoryArgs == null) {
        __result.set("InventoryArgs", (Parcelable) Parcelable.class.cast(inventoryArgs));
      } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
        __result.set("InventoryArgs", (Serializable) Serializable.class.cast(inventoryArgs));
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
    InventoryAccountingObjectComposeFragmentArgs that = (InventoryAccountingObjectComposeFragmentArgs) object;
    // Key presence is compared before the values, so an absent key and a key holding null are not
    // counted as equal.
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
    // Uses the same value as equals, so equal instances get the same hash. With a null value the
    // result is 31*1+0 = 31.
    result = 31 * result + (getInventoryArgs() != null ? getInventoryArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InventoryAccountingObjectComposeFragmentArgs{"
        + "InventoryArgs=" + getInventoryArgs()
        + "}";
  }

  @SuppressWarnings("WeakerAccess")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(InventoryArguments InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryArgs", InventoryArgs);
    }

    public Builder(
        InventoryAccountingObjectComposeFragmentArgs original) {
      // Copies the entries, so setters called on this Builder do not alter original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public InventoryAccountingObjectComposeFragmentArgs build() {
      InventoryAccountingObjectComposeFragmentArgs result = new InventoryAccountingObjectComposeFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setInventoryArgs(InventoryArguments InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value under the same key and returns this Builder so calls can be
      // chained.
      this.arguments.put("InventoryArgs", InventoryArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    public InventoryArguments getInventoryArgs() {
      return (InventoryArguments) arguments.get("InventoryArgs");
    }
  }
}
