/*
 * Holds the one required argument of the malfunction detail screen under the key
 * "MalfunctionDetailArgs" and converts it to and from a Bundle or a SavedStateHandle. Instances
 * come from fromBundle, fromSavedStateHandle or Builder.build. Each of these paths rejects a
 * missing or null value, so an instance built through them carries a non-null argument. toBundle
 * and toSavedStateHandle write the value back under the same key, trying Parcelable storage before
 * Serializable storage. Reading, writing, equals and the Builder all look up that one key string,
 * so it must stay identical everywhere.
 */
package ru.ixvelin.union.malfunctionDetail.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class MalfunctionDetailFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value, and only the "MalfunctionDetailArgs" key is ever written. Because
   * the map is raw, each read casts the value back to MalfunctionDetailArguments.
   */
  private final HashMap arguments = new HashMap();

  private MalfunctionDetailFragmentArgs() {
  }

  /**
   * Copies the entries, so later setter calls on the Builder that supplied the map do not change
   * this instance.
   */
  private MalfunctionDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }


  @NonNull
  @SuppressWarnings("unchecked")
  public static MalfunctionDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MalfunctionDetailFragmentArgs __result = new MalfunctionDetailFragmentArgs();
    // Sets the class loader before the value is read, so app classes stored in the bundle can be
    // resolved while unpacking.
    bundle.setClassLoader(MalfunctionDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("MalfunctionDetailArgs")) {
      // Checks the declared type, not the stored value. If MalfunctionDetailArguments implements
      // neither interface, reading is refused with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(MalfunctionDetailArguments.class) || Serializable.class.isAssignableFrom(MalfunctionDetailArguments.class)) {
        MalfunctionDetailArguments MalfunctionDetailArgs = (MalfunctionDetailArguments) bundle.get("MalfunctionDetailArgs");
        // A key that is present but holds null is rejected just like a missing key, only with a
        // different message.
        if (MalfunctionDetailArgs == null) {
          throw new IllegalArgumentException("Argument \"MalfunctionDetailArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("MalfunctionDetailArgs", MalfunctionDetailArgs);
      } else {
        throw new UnsupportedOperationException(MalfunctionDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // There is no default, so a bundle without the key cannot produce an instance.
      throw new IllegalArgumentException("Required argument \"MalfunctionDetailArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MalfunctionDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MalfunctionDetailFragmentArgs __result = new MalfunctionDetailFragmentArgs();
    // Unlike fromBundle, this sets no class loader and checks no interface. The value is taken as
    // stored, and the cast throws ClassCastException if it is another type.
    if (savedStateHandle.contains("MalfunctionDetailArgs")) {
      MalfunctionDetailArguments MalfunctionDetailArgs = (MalfunctionDetailArguments) savedStateHandle.get("MalfunctionDetailArgs");
      if (MalfunctionDetailArgs == null) {
        throw new IllegalArgumentException("Argument \"MalfunctionDetailArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("MalfunctionDetailArgs", MalfunctionDetailArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"MalfunctionDetailArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MalfunctionDetailArguments getMalfunctionDetailArgs() {
    return (MalfunctionDetailArguments) arguments.get("MalfunctionDetailArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("MalfunctionDetailArgs")) {
      MalfunctionDetailArguments MalfunctionDetailArgs = (MalfunctionDetailArguments) arguments.get("MalfunctionDetailArgs");
      // Uses putParcelable when the declared type is Parcelable. A null value also takes this
      // branch, so it never reaches the Serializable path.
      if (Parcelable.class.isAssignableFrom(MalfunctionDetailArguments.class) || MalfunctionDetailArgs == null) {
        __outBundle.putParcelable("MalfunctionDetailArgs", (Parcelable) Parcelable.class.cast(MalfunctionDetailArgs));
      } else if (Serializable.class.isAssignableFrom(MalfunctionDetailArguments.class)) {
        __outBundle.putSerializable("MalfunctionDetailArgs", (Serializable) Serializable.class.cast(MalfunctionDetailArgs));
      } else {
        throw new UnsupportedOperationException(MalfunctionDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but fills a new SavedStateHandle, choosing the storage in the same
    // Parcelable-first order.
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("MalfunctionDetailArgs")) {
      MalfunctionDetailArguments MalfunctionDetailArgs = (MalfunctionDetailArguments) arguments.get("MalfunctionDetailArgs");
      if (Parcelable.class.isAssignableFrom(MalfunctionDetailArguments.class) || MalfunctionDetailArgs == null) {
        __outSavedStateHandle.set("MalfunctionDetailArgs", (Parcelable) Parcelable.class.cast(MalfunctionDetailArgs));
      } else if (Serializable.class.isAssignableFrom(MalfunctionDetailArguments.class)) {
        __outSavedStateHandle.set("MalfunctionDetailArgs", (Serializable) Serializable.class.cast(MalfunctionDetailArgs));
      } else {
        throw new UnsupportedOperationException(MalfunctionDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    MalfunctionDetailFragmentArgs that = (MalfunctionDetailFragmentArgs) object;
    // Compares key presence first, so a key mapped to null counts as different from an absent key,
    // although both read as null.
    if (arguments.containsKey("MalfunctionDetailArgs") != that.arguments.containsKey("MalfunctionDetailArgs")) {
      return false;
    }
    if (getMalfunctionDetailArgs() != null ? !getMalfunctionDetailArgs().equals(that.getMalfunctionDetailArgs()) : that.getMalfunctionDetailArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash depends only on the argument, which matches equals. For example, a null argument
    // gives 31 * 1 + 0 = 31.
    result = 31 * result + (getMalfunctionDetailArgs() != null ? getMalfunctionDetailArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MalfunctionDetailFragmentArgs{"
        + "MalfunctionDetailArgs=" + getMalfunctionDetailArgs()
        + "}";
  }

  /**
   * A mutable staging copy of the arguments. build copies the map into a new instance, so one
   * Builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's entries, which are copied rather than shared.
     */
    public Builder(MalfunctionDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull MalfunctionDetailArguments MalfunctionDetailArgs) {
      if (MalfunctionDetailArgs == null) {
        throw new IllegalArgumentException("Argument \"MalfunctionDetailArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MalfunctionDetailArgs", MalfunctionDetailArgs);
    }

    @NonNull
    public MalfunctionDetailFragmentArgs build() {
      MalfunctionDetailFragmentArgs result = new MalfunctionDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMalfunctionDetailArgs(@NonNull MalfunctionDetailArguments MalfunctionDetailArgs) {
      if (MalfunctionDetailArgs == null) {
        throw new IllegalArgumentException("Argument \"MalfunctionDetailArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MalfunctionDetailArgs", MalfunctionDetailArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MalfunctionDetailArguments getMalfunctionDetailArgs() {
      return (MalfunctionDetailArguments) arguments.get("MalfunctionDetailArgs");
    }
  }
}
