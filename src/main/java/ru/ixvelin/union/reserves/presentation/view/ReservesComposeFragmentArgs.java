/*
 * Holds the one ReservesArguments value a destination receives and converts it to and from a
 * Bundle or a SavedStateHandle, always under the key "ReservesArguments". Instances come from
 * fromBundle, fromSavedStateHandle or Builder.build. Each of these fills the private map, and the
 * getter, both to-methods, equals, hashCode and toString all read that same entry. Both
 * from-methods throw IllegalArgumentException when the key is absent, because no default value
 * exists to fall back on.
 */
package ru.ixvelin.union.reserves.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.reserves.presentation.store.ReservesArguments;

public class ReservesComposeFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. It only ever holds the "ReservesArguments" entry, and no
   * method changes it once a factory or build() has returned the instance.
   */
  private final HashMap arguments = new HashMap();

  private ReservesComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ReservesComposeFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this object's own map, so later setter calls on the same
    // Builder do not alter an args object that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ReservesComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ReservesComposeFragmentArgs __result = new ReservesComposeFragmentArgs();
    // The class loader must be set before reading, so that the Bundle can rebuild the app's own
    // argument class; the default loader may not find it.
    bundle.setClassLoader(ReservesComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("ReservesArguments")) {
      // ReservesArguments.class is fixed at compile time, so this test gives the same result on
      // every call; the exception branch fires only if the type implements neither interface.
      if (Parcelable.class.isAssignableFrom(ReservesArguments.class) || Serializable.class.isAssignableFrom(ReservesArguments.class)) {
        ReservesArguments ReservesArguments;
        ReservesArguments = (ReservesArguments) bundle.get("ReservesArguments");
        __result.arguments.put("ReservesArguments", ReservesArguments);
      } else {
        throw new UnsupportedOperationException(ReservesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"ReservesArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ReservesComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ReservesComposeFragmentArgs __result = new ReservesComposeFragmentArgs();
    if (savedStateHandle.contains("ReservesArguments")) {
      ReservesArguments ReservesArguments;
      // SavedStateHandle.get is generic and performs no type test itself; a stored value of
      // another type fails with ClassCastException at this assignment.
      ReservesArguments = savedStateHandle.get("ReservesArguments");
      __result.arguments.put("ReservesArguments", ReservesArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"ReservesArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReservesArguments getReservesArguments() {
    // Unchecked cast from the raw map; every path that fills the map stores the value as a
    // ReservesArguments.
    return (ReservesArguments) arguments.get("ReservesArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("ReservesArguments")) {
      ReservesArguments ReservesArguments = (ReservesArguments) arguments.get("ReservesArguments");
      // A null value takes this branch: Parcelable.class.cast(null) returns null, and
      // putParcelable stores null, so the key is still present in the Bundle.
      if (Parcelable.class.isAssignableFrom(ReservesArguments.class) || ReservesArguments == null) {
        __result.putParcelable("ReservesArguments", (Parcelable) Parcelable.class.cast(ReservesArguments));
      } else if (Serializable.class.isAssignableFrom(ReservesArguments.class)) {
        __result.putSerializable("ReservesArguments", (Serializable) Serializable.class.cast(ReservesArguments));
      } else {
        throw new UnsupportedOperationException(ReservesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Uses the same branch order as toBundle, but writes into a fresh SavedStateHandle with set().
    if (arguments.containsKey("ReservesArguments")) {
      ReservesArguments ReservesArguments = (ReservesArguments) arguments.get("ReservesArguments");
      if (Parcelable.class.isAssignableFrom(ReservesArguments.class) || ReservesArguments == null) {
        __result.set("ReservesArguments", (Parcelable) Parcelable.class.cast(ReservesArguments));
      } else if (Serializable.class.isAssignableFrom(ReservesArguments.class)) {
        __result.set("ReservesArguments", (Serializable) Serializable.class.cast(ReservesArguments));
      } else {
        throw new UnsupportedOperationException(ReservesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ReservesComposeFragmentArgs that = (ReservesComposeFragmentArgs) object;
    // Key presence is compared first, so an object with no entry is not equal to one holding an
    // explicit null, even though both getters return null.
    if (arguments.containsKey("ReservesArguments") != that.arguments.containsKey("ReservesArguments")) {
      return false;
    }
    if (getReservesArguments() != null ? !getReservesArguments().equals(that.getReservesArguments()) : that.getReservesArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hash of a single field: 31 * 1 + the value's hash, so a null value hashes to 31.
    result = 31 * result + (getReservesArguments() != null ? getReservesArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReservesComposeFragmentArgs{"
        + "ReservesArguments=" + getReservesArguments()
        + "}";
  }

  /**
   * Mutable staging area used to create a new args object or to change a copy of an existing one;
   * build() snapshots its map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ReservesArguments ReservesArguments) {
      this.arguments.put("ReservesArguments", ReservesArguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ReservesComposeFragmentArgs original) {
      // Copies the entries of an existing args object so that they can be changed and rebuilt
      // without touching the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ReservesComposeFragmentArgs build() {
      ReservesComposeFragmentArgs result = new ReservesComposeFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setReservesArguments(@NonNull ReservesArguments ReservesArguments) {
      // Replaces any previous value and returns this builder so that calls can be chained.
      this.arguments.put("ReservesArguments", ReservesArguments);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public ReservesArguments getReservesArguments() {
      return (ReservesArguments) arguments.get("ReservesArguments");
    }
  }
}
