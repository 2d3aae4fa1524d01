/*
 * Carries one AuthMainArguments value for a navigation destination under the key
 * "AuthMainComposeFragmentArgs", in a private map. Data enters through fromBundle,
 * fromSavedStateHandle or the Builder, and leaves through toBundle or toSavedStateHandle. Every
 * path that stores a new value throws IllegalArgumentException when the value is null, and the
 * read paths also throw when the key is missing. Instances therefore always hold one non-null
 * argument. equals and hashCode depend on that argument alone.
 */
package ru.ixvelin.union.authMain.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.authMain.presentation.store.AuthMainArguments;

public class AuthMainComposeFragmentArgs implements NavArgs {
  /**
   * Raw map that holds exactly one entry, "AuthMainComposeFragmentArgs", whose value is never
   * null.
   */
  private final HashMap arguments = new HashMap();

  private AuthMainComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AuthMainComposeFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries so the new instance does not share the builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AuthMainComposeFragmentArgs fromBundle(Bundle bundle) {
    AuthMainComposeFragmentArgs __result = new AuthMainComposeFragmentArgs();
    // The class loader must be set before the bundle is read so an app-defined Parcelable can be
    // rebuilt.
    bundle.setClassLoader(AuthMainComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("AuthMainComposeFragmentArgs")) {
      // The declared type is checked before reading, so a type that is neither Parcelable nor
      // Serializable fails here with UnsupportedOperationException.
      if (!Parcelable.class.isAssignableFrom(AuthMainArguments.class) && !Serializable.class.isAssignableFrom(AuthMainArguments.class)) {
        throw new UnsupportedOperationException(AuthMainArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      AuthMainArguments AuthMainComposeFragmentArgs;
      AuthMainComposeFragmentArgs = (AuthMainArguments) bundle.get("AuthMainComposeFragmentArgs");
      // A key that is present but holds null is rejected here, which keeps the stored value
      // non-null.
      if (AuthMainComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"AuthMainComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("AuthMainComposeFragmentArgs", AuthMainComposeFragmentArgs);
    } else {
      // No default value exists, so a missing key throws instead of producing empty arguments.
      throw new IllegalArgumentException("Required argument \"AuthMainComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static AuthMainComposeFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    AuthMainComposeFragmentArgs __result = new AuthMainComposeFragmentArgs();
    if (savedStateHandle.contains("AuthMainComposeFragmentArgs")) {
      AuthMainArguments AuthMainComposeFragmentArgs;
      // There is no class loader step or type check here; a stored value of the wrong type fails
      // at the cast.
      AuthMainComposeFragmentArgs = (AuthMainArguments) savedStateHandle.get("AuthMainComposeFragmentArgs");
      if (AuthMainComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"AuthMainComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("AuthMainComposeFragmentArgs", AuthMainComposeFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"AuthMainComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AuthMainArguments getAuthMainComposeFragmentArgs() {
    // Never null for any instance, since every creation path rejects a null value.
    return (AuthMainArguments) arguments.get("AuthMainComposeFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("AuthMainComposeFragmentArgs")) {
      AuthMainArguments AuthMainComposeFragmentArgs = (AuthMainArguments) arguments.get("AuthMainComposeFragmentArgs");
      // The null arm never decides here because the value is never null; whether the type is
      // Parcelable selects putParcelable over putSerializable.
      if (Parcelable.class.isAssignableFrom(AuthMainArguments.class) || AuthMainComposeFragmentArgs == null) {
        __result.putParcelable("AuthMainComposeFragmentArgs", (Parcelable) Parcelable.class.cast(AuthMainComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(AuthMainArguments.class)) {
        __result.putSerializable("AuthMainComposeFragmentArgs", (Serializable) Serializable.class.cast(AuthMainComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(AuthMainArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("AuthMainComposeFragmentArgs")) {
      AuthMainArguments AuthMainComposeFragmentArgs = (AuthMainArguments) arguments.get("AuthMainComposeFragmentArgs");
      if (Parcelable.class.isAssignableFrom(AuthMainArguments.class) || AuthMainComposeFragmentArgs == null) {
        // Follows the same branch rules as toBundle, but writes into a new SavedStateHandle.
        __result.set("AuthMainComposeFragmentArgs", (Parcelable) Parcelable.class.cast(AuthMainComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(AuthMainArguments.class)) {
        __result.set("AuthMainComposeFragmentArgs", (Serializable) Serializable.class.cast(AuthMainComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(AuthMainArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    AuthMainComposeFragmentArgs that = (AuthMainComposeFragmentArgs) object;
    // Both sides always contain the key, so in practice the value comparison below settles
    // equality.
    if (arguments.containsKey("AuthMainComposeFragmentArgs") != that.arguments.containsKey("AuthMainComposeFragmentArgs")) {
      return false;
    }
    if (getAuthMainComposeFragmentArgs() != null ? !getAuthMainComposeFragmentArgs().equals(that.getAuthMainComposeFragmentArgs()) : that.getAuthMainComposeFragmentArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With argument hash h, the result is 31 * 1 + h, that is 31 + h.
    result = 31 * result + (getAuthMainComposeFragmentArgs() != null ? getAuthMainComposeFragmentArgs().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "AuthMainComposeFragmentArgs{"
        + "AuthMainComposeFragmentArgs=" + getAuthMainComposeFragmentArgs()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AuthMainArguments AuthMainComposeFragmentArgs) {
        // Rejects null at runtime, because the @NonNull annotation alone does not stop a null
        // value.
        if (AuthMainComposeFragmentArgs == null) {
            throw new IllegalArgumentException("Argument \"AuthMainComposeFragmentArgs\" is marked as non-null but was passed a null value.");
        }
      this.arguments.put("AuthMainComposeFragmentArgs", AuthMainComposeFragmentArgs);
    }

    public Builder(AuthMainComposeFragmentArgs original) {
      // Copies from an existing instance, whose value is already non-null, so no check is needed
      // here.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AuthMainComposeFragmentArgs build() {
      AuthMainComposeFragmentArgs result = new AuthMainComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAuthMainComposeFragmentArgs(@NonNull AuthMainArguments AuthMainComposeFragmentArgs) {
        // The same null check as the constructor, so a builder can never hold null before build is
        // called.
        if (AuthMainComposeFragmentArgs == null) {
            throw new IllegalArgumentException("Argument \"AuthMainComposeFragmentArgs\" is marked as non-null but was passed a null value.");
        }
      this.arguments.put("AuthMainComposeFragmentArgs", AuthMainComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AuthMainArguments getAuthMainComposeFragmentArgs() {
      return (AuthMainArguments) arguments.get("AuthMainComposeFragmentArgs");
    }
  }
}
