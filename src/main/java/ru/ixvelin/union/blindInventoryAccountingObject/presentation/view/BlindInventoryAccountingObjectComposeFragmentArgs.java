/*
 * Carries the one required BlindInventoryDomain value that the blind-inventory accounting-object
 * screen is opened with, kept in a private map under the key "InventoryArgs". The receiving side
 * rebuilds an instance with fromBundle or fromSavedStateHandle, and the sending side assembles one
 * through Builder. toBundle and toSavedStateHandle write the value back out under the same key.
 * Every entry path throws on a missing or null value, so each instance holds a non-null value, and
 * equality and hashing depend only on it.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.blindInventories.domain.BlindInventoryDomain;

public class BlindInventoryAccountingObjectComposeFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. Every reader and writer here must use the exact string
   * "InventoryArgs", since a different key makes lookups return null.
   */
  private final HashMap arguments = new HashMap();

  private BlindInventoryAccountingObjectComposeFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the map, so a Builder that is changed after build()
   * does not alter the instance it produced.
   */
  private BlindInventoryAccountingObjectComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BlindInventoryAccountingObjectComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BlindInventoryAccountingObjectComposeFragmentArgs __result = new BlindInventoryAccountingObjectComposeFragmentArgs();
    // Gives the bundle this class's loader so that stored app classes such as BlindInventoryDomain
    // can be found when the bundle's contents are read back.
    bundle.setClassLoader(BlindInventoryAccountingObjectComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("InventoryArgs")) {
      // Checks the declared type, not the stored object: if BlindInventoryDomain can travel in
      // neither form, the call throws UnsupportedOperationException even though the key is
      // present.
      if (Parcelable.class.isAssignableFrom(BlindInventoryDomain.class) || Serializable.class.isAssignableFrom(BlindInventoryDomain.class)) {
        BlindInventoryDomain InventoryArgs = (BlindInventoryDomain) bundle.get("InventoryArgs");
        if (InventoryArgs == null) {
          throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("InventoryArgs", InventoryArgs);
      } else {
        throw new UnsupportedOperationException(BlindInventoryDomain.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // There is no default value, so a bundle without the key is rejected rather than producing
      // an empty instance.
      throw new IllegalArgumentException("Required argument \"InventoryArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BlindInventoryAccountingObjectComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BlindInventoryAccountingObjectComposeFragmentArgs __result = new BlindInventoryAccountingObjectComposeFragmentArgs();
    if (savedStateHandle.contains("InventoryArgs")) {
      // Unlike fromBundle, there is no Parcelable or Serializable check here. A stored value of
      // another type fails this cast with ClassCastException.
      BlindInventoryDomain InventoryArgs = (BlindInventoryDomain) savedStateHandle.get("InventoryArgs");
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
  public BlindInventoryDomain getInventoryArgs() {
    // The result is not checked here; non-null holds because every construction path stored a
    // non-null value.
    return (BlindInventoryDomain) arguments.get("InventoryArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("InventoryArgs")) {
      BlindInventoryDomain InventoryArgs = (BlindInventoryDomain) arguments.get("InventoryArgs");
      // Parcelable is tried before Serializable, so a type implementing both is written as a
      // Parcelable. A null value also takes this branch, where casting null succeeds and null is
      // stored.
      if (Parcelable.class.isAssignableFrom(BlindInventoryDomain.class) || InventoryArgs == null) {
        __result.putParcelable("InventoryArgs", (Parcelable) Parcelable.class.cast(InventoryArgs));
      } else if (Serializable.class.isAssignableFrom(BlindInventoryDomain.class)) {
        __result.putSerializable("InventoryArgs", (Serializable) Serializable.class.cast(InventoryArgs));
      } else {
        throw new UnsupportedOperationException(BlindInventoryDomain.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("InventoryArgs")) {
      BlindInventoryDomain InventoryArgs = (BlindInventoryDomain) arguments.get("InventoryArgs");
      // Uses the same order of choice as toBundle, so both outputs hold the value in the same
      // form.
      if (Parcelable.class.isAssignableFrom(BlindInventoryDomain.class) || InventoryArgs == null) {
        __result.set("InventoryArgs", (Parcelable) Parcelable.class.cast(InventoryArgs));
      } else if (Serializable.class.isAssignableFrom(BlindInventoryDomain.class)) {
        __result.set("InventoryArgs", (Serializable) Serializable.class.cast(InventoryArgs));
      } else {
        throw new UnsupportedOperationException(BlindInventoryDomain.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    BlindInventoryAccountingObjectComposeFragmentArgs that = (BlindInventoryAccountingObjectComposeFragmentArgs) object;
    // Compares key presence first, so an instance without the key never equals one that has the
    // key, even if both getters would return null.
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
    // Worked example: a value whose hashCode is 5 gives 31 * 1 + 5 = 36, and a null value gives
    // 31. Equal values therefore give equal hashes, which keeps this consistent with equals.
    result = 31 * result + (getInventoryArgs() != null ? getInventoryArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BlindInventoryAccountingObjectComposeFragmentArgs{"
        + "InventoryArgs=" + getInventoryArgs()
        + "}";
  }

  public static final class Builder {
    /**
     * The builder's own map, separate from any args instance, so its setters never touch an
     * instance that was already built or copied from.
     */
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull BlindInventoryDomain InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryArgs", InventoryArgs);
    }

    /**
     * Copies the original's map entries, which are references: the BlindInventoryDomain object
     * itself is shared, not duplicated.
     */
    public Builder(@NonNull BlindInventoryAccountingObjectComposeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public BlindInventoryAccountingObjectComposeFragmentArgs build() {
      // Each call returns a new instance with its own copy of the map, so one builder can produce
      // several independent instances.
      BlindInventoryAccountingObjectComposeFragmentArgs result = new BlindInventoryAccountingObjectComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setInventoryArgs(@NonNull BlindInventoryDomain InventoryArgs) {
      // Rejecting null here keeps the non-null rule that getInventoryArgs relies on.
      if (InventoryArgs == null) {
        throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryArgs", InventoryArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BlindInventoryDomain getInventoryArgs() {
      return (BlindInventoryDomain) arguments.get("InventoryArgs");
    }
  }
}
