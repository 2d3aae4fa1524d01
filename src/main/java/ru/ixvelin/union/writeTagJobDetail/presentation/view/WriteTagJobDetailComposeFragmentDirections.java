/*
 * Builds the two navigation requests that leave the write-tag-job detail screen. One goes to
 * reserve detail carrying ReserveDetailArguments, and the other goes to accounting-object details
 * carrying AccountingObjectDetailArguments. Each static factory calls a private constructor that
 * rejects null and stores the value in that request's own map. Navigation then takes getActionId
 * for the route and getArguments for the Bundle. The reserve value is keyed
 * "ReserveDetailComposeFragmentArgs", not by its type name, so the receiving side must read that
 * exact string.
 */
package ru.ixvelin.union.writeTagJobDetail.presentation.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments;
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailArguments;

public class WriteTagJobDetailComposeFragmentDirections {
  /**
   * The private constructor leaves the two static factories as the only way in.
   */
  private WriteTagJobDetailComposeFragmentDirections() {
  }

  @NonNull
  public static ToReserveDetail toReserveDetail(@NonNull ReserveDetailArguments ReserveDetailComposeFragmentArgs) {
    // The parameter name matches the Bundle key under which the value is stored.
    return new ToReserveDetail(ReserveDetailComposeFragmentArgs);
  }

  @NonNull
  public static ToAccountingObjectsDetails toAccountingObjectsDetails(
      @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments) {
    return new ToAccountingObjectsDetails(AccountingObjectDetailArguments);
  }

  public static class ToReserveDetail implements NavDirections {
    /**
     * Raw map from argument name to value; only the key "ReserveDetailComposeFragmentArgs" is
     * used.
     */
    private final HashMap arguments = new HashMap();

    @SuppressLint("RestrictedApi")
    private ToReserveDetail(@NonNull ReserveDetailArguments ReserveDetailComposeFragmentArgs) {
      // The @NonNull annotation is not enforced at runtime, so a null is rejected here at
      // construction.
      if (ReserveDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"ReserveDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ReserveDetailComposeFragmentArgs", ReserveDetailComposeFragmentArgs);
    }

