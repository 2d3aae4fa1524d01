/*
 * Holds the one required FilterArguments value for the filter screen and converts it to and from a
 * Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle read the "FilterArguments" key
 * and throw when it is missing or null, so every instance they return holds a non-null value.
 * toBundle and toSavedStateHandle write the value back under the same key, trying Parcelable
 * storage before Serializable. Builder is the other way in: it starts from a value or from an
 * existing instance, and build copies its map into a new instance. equals, hashCode and toString
 * depend only on the stored value.
 */
package ru.ixvelin.union.filter.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.filter.presentation.store.FilterArguments;

public class FilterComposeFragmentArgs implements NavArgs {
  /**
   * Keyed by the literal "FilterArguments". Every read and write in this class uses that same
   * string, so changing it in one place alone would make the getters return null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map, which the static factories then fill.
   */
  private FilterComposeFragmentArgs() {
  }

  private FilterComposeFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later setter calls on the Builder that supplied the map do not change
    // this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FilterComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FilterComposeFragmentArgs __result = new FilterComposeFragmentArgs();
    // Gives the Bundle this class's loader before the read below, so it can rebuild a
    // FilterArguments instance from its stored form.
    bundle.setClassLoader(FilterComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("FilterArguments")) {
      // The test is on the class, not on the value, so it gives the same result on every call. If
      // FilterArguments implemented neither interface, any Bundle holding the key would fail with
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(FilterArguments.class) || Serializable.class.isAssignableFrom(FilterArguments.class)) {
        FilterArguments filterArguments = (FilterArguments) bundle.get("FilterArguments");
        // A key that is present but maps to null is rejected with the same exception type as a
        // missing key.
        if (filterArguments == null) {
          throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("FilterArguments", filterArguments);
      } else {
        throw new UnsupportedOperationException(FilterArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"FilterArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FilterComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    FilterComposeFragmentArgs __result = new FilterComposeFragmentArgs();
    // Unlike fromBundle, there is no class loader step and no interface check. A stored value of
    // another type fails with ClassCastException at the cast below.
    if (savedStateHandle.contains("FilterArguments")) {
      FilterArguments filterArguments = (FilterArguments) savedStateHandle.get("FilterArguments");
      if (filterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("FilterArguments", filterArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"FilterArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public FilterArguments getFilterArguments() {
    // Returns null only for an instance whose map lacks the key. The factories and the
    // value-taking Builder constructor always store a non-null value, and Builder(original) copies
    // whatever the original holds.
    return (FilterArguments) arguments.get("FilterArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // With the key absent, the result is an empty Bundle rather than an exception.
    if (arguments.containsKey("FilterArguments")) {
      FilterArguments filterArguments = (FilterArguments) arguments.get("FilterArguments");
      // A null value also takes this branch: Parcelable.class.cast(null) returns null, so
      // putParcelable stores a null entry under the key.
      if (Parcelable.class.isAssignableFrom(FilterArguments.class) || filterArguments == null) {
        __result.putParcelable("FilterArguments", (Parcelable) Parcelable.class.cast(filterArguments));
      } else if (Serializable.class.isAssignableFrom(FilterArguments.class)) {
        __result.putSerializable("FilterArguments", (Serializable) Serializable.class.cast(filterArguments));
      } else {
        throw new UnsupportedOperationException(FilterArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Same branch order as toBundle; only the target changes to a SavedStateHandle.
    if (arguments.containsKey("FilterArguments")) {
      FilterArguments filterArguments = (FilterArguments) arguments.get("FilterArguments");
      if (Parcelable.class.isAssignableFrom(FilterArguments.class) || filterArguments == null) {
        __result.set("FilterArguments", (Parcelable) Parcelable.class.cast(filterArguments));
      } else if (Serializable.class.isAssignableFrom(FilterArguments.class)) {
        __result.set("FilterArguments", (Serializable) Serializable.class.cast(filterArguments));
      } else {
        throw new UnsupportedOperationException(FilterArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FilterComposeFragmentArgs that = (FilterComposeFragmentArgs) object;
    // Key presence is compared first, so an instance without the key and one holding null under it
    // are unequal, even though both getters return null.
    if (arguments.containsKey("FilterArguments") != that.arguments.containsKey("FilterArguments")) {
      return false;
    }
    if (getFilterArguments() != null ? !getFilterArguments().equals(that.getFilterArguments()) : that.getFilterArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a value with hashCode h gives 31 * 1 + h = 31 + h, and a null value gives 31.
    result = 31 * result + (getFilterArguments() != null ? getFilterArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FilterComposeFragmentArgs{" +
        "FilterArguments=" + getFilterArguments() +
        "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The value is required up front, so build always produces an instance that holds the key.
     */
    public Builder(@NonNull FilterArguments FilterArguments) {
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FilterArguments", FilterArguments);
    }

    public Builder(@NonNull FilterComposeFragmentArgs original) {
      // Copies the original's entries, so calling setFilterArguments on this builder leaves the
      // original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public FilterComposeFragmentArgs build() {
      // The constructor copies this map, so calling build again after more setter calls returns
      // separate, independent instances.
      FilterComposeFragmentArgs result = new FilterComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFilterArguments(@NonNull FilterArguments FilterArguments) {
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      // Returns this so setter calls can be chained before build.
      this.arguments.put("FilterArguments", FilterArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FilterArguments getFilterArguments() {
      return (FilterArguments) arguments.get("FilterArguments");
    }
  }
}
