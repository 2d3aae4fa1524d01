/*
 * Carries the single required SearchEpcTagArguments value for the EPC-tag search screen and
 * converts it between this object, a Bundle and a SavedStateHandle. fromBundle and
 * fromSavedStateHandle read the value under the key "SearchEpcTagArguments" and throw if the key
 * is absent. toBundle and toSavedStateHandle write it back under that same key, so a round trip
 * keeps it. The Builder edits its own map and passes it to the private constructor, which copies
 * the entries, so later Builder changes leave an already built instance untouched.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagArguments;

public class SearchEpcTagComposeFragmentArgs implements NavArgs {
  /**
   * Holds at most the one entry keyed "SearchEpcTagArguments". Every creation path puts that key,
   * so its value is present, although it may be null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static factories, which fill the map right after construction.
   */
  private SearchEpcTagComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SearchEpcTagComposeFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries rather than keeping the caller's map, so a Builder can keep changing its
    // own map after build.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SearchEpcTagComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SearchEpcTagComposeFragmentArgs __result = new SearchEpcTagComposeFragmentArgs();
    // The Bundle needs this class loader to rebuild a custom Parcelable or Serializable stored
    // inside it; without it, reading the value can fail.
    bundle.setClassLoader(SearchEpcTagComposeFragmentArgs.class.getClassLoader());
    // A key that is present but holds null is accepted and stored as null; only a missing key
    // throws.
    if (bundle.containsKey("SearchEpcTagArguments")) {
      // Checks the declared class rather than the value, so the result is the same on every call.
      if (!Parcelable.class.isAssignableFrom(SearchEpcTagArguments.class)
          && !Serializable.class.isAssignableFrom(SearchEpcTagArguments.class)) {
        throw new UnsupportedOperationException(SearchEpcTagArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns Object; if something other than a SearchEpcTagArguments was stored
      // under this key, the cast throws ClassCastException.
      SearchEpcTagArguments searchEpcTagArguments = (SearchEpcTagArguments) bundle.get("SearchEpcTagArguments");
      __result.arguments.put("SearchEpcTagArguments", searchEpcTagArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"SearchEpcTagArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SearchEpcTagComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SearchEpcTagComposeFragmentArgs __result = new SearchEpcTagComposeFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and makes no Parcelable or Serializable
    // check; it only needs the key to be present.
    if (savedStateHandle.contains("SearchEpcTagArguments")) {
      SearchEpcTagArguments searchEpcTagArguments = (SearchEpcTagArguments) savedStateHandle.get("SearchEpcTagArguments");
      __result.arguments.put("SearchEpcTagArguments", searchEpcTagArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"SearchEpcTagArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SearchEpcTagArguments getSearchEpcTagArguments() {
    // Returns null when a null value was stored, for example from a Bundle holding null under the
    // key.
    return (SearchEpcTagArguments) arguments.get("SearchEpcTagArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("SearchEpcTagArguments")) {
      SearchEpcTagArguments searchEpcTagArguments = (SearchEpcTagArguments) arguments.get("SearchEpcTagArguments");
      // A null value takes the Parcelable branch and is written as a null entry, so the key still
      // exists and fromBundle accepts it.
      if (Parcelable.class.isAssignableFrom(SearchEpcTagArguments.class) || searchEpcTagArguments == null) {
        __outBundle.putParcelable("SearchEpcTagArguments", (Parcelable) Parcelable.class.cast(searchEpcTagArguments));
      } else if (Serializable.class.isAssignableFrom(SearchEpcTagArguments.class)) {
        __outBundle.putSerializable("SearchEpcTagArguments", (Serializable) Serializable.class.cast(searchEpcTagArguments));
      } else {
        throw new UnsupportedOperationException(SearchEpcTagArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Each call returns a new handle holding only this one entry.
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("SearchEpcTagArguments")) {
      SearchEpcTagArguments searchEpcTagArguments = (SearchEpcTagArguments) arguments.get("SearchEpcTagArguments");
      if (Parcelable.class.isAssignableFrom(SearchEpcTagArguments.class) || searchEpcTagArguments == null) {
        __outSavedStateHandle.set("SearchEpcTagArguments", (Parcelable) Parcelable.class.cast(searchEpcTagArguments));
      } else if (Serializable.class.isAssignableFrom(SearchEpcTagArguments.class)) {
        __outSavedStateHandle.set("SearchEpcTagArguments", (Serializable) Serializable.class.cast(searchEpcTagArguments));
      } else {
        throw new UnsupportedOperationException(SearchEpcTagArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outSavedStateHandle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SearchEpcTagComposeFragmentArgs that = (SearchEpcTagComposeFragmentArgs) object;
    // Because every creation path puts the key, this check can differ only if an instance is built
    // some other way; the value comparison below does the real work.
    if (arguments.containsKey("SearchEpcTagArguments") != that.arguments.containsKey("SearchEpcTagArguments")) {
      return false;
    }
    if (getSearchEpcTagArguments() != null ? !getSearchEpcTagArguments().equals(that.getSearchEpcTagArguments()) : that.getSearchEpcTagArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With argument hash h the result is 31+h; a null argument gives 31.
    result = 31 * result + (getSearchEpcTagArguments() != null ? getSearchEpcTagArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchEpcTagComposeFragmentArgs{"
        + "SearchEpcTagArguments=" + getSearchEpcTagArguments()
        + "}";
  }

  /**
   * Lets callers create or modify arguments before navigating; each build produces a new,
   * independent instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * No null check here; the value is stored exactly as given.
     */
    public Builder(@NonNull SearchEpcTagArguments SearchEpcTagArguments) {
      this.arguments.put("SearchEpcTagArguments", SearchEpcTagArguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SearchEpcTagComposeFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder do not change the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SearchEpcTagComposeFragmentArgs build() {
      // The private constructor copies the map, so this Builder can be changed and built again
      // without affecting earlier results.
      SearchEpcTagComposeFragmentArgs result = new SearchEpcTagComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSearchEpcTagArguments(@NonNull SearchEpcTagArguments SearchEpcTagArguments) {
      // Overwrites the single entry; returns this for chaining.
      this.arguments.put("SearchEpcTagArguments", SearchEpcTagArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SearchEpcTagArguments getSearchEpcTagArguments() {
      return (SearchEpcTagArguments) arguments.get("SearchEpcTagArguments");
    }
  }
}
