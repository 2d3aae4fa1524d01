/*
 * Holds the one SelectParamsArguments value for the select-params screen under the key
 * "SelectParamsComposeFragmentArgs" and moves it between a Bundle, a SavedStateHandle and this
 * NavArgs object. Readers call fromBundle or fromSavedStateHandle, and both throw when the key is
 * missing or its value is null. Callers who build the object go through the nested Builder, whose
 * build copies the builder's map into a new instance. toBundle and toSavedStateHandle write the
 * value back under the same key that the two readers look up.
 */
package ru.ixvelin.union.selectParams.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;

public class SelectParamsComposeFragmentArgs implements NavArgs {
  /**
   * Argument map keyed by name; the only key the code here puts is
   * "SelectParamsComposeFragmentArgs".
   */
  private final HashMap arguments = new HashMap();

  private SelectParamsComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SelectParamsComposeFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later puts on the Builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectParamsComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelectParamsComposeFragmentArgs __result = new SelectParamsComposeFragmentArgs();
    // Setting the class loader before the read lets the Bundle rebuild the SelectParamsArguments
    // instance with the app's classes.
    bundle.setClassLoader(SelectParamsComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("SelectParamsComposeFragmentArgs")) {
      SelectParamsArguments selectParamsComposeFragmentArgs;
      // The test is on the declared class, not on the stored value, so it comes out the same on
      // every call. A type that is neither Parcelable nor Serializable throws before anything is
      // read.
      if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
        selectParamsComposeFragmentArgs = (SelectParamsArguments) bundle.get("SelectParamsComposeFragmentArgs");
      } else {
        throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key holding null is rejected just like a missing key, because the getter is
      // declared non-null.
      if (selectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("SelectParamsComposeFragmentArgs", selectParamsComposeFragmentArgs);
    } else {
      // There is no default, so a Bundle without the key throws here instead of giving back an
      // empty args object.
      throw new IllegalArgumentException("Required argument \"SelectParamsComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectParamsComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SelectParamsComposeFragmentArgs __result = new SelectParamsComposeFragmentArgs();
    // This path sets no class loader and makes no Parcelable/Serializable check. It reads the
    // stored value as it is and checks only that the key exists and the value is not null.
    if (savedStateHandle.contains("SelectParamsComposeFragmentArgs")) {
      SelectParamsArguments selectParamsComposeFragmentArgs;
      selectParamsComposeFragmentArgs = savedStateHandle.get("SelectParamsComposeFragmentArgs");
      if (selectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("SelectParamsComposeFragmentArgs", selectParamsComposeFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"SelectParamsComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SelectParamsArguments getSelectParamsComposeFragmentArgs() {
    // The factories and the Builder shown here always put this key, so instances they produce
    // return a non-null value.
    return (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An empty map yields an empty Bundle instead of an exception.
    if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
      SelectParamsArguments selectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
      // Parcelable is checked first, so a type that implements both interfaces is written with
      // putParcelable, and Serializable is only the fallback.
      if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || selectParamsComposeFragmentArgs == null) {
        __result.putParcelable("SelectParamsComposeFragmentArgs", (Parcelable) Parcelable.class.cast(selectParamsComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
        __result.putSerializable("SelectParamsComposeFragmentArgs", (Serializable) Serializable.class.cast(selectParamsComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
      SelectParamsArguments selectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
      // Makes the same Parcelable-first choice as toBundle and stores the value in a fresh
      // SavedStateHandle, so fromSavedStateHandle can read it back.
      if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || selectParamsComposeFragmentArgs == null) {
        __result.set("SelectParamsComposeFragmentArgs", (Parcelable) Parcelable.class.cast(selectParamsComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
        __result.set("SelectParamsComposeFragmentArgs", (Serializable) Serializable.class.cast(selectParamsComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    SelectParamsComposeFragmentArgs that = (SelectParamsComposeFragmentArgs) object;
    // Key presence is compared first. The values are then compared with their own equals, and two
    // nulls count as equal.
    if (arguments.containsKey("SelectParamsComposeFragmentArgs") != that.arguments.containsKey("SelectParamsComposeFragmentArgs")) {
      return false;
    }
    if (getSelectParamsComposeFragmentArgs() != null ? !getSelectParamsComposeFragmentArgs().equals(that.getSelectParamsComposeFragmentArgs()) : that.getSelectParamsComposeFragmentArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, a value hashing to h gives 31 * 1 + h = 31 + h, and a null gives 31. Equal
    // values therefore hash alike, which keeps this consistent with equals.
    result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectParamsComposeFragmentArgs{"
        + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
        + "}";
  }

  /**
   * Mutable holder used to assemble or edit arguments before build; it has its own map, separate
   * from any built instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      // The explicit check exists because @NonNull alone does not stop a null at run time.
      if (SelectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SelectParamsComposeFragmentArgs original) {
      // Copies the entries, so setting a new value on this builder leaves original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SelectParamsComposeFragmentArgs build() {
      // Each call produces a new args object with its own copy of the current map, so build can be
      // called more than once.
      SelectParamsComposeFragmentArgs result = new SelectParamsComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSelectParamsComposeFragmentArgs(
        @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      if (SelectParamsComposeFragmentArgs == null) {
        // Keeps the same non-null rule as the constructor, so the map never holds null for this
        // key.
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public SelectParamsArguments getSelectParamsComposeFragmentArgs() {
      // Reads the builder's current value, which reflects the last constructor or setter call.
      return (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
    }
  }
}
