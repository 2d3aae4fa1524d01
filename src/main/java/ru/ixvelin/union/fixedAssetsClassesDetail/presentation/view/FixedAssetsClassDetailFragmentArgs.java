/*
 * Carries one required FixedAssetsClassDetailArguments value for the fixed-asset class detail
 * screen, kept in a private map under the key "FixedAssetsClassDetailFragmentArgs". fromBundle and
 * fromSavedStateHandle read it in and reject a missing or null value, and toBundle and
 * toSavedStateHandle write it back out as a Parcelable or Serializable. The Builder is the other
 * way to make an instance: it collects the value in its own map, and build copies that map into a
 * new instance. equals and hashCode depend only on this single entry.
 */
package ru.ixvelin.union.fixedAssetsClassesDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailArguments;

public class FixedAssetsClassDetailFragmentArgs implements NavArgs {
  /**
   * Holds at most one entry. Instances made by fromBundle, fromSavedStateHandle or a Builder given
   * an argument always contain the key with a non-null value.
   */
  private final HashMap arguments = new HashMap();

  private FixedAssetsClassDetailFragmentArgs() {
  }

  /**
   * Copies the entries, so a Builder that keeps changing its own map after build does not change
   * this instance. The argument object itself is shared, not copied.
   */
  private FixedAssetsClassDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Throws IllegalArgumentException if the key is absent or its value is null, and
   * UnsupportedOperationException if the argument type is neither Parcelable nor Serializable.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static FixedAssetsClassDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FixedAssetsClassDetailFragmentArgs __result = new FixedAssetsClassDetailFragmentArgs();
    // Lets the bundle load the app's own argument class when it unparcels the stored value.
    bundle.setClassLoader(FixedAssetsClassDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("FixedAssetsClassDetailFragmentArgs")) {
      FixedAssetsClassDetailArguments fixedAssetsClassDetailFragmentArgs;
      // This tests the declared argument type, not the stored object, so the result is the same on
      // every call.
      if (Parcelable.class.isAssignableFrom(FixedAssetsClassDetailArguments.class) || Serializable.class.isAssignableFrom(FixedAssetsClassDetailArguments.class)) {
        fixedAssetsClassDetailFragmentArgs = (FixedAssetsClassDetailArguments) bundle.get("FixedAssetsClassDetailFragmentArgs");
      } else {
        throw new UnsupportedOperationException(FixedAssetsClassDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The check comes after the cast because Bundle.get returns null both for a stored null and
      // for a value that could not be read.
      if (fixedAssetsClassDetailFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"FixedAssetsClassDetailFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("FixedAssetsClassDetailFragmentArgs", fixedAssetsClassDetailFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"FixedAssetsClassDetailFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Uses the same key and the same missing and null rules as fromBundle. It does not check the
   * type, because SavedStateHandle.get returns the stored object directly.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static FixedAssetsClassDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FixedAssetsClassDetailFragmentArgs __result = new FixedAssetsClassDetailFragmentArgs();
    if (savedStateHandle.contains("FixedAssetsClassDetailFragmentArgs")) {
      FixedAssetsClassDetailArguments fixedAssetsClassDetailFragmentArgs;
      fixedAssetsClassDetailFragmentArgs = savedStateHandle.get("FixedAssetsClassDetailFragmentArgs");
      if (fixedAssetsClassDetailFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"FixedAssetsClassDetailFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("FixedAssetsClassDetailFragmentArgs", fixedAssetsClassDetailFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"FixedAssetsClassDetailFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Returns the stored argument itself, not a copy, so changes made through it are seen by this
   * instance.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public FixedAssetsClassDetailArguments getFixedAssetsClassDetailFragmentArgs() {
    return (FixedAssetsClassDetailArguments) arguments.get("FixedAssetsClassDetailFragmentArgs");
  }

  /**
   * When the key is present, the value is written as a Parcelable if the type allows it, otherwise
   * as a Serializable. An instance without the key gives an empty bundle.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("FixedAssetsClassDetailFragmentArgs")) {
      FixedAssetsClassDetailArguments fixedAssetsClassDetailFragmentArgs = (FixedAssetsClassDetailArguments) arguments.get("FixedAssetsClassDetailFragmentArgs");
      // A null value takes the Parcelable path, because casting null always succeeds and
      // putParcelable accepts null.
      if (Parcelable.class.isAssignableFrom(FixedAssetsClassDetailArguments.class) || fixedAssetsClassDetailFragmentArgs == null) {
        __result.putParcelable("FixedAssetsClassDetailFragmentArgs", Parcelable.class.cast(fixedAssetsClassDetailFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(FixedAssetsClassDetailArguments.class)) {
        __result.putSerializable("FixedAssetsClassDetailFragmentArgs", Serializable.class.cast(fixedAssetsClassDetailFragmentArgs));
      } else {
        throw new UnsupportedOperationException(FixedAssetsClassDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Uses the same branch order as toBundle, so fromSavedStateHandle can read back what is written
   * here under the same key.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("FixedAssetsClassDetailFragmentArgs")) {
      FixedAssetsClassDetailArguments fixedAssetsClassDetailFragmentArgs = (FixedAssetsClassDetailArguments) arguments.get("FixedAssetsClassDetailFragmentArgs");
      if (Parcelable.class.isAssignableFrom(FixedAssetsClassDetailArguments.class) || fixedAssetsClassDetailFragmentArgs == null) {
        __result.set("FixedAssetsClassDetailFragmentArgs", Parcelable.class.cast(fixedAssetsClassDetailFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(FixedAssetsClassDetailArguments.class)) {
        __result.set("FixedAssetsClassDetailFragmentArgs", Serializable.class.cast(fixedAssetsClassDetailFragmentArgs));
      } else {
        throw new UnsupportedOperationException(FixedAssetsClassDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    FixedAssetsClassDetailFragmentArgs that = (FixedAssetsClassDetailFragmentArgs) object;
    // Two instances differ if only one of them has the key, even though the getter returns null in
    // both the missing case and the null case.
    if (arguments.containsKey("FixedAssetsClassDetailFragmentArgs") != that.arguments.containsKey("FixedAssetsClassDetailFragmentArgs")) {
      return false;
    }
    // Compares the arguments with null-safe equals, so two null arguments count as equal.
    if (getFixedAssetsClassDetailFragmentArgs() != null ? !getFixedAssetsClassDetailFragmentArgs().equals(that.getFixedAssetsClassDetailFragmentArgs()) : that.getFixedAssetsClassDetailFragmentArgs() != null) {
      return false;
    }
    return true;
  }

  /**
   * Works out to 31 plus the argument's hash. For example, an argument hash of 5 gives 36, and a
   * null argument gives 31.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getFixedAssetsClassDetailFragmentArgs() != null ? getFixedAssetsClassDetailFragmentArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FixedAssetsClassDetailFragmentArgs{"
        + "FixedAssetsClassDetailFragmentArgs=" + getFixedAssetsClassDetailFragmentArgs()
        + "}";
  }

  /**
   * Gives a mutable way to build or change the arguments before turning them into an immutable
   * instance with build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's map, so setter calls here leave the original
     * unchanged.
     */
    public Builder(@NonNull FixedAssetsClassDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects null here, so build never produces an instance without a value.
     */
    public Builder(@NonNull FixedAssetsClassDetailArguments fixedAssetsClassDetailFragmentArgs) {
      if (fixedAssetsClassDetailFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"FixedAssetsClassDetailFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FixedAssetsClassDetailFragmentArgs", fixedAssetsClassDetailFragmentArgs);
    }

    /**
     * Each call makes a separate instance from the current map, so one Builder can produce several
     * instances.
     */
    @NonNull
    public FixedAssetsClassDetailFragmentArgs build() {
      FixedAssetsClassDetailFragmentArgs result = new FixedAssetsClassDetailFragmentArgs(arguments);
      return result;
    }

    /**
     * Replaces any earlier value and returns this Builder, so calls can be chained.
     */
    @NonNull
    public Builder setFixedAssetsClassDetailFragmentArgs(@NonNull FixedAssetsClassDetailArguments fixedAssetsClassDetailFragmentArgs) {
      if (fixedAssetsClassDetailFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"FixedAssetsClassDetailFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FixedAssetsClassDetailFragmentArgs", fixedAssetsClassDetailFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FixedAssetsClassDetailArguments getFixedAssetsClassDetailFragmentArgs() {
      return (FixedAssetsClassDetailArguments) arguments.get("FixedAssetsClassDetailFragmentArgs");
    }
  }
}
