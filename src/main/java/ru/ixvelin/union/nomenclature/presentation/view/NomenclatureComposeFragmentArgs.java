/*
 * Holds the single required NomenclatureArguments value that the nomenclature screen receives. It
 * converts that value between a Bundle, a SavedStateHandle, this object and a Builder. fromBundle
 * and fromSavedStateHandle read incoming navigation data, and both throw IllegalArgumentException
 * when the key is absent or maps to null. toBundle and toSavedStateHandle write the value back
 * under the same key. Every method reads or writes the key "NomenclatureArguments" in a private
 * map, so changing the key string in one place breaks the round trip between these forms.
 */
package ru.ixvelin.union.nomenclature.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureArguments;

public class NomenclatureComposeFragmentArgs implements NavArgs {
  /**
   * Holds at most one entry, keyed "NomenclatureArguments". The factories and the Builder only
   * ever store a non-null value here.
   */
  private final HashMap arguments = new HashMap();

  private NomenclatureComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NomenclatureComposeFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries into this object's own map, so later changes to the passed map do not
    // reach this object.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NomenclatureComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NomenclatureComposeFragmentArgs __result = new NomenclatureComposeFragmentArgs();
    // Sets the class loader that Bundle uses to rebuild Parcelable values of application classes.
    // Without it, reading the value can fail when the object is unparcelled.
    bundle.setClassLoader(NomenclatureComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("NomenclatureArguments")) {
      // The check is on the declared class, not on the stored value, so it decides the same way
      // for every Bundle.
      if (Parcelable.class.isAssignableFrom(NomenclatureArguments.class) || Serializable.class.isAssignableFrom(NomenclatureArguments.class)) {
        NomenclatureArguments NomenclatureArguments;
        // The raw value is cast to NomenclatureArguments. If the Bundle holds a different type
        // under this key, a ClassCastException is thrown here.
        NomenclatureArguments = (NomenclatureArguments) bundle.get("NomenclatureArguments");
        if (NomenclatureArguments == null) {
          throw new IllegalArgumentException("Argument \"NomenclatureArguments\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("NomenclatureArguments", NomenclatureArguments);
      } else {
        throw new UnsupportedOperationException(NomenclatureArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is an error because the argument has no default value to fall back to.
      throw new IllegalArgumentException("Required argument \"NomenclatureArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NomenclatureComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NomenclatureComposeFragmentArgs __result = new NomenclatureComposeFragmentArgs();
    if (savedStateHandle.contains("NomenclatureArguments")) {
      NomenclatureArguments NomenclatureArguments;
      // Unlike fromBundle, this path checks no type and sets no class loader. The SavedStateHandle
      // returns the stored object directly, and the null check below still applies.
      NomenclatureArguments = savedStateHandle.get("NomenclatureArguments");
      if (NomenclatureArguments == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("NomenclatureArguments", NomenclatureArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"NomenclatureArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public NomenclatureArguments getNomenclatureArguments() {
    return (NomenclatureArguments) arguments.get("NomenclatureArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("NomenclatureArguments")) {
      NomenclatureArguments NomenclatureArguments = (NomenclatureArguments) arguments.get("NomenclatureArguments");
      // Parcelable is preferred over Serializable. A null value would be written as a null
      // Parcelable entry, but the shown entry points never store null.
      if (Parcelable.class.isAssignableFrom(NomenclatureArguments.class) || NomenclatureArguments == null) {
        __result.putParcelable("NomenclatureArguments", (Parcelable) Parcelable.class.cast(NomenclatureArguments));
      } else if (Serializable.class.isAssignableFrom(NomenclatureArguments.class)) {
        __result.putSerializable("NomenclatureArguments", (Serializable) Serializable.class.cast(NomenclatureArguments));
      } else {
        throw new UnsupportedOperationException(NomenclatureArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("NomenclatureArguments")) {
      NomenclatureArguments NomenclatureArguments = (NomenclatureArguments) arguments.get("NomenclatureArguments");
      if (Parcelable.class.isAssignableFrom(NomenclatureArguments.class) || NomenclatureArguments == null) {
        // Mirrors toBundle, so a value written here reads back unchanged through
        // fromSavedStateHandle.
        __result.set("NomenclatureArguments", (Parcelable) Parcelable.class.cast(NomenclatureArguments));
      } else if (Serializable.class.isAssignableFrom(NomenclatureArguments.class)) {
        __result.set("NomenclatureArguments", (Serializable) Serializable.class.cast(NomenclatureArguments));
      } else {
        throw new UnsupportedOperationException(NomenclatureArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    NomenclatureComposeFragmentArgs that = (NomenclatureComposeFragmentArgs) object;
    // Compares key presence first, so an empty instance never equals one that holds the key mapped
    // to null.
    if (arguments.containsKey("NomenclatureArguments") != that.arguments.containsKey("NomenclatureArguments")) {
      return false;
    }
    if (getNomenclatureArguments() != null ? !getNomenclatureArguments().equals(that.getNomenclatureArguments()) : that.getNomenclatureArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the argument contributes: with hash h the result is 31+h, and 31 when the value is
    // null.
    result = 31 * result + (getNomenclatureArguments() != null ? getNomenclatureArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NomenclatureComposeFragmentArgs{"
        + "NomenclatureArguments=" + getNomenclatureArguments()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull NomenclatureComposeFragmentArgs original) {
      // Makes a shallow copy. The map is new, but the NomenclatureArguments instance is shared
      // with the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull NomenclatureArguments NomenclatureArguments) {
      if (NomenclatureArguments == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NomenclatureArguments", NomenclatureArguments);
    }

    @NonNull
    public NomenclatureComposeFragmentArgs build() {
      // The private constructor copies this map, so setter calls made on the Builder after build
      // do not change the returned object.
      NomenclatureComposeFragmentArgs result = new NomenclatureComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNomenclatureArguments(@NonNull NomenclatureArguments NomenclatureArguments) {
      if (NomenclatureArguments == null) {
        // Keeps the same non-null rule as the constructor, so build never produces an object
        // without the value.
        throw new IllegalArgumentException("Argument \"NomenclatureArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NomenclatureArguments", NomenclatureArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NomenclatureArguments getNomenclatureArguments() {
      // Returns the builder's current value, which may already differ from any object built
      // earlier.
      return (NomenclatureArguments) arguments.get("NomenclatureArguments");
    }
  }
}
