/*
 * Carries the one required CreateParamArguments value for the parameter-creation screen and
 * converts it between a Bundle, a SavedStateHandle and this object. fromBundle and
 * fromSavedStateHandle read the value under the "CreateParamArgs" key and reject a missing or null
 * entry. toBundle and toSavedStateHandle write it back under the same key, choosing Parcelable or
 * Serializable storage from the declared type. The Builder starts from an existing instance or a
 * value and lets the value be replaced. build copies the Builder's map into a new instance, so
 * later setter calls leave instances already built unchanged.
 */
package ru.ixvelin.union.createParams.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.createParams.domain.CreateParamArguments;

public class ParamCreateFragmentArgs implements NavArgs {
  /**
   * Holds at most the one "CreateParamArgs" entry. Every public way of creating an instance leaves
   * a non-null value there.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static readers, which fill the map right after creating the instance.
   */
  private ParamCreateFragmentArgs() {
  }

  /**
   * Copies the entries instead of keeping the caller's map, so the Builder's map can change later
   * without touching this instance.
   */
  private ParamCreateFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ParamCreateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ParamCreateFragmentArgs __result = new ParamCreateFragmentArgs();
    // Set before any read so that unparceling can resolve the app's own Parcelable classes, which
    // the bundle's default loader may not find.
    bundle.setClassLoader(ParamCreateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("CreateParamArgs")) {
      CreateParamArguments CreateParamArgs;
      // This check uses the declared class, so it either passes every time or throws every time.
      // bundle.get returns the stored object, and the cast throws ClassCastException if a value of
      // another type was stored under the key.
      if (Parcelable.class.isAssignableFrom(CreateParamArguments.class) || Serializable.class.isAssignableFrom(CreateParamArguments.class)) {
        CreateParamArgs = (CreateParamArguments) bundle.get("CreateParamArgs");
      } else {
        throw new UnsupportedOperationException(CreateParamArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key, only with a
      // different message.
      if (CreateParamArgs == null) {
        throw new IllegalArgumentException("Argument \"CreateParamArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("CreateParamArgs", CreateParamArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"CreateParamArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ParamCreateFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ParamCreateFragmentArgs __result = new ParamCreateFragmentArgs();
    if (savedStateHandle.contains("CreateParamArgs")) {
      CreateParamArguments CreateParamArgs;
      // Unlike fromBundle, there is no declared-type check here. The generic get returns the
      // stored object, and the assignment to CreateParamArgs fixes its type.
      CreateParamArgs = savedStateHandle.get("CreateParamArgs");
      if (CreateParamArgs == null) {
        throw new IllegalArgumentException("Argument \"CreateParamArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("CreateParamArgs", CreateParamArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"CreateParamArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public CreateParamArguments getCreateParamArgs() {
    // Returns null only for an instance whose map lacks the key, and the public creation paths
    // never produce one.
    return (CreateParamArguments) arguments.get("CreateParamArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("CreateParamArgs")) {
      CreateParamArguments CreateParamArgs = (CreateParamArguments) arguments.get("CreateParamArgs");
      // The storage choice depends on the declared type, not the instance. A null value goes to
      // putParcelable, and a type that is neither Parcelable nor Serializable throws on every
      // call.
      if (Parcelable.class.isAssignableFrom(CreateParamArguments.class) || CreateParamArgs == null) {
        __result.putParcelable("CreateParamArgs", Parcelable.class.cast(CreateParamArgs));
      } else if (Serializable.class.isAssignableFrom(CreateParamArguments.class)) {
        __result.putSerializable("CreateParamArgs", Serializable.class.cast(CreateParamArgs));
      } else {
        throw new UnsupportedOperationException(CreateParamArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("CreateParamArgs")) {
      CreateParamArguments CreateParamArgs = (CreateParamArguments) arguments.get("CreateParamArgs");
      if (Parcelable.class.isAssignableFrom(CreateParamArguments.class) || CreateParamArgs == null) {
        // Mirrors toBundle, writing into a fresh SavedStateHandle under the same key. The casts
        // change only the static type passed to set.
        __result.set("CreateParamArgs", Parcelable.class.cast(CreateParamArgs));
      } else if (Serializable.class.isAssignableFrom(CreateParamArguments.class)) {
        __result.set("CreateParamArgs", Serializable.class.cast(CreateParamArgs));
      } else {
        throw new UnsupportedOperationException(CreateParamArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ParamCreateFragmentArgs that = (ParamCreateFragmentArgs) object;
    // Compares key presence before the values, so an instance lacking the key never equals one
    // that holds it.
    if (arguments.containsKey("CreateParamArgs") != that.arguments.containsKey("CreateParamArgs")) {
      return false;
    }
    if (getCreateParamArgs() != null ? !getCreateParamArgs().equals(that.getCreateParamArgs()) : that.getCreateParamArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a stored value with hash 5 gives 31*1+5 = 36. An instance without the key gives 31.
    result = 31 * result + (getCreateParamArgs() != null ? getCreateParamArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ParamCreateFragmentArgs{"
        + "CreateParamArgs=" + getCreateParamArgs()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, so edits made through this Builder
     * leave that instance unchanged.
     */
    public Builder(@NonNull ParamCreateFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull CreateParamArguments CreateParamArgs) {
      if (CreateParamArgs == null) {
        throw new IllegalArgumentException("Argument \"CreateParamArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("CreateParamArgs", CreateParamArgs);
    }

    @NonNull
    public ParamCreateFragmentArgs build() {
      // Passes the map to the copying constructor, so one Builder can produce several independent
      // instances.
      ParamCreateFragmentArgs result = new ParamCreateFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCreateParamArgs(@NonNull CreateParamArguments CreateParamArgs) {
      if (CreateParamArgs == null) {
        throw new IllegalArgumentException("Argument \"CreateParamArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("CreateParamArgs", CreateParamArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CreateParamArguments getCreateParamArgs() {
      return (CreateParamArguments) arguments.get("CreateParamArgs");
    }
  }
}
