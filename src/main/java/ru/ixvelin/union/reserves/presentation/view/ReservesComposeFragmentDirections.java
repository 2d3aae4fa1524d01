/*
 * Builds the two navigation actions that leave the reserves screen, toReserveDetail and toFilter;
 * each wraps one required argument in a NavDirections object. Each action keeps its argument in a
 * private map, exposes it through getArguments() as a Bundle under a fixed key, and reports its
 * action id through getActionId(). A NavController given the object reads both values to reach the
 * destination. The constructors are private, so the static factories are the only way to create an
 * action. The constructors and setters both reject null with IllegalArgumentException.
 */
package ru.ixvelin.union.reserves.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.filter.presentation.store.FilterArguments;
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailArguments;

public class ReservesComposeFragmentDirections {
  /**
   * Private constructor: the outer class only serves as a holder for the static factories.
   */
  private ReservesComposeFragmentDirections() {
  }

  /**
   * The value is stored under the key "ReserveDetailComposeFragmentArgs", not under its type name;
   * whatever reads the resulting Bundle must look up that exact key.
   */
  @NonNull
  public static ToReserveDetail toReserveDetail(
      @NonNull ReserveDetailArguments ReserveDetailComposeFragmentArgs) {
    return new ToReserveDetail(ReserveDetailComposeFragmentArgs);
  }

  @NonNull
  public static ToFilter toFilter(@NonNull FilterArguments FilterArguments) {
    return new ToFilter(FilterArguments);
  }

  public static class ToReserveDetail implements NavDirections {
    /**
     * Holds only the "ReserveDetailComposeFragmentArgs" entry; the constructor sets it and the
     * setter replaces it, and no method removes it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToReserveDetail(@NonNull ReserveDetailArguments ReserveDetailComposeFragmentArgs) {
      // @NonNull is only an annotation and does not stop a null at run time, so this explicit
      // check enforces it.
      if (ReserveDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"ReserveDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ReserveDetailComposeFragmentArgs", ReserveDetailComposeFragmentArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToReserveDetail setReserveDetailComposeFragmentArgs(
        @NonNull ReserveDetailArguments ReserveDetailComposeFragmentArgs) {
      if (ReserveDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"ReserveDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the stored value and returns the same instance, so the argument can be changed
      // in a chain before navigating.
      this.arguments.put("ReserveDetailComposeFragmentArgs", ReserveDetailComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Because the constructor stores the key, this branch runs for every instance; the check
      // only guards the map read.
      if (arguments.containsKey("ReserveDetailComposeFragmentArgs")) {
        ReserveDetailArguments ReserveDetailComposeFragmentArgs = (ReserveDetailArguments) arguments.get("ReserveDetailComposeFragmentArgs");
        // Parcelable is tested first, so a type that implements both interfaces is written with
        // putParcelable rather than putSerializable.
        if (Parcelable.class.isAssignableFrom(ReserveDetailArguments.class) || ReserveDetailComposeFragmentArgs == null) {
          __result.putParcelable("ReserveDetailComposeFragmentArgs", (Parcelable) Parcelable.class.cast(ReserveDetailComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(ReserveDetailArguments.class)) {
          __result.putSerializable("ReserveDetailComposeFragmentArgs", (Serializable) Serializable.class.cast(ReserveDetailComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(ReserveDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This action id is a constant for the class, and equals and hashCode include it together
      // with the argument.
      return R.id.to_reserveDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ReserveDetailArguments getReserveDetailComposeFragmentArgs() {
      return (ReserveDetailArguments) arguments.get("ReserveDetailComposeFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToReserveDetail that = (ToReserveDetail) object;
      if (arguments.containsKey("ReserveDetailComposeFragmentArgs") != that.arguments.containsKey("ReserveDetailComposeFragmentArgs")) {
        return false;
      }
      // Null-safe comparison: it uses the argument's own equals when the value is non-null, and
      // otherwise counts as equal only if the other value is also null.
      if (getReserveDetailComposeFragmentArgs() != null ? !getReserveDetailComposeFragmentArgs().equals(that.getReserveDetailComposeFragmentArgs()) : that.getReserveDetailComposeFragmentArgs() != null) {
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
      result = 31 * result + (getReserveDetailComposeFragmentArgs() != null ? getReserveDetailComposeFragmentArgs().hashCode() : 0);
      // With argument hash h and action id a, the result is 31 * (31 + h) + a = 961 + 31h + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as
      // "ToReserveDetail(actionId=<id>){ReserveDetailComposeFragmentArgs=<value>}", built from the
      // getters rather than the raw map.
      return "ToReserveDetail(actionId=" + getActionId() + "){"
          + "ReserveDetailComposeFragmentArgs=" + getReserveDetailComposeFragmentArgs()
          + "}";
    }
  }

  /**
   * Has the same structure as ToReserveDetail, but carries a FilterArguments value under the key
   * "FilterArguments" and returns the action id to_filter.
   */
  public static class ToFilter implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToFilter(@NonNull FilterArguments FilterArguments) {
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FilterArguments", FilterArguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToFilter setFilterArguments(@NonNull FilterArguments FilterArguments) {
      // Rejects null here as well as in the constructor, so the stored value can only be replaced
      // by a non-null one.
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FilterArguments", FilterArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor stores this key, so this branch runs for every instance.
      if (arguments.containsKey("FilterArguments")) {
        FilterArguments FilterArguments = (FilterArguments) arguments.get("FilterArguments");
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
    public int getActionId() {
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
      // Compares key presence before the values, in the same order as ToReserveDetail.equals.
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
      result = 31 * result + (getFilterArguments() != null ? getFilterArguments().hashCode() : 0);
      // With argument hash h and action id a, the result is 961 + 31h + a; two actions with equal
      // arguments produce equal hashes.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToFilter(actionId=" + getActionId() + "){"
          + "FilterArguments=" + getFilterArguments()
          + "}";
    }
  }
}
