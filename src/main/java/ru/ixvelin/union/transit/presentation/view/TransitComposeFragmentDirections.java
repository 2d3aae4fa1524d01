/*
 * Builds navigation requests from the transit screen to three destinations, each carrying one
 * argument object. Static factories on the outer class create one NavDirections instance per
 * destination. Each instance keeps its argument in a private map under a fixed string key, and
 * getArguments turns that map into a new Bundle, choosing putParcelable or putSerializable by the
 * argument's declared type. getActionId supplies the action id that navigation resolves, and
 * equals, hashCode and toString combine the stored argument with that id. Setters return the same
 * instance, so a request can be changed after creation and before it is handed to navigation.
 */
package ru.ixvelin.union.transit.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments;
import ru.ixvelin.union.reserves.presentation.store.ReservesArguments;
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;

/**
 * Holds only static factories; the private constructor means callers never create an instance of
 * this outer class.
 */
public class TransitComposeFragmentDirections {
  private TransitComposeFragmentDirections() {
  }

  /**
   * The ToSelectParams constructor checks for null, so a null argument fails here with
   * IllegalArgumentException rather than later when the Bundle is built.
   */
  @NonNull
  public static ToSelectParams toSelectParams(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
    return new ToSelectParams(SelectParamsComposeFragmentArgs);
  }

  /**
   * The ToAccountingObjects constructor stores the value as given, so a null passed here is kept
   * and later written to the Bundle as a null Parcelable.
   */
  @NonNull
  public static ToAccountingObjects toAccountingObjects(@NonNull AccountingObjectArguments AccountingObjectArguments) {
    return new ToAccountingObjects(AccountingObjectArguments);
  }

  @NonNull
  public static ToReserves toReserves(@NonNull ReservesArguments ReservesArguments) {
    return new ToReserves(ReservesArguments);
  }

  public static class ToSelectParams implements NavDirections {
    /**
     * Raw map with at most one entry, keyed "SelectParamsComposeFragmentArgs";
     * VehicleCreateFragmentArgs in this document reads the same key, so the two strings must stay
     * identical.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Replaces the value the constructor stored and returns this so calls can be chained; null is
     * rejected just as in the constructor.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToSelectParams setSelectParamsComposeFragmentArgs(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      if (SelectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
      return this;
    }

    private ToSelectParams(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      if (SelectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so a setter call made after creation shows up in
      // the next getArguments result.
      Bundle __result = new Bundle();
      if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        SelectParamsArguments SelectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
        // The type test uses the declared class, so the branch taken is the same on every call. A
        // null value is also sent down the Parcelable branch, where Parcelable.class.cast(null)
        // yields null and the key is stored with a null value.
        if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || SelectParamsComposeFragmentArgs == null) {
          __result.putParcelable("SelectParamsComposeFragmentArgs", (Parcelable) Parcelable.class.cast(SelectParamsComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
          __result.putSerializable("SelectParamsComposeFragmentArgs", (Serializable) Serializable.class.cast(SelectParamsComposeFragmentArgs));
        } else {
          // Reached only when the value is non-null and SelectParamsArguments is neither
          // Parcelable nor Serializable.
          throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_selectParams;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SelectParamsArguments getSelectParamsComposeFragmentArgs() {
      // Unchecked cast of the map value; returns null only if the stored value itself is null.
      return (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToSelectParams that = (ToSelectParams) object;
      // Key presence is compared first because get returns null both for a missing key and for a
      // stored null, and the next check alone could not tell them apart.
      if (arguments.containsKey("SelectParamsComposeFragmentArgs") != that.arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        return false;
      }
      // Null-safe comparison: two null values count as equal, otherwise
      // SelectParamsArguments.equals decides.
      if (getSelectParamsComposeFragmentArgs() != null ? !getSelectParamsComposeFragmentArgs().equals(that.getSelectParamsComposeFragmentArgs()) : that.getSelectParamsComposeFragmentArgs() != null) {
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
      // Folds with 31 starting from 1: with a null argument the result is 31 * (31 * 1 + 0) +
      // actionId, that is 961 + actionId.
      result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToSelectParams(actionId=" + getActionId() + "){"
          + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
          + "}";
    }
  }

  /**
   * Same structure as ToSelectParams, with its one value stored under "ReservesArguments".
   */
  public static class ToReserves implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public ToReserves setReservesArguments(@NonNull ReservesArguments ReservesArguments) {
      // The value is stored without a null check, so a null here is kept and later written as a
      // null Parcelable by getArguments.
      this.arguments.put("ReservesArguments", ReservesArguments);
      return this;
    }

