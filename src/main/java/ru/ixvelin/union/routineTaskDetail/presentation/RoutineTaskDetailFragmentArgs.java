/*
 * Holds the one RoutineTaskDetailArguments value a destination receives and converts it to and
 * from a Bundle or a SavedStateHandle under the key "RoutineTaskDetailArguments". Every path that
 * creates an instance refuses null: both from-methods, the value-taking Builder constructor and
 * the Builder setter check for it. Builder(original) copies from an instance that already passed
 * those checks, so each built object holds a non-null value. A missing key and a present-but-null
 * value raise IllegalArgumentException with different messages, which tells the two failures
 * apart.
 */
package ru.ixvelin.union.routineTaskDetail.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDetailArguments;

public class RoutineTaskDetailFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. It only ever holds the "RoutineTaskDetailArguments" entry, and
   * no method changes it after the instance is returned.
   */
  private final HashMap arguments = new HashMap();

  private RoutineTaskDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RoutineTaskDetailFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so the builder can keep being changed without affecting
    // objects it already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RoutineTaskDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RoutineTaskDetailFragmentArgs __result = new RoutineTaskDetailFragmentArgs();
    // The class loader must be set before any read, so that the Bundle can rebuild the app's own
    // argument class; otherwise unparceling may not find it.
    bundle.setClassLoader(RoutineTaskDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("RoutineTaskDetailArguments")) {
      // This test depends only on the compile-time type, so it has the same outcome on every call;
      // it throws only if RoutineTaskDetailArguments implements neither interface.
      if (Parcelable.class.isAssignableFrom(RoutineTaskDetailArguments.class) || Serializable.class.isAssignableFrom(RoutineTaskDetailArguments.class)) {
        RoutineTaskDetailArguments RoutineTaskDetailArguments;
        RoutineTaskDetailArguments = (RoutineTaskDetailArguments) bundle.get("RoutineTaskDetailArguments");
        // The key exists but holds null; this case is rejected separately from the missing-key
        // case below.
        if (RoutineTaskDetailArguments == null) {
          throw new IllegalArgumentException("Argument \"RoutineTaskDetailArguments\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("RoutineTaskDetailArguments", RoutineTaskDetailArguments);
      } else {
        throw new UnsupportedOperationException(RoutineTaskDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"RoutineTaskDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RoutineTaskDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RoutineTaskDetailFragmentArgs __result = new RoutineTaskDetailFragmentArgs();
    if (savedStateHandle.contains("RoutineTaskDetailArguments")) {
      RoutineTaskDetailArguments RoutineTaskDetailArguments;
      // The generic get performs no type test; a stored value of another type fails with
      // ClassCastException at this assignment.
      RoutineTaskDetailArguments = savedStateHandle.get("RoutineTaskDetailArguments");
      // Applies the same non-null rule as fromBundle, so both restore paths accept exactly the
      // same inputs.
      if (RoutineTaskDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"RoutineTaskDetailArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("RoutineTaskDetailArguments", RoutineTaskDetailArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"RoutineTaskDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public RoutineTaskDetailArguments getRoutineTaskDetailArguments() {
    // Every creation path refuses null, so this returns a non-null value for any instance.
    return (RoutineTaskDetailArguments) arguments.get("RoutineTaskDetailArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("RoutineTaskDetailArguments")) {
      RoutineTaskDetailArguments RoutineTaskDetailArguments = (RoutineTaskDetailArguments) arguments.get("RoutineTaskDetailArguments");
      // Parcelable is tested first, so a type that implements both interfaces is written with
      // putParcelable.
      if (Parcelable.class.isAssignableFrom(RoutineTaskDetailArguments.class) || RoutineTaskDetailArguments == null) {
        __result.putParcelable("RoutineTaskDetailArguments", (Parcelable) Parcelable.class.cast(RoutineTaskDetailArguments));
      } else if (Serializable.class.isAssignableFrom(RoutineTaskDetailArguments.class)) {
        __result.putSerializable("RoutineTaskDetailArguments", (Serializable) Serializable.class.cast(RoutineTaskDetailArguments));
      } else {
        throw new UnsupportedOperationException(RoutineTaskDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Uses the same branch order as toBundle, but stores the value with SavedStateHandle.set on a
    // fresh handle.
    if (arguments.containsKey("RoutineTaskDetailArguments")) {
      RoutineTaskDetailArguments RoutineTaskDetailArguments = (RoutineTaskDetailArguments) arguments.get("RoutineTaskDetailArguments");
      if (Parcelable.class.isAssignableFrom(RoutineTaskDetailArguments.class) || RoutineTaskDetailArguments == null) {
        __result.set("RoutineTaskDetailArguments", (Parcelable) Parcelable.class.cast(RoutineTaskDetailArguments));
      } else if (Serializable.class.isAssignableFrom(RoutineTaskDetailArguments.class)) {
        __result.set("RoutineTaskDetailArguments", (Serializable) Serializable.class.cast(RoutineTaskDetailArguments));
      } else {
        throw new UnsupportedOperationException(RoutineTaskDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    RoutineTaskDetailFragmentArgs that = (RoutineTaskDetailFragmentArgs) object;
    // Key presence is compared before the value, so two objects match only if both hold the entry
    // and the values are equal.
    if (arguments.containsKey("RoutineTaskDetailArguments") != that.arguments.containsKey("RoutineTaskDetailArguments")) {
      return false;
    }
    if (getRoutineTaskDetailArguments() != null ? !getRoutineTaskDetailArguments().equals(that.getRoutineTaskDetailArguments()) : that.getRoutineTaskDetailArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hash of a single field: 31 * 1 + h, where h is the value's hash; a value hashing to 7 gives
    // 38.
    result = 31 * result + (getRoutineTaskDetailArguments() != null ? getRoutineTaskDetailArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RoutineTaskDetailFragmentArgs{"
        + "RoutineTaskDetailArguments=" + getRoutineTaskDetailArguments()
        + "}";
  }

  /**
   * Mutable staging area used to create a new args object or to edit a copy of an existing one;
   * build() snapshots its map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RoutineTaskDetailArguments RoutineTaskDetailArguments) {
      // Refusing null here keeps build() from ever producing an object that holds null.
      if (RoutineTaskDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"RoutineTaskDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("RoutineTaskDetailArguments", RoutineTaskDetailArguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RoutineTaskDetailFragmentArgs original) {
      // Copies an existing object's entry, which already passed the null checks, so the copy can
      // be edited and rebuilt without touching the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public RoutineTaskDetailFragmentArgs build() {
      RoutineTaskDetailFragmentArgs result = new RoutineTaskDetailFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setRoutineTaskDetailArguments(
        @NonNull RoutineTaskDetailArguments RoutineTaskDetailArguments) {
      if (RoutineTaskDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"RoutineTaskDetailArguments\" is marked as non-null but was passed a null value.");
      }
      // Replaces the previous value and returns this builder so that calls can be chained.
      this.arguments.put("RoutineTaskDetailArguments", RoutineTaskDetailArguments);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public RoutineTaskDetailArguments getRoutineTaskDetailArguments() {
      // Lets callers read the staged value before build().
      return (RoutineTaskDetailArguments) arguments.get("RoutineTaskDetailArguments");
    }
  }
}
