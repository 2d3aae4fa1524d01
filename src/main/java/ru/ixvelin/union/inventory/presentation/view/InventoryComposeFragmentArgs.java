/*
 * Carries one required navigation argument, an InventoryArguments stored under the key
 * "InventoryCreateArgs", and converts it between a Bundle, a SavedStateHandle and this immutable
 * holder. Values come in through fromBundle, fromSavedStateHandle or the Builder, and go out
 * through the getter, toBundle or toSavedStateHandle. Both factory methods throw
 * IllegalArgumentException when the key is absent. equals, hashCode and toString all read the
 * value through the getter.
 */
package ru.ixvelin.union.inventory.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.inventory.presentation.store.InventoryArguments;

public class InventoryComposeFragmentArgs implements NavArgs {
  /**
   * Every write in this class uses the single "InventoryCreateArgs" key, so each instance holds
   * that key, possibly with a null value.
   */
  private final HashMap arguments = new HashMap();

  private InventoryComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private InventoryComposeFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so calling Builder setters after build does not change an
    // instance already built; the InventoryArguments object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InventoryComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InventoryComposeFragmentArgs __result = new InventoryComposeFragmentArgs();
    // The class loader must be set before reading, or the bundle may fail to find the
    // InventoryArguments class when it restores the stored value.
    bundle.setClassLoader(InventoryComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("InventoryCreateArgs")) {
      // This is a run-time type check, so if InventoryArguments were neither Parcelable nor
      // Serializable, the method would throw UnsupportedOperationException even though the key is
      // present.
      if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || Serializable.class.isAssignableFrom(InventoryArguments.class)) {
        InventoryArguments InventoryCreateArgs = (InventoryArguments) bundle.get("InventoryCreateArgs");
        __result.arguments.put("InventoryCreateArgs", InventoryCreateArgs);
      } else {
        throw new UnsupportedOperationException(InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"InventoryCreateArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InventoryComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    InventoryComposeFragmentArgs __result = new InventoryComposeFragmentArgs();
    if (savedStateHandle.contains("InventoryCreateArgs")) {
      // Unlike fromBundle, this path does no type check; a null stored under the key is accepted
      // and later returned by the getter.
      InventoryArguments InventoryCreateArgs = savedStateHandle.get("InventoryCreateArgs");
      __result.arguments.put("InventoryCreateArgs", InventoryCreateArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"InventoryCreateArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public InventoryArguments getInventoryCreateArgs() {
    // A null result means null was stored, because every construction path either puts the key or
    // throws.
    return (InventoryArguments) arguments.get("InventoryCreateArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("InventoryCreateArgs")) {
      InventoryArguments InventoryCreateArgs = (InventoryArguments) arguments.get("InventoryCreateArgs");
      // A null value takes this branch whatever the type, since casting null always succeeds, so
      // putParcelable stores an explicit null under the key.
      if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || InventoryCreateArgs == null) {
        __result.putParcelable("InventoryCreateArgs", (Parcelable) Parcelable.class.cast(InventoryCreateArgs));
      } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
        __result.putSerializable("InventoryCreateArgs", (Serializable) Serializable.class.cast(InventoryCreateArgs));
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
    if (arguments.containsKey("InventoryCreateArgs")) {
      InventoryArguments InventoryCreateArgs = (InventoryArguments) arguments.get("InventoryCreateArgs");
      // As in toBundle, a null value takes the Parcelable branch, so the handle stores null under
      // the key.
      if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || InventoryCreateArgs == null) {
        __result.set("InventoryCreateArgs", (Parcelable) Parcelable.class.cast(InventoryCreateArgs));
      } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
        __result.set("InventoryCreateArgs", (Serializable) Serializable.class.cast(InventoryCreateArgs));
      } else {
        throw new UnsupportedOperationException(InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    InventoryComposeFragmentArgs that = (InventoryComposeFragmentArgs) object;
    // Key presence is compared before values, so a holder without the key never equals one that
    // stores null under it.
    if (arguments.containsKey("InventoryCreateArgs") != that.arguments.containsKey("InventoryCreateArgs")) {
      return false;
    }
    if (getInventoryCreateArgs() != null ? !getInventoryCreateArgs().equals(that.getInventoryCreateArgs()) : that.getInventoryCreateArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, a null value gives 31 * 1 + 0 = 31, the same hash as any other holder with a
    // null value.
    result = 31 * result + (getInventoryCreateArgs() != null ? getInventoryCreateArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InventoryComposeFragmentArgs{"
        + "InventoryCreateArgs=" + getInventoryCreateArgs()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull InventoryArguments InventoryCreateArgs) {
      // The constructor takes the required value, so every built instance has the key even if no
      // setter is called.
      this.arguments.put("InventoryCreateArgs", InventoryCreateArgs);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull InventoryComposeFragmentArgs original) {
      // The entries are copied, so setter calls on this builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public InventoryComposeFragmentArgs build() {
      // Each build copies the current map, so repeated builds give independent instances.
      InventoryComposeFragmentArgs result = new InventoryComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setInventoryCreateArgs(@NonNull InventoryArguments InventoryCreateArgs) {
      this.arguments.put("InventoryCreateArgs", InventoryCreateArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public InventoryArguments getInventoryCreateArgs() {
      return (InventoryArguments) arguments.get("InventoryCreateArgs");
    }
  }
}
