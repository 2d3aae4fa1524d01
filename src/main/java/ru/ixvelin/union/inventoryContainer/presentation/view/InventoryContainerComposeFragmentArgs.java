/*
 * Holds the one required InventoryContainerArguments value for the inventory container screen, in
 * a private map under the string key "InventoryContainerArguments". Instances come from a Bundle
 * or a SavedStateHandle through the two static factories, both of which reject a missing key or a
 * null value, or from the nested Builder. toBundle and toSavedStateHandle write the value back
 * under the same key. equals, hashCode and toString look only at that single entry.
 */
package ru.ixvelin.union.inventoryContainer.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.inventoryContainer.presentation.store.InventoryContainerArguments;

public class InventoryContainerComposeFragmentArgs implements NavArgs {
  /**
   * Backing map read by every accessor; the only key ever written is
   * "InventoryContainerArguments", and each path that writes it refuses null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used only by the static factories, which fill the map or throw before returning
   * it.
   */
  private InventoryContainerComposeFragmentArgs() {
  }

  /**
   * Used by Builder.build; the entries are copied, so later setter calls on the builder do not
   * change an object already built.
   */
  private InventoryContainerComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InventoryContainerComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InventoryContainerComposeFragmentArgs __result = new InventoryContainerComposeFragmentArgs();
    // The class loader is set before bundle.get below, so that a parceled value of the app's own
    // argument class can be resolved when it is read.
    bundle.setClassLoader(InventoryContainerComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("InventoryContainerArguments")) {
      // This test depends only on the class, so for a given build it either always passes or
      // always throws. It runs before the value is read or cast.
      if (!Parcelable.class.isAssignableFrom(InventoryContainerArguments.class) && !Serializable.class.isAssignableFrom(InventoryContainerArguments.class)) {
        throw new UnsupportedOperationException(InventoryContainerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // bundle.get is untyped; the cast throws ClassCastException if some other type was stored
      // under this key.
      InventoryContainerArguments inventoryContainerArguments = (InventoryContainerArguments) bundle.get("InventoryContainerArguments");
      // A key that is present but holds null fails here, with a different message from the
      // missing-key case.
      if (inventoryContainerArguments == null) {
        throw new IllegalArgumentException("Argument \"InventoryContainerArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("InventoryContainerArguments", inventoryContainerArguments);
    } else {
      // There is no default, so a Bundle without this key always throws.
      throw new IllegalArgumentException("Required argument \"InventoryContainerArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InventoryContainerComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    InventoryContainerComposeFragmentArgs __result = new InventoryContainerComposeFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and runs no Parcelable/Serializable check;
    // the generic get is inferred to InventoryContainerArguments.
    if (savedStateHandle.contains("InventoryContainerArguments")) {
      InventoryContainerArguments inventoryContainerArguments = savedStateHandle.get("InventoryContainerArguments");
      if (inventoryContainerArguments == null) {
        throw new IllegalArgumentException("Argument \"InventoryContainerArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("InventoryContainerArguments", inventoryContainerArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"InventoryContainerArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public InventoryContainerArguments getInventoryContainerArguments() {
    // Non-null for every instance made by the factories or the Builder, because each of them
    // rejects null.
    return (InventoryContainerArguments) arguments.get("InventoryContainerArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // If the key were absent, an empty Bundle would be returned.
    if (arguments.containsKey("InventoryContainerArguments")) {
      InventoryContainerArguments inventoryContainerArguments = (InventoryContainerArguments) arguments.get("InventoryContainerArguments");
      // Parcelable takes priority when the class implements both interfaces. A null value also
      // takes this branch, because Class.cast(null) returns null without throwing.
      if (Parcelable.class.isAssignableFrom(InventoryContainerArguments.class) || inventoryContainerArguments == null) {
        __result.putParcelable("InventoryContainerArguments", Parcelable.class.cast(inventoryContainerArguments));
      } else if (Serializable.class.isAssignableFrom(InventoryContainerArguments.class)) {
        __result.putSerializable("InventoryContainerArguments", Serializable.class.cast(inventoryContainerArguments));
      } else {
        throw new UnsupportedOperationException(InventoryContainerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but fills a new SavedStateHandle, with the same
    // Parcelable-before-Serializable order.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("InventoryContainerArguments")) {
      InventoryContainerArguments inventoryContainerArguments = (InventoryContainerArguments) arguments.get("InventoryContainerArguments");
      if (Parcelable.class.isAssignableFrom(InventoryContainerArguments.class) || inventoryContainerArguments == null) {
        __result.set("InventoryContainerArguments", Parcelable.class.cast(inventoryContainerArguments));
      } else if (Serializable.class.isAssignableFrom(InventoryContainerArguments.class)) {
        __result.set("InventoryContainerArguments", Serializable.class.cast(inventoryContainerArguments));
      } else {
        throw new UnsupportedOperationException(InventoryContainerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    InventoryContainerComposeFragmentArgs that = (InventoryContainerComposeFragmentArgs) object;
    // Key presence is compared first so that an absent entry is not treated as equal to a stored
    // null, even though the getter returns null for both.
    if (arguments.containsKey("InventoryContainerArguments") != that.arguments.containsKey("InventoryContainerArguments")) {
      return false;
    }
    if (getInventoryContainerArguments() != null ? !getInventoryContainerArguments().equals(that.getInventoryContainerArguments()) : that.getInventoryContainerArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With value hash h the result is 31 * 1 + h, for example 31 when h is 0. A null value counts
    // as 0, which keeps the hash consistent with equals.
    result = 31 * result + (getInventoryContainerArguments() != null ? getInventoryContainerArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InventoryContainerComposeFragmentArgs{"
        + "InventoryContainerArguments=" + getInventoryContainerArguments()
        + "}";
  }

  /**
   * Needs the value at construction, so build never produces an instance without it.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull InventoryContainerArguments inventoryContainerArguments) {
      if (inventoryContainerArguments == null) {
        throw new IllegalArgumentException("Argument \"InventoryContainerArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryContainerArguments", inventoryContainerArguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull InventoryContainerComposeFragmentArgs original) {
      // Copies the original's entries, so setting a new value on this builder leaves the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public InventoryContainerComposeFragmentArgs build() {
      // Each call copies the builder's current map, so objects built before and after a later
      // setter call stay independent.
      InventoryContainerComposeFragmentArgs result = new InventoryContainerComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setInventoryContainerArguments(
        @NonNull InventoryContainerArguments inventoryContainerArguments) {
      if (inventoryContainerArguments == null) {
        throw new IllegalArgumentException("Argument \"InventoryContainerArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryContainerArguments", inventoryContainerArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InventoryContainerArguments getInventoryContainerArguments() {
      return (InventoryContainerArguments) arguments.get("InventoryContainerArguments");
    }
  }
}
