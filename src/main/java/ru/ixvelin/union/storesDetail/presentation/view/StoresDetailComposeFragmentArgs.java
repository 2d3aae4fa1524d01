/*
 * Carries the one required argument of the store detail screen and converts it between the forms
 * the navigation library uses: a Bundle, a SavedStateHandle and a typed getter. fromBundle and
 * fromSavedStateHandle read the value under "StoresDetailArguments" and throw
 * IllegalArgumentException when it is missing or null. toBundle and toSavedStateHandle write it
 * back under the same key. Builder assembles or copies instances, and build hands its map to the
 * private constructor.
 */
package ru.ixvelin.union.storesDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.storesDetail.presentation.store.StoresDetailArguments;

public class StoresDetailComposeFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used by the static readers, which fill the map themselves after checking the value.
   */
  private StoresDetailComposeFragmentArgs() {
  }

  /**
   * putAll copies the builder's entries, so later setter calls on the builder do not change an
   * instance already built. The argument object itself is shared, not copied.
   */
  private StoresDetailComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static StoresDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StoresDetailComposeFragmentArgs __result = new StoresDetailComposeFragmentArgs();
    // Sets the class loader so the Bundle can unmarshal the app's own argument class; without it,
    // finding that class during reading may fail.
    bundle.setClassLoader(StoresDetailComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("StoresDetailArguments")) {
      StoresDetailArguments StoresDetailArguments;
      // Checks only the declared type. Parcelable and Serializable values both come out through
      // the untyped bundle.get and a cast.
      if (Parcelable.class.isAssignableFrom(StoresDetailArguments.class) || Serializable.class.isAssignableFrom(StoresDetailArguments.class)) {
        StoresDetailArguments = (StoresDetailArguments) bundle.get("StoresDetailArguments");
      } else {
        throw new UnsupportedOperationException(StoresDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key, so every
      // instance read from a Bundle holds a non-null value.
      if (StoresDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"StoresDetailArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("StoresDetailArguments", StoresDetailArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"StoresDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static StoresDetailComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    StoresDetailComposeFragmentArgs __result = new StoresDetailComposeFragmentArgs();
    if (savedStateHandle.contains("StoresDetailArguments")) {
      // Unlike fromBundle, no Parcelable or Serializable check is made here; the handle's stored
      // object is taken and cast by the assignment.
      StoresDetailArguments StoresDetailArguments = savedStateHandle.get("StoresDetailArguments");
      if (StoresDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"StoresDetailArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("StoresDetailArguments", StoresDetailArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"StoresDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public StoresDetailArguments getStoresDetailArguments() {
    return (StoresDetailArguments) arguments.get("StoresDetailArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("StoresDetailArguments")) {
      StoresDetailArguments StoresDetailArguments = (StoresDetailArguments) arguments.get("StoresDetailArguments");
      if (Parcelable.class.isAssignableFrom(StoresDetailArguments.class) || StoresDetailArguments == null) {
        __result.putParcelable("StoresDetailArguments", Parcelable.class.cast(StoresDetailArguments));
      } else if (Serializable.class.isAssignableFrom(StoresDetailArguments.class)) {
        __result.putSerializable("StoresDetailArguments", Serializable.class.cast(StoresDetailArguments));
      } else {
        throw new UnsupportedOperationException(StoresDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Starts from a fresh handle, so the result contains only this one key.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("StoresDetailArguments")) {
      StoresDetailArguments StoresDetailArguments = (StoresDetailArguments) arguments.get("StoresDetailArguments");
      if (Parcelable.class.isAssignableFrom(StoresDetailArguments.class) || StoresDetailArguments == null) {
        __result.set("StoresDetailArguments", Parcelable.class.cast(StoresDetailArguments));
      } else if (Serializable.class.isAssignableFrom(StoresDetailArguments.class)) {
        __result.set("StoresDetailArguments", Serializable.class.cast(StoresDetailArguments));
      } else {
        throw new UnsupportedOperationException(StoresDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Compares only key presence and the argument value; there is no action id here.
   */
  @SuppressWarnings("rawtypes")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StoresDetailComposeFragmentArgs that = (StoresDetailComposeFragmentArgs) object;
    if (arguments.containsKey("StoresDetailArguments") != that.arguments.containsKey("StoresDetailArguments")) {
      return false;
    }
    if (getStoresDetailArguments() != null ? !getStoresDetailArguments().equals(that.getStoresDetailArguments()) : that.getStoresDetailArguments() != null) {
      return false;
    }
    return true;
  }

  /**
   * With argument hash h the result is 31 * 1 + h, that is 31 + h, or exactly 31 when the value is
   * null.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getStoresDetailArguments() != null ? getStoresDetailArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StoresDetailComposeFragmentArgs{"
        + "StoresDetailArguments=" + getStoresDetailArguments()
        + "}";
  }

  /**
   * Mutable counterpart of the args class. build can be called repeatedly, and each call yields an
   * independent instance from the current map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull StoresDetailArguments StoresDetailArguments) {
      if (StoresDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"StoresDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("StoresDetailArguments", StoresDetailArguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull StoresDetailComposeFragmentArgs original) {
      // Copies the original's map, so changing this builder leaves the original instance
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public StoresDetailComposeFragmentArgs build() {
      StoresDetailComposeFragmentArgs result = new StoresDetailComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setStoresDetailArguments(@NonNull StoresDetailArguments StoresDetailArguments) {
      // Keeps the same non-null rule as the readers, so any built instance satisfies the getter's
      // non-null annotation.
      if (StoresDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"StoresDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("StoresDetailArguments", StoresDetailArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public StoresDetailArguments getStoresDetailArguments() {
      return (StoresDetailArguments) arguments.get("StoresDetailArguments");
    }
  }
}
