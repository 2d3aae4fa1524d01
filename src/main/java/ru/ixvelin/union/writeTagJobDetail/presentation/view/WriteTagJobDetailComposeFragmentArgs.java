/*
 * Holds the single required argument of the write-tag-job detail screen and converts it to and
 * from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle read the key
 * "WriteTagJobDetailArgument" and throw IllegalArgumentException when it is missing or null.
 * Because of that, every instance they return carries a non-null value. toBundle and
 * toSavedStateHandle write the value back under the same key. Builder starts from an existing
 * instance or from a value, and build() hands its map to the private copying constructor.
 */
package ru.ixvelin.union.writeTagJobDetail.presentation.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailArgument;

public class WriteTagJobDetailComposeFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; only the key "WriteTagJobDetailArgument" is used.
   */
  private final HashMap arguments = new HashMap();

  /**
   * The from* factories use this constructor and then fill the map straight away.
   */
  private WriteTagJobDetailComposeFragmentArgs() {
  }

  private WriteTagJobDetailComposeFragmentArgs(HashMap argumentsMap) {
    // The entries are copied into this instance's own map, so later puts on a Builder's map do not
    // change args that were already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static WriteTagJobDetailComposeFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    WriteTagJobDetailComposeFragmentArgs __result = new WriteTagJobDetailComposeFragmentArgs();
    // The Bundle needs the app's class loader to rebuild the custom argument class when it is
    // unparcelled.
    bundle.setClassLoader(WriteTagJobDetailComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("WriteTagJobDetailArgument")) {
      // These checks test the declared type, not the stored value, so they give the same answer on
      // every call.
      boolean WriteTagJobDetailArgumentIsParcelable = Parcelable.class.isAssignableFrom(WriteTagJobDetailArgument.class);
      boolean WriteTagJobDetailArgumentIsSerializable = Serializable.class.isAssignableFrom(WriteTagJobDetailArgument.class);
      if (WriteTagJobDetailArgumentIsParcelable || WriteTagJobDetailArgumentIsSerializable) {
        // Bundle.get returns Object, so a value of some other type stored under this key fails
        // with a ClassCastException.
        WriteTagJobDetailArgument WriteTagJobDetailArgument = (WriteTagJobDetailArgument) bundle.get("WriteTagJobDetailArgument");
        if (WriteTagJobDetailArgument == null) {
          throw new IllegalArgumentException("Argument \"WriteTagJobDetailArgument\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("WriteTagJobDetailArgument", WriteTagJobDetailArgument);
      } else {
        throw new UnsupportedOperationException(WriteTagJobDetailArgument.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // No default exists, so a missing key is treated as an error rather than leaving the map
      // empty.
      throw new IllegalArgumentException("Required argument \"WriteTagJobDetailArgument\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static WriteTagJobDetailComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    WriteTagJobDetailComposeFragmentArgs __result = new WriteTagJobDetailComposeFragmentArgs();
    // Unlike fromBundle, this path makes no Parcelable or Serializable check and takes the stored
    // object as it is.
    if (savedStateHandle.contains("WriteTagJobDetailArgument")) {
      WriteTagJobDetailArgument WriteTagJobDetailArgument = (WriteTagJobDetailArgument) savedStateHandle.get("WriteTagJobDetailArgument");
      if (WriteTagJobDetailArgument == null) {
        throw new IllegalArgumentException("Argument \"WriteTagJobDetailArgument\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("WriteTagJobDetailArgument", WriteTagJobDetailArgument);
    } else {
      throw new IllegalArgumentException("Required argument \"WriteTagJobDetailArgument\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public WriteTagJobDetailArgument getWriteTagJobDetailArgument() {
    return (WriteTagJobDetailArgument) arguments.get("WriteTagJobDetailArgument");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance from the factories or the Builder holds this key, so this branch runs each
    // time.
    if (arguments.containsKey("WriteTagJobDetailArgument")) {
      WriteTagJobDetailArgument WriteTagJobDetailArgument = (WriteTagJobDetailArgument) arguments.get("WriteTagJobDetailArgument");
      // This uses the same Parcelable-first, then Serializable order as the navigation action that
      // sends this argument.
      if (Parcelable.class.isAssignableFrom(WriteTagJobDetailArgument.class) || WriteTagJobDetailArgument == null) {
        __result.putParcelable("WriteTagJobDetailArgument", Parcelable.class.cast(WriteTagJobDetailArgument));
      } else if (Serializable.class.isAssignableFrom(WriteTagJobDetailArgument.class)) {
        __result.putSerializable("WriteTagJobDetailArgument", Serializable.class.cast(WriteTagJobDetailArgument));
      } else {
        throw new UnsupportedOperationException(WriteTagJobDetailArgument.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // The handle starts empty, and only this key is set on it.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("WriteTagJobDetailArgument")) {
      WriteTagJobDetailArgument WriteTagJobDetailArgument = (WriteTagJobDetailArgument) arguments.get("WriteTagJobDetailArgument");
      if (Parcelable.class.isAssignableFrom(WriteTagJobDetailArgument.class) || WriteTagJobDetailArgument == null) {
        __result.set("WriteTagJobDetailArgument", Parcelable.class.cast(WriteTagJobDetailArgument));
      } else if (Serializable.class.isAssignableFrom(WriteTagJobDetailArgument.class)) {
        __result.set("WriteTagJobDetailArgument", Serializable.class.cast(WriteTagJobDetailArgument));
      } else {
        throw new UnsupportedOperationException(WriteTagJobDetailArgument.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    WriteTagJobDetailComposeFragmentArgs that = (WriteTagJobDetailComposeFragmentArgs) object;
    // Two instances whose maps differ in holding the key are unequal even if both getters return
    // null.
    if (arguments.containsKey("WriteTagJobDetailArgument") != that.arguments.containsKey("WriteTagJobDetailArgument")) {
      return false;
    }
    // A null-aware equals on the single argument decides equality once key presence matches.
    if (getWriteTagJobDetailArgument() != null ? !getWriteTagJobDetailArgument().equals(that.getWriteTagJobDetailArgument()) : that.getWriteTagJobDetailArgument() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For an argument hash h, the result is 31 + h; a null argument gives 31.
    result = 31 * result + (getWriteTagJobDetailArgument() != null ? getWriteTagJobDetailArgument().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WriteTagJobDetailComposeFragmentArgs{"
        + "WriteTagJobDetailArgument=" + getWriteTagJobDetailArgument()
        + "}";
  }

  public static final class Builder {
    /**
     * The Builder keeps its own map, separate from any instance it was copied from.
     */
    private final HashMap arguments = new HashMap();

    @SuppressLint("RestrictedApi")
    public Builder(@NonNull WriteTagJobDetailComposeFragmentArgs original) {
      // Copies the entries, so edits through this Builder leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressLint("RestrictedApi")
    public Builder(@NonNull WriteTagJobDetailArgument WriteTagJobDetailArgument) {
      // Enforces at runtime the non-null rule that the annotation only declares.
      if (WriteTagJobDetailArgument == null) {
        throw new IllegalArgumentException("Argument \"WriteTagJobDetailArgument\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("WriteTagJobDetailArgument", WriteTagJobDetailArgument);
    }

    @NonNull
    public WriteTagJobDetailComposeFragmentArgs build() {
      // The constructor copies the map, so reusing the Builder after build() does not affect the
      // returned args.
      WriteTagJobDetailComposeFragmentArgs result = new WriteTagJobDetailComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setWriteTagJobDetailArgument(@NonNull WriteTagJobDetailArgument WriteTagJobDetailArgument) {
      if (WriteTagJobDetailArgument == null) {
        throw new IllegalArgumentException("Argument \"WriteTagJobDetailArgument\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("WriteTagJobDetailArgument", WriteTagJobDetailArgument);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WriteTagJobDetailArgument getWriteTagJobDetailArgument() {
      // Returns whatever the Builder currently holds, which is never null because both
      // constructors and the setter reject null.
      return (WriteTagJobDetailArgument) arguments.get("WriteTagJobDetailArgument");
    }
  }
}
