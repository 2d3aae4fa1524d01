/*
 * Carries the single MountingDetailArguments value that the dismounting detail screen receives,
 * held in a map under the key "MountingDetailArgs". An instance is rebuilt from a Bundle or a
 * SavedStateHandle, read with getMountingDetailArgs, and written back with toBundle or
 * toSavedStateHandle under that same key, so a round trip keeps the value. Builder makes new
 * instances or edited copies, and equals, hashCode and toString depend only on that one value.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailArguments;

public class DismountingDetailFragmentArgs implements NavArgs {
  /**
   * Map from argument key to value. Every instance made in this class holds the
   * "MountingDetailArgs" key, but its value can be null when it was read from a Bundle or
   * SavedStateHandle.
   */
  private final HashMap arguments = new HashMap();

  private DismountingDetailFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the map, so later setter calls on a Builder do not
   * reach an instance already built. The values themselves are shared, not copied.
   */
  private DismountingDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DismountingDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DismountingDetailFragmentArgs __result = new DismountingDetailFragmentArgs();
    // The Bundle needs this class's loader to unmarshal an app-defined Parcelable, or reading the
    // value can fail to find its class.
    bundle.setClassLoader(DismountingDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("MountingDetailArgs")) {
      // Checks the declared type, not the stored value: if MountingDetailArguments is neither
      // Parcelable nor Serializable, the read is refused even when the key is present.
      if (Parcelable.class.isAssignableFrom(MountingDetailArguments.class) || Serializable.class.isAssignableFrom(MountingDetailArguments.class)) {
        // Cast without a null check, so a key stored with a null value gives an instance whose
        // getter returns null despite its NonNull mark.
        MountingDetailArguments MountingDetailArgs = (MountingDetailArguments) bundle.get("MountingDetailArgs");
        __result.arguments.put("MountingDetailArgs", MountingDetailArgs);
      } else {
        throw new UnsupportedOperationException(MountingDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"MountingDetailArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DismountingDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DismountingDetailFragmentArgs __result = new DismountingDetailFragmentArgs();
    // Unlike fromBundle, this makes no Parcelable or Serializable check. The handle's value under
    // the same key is taken as the declared type by an unchecked assignment.
    if (savedStateHandle.contains("MountingDetailArgs")) {
      MountingDetailArguments MountingDetailArgs = savedStateHandle.get("MountingDetailArgs");
      __result.arguments.put("MountingDetailArgs", MountingDetailArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"MountingDetailArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MountingDetailArguments getMountingDetailArgs() {
    return (MountingDetailArguments) arguments.get("MountingDetailArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("MountingDetailArgs")) {
      MountingDetailArguments MountingDetailArgs = (MountingDetailArguments) arguments.get("MountingDetailArgs");
      // A null value goes down the Parcelable branch because casting null never fails, so the
      // Bundle keeps the key with a null entry. A non-null value uses putParcelable when the type
      // is Parcelable and putSerializable otherwise.
      if (Parcelable.class.isAssignableFrom(MountingDetailArguments.class) || MountingDetailArgs == null) {
        __result.putParcelable("MountingDetailArgs", Parcelable.class.cast(MountingDetailArgs));
      } else if (Serializable.class.isAssignableFrom(MountingDetailArguments.class)) {
        __result.putSerializable("MountingDetailArgs", Serializable.class.cast(MountingDetailArgs));
      } else {
        throw new UnsupportedOperationException(MountingDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("MountingDetailArgs")) {
      MountingDetailArguments MountingDetailArgs = (MountingDetailArguments) arguments.get("MountingDetailArgs");
      if (Parcelable.class.isAssignableFrom(MountingDetailArguments.class) || MountingDetailArgs == null) {
        __result.set("MountingDetailArgs", Parcelable.class.cast(MountingDetailArgs));
      } else if (Serializable.class.isAssignableFrom(MountingDetailArguments.class)) {
        __result.set("MountingDetailArgs", Serializable.class.cast(MountingDetailArgs));
      } else {
        throw new UnsupportedOperationException(MountingDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    DismountingDetailFragmentArgs that = (DismountingDetailFragmentArgs) object;
    // Key presence is compared first, so an instance holding the key with a null value differs
    // from one lacking the key, even though both getters return null.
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
    // Starting from 1, the result is 31 plus the value's hash: a value hashing to 5 gives 36, and
    // a null value gives 31.
    result = 31 * result + (getMountingDetailArgs() != null ? getMountingDetailArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DismountingDetailFragmentArgs{"
        + "MountingDetailArgs=" + getMountingDetailArgs()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull DismountingDetailFragmentArgs original) {
      // Copies the original's entries so setters on this builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull MountingDetailArguments MountingDetailArgs) {
      this.arguments.put("MountingDetailArgs", MountingDetailArgs);
    }

    @NonNull
    public DismountingDetailFragmentArgs build() {
      DismountingDetailFragmentArgs result = new DismountingDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMountingDetailArgs(@NonNull MountingDetailArguments MountingDetailArgs) {
      // Overwrites any earlier value and returns this builder so calls can be chained before
      // build.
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