    /**
     * Overwrites the single stored value and returns this for chaining.
     */
    @NonNull
    public ToReserveDetail setReserveDetailComposeFragmentArgs(@NonNull ReserveDetailArguments ReserveDetailComposeFragmentArgs) {
      if (ReserveDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"ReserveDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ReserveDetailComposeFragmentArgs", ReserveDetailComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes to it do not flow back into this request.
      Bundle __result = new Bundle();
      if (arguments.containsKey("ReserveDetailComposeFragmentArgs")) {
        ReserveDetailArguments ReserveDetailComposeFragmentArgs = (ReserveDetailArguments) arguments.get("ReserveDetailComposeFragmentArgs");
        // Parcelable is tried first, then Serializable, and any other type throws. The test is on
        // the declared class, so the branch taken never varies between calls.
        if (Parcelable.class.isAssignableFrom(ReserveDetailArguments.class) || ReserveDetailComposeFragmentArgs == null) {
          __result.putParcelable("ReserveDetailComposeFragmentArgs", Parcelable.class.cast(ReserveDetailComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(ReserveDetailArguments.class)) {
          __result.putSerializable("ReserveDetailComposeFragmentArgs", Serializable.class.cast(ReserveDetailComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(ReserveDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Navigation uses this id to pick the route, while the Bundle carries the data.
      return R.id.to_reserveDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ReserveDetailArguments getReserveDetailComposeFragmentArgs() {
      // The cast is unchecked, and the result is non-null because the constructor and setter both
      // reject null.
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
      // Key presence is compared first, so a missing value and a null value are not treated as the
      // same.
      if (arguments.containsKey("ReserveDetailComposeFragmentArgs") != that.arguments.containsKey("ReserveDetailComposeFragmentArgs")) {
        return false;
      }
      if (getReserveDetailComposeFragmentArgs() != null ? !getReserveDetailComposeFragmentArgs().equals(that.getReserveDetailComposeFragmentArgs()) : that.getReserveDetailComposeFragmentArgs() != null) {
        return false;
      }
      // Every ToReserveDetail returns the same id, so this check only matters alongside the
      // argument comparison above.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For an argument hash h, the result is 31 * (31 + h) + actionId, which is 961 + 31h +
      // actionId.
      result = 31 * result + (getReserveDetailComposeFragmentArgs() != null ? getReserveDetailComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // This produces text such as
      // "ToReserveDetail(actionId=<id>){ReserveDetailComposeFragmentArgs=<value>}".
      return "ToReserveDetail(actionId=" + getActionId() + "){"
          + "ReserveDetailComposeFragmentArgs=" + getReserveDetailComposeFragmentArgs()
          + "}";
    }
  }

  /**
   * This class follows the same pattern as ToReserveDetail, but its key matches its argument type
   * name.
   */
  public static class ToAccountingObjectsDetails implements NavDirections {
    /**
     * Raw map from argument name to value; only the key "AccountingObjectDetailArguments" is used.
     */
    private final HashMap arguments = new HashMap();

    @SuppressLint("RestrictedApi")
    private ToAccountingObjectsDetails(
        @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments) {
      // Rejects null at construction, because nothing else enforces the annotation at runtime.
      if (AccountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
    }

    /**
     * Replaces the stored value and returns this so calls can be chained.
     */
    @NonNull
    public ToAccountingObjectsDetails setAccountingObjectDetailArguments(
        @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments) {
      if (AccountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("AccountingObjectDetailArguments")) {
        AccountingObjectDetailArguments AccountingObjectDetailArguments = (AccountingObjectDetailArguments) arguments.get("AccountingObjectDetailArguments");
        // This makes the same Parcelable-then-Serializable choice on the declared type, throwing
        // UnsupportedOperationException when neither applies.
        if (Parcelable.class.isAssignableFrom(AccountingObjectDetailArguments.class) || AccountingObjectDetailArguments == null) {
          __result.putParcelable("AccountingObjectDetailArguments", Parcelable.class.cast(AccountingObjectDetailArguments));
        } else if (Serializable.class.isAssignableFrom(AccountingObjectDetailArguments.class)) {
          __result.putSerializable("AccountingObjectDetailArguments", Serializable.class.cast(AccountingObjectDetailArguments));
        } else {
          throw new UnsupportedOperationException(AccountingObjectDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // This resource id selects the accounting-object route.
      return R.id.to_accountingObjectsDetails;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AccountingObjectDetailArguments getAccountingObjectDetailArguments() {
      // The cast is unchecked, and the value is never null once construction succeeds.
      return (AccountingObjectDetailArguments) arguments.get("AccountingObjectDetailArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToAccountingObjectsDetails that = (ToAccountingObjectsDetails) object;
      if (arguments.containsKey("AccountingObjectDetailArguments") != that.arguments.containsKey("AccountingObjectDetailArguments")) {
        return false;
      }
      // A null-aware comparison of the two stored arguments, using the argument type's equals.
      if (getAccountingObjectDetailArguments() != null ? !getAccountingObjectDetailArguments().equals(that.getAccountingObjectDetailArguments()) : that.getAccountingObjectDetailArguments() != null) {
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
      // The hash combines the argument hash h and the action id as 961 + 31h + actionId, which
      // matches equals.
      result = 31 * result + (getAccountingObjectDetailArguments() != null ? getAccountingObjectDetailArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // This produces text such as
      // "ToAccountingObjectsDetails(actionId=<id>){AccountingObjectDetailArguments=<value>}".
      return "ToAccountingObjectsDetails(actionId=" + getActionId() + "){"
          + "AccountingObjectDetailArguments=" + getAccountingObjectDetailArguments()
          + "}";
    }
  }
}
