/*
 * Holds the single navigation argument of the mounting detail screen, kept in a private map under
 * the key "MountingDetailArgs". An instance is built from a Bundle with fromBundle, from a
 * SavedStateHandle with fromSavedStateHandle, or through the nested Builder. toBundle and
 * toSavedStateHandle write the value back under the same key, so both directions depend on that
 * key string matching. Equality and hashing depend only on the stored value.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class MountingDetailFragmentArgs implements NavArgs {
  /**
   * Untyped map from argument key to value; every put in this class uses the "MountingDetailArgs"
   * key, and readers cast the value back to MountingDetailArguments.
   */
  private final HashMap arguments = new HashMap();

  private MountingDetailFragmentArgs() {
  }

  /**
   * Copies the entries of the Builder's map, so later setter calls on that Builder do not change
   * this instance; the argument object itself is shared, not copied.
   */
  private MountingDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static MountingDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MountingDetailFragmentArgs __result = new MountingDetailFragmentArgs();
    // The class loader is set before reading so the bundle can unmarshal a Parcelable of this
    // app's own class.
    bundle.setClassLoader(MountingDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("MountingDetailArgs")) {
      MountingDetailArguments MountingDetailArgs;
      // The test is on the declared class, not on the value, so every call takes the same branch;
      // a type that is neither Parcelable nor Serializable fails here rather than at the cast.
      if (Parcelable.class.isAssignableFrom(MountingDetailArguments.class) || Serializable.class.isAssignableFrom(MountingDetailArguments.class)) {
        MountingDetailArgs = (MountingDetailArguments) bundle.get("MountingDetailArgs");
      } else {
        throw new UnsupportedOperationException(MountingDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("MountingDetailArgs", MountingDetailArgs);
    } else {
      // The argument has no default, so a bundle without the key is rejected instead of yielding
      // an instance with no value.
      throw new IllegalArgumentException("Required argument \"MountingDetailArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static MountingDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MountingDetailFragmentArgs __result = new MountingDetailFragmentArgs();
    if (savedStateHandle.contains("MountingDetailArgs")) {
      MountingDetailArguments MountingDetailArgs;
      // Unlike fromBundle there is no type check: a stored value of another type raises
      // ClassCastException here, and a key mapped to null is stored as null.
      MountingDetailArgs = (MountingDetailArguments) savedStateHandle.get("MountingDetailArgs");
      __result.arguments.put("MountingDetailArgs", MountingDetailArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"MountingDetailArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public MountingDetailArguments getMountingDetailArgs() {
    // Both factories and the Builder put the key or throw, so null here means the key was mapped
    // to null.
    return (MountingDetailArguments) arguments.get("MountingDetailArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("MountingDetailArgs")) {
      MountingDetailArguments MountingDetailArgs = (MountingDetailArguments) arguments.get("MountingDetailArgs");
      // A null value also takes this branch; Parcelable.class.cast(null) returns null, so the key
      // is written with a null entry and fromBundle still finds it.
      if (Parcelable.class.isAssignableFrom(MountingDetailArguments.class) || MountingDetailArgs == null) {
        __result.putParcelable("MountingDetailArgs", (Parcelable) Parcelable.class.cast(MountingDetailArgs));
      } else if (Serializable.class.isAssignableFrom(MountingDetailArguments.class)) {
        // Reached only when the type is Serializable but not Parcelable.
        __result.putSerializable("MountingDetailArgs", (Serializable) Serializable.class.cast(MountingDetailArgs));
      } else {
        throw new UnsupportedOperationException(MountingDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("MountingDetailArgs")) {
      MountingDetailArguments MountingDetailArgs = (MountingDetailArguments) arguments.get("MountingDetailArgs");
      // Uses the same branch order as toBundle, so the value has the same form in either
      // container.
      if (Parcelable.class.isAssignableFrom(MountingDetailArguments.class) || MountingDetailArgs == null) {
        __result.set("MountingDetailArgs", (Parcelable) Parcelable.class.cast(MountingDetailArgs));
      } else if (Serializable.class.isAssignableFrom(MountingDetailArguments.class)) {
        __result.set("MountingDetailArgs", (Serializable) Serializable.class.cast(MountingDetailArgs));
      } else {
        throw new UnsupportedOperationException(MountingDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    MountingDetailFragmentArgs that = (MountingDetailFragmentArgs) object;
    // Key presence is compared first because the value comparison below treats an absent key and a
    // key mapped to null as equal.
    if (arguments.containsKey("MountingDetailArgs") != that.arguments.containsKey("MountingDetailArgs")) {
      return false;
    }
    if (getMountingDetailArgs() != null ? !getMountingDetailArgs().equals(that.getMountingDetailArgs()) : that.getMountingDetailArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null value adds 0, so its hash is 31 * 1 + 0 = 31; otherwise it is 31 plus the value's
    // hash.
    result = 31 * result + (getMountingDetailArgs() != null ? getMountingDetailArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MountingDetailFragmentArgs{"
        + "MountingDetailArgs=" + getMountingDetailArgs()
        + "}";
  }

  /**
   * Mutable builder; build hands this map to the private constructor, which copies it.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from the required value, so a built instance always has the key.
     */
    public Builder(@NonNull MountingDetailArguments MountingDetailArgs) {
      this.arguments.put("MountingDetailArgs", MountingDetailArgs);
    }

    /**
     * Copies an existing instance's entries, so it can be changed without altering the original.
     */
    public Builder(@NonNull MountingDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MountingDetailFragmentArgs build() {
      MountingDetailFragmentArgs result = new MountingDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMountingDetailArgs(@NonNull MountingDetailArguments MountingDetailArgs) {
      this.arguments.put("MountingDetailArgs", MountingDetailArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MountingDetailArguments getMountingDetailArgs() {
      return (MountingDetailArguments) arguments.get("MountingDetailArgs");
    }
  }
}
