/*
 * Builds the navigation requests that leave the nomenclature screen: one to the detail destination
 * carrying NomenclatureDetailArguments, and one to the filter destination carrying
 * FilterArguments. The two static factories each call a private constructor, and each constructor,
 * like its setter, throws IllegalArgumentException on null. Each request keeps its single value in
 * a private map and turns it into a new Bundle only when the NavController calls getArguments. The
 * detail request stores its value under the key "NomenclatureDetailComposeFragmentArgs", not under
 * the type's name, and the receiving side must read that same key.
 */
package ru.ixvelin.union.nomenclature.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.filter.presentation.store.FilterArguments;
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailArguments;

public class NomenclatureComposeFragmentDirections {
  private NomenclatureComposeFragmentDirections() {
  }

  @NonNull
  public static ToNomenclatureDetail toNomenclatureDetail(
      @NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs) {
    // The parameter name is also the Bundle key, so the detail destination has to look up
    // "NomenclatureDetailComposeFragmentArgs".
    return new ToNomenclatureDetail(NomenclatureDetailComposeFragmentArgs);
  }

  @NonNull
  public static ToFilter toFilter(@NonNull FilterArguments FilterArguments) {
    return new ToFilter(FilterArguments);
  }

  public static class ToNomenclatureDetail implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToNomenclatureDetail(
        @NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs) {
      // Fails when the request is built, so a null never reaches the map or the Bundle.
      if (NomenclatureDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      arguments.put("NomenclatureDetailComposeFragmentArgs", NomenclatureDetailComposeFragmentArgs);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToNomenclatureDetail setNomenclatureDetailComposeFragmentArgs(
        @NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs) {
      if (NomenclatureDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Replaces the value stored by the constructor and returns this, which lets callers chain
      // the setter onto the factory call.
      arguments.put("NomenclatureDetailComposeFragmentArgs", NomenclatureDetailComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
        NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs = (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
        // Parcelable takes precedence, and Serializable is the fallback. The null part of the test
        // cannot be met while the constructor and the setter both reject null.
        if (Parcelable.class.isAssignableFrom(NomenclatureDetailArguments.class) || NomenclatureDetailComposeFragmentArgs == null) {
          __result.putParcelable("NomenclatureDetailComposeFragmentArgs", (Parcelable) Parcelable.class.cast(NomenclatureDetailComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(NomenclatureDetailArguments.class)) {
          __result.putSerializable("NomenclatureDetailComposeFragmentArgs", (Serializable) Serializable.class.cast(NomenclatureDetailComposeFragmentArgs));
        } else {
          // Thrown only if NomenclatureDetailArguments implements neither interface. Because the
          // test uses the declared class, it would fail on every navigation.
          throw new UnsupportedOperationException(NomenclatureDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed for this class and used by the NavController to choose the detail destination.
      return R.id.to_nomenclatureDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NomenclatureDetailArguments getNomenclatureDetailComposeFragmentArgs() {
      return (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToNomenclatureDetail that = (ToNomenclatureDetail) object;
      // Presence is checked separately from the value, since map get returns null for a missing
      // key too.
      if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs") != that.arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
        return false;
      }
      // Null-safe comparison of the stored values, delegating to their own equals.
      if (getNomenclatureDetailComposeFragmentArgs() != null ? !getNomenclatureDetailComposeFragmentArgs().equals(that.getNomenclatureDetailComposeFragmentArgs()) : that.getNomenclatureDetailComposeFragmentArgs() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For argument hash h and action id a, the result is 31*(31+h)+a, which is 961+a when there
      // is no value.
      result = 31 * result + (getNomenclatureDetailComposeFragmentArgs() != null ? getNomenclatureDetailComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id followed by the argument under its key name, for example
      // "ToNomenclatureDetail(actionId=<id>){NomenclatureDetailComposeFragmentArgs=<value>}".
      return "ToNomenclatureDetail(actionId=" + getActionId() + "){"
          + "NomenclatureDetailComposeFragmentArgs=" + getNomenclatureDetailComposeFragmentArgs()
          + "}";
    }
  }

  /**
   * Has the same structure as ToNomenclatureDetail but targets the filter action. Its value is
   * stored and sent under the key "FilterArguments".
   */
  public static class ToFilter implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToFilter(@NonNull FilterArguments FilterArguments) {
      // Rejects null when the request is built, which keeps the stored filter value non-null.
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      arguments.put("FilterArguments", FilterArguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToFilter setFilterArguments(@NonNull FilterArguments FilterArguments) {
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the existing entry instead of adding a second one, since the map is keyed by
      // name.
      arguments.put("FilterArguments", FilterArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("FilterArguments")) {
        FilterArguments FilterArguments = (FilterArguments) arguments.get("FilterArguments");
        // Chooses putParcelable for a Parcelable class and otherwise putSerializable. Both are
        // written under the same key that the filter destination reads.
        if (Parcelable.class.isAssignableFrom(FilterArguments.class) || FilterArguments == null) {
          __result.putParcelable("FilterArguments", (Parcelable) Parcelable.class.cast(FilterArguments));
        } else if (Serializable.class.isAssignableFrom(FilterArguments.class)) {
          __result.putSerializable("FilterArguments", (Serializable) Serializable.class.cast(FilterArguments));
        } else {
          throw new UnsupportedOperationException(FilterArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The only value that differs from ToNomenclatureDetail in how the NavController routes this
      // request.
      return R.id.to_filter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FilterArguments getFilterArguments() {
      return (FilterArguments) arguments.get("FilterArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToFilter that = (ToFilter) object;
      // Compares key presence first so that an absent value and a null value are not treated as
      // the same state.
      if (arguments.containsKey("FilterArguments") != that.arguments.containsKey("FilterArguments")) {
        return false;
      }
      if (getFilterArguments() != null ? !getFilterArguments().equals(that.getFilterArguments()) : that.getFilterArguments() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same hashing scheme as the detail request: 31*(31+h)+a. For example, h=2 gives 1023+a.
      result = 31 * result + (getFilterArguments() != null ? getFilterArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The output reuses the argument's own toString, so the text is only as detailed as
      // FilterArguments makes it.
      return "ToFilter(actionId=" + getActionId() + "){"
          + "FilterArguments=" + getFilterArguments()
          + "}";
    }
  }
}
