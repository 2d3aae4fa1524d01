/*
 * Carries one required InspectionDetailsArguments value into the inspection details screen. Note
 * that the map and bundle key is "InspectionDetailsFragmentArgs", not the type's name, and every
 * read and write must use that exact string. fromBundle and fromSavedStateHandle reject a missing
 * key or a null value. toBundle and toSavedStateHandle write the value back under the same key.
 * The nested Builder either starts from a value or copies an existing instance, and build hands
 * its map to the private constructor, which copies it.
 */
package ru.ixvelin.union.inspections.presentation.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class InspectionDetailsFragmentArgs
    implements NavArgs {
  /**
   * Single-entry map keyed by "InspectionDetailsFragmentArgs"; the factories and the value-taking
   * Builder constructor only ever store a non-null value there.
   */
  private final HashMap arguments = new HashMap();

  private InspectionDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private InspectionDetailsFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so the built instance and the Builder no longer share a map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InspectionDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InspectionDetailsFragmentArgs __result = new InspectionDetailsFragmentArgs();
    // Must come before the get below so the Bundle can find the app's argument class when it
    // unparcels the stored value.
    bundle.setClassLoader(InspectionDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("InspectionDetailsFragmentArgs")) {
      // Accepts the value only if its declared type is Parcelable or Serializable; any other type
      // throws UnsupportedOperationException even when the key is present.
      if (Parcelable.class.isAssignableFrom(InspectionDetailsArguments.class) ||
          Serializable.class.isAssignableFrom(InspectionDetailsArguments.class)) {
        InspectionDetailsArguments inspectionDetailsFragmentArgs = (InspectionDetailsArguments) bundle.get("InspectionDetailsFragmentArgs");
        if (inspectionDetailsFragmentArgs == null) {
          throw new IllegalArgumentException("Argument \"InspectionDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("InspectionDetailsFragmentArgs", inspectionDetailsFragmentArgs);
      } else {
        throw new UnsupportedOperationException(InspectionDetailsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached whenever the key is absent, because this argument has no default value to fall
      // back on.
      throw new IllegalArgumentException("Required argument \"InspectionDetailsFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InspectionDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    InspectionDetailsFragmentArgs __result = new InspectionDetailsFragmentArgs();
    // Checks the key but not the value's type; the value is cast straight to
    // InspectionDetailsArguments, and null still throws below.
    if (savedStateHandle.contains("InspectionDetailsFragmentArgs")) {
      InspectionDetailsArguments inspectionDetailsFragmentArgs = (InspectionDetailsArguments) savedStateHandle.get("InspectionDetailsFragmentArgs");
      if (inspectionDetailsFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"InspectionDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("InspectionDetailsFragmentArgs", inspectionDetailsFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"InspectionDetailsFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public InspectionDetailsArguments getInspectionDetailsFragmentArgs() {
    // Null only if the entry is absent; otherwise this is the value stored under
    // "InspectionDetailsFragmentArgs".
    return (InspectionDetailsArguments) arguments.get("InspectionDetailsFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("InspectionDetailsFragmentArgs")) {
      InspectionDetailsArguments inspectionDetailsFragmentArgs = (InspectionDetailsArguments) arguments.get("InspectionDetailsFragmentArgs");
      // Parcelable is preferred when the type allows it. Null also lands here because the cast
      // passes null through, so Serializable is used only for non-null values of a type that is
      // not Parcelable.
      if (Parcelable.class.isAssignableFrom(InspectionDetailsArguments.class) ||
          inspectionDetailsFragmentArgs == null) {
        // Writes under the key fromBundle reads, which keeps fromBundle(toBundle()) equal to the
        // source instance.
        __result.putParcelable("InspectionDetailsFragmentArgs", (Parcelable) Parcelable.class.cast(inspectionDetailsFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(InspectionDetailsArguments.class)) {
        __result.putSerializable("InspectionDetailsFragmentArgs", (Serializable) Serializable.class.cast(inspectionDetailsFragmentArgs));
      } else {
        throw new UnsupportedOperationException(InspectionDetailsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("InspectionDetailsFragmentArgs")) {
      InspectionDetailsArguments inspectionDetailsFragmentArgs = (InspectionDetailsArguments) arguments.get("InspectionDetailsFragmentArgs");
      // Same branch order as toBundle, so a value goes into the SavedStateHandle in the same form
      // it would take in a Bundle.
      if (Parcelable.class.isAssignableFrom(InspectionDetailsArguments.class) ||
          inspectionDetailsFragmentArgs == null) {
        __result.set("InspectionDetailsFragmentArgs", (Parcelable) Parcelable.class.cast(inspectionDetailsFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(InspectionDetailsArguments.class)) {
        __result.set("InspectionDetailsFragmentArgs", (Serializable) Serializable.class.cast(inspectionDetailsFragmentArgs));
      } else {
        throw new UnsupportedOperationException(InspectionDetailsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    InspectionDetailsFragmentArgs that = (InspectionDetailsFragmentArgs) object;
    // Key presence is compared before values, so "present but null" and "absent" count as
    // different even though both getters return null.
    if (arguments.containsKey("InspectionDetailsFragmentArgs") != that.arguments.containsKey("InspectionDetailsFragmentArgs")) {
      return false;
    }
    if (getInspectionDetailsFragmentArgs() != null ? !getInspectionDetailsFragmentArgs().equals(that.getInspectionDetailsFragmentArgs()) : that.getInspectionDetailsFragmentArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and adds one field. A value hash of 7 gives 31 * 1 + 7 = 38, and a null value
    // gives 31, matching equals, which treats two nulls as equal.
    result = 31 * result + (getInspectionDetailsFragmentArgs() != null ? getInspectionDetailsFragmentArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InspectionDetailsFragmentArgs{"
        + "InspectionDetailsFragmentArgs=" + getInspectionDetailsFragmentArgs()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull InspectionDetailsArguments inspectionDetailsFragmentArgs) {
      if (inspectionDetailsFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"InspectionDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InspectionDetailsFragmentArgs", inspectionDetailsFragmentArgs);
    }

    public Builder(@NonNull InspectionDetailsFragmentArgs original) {
      // Copies the original's map, so changes made through this Builder never reach the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public InspectionDetailsFragmentArgs build() {
      // The constructor copies the map, so later setter calls on this Builder do not alter
      // instances that were already built.
      InspectionDetailsFragmentArgs result = new InspectionDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setInspectionDetailsFragmentArgs(
        @NonNull InspectionDetailsArguments inspectionDetailsFragmentArgs) {
      if (inspectionDetailsFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"InspectionDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value under the same key, so the most recent call wins.
      this.arguments.put("InspectionDetailsFragmentArgs", inspectionDetailsFragmentArgs);
      return this;
    }

    @NonNull
    public InspectionDetailsArguments getInspectionDetailsFragmentArgs() {
      return (InspectionDetailsArguments) arguments.get("InspectionDetailsFragmentArgs");
    }
  }
}
