/*
 * Carries one required PlantsDetailArguments value into the plants detail destination, stored in a
 * private map under the key "PlantsDetailArguments", the same key ToPlantsDetail writes into its
 * Bundle. fromBundle and fromSavedStateHandle read that key and throw when it is missing or null.
 * toBundle and toSavedStateHandle write the value back under the same key, so it can round-trip
 * through either container. The nested Builder creates or changes instances through a map that
 * build() copies, and equals, hashCode and toString depend only on the stored value.
 */
package ru.ixvelin.union.plantsDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailArguments;

public class PlantsDetailComposeFragmentArgs implements NavArgs {

  /**
   * Raw map holding at most one entry, under "PlantsDetailArguments"; reads cast the value back to
   * PlantsDetailArguments.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which fill the entry or throw before returning.
   */
  private PlantsDetailComposeFragmentArgs() {
  }

  private PlantsDetailComposeFragmentArgs(HashMap argumentsMap) {
    // Copies the entries so later changes to the Builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NotNull
  @SuppressWarnings("unchecked")
  public static PlantsDetailComposeFragmentArgs fromBundle(
      @NotNull Bundle bundle) {
    PlantsDetailComposeFragmentArgs __result = new PlantsDetailComposeFragmentArgs();
    // Sets the class loader first so the app's argument class can be found when the stored value
    // is rebuilt.
    bundle.setClassLoader(PlantsDetailComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("PlantsDetailArguments")) {
      // Depends only on the argument class, so this either always passes or always throws
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(PlantsDetailArguments.class) || Serializable.class.isAssignableFrom(PlantsDetailArguments.class)) {
        PlantsDetailArguments PlantsDetailArguments;
        // The cast throws ClassCastException if a value of another type is stored under this key.
        PlantsDetailArguments = (PlantsDetailArguments) bundle.get("PlantsDetailArguments");
        if (PlantsDetailArguments == null) {
          throw new IllegalArgumentException("Argument \"PlantsDetailArguments\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("PlantsDetailArguments", PlantsDetailArguments);
      } else {
        throw new UnsupportedOperationException(PlantsDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // The argument has no default, so a missing key is an error rather than a fallback.
      throw new IllegalArgumentException("Required argument \"PlantsDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NotNull
  @SuppressWarnings("unchecked")
  public static PlantsDetailComposeFragmentArgs fromSavedStateHandle(
      @NotNull SavedStateHandle savedStateHandle) {
    PlantsDetailComposeFragmentArgs __result = new PlantsDetailComposeFragmentArgs();
    // No class loader setup and no Parcelable/Serializable check here; the value is taken as the
    // handle holds it.
    if (savedStateHandle.contains("PlantsDetailArguments")) {
      PlantsDetailArguments PlantsDetailArguments;
      PlantsDetailArguments = (PlantsDetailArguments) savedStateHandle.get("PlantsDetailArguments");
      if (PlantsDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"PlantsDetailArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("PlantsDetailArguments", PlantsDetailArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"PlantsDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NotNull
  public PlantsDetailArguments getPlantsDetailArguments() {
    // Every creation path stores a non-null value, so this getter does not return null for
    // instances from the factories or the Builder.
    return (PlantsDetailArguments) arguments.get("PlantsDetailArguments");
  }

  @SuppressWarnings("unchecked")
  @NotNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Without the entry the result is an empty Bundle rather than one holding a null.
    if (arguments.containsKey("PlantsDetailArguments")) {
      PlantsDetailArguments PlantsDetailArguments = (PlantsDetailArguments) arguments.get("PlantsDetailArguments");
      // Parcelable wins when both interfaces apply; a null value would also land here, since
      // Class.cast accepts null.
      if (Parcelable.class.isAssignableFrom(PlantsDetailArguments.class) || PlantsDetailArguments == null) {
        __result.putParcelable("PlantsDetailArguments", (Parcelable) Parcelable.class.cast(PlantsDetailArguments));
      } else if (Serializable.class.isAssignableFrom(PlantsDetailArguments.class)) {
        __result.putSerializable("PlantsDetailArguments", (Serializable) Serializable.class.cast(PlantsDetailArguments));
      } else {
        throw new UnsupportedOperationException(PlantsDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NotNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("PlantsDetailArguments")) {
      PlantsDetailArguments PlantsDetailArguments = (PlantsDetailArguments) arguments.get("PlantsDetailArguments");
      // Same branch order as toBundle, so fromSavedStateHandle can read the written value back.
      if (Parcelable.class.isAssignableFrom(PlantsDetailArguments.class) || PlantsDetailArguments == null) {
        __result.set("PlantsDetailArguments", (Parcelable) Parcelable.class.cast(PlantsDetailArguments));
      } else if (Serializable.class.isAssignableFrom(PlantsDetailArguments.class)) {
        __result.set("PlantsDetailArguments", (Serializable) Serializable.class.cast(PlantsDetailArguments));
      } else {
        throw new UnsupportedOperationException(PlantsDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    // Exact class match, so a subclass instance never counts as equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PlantsDetailComposeFragmentArgs that = (PlantsDetailComposeFragmentArgs)object;
    // Key presence is compared first because the getter returns null both for a missing key and
    // for a stored null.
    if (arguments.containsKey("PlantsDetailArguments") != that.arguments.containsKey("PlantsDetailArguments")) {
      return false;
    }
    if (getPlantsDetailArguments() != null ? !getPlantsDetailArguments().equals(that.getPlantsDetailArguments()) : that.getPlantsDetailArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // One field, so the result is 31 + the value's hash, e.g. 31 when the value is null.
    result = 31 * result + (getPlantsDetailArguments() != null ? getPlantsDetailArguments().hashCode() : 0);
    return result;
  }

  @NotNull
  @Override
  public String toString() {
    return "PlantsDetailComposeFragmentArgs{"
        + "PlantsDetailArguments=" + getPlantsDetailArguments()
        + "}";
  }

  /**
   * Only way besides the two factories to obtain an instance, since the outer constructors are
   * private.
   */
  public static final class Builder {

    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NotNull PlantsDetailArguments PlantsDetailArguments) {
      if (PlantsDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"PlantsDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("PlantsDetailArguments", PlantsDetailArguments);
    }

    public Builder(@NotNull PlantsDetailComposeFragmentArgs original) {
      // Starts from an existing instance so its value can be replaced without altering the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @NotNull
    public PlantsDetailComposeFragmentArgs build() {
      // Each build() copies the current map, so repeated builds yield independent instances.
      PlantsDetailComposeFragmentArgs result = new PlantsDetailComposeFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NotNull
    public Builder setPlantsDetailArguments(@NotNull PlantsDetailArguments PlantsDetailArguments) {
      if (PlantsDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"PlantsDetailArguments\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value and returns this for chaining before build().
      this.arguments.put("PlantsDetailArguments", PlantsDetailArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NotNull
    public PlantsDetailArguments getPlantsDetailArguments() {
      return (PlantsDetailArguments) arguments.get("PlantsDetailArguments");
    }
  }
}