    private ToReserves(@NonNull ReservesArguments ReservesArguments) {
      this.arguments.put("ReservesArguments", ReservesArguments);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("ReservesArguments")) {
        ReservesArguments ReservesArguments = (ReservesArguments) arguments.get("ReservesArguments");
        // A null value also takes the Parcelable branch, so the exception below is thrown only for
        // a non-null value of a type that is neither Parcelable nor Serializable.
        if (Parcelable.class.isAssignableFrom(ReservesArguments.class) || ReservesArguments == null) {
          __result.putParcelable("ReservesArguments", (Parcelable) Parcelable.class.cast(ReservesArguments));
        } else if (Serializable.class.isAssignableFrom(ReservesArguments.class)) {
          __result.putSerializable("ReservesArguments", (Serializable) Serializable.class.cast(ReservesArguments));
        } else {
          throw new UnsupportedOperationException(ReservesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_reserves;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ReservesArguments getReservesArguments() {
      return (ReservesArguments) arguments.get("ReservesArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToReserves that = (ToReserves) object;
      if (arguments.containsKey("ReservesArguments") != that.arguments.containsKey("ReservesArguments")) {
        return false;
      }
      if (getReservesArguments() != null ? !getReservesArguments().equals(that.getReservesArguments()) : that.getReservesArguments() != null) {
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
      // For an argument whose hashCode is h, the result is 31 * (31 + h) + actionId.
      result = 31 * result + (getReservesArguments() != null ? getReservesArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToReserves(actionId=" + getActionId() + "){"
          + "ReservesArguments=" + getReservesArguments()
          + "}";
    }
  }

  /**
   * Same structure as ToReserves, with its one value stored under "AccountingObjectArguments" and
   * no null check on input.
   */
  public static class ToAccountingObjects implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public ToAccountingObjects setAccountingObjectArguments(@NonNull AccountingObjectArguments AccountingObjectArguments) {
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
      return this;
    }

    private ToAccountingObjects(@NonNull AccountingObjectArguments AccountingObjectArguments) {
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("AccountingObjectArguments")) {
        AccountingObjectArguments AccountingObjectArguments = (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
        // The declared type decides the branch, and a null value is stored as a null Parcelable.
        if (Parcelable.class.isAssignableFrom(AccountingObjectArguments.class) || AccountingObjectArguments == null) {
          __result.putParcelable("AccountingObjectArguments", (Parcelable) Parcelable.class.cast(AccountingObjectArguments));
        } else if (Serializable.class.isAssignableFrom(AccountingObjectArguments.class)) {
          __result.putSerializable("AccountingObjectArguments", (Serializable) Serializable.class.cast(AccountingObjectArguments));
        } else {
          throw new UnsupportedOperationException(AccountingObjectArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_accountingObjects;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AccountingObjectArguments getAccountingObjectArguments() {
      return (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToAccountingObjects that = (ToAccountingObjects) object;
      // Key presence is compared before value equality so that a missing entry and a stored null
      // are not treated as equal.
      if (arguments.containsKey("AccountingObjectArguments") != that.arguments.containsKey("AccountingObjectArguments")) {
        return false;
      }
      if (getAccountingObjectArguments() != null ? !getAccountingObjectArguments().equals(that.getAccountingObjectArguments()) : that.getAccountingObjectArguments() != null) {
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
      result = 31 * result + (getAccountingObjectArguments() != null ? getAccountingObjectArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToAccountingObjects(actionId=" + getActionId() + "){"
          + "AccountingObjectArguments=" + getAccountingObjectArguments()
          + "}";
    }
  }
}
