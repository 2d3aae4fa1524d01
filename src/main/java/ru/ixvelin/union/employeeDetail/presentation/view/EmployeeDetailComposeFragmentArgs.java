/*
 * Holds the one required navigation argument of the employee detail screen: an
 * EmployeeDetailArguments value stored under the key "EmployeeDetailComposeFragmentArgs". The
 * fromBundle and fromSavedStateHandle factories read it and throw if the key is absent or maps to
 * null, so instances they return always hold a non-null value. The value sits in a private map
 * that the getter, toBundle and toSavedStateHandle all read, and the two writers put it back under
 * the same key so it can be read again. Builder makes or copies instances without going through a
 * Bundle.
 */
package ru.ixvelin.union.employeeDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailArguments;

public class EmployeeDetailComposeFragmentArgs implements NavArgs {
  /**
   * Holds at most one entry, keyed "EmployeeDetailComposeFragmentArgs"; the map is raw, so every
   * read casts back to EmployeeDetailArguments.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the factories, which fill the map before returning the instance.
   */
  private EmployeeDetailComposeFragmentArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the entries, so later puts on the builder's map do not
   * reach this instance.
   */
  private EmployeeDetailComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static EmployeeDetailComposeFragmentArgs fromBundle(Bundle bundle) {
    EmployeeDetailComposeFragmentArgs __result = new EmployeeDetailComposeFragmentArgs();
    // Sets the class loader before any read, so unmarshalling the stored value can resolve this
    // app's EmployeeDetailArguments class.
    bundle.setClassLoader(EmployeeDetailComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("EmployeeDetailComposeFragmentArgs")) {
      // Tests the declared type, not the value: if EmployeeDetailArguments implements neither
      // interface, the call fails before the bundle is read.
      if (!Parcelable.class.isAssignableFrom(EmployeeDetailArguments.class) && !Serializable.class.isAssignableFrom(EmployeeDetailArguments.class)) {
        throw new UnsupportedOperationException(EmployeeDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      EmployeeDetailArguments employeeDetailComposeFragmentArgs;
      // Bundle.get returns Object, so a value of another type under this key throws
      // ClassCastException here.
      employeeDetailComposeFragmentArgs = (EmployeeDetailArguments) bundle.get("EmployeeDetailComposeFragmentArgs");
      // An explicit null under the key is rejected just as a missing key is, which keeps the
      // getter non-null for factory-made instances.
      if (employeeDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"EmployeeDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EmployeeDetailComposeFragmentArgs", employeeDetailComposeFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"EmployeeDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static EmployeeDetailComposeFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    EmployeeDetailComposeFragmentArgs __result = new EmployeeDetailComposeFragmentArgs();
    // Unlike fromBundle, it sets no class loader and makes no type check, because SavedStateHandle
    // returns the object as it was stored.
    if (savedStateHandle.contains("EmployeeDetailComposeFragmentArgs")) {
      EmployeeDetailArguments employeeDetailComposeFragmentArgs;
      employeeDetailComposeFragmentArgs = (EmployeeDetailArguments) savedStateHandle.get("EmployeeDetailComposeFragmentArgs");
      if (employeeDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"EmployeeDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EmployeeDetailComposeFragmentArgs", employeeDetailComposeFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"EmployeeDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public EmployeeDetailArguments getEmployeeDetailComposeFragmentArgs() {
    return (EmployeeDetailArguments) arguments.get("EmployeeDetailComposeFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // With no entry, an empty Bundle is returned instead of an exception.
    if (arguments.containsKey("EmployeeDetailComposeFragmentArgs")) {
      EmployeeDetailArguments employeeDetailComposeFragmentArgs = (EmployeeDetailArguments) arguments.get("EmployeeDetailComposeFragmentArgs");
      // Which branch runs depends on the declared class, so every value of a type takes the same
      // path; a null value takes the Parcelable path because casting null always succeeds.
      if (Parcelable.class.isAssignableFrom(EmployeeDetailArguments.class) || employeeDetailComposeFragmentArgs == null) {
        __result.putParcelable("EmployeeDetailComposeFragmentArgs", Parcelable.class.cast(employeeDetailComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(EmployeeDetailArguments.class)) {
        __result.putSerializable("EmployeeDetailComposeFragmentArgs", Serializable.class.cast(employeeDetailComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(EmployeeDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but writes with set, under the same key that fromSavedStateHandle reads.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("EmployeeDetailComposeFragmentArgs")) {
      EmployeeDetailArguments employeeDetailComposeFragmentArgs = (EmployeeDetailArguments) arguments.get("EmployeeDetailComposeFragmentArgs");
      if (Parcelable.class.isAssignableFrom(EmployeeDetailArguments.class) || employeeDetailComposeFragmentArgs == null) {
        __result.set("EmployeeDetailComposeFragmentArgs", Parcelable.class.cast(employeeDetailComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(EmployeeDetailArguments.class)) {
        __result.set("EmployeeDetailComposeFragmentArgs", Serializable.class.cast(employeeDetailComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(EmployeeDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EmployeeDetailComposeFragmentArgs that = (EmployeeDetailComposeFragmentArgs) object;
    // Key presence is compared first; then the values are compared with
    // EmployeeDetailArguments.equals, and null matches only null.
    if (arguments.containsKey("EmployeeDetailComposeFragmentArgs") != that.arguments.containsKey("EmployeeDetailComposeFragmentArgs")) {
      return false;
    }
    if (getEmployeeDetailComposeFragmentArgs() != null ? !getEmployeeDetailComposeFragmentArgs().equals(that.getEmployeeDetailComposeFragmentArgs()) : that.getEmployeeDetailComposeFragmentArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash uses only the stored value: a value with hash h gives 31 * 1 + h, and no value
    // gives 31. This matches equals.
    result = 31 * result + (getEmployeeDetailComposeFragmentArgs() != null ? getEmployeeDetailComposeFragmentArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Produces, for example,
    // EmployeeDetailComposeFragmentArgs{EmployeeDetailComposeFragmentArgs=<value.toString()>}.
    return "EmployeeDetailComposeFragmentArgs{"
        + "EmployeeDetailComposeFragmentArgs=" + getEmployeeDetailComposeFragmentArgs()
        + "}";
  }

  /**
   * Starts from a value or from an existing instance, lets the value be replaced, and build copies
   * the map into a new instance. The builder can therefore be reused after build without changing
   * instances it already made.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(EmployeeDetailArguments EmployeeDetailComposeFragmentArgs) {
      if (EmployeeDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"EmployeeDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EmployeeDetailComposeFragmentArgs", EmployeeDetailComposeFragmentArgs);
    }

    /**
     * Copies the original's entries, so changes made through this builder leave the original
     * unchanged; a null original throws NullPointerException.
     */
    public Builder(EmployeeDetailComposeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public EmployeeDetailComposeFragmentArgs build() {
      EmployeeDetailComposeFragmentArgs result = new EmployeeDetailComposeFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null in the same way as the constructor and returns this builder so calls can chain.
     */
    @NonNull
    public Builder setEmployeeDetailComposeFragmentArgs(
        @NonNull EmployeeDetailArguments EmployeeDetailComposeFragmentArgs) {
      if (EmployeeDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"EmployeeDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EmployeeDetailComposeFragmentArgs", EmployeeDetailComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EmployeeDetailArguments getEmployeeDetailComposeFragmentArgs() {
      // Non-null for every builder, since both constructors fill the key.
      return (EmployeeDetailArguments) arguments.get("EmployeeDetailComposeFragmentArgs");
    }
  }
}
