/*
 * Carries one required IdentifyArguments value for the identify screen, stored under the key
 * "IdentifyArguments" in a private map. It is read from a Bundle or a SavedStateHandle, or put
 * together with the Builder. It is written back to either of those as a Parcelable or
 * Serializable. equals, hashCode and toString all depend on that single entry.
 */
package ru.ixvelin.union.identify.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.identify.presentation.store.IdentifyArguments;

public class IdentifyComposeFragmentArgs implements NavArgs {
  /**
   * Holds at most one entry. Every shown way to make an instance puts the key in, but the value
   * can be null.
   */
  private final HashMap arguments = new HashMap();

  private IdentifyComposeFragmentArgs() {
  }

  /**
   * Copies the Builder's entries, so later Builder changes do not reach the built instance. The
   * argument object itself is shared.
   */
  private IdentifyComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Throws IllegalArgumentException only when the key is absent. A value stored as null is kept as
   * null.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static IdentifyComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    IdentifyComposeFragmentArgs __result = new IdentifyComposeFragmentArgs();
    // Lets the bundle load the app's IdentifyArguments class when it unparcels the value.
    bundle.setClassLoader(IdentifyComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("IdentifyArguments")) {
      IdentifyArguments identifyArguments;
      if (Parcelable.class.isAssignableFrom(IdentifyArguments.class) || Serializable.class.isAssignableFrom(IdentifyArguments.class)) {
        // The type test above checks the declared class, so an argument type that is neither
        // Parcelable nor Serializable fails on every call.
        identifyArguments = (IdentifyArguments) bundle.get("IdentifyArguments");
      } else {
        throw new UnsupportedOperationException(IdentifyArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("IdentifyArguments", identifyArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"IdentifyArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static IdentifyComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    IdentifyComposeFragmentArgs __result = new IdentifyComposeFragmentArgs();
    if (savedStateHandle.contains("IdentifyArguments")) {
      IdentifyArguments identifyArguments;
      // Only whether the key exists is checked, so a stored null is read back as null.
      identifyArguments = savedStateHandle.get("IdentifyArguments");
      __result.arguments.put("IdentifyArguments", identifyArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"IdentifyArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Returns the stored argument itself, which may be null when null was read in or set.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public IdentifyArguments getIdentifyArguments() {
    return (IdentifyArguments) arguments.get("IdentifyArguments");
  }

  /**
   * A present key is written as a Parcelable if the type allows it, otherwise as a Serializable.
   * An instance without the key gives an empty bundle.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("IdentifyArguments")) {
      IdentifyArguments identifyArguments = (IdentifyArguments) arguments.get("IdentifyArguments");
      // A null value goes through putParcelable, because Parcelable.class.cast accepts null, so a
      // null round-trips as a present key.
      if (Parcelable.class.isAssignableFrom(IdentifyArguments.class) || identifyArguments == null) {
        __result.putParcelable("IdentifyArguments", Parcelable.class.cast(identifyArguments));
      } else if (Serializable.class.isAssignableFrom(IdentifyArguments.class)) {
        __result.putSerializable("IdentifyArguments", Serializable.class.cast(identifyArguments));
      } else {
        throw new UnsupportedOperationException(IdentifyArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Uses the same order as toBundle, so fromSavedStateHandle can read back the key written here.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("IdentifyArguments")) {
      IdentifyArguments identifyArguments = (IdentifyArguments) arguments.get("IdentifyArguments");
      if (Parcelable.class.isAssignableFrom(IdentifyArguments.class) || identifyArguments == null) {
        __result.set("IdentifyArguments", Parcelable.class.cast(identifyArguments));
      } else if (Serializable.class.isAssignableFrom(IdentifyArguments.class)) {
        __result.set("IdentifyArguments", Serializable.class.cast(identifyArguments));
      } else {
        throw new UnsupportedOperationException(IdentifyArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Two instances are equal when both have or both lack the key and their arguments are equal by
   * null-safe equals.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    IdentifyComposeFragmentArgs that = (IdentifyComposeFragmentArgs) object;
    if (arguments.containsKey("IdentifyArguments") != that.arguments.containsKey("IdentifyArguments")) {
      return false;
    }
    if (getIdentifyArguments() != null ? !getIdentifyArguments().equals(that.getIdentifyArguments()) : that.getIdentifyArguments() != null) {
      return false;
    }
    return true;
  }

  /**
   * Works out to 31 plus the argument's hash, or 31 when the argument is null.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getIdentifyArguments() != null ? getIdentifyArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "IdentifyComposeFragmentArgs{"
        + "IdentifyArguments=" + getIdentifyArguments()
        + "}";
  }

  /**
   * Collects the argument in its own map, and build copies that map into a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull IdentifyComposeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores the given value as it is, without a null check.
     */
    public Builder(@NonNull IdentifyArguments identifyArguments) {
      this.arguments.put("IdentifyArguments", identifyArguments);
    }

    /**
     * Each call copies the current map, so instances built earlier are not affected by later
     * setter calls.
     */
    @NonNull
    public IdentifyComposeFragmentArgs build() {
      IdentifyComposeFragmentArgs result = new IdentifyComposeFragmentArgs(arguments);
      return result;
    }

    /**
     * Overwrites any earlier value and returns this Builder, so calls can be chained.
     */
    @NonNull
    public Builder setIdentifyArguments(@NonNull IdentifyArguments identifyArguments) {
      this.arguments.put("IdentifyArguments", identifyArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public IdentifyArguments getIdentifyArguments() {
      return (IdentifyArguments) arguments.get("IdentifyArguments");
    }
  }
}
