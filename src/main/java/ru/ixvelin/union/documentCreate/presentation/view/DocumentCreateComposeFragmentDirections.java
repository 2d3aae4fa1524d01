/*
 * Builds the three navigation requests the document-create screen can issue, each carrying one
 * argument object to its destination: select params, accounting objects or reserves. Each static
 * factory wraps its argument in a request class that stores it in a private map and reports a
 * fixed action id. The request turns the map into a Bundle when getArguments is called. Only
 * ToSelectParams rejects a null argument, in its constructor and setter; the other two store
 * whatever they receive. equals and hashCode cover both the stored argument and the action id.
 */
package ru.ixvelin.union.documentCreate.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments;
import ru.ixvelin.union.reserves.presentation.store.ReservesArguments;
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;

public class DocumentCreateComposeFragmentDirections {
  /**
   * The private constructor leaves only the static factories as the way in.
   */
  private DocumentCreateComposeFragmentDirections() {
  }

  @NonNull
  public static ToSelectParams toSelectParams(
      @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
    // The bundle key is the parameter name SelectParamsComposeFragmentArgs, not the type name
    // SelectParamsArguments.
    return new ToSelectParams(SelectParamsComposeFragmentArgs);
  }

  @NonNull
  public static ToAccountingObjects toAccountingObjects(
      @NonNull AccountingObjectArguments AccountingObjectArguments) {
    // Creates the request without checking for null; the ToAccountingObjects constructor stores
    // the value as given.
    return new ToAccountingObjects(AccountingObjectArguments);
  }

  @NonNull
  public static ToReserves toReserves(@NonNull ReservesArguments ReservesArguments) {
    // Creates the request without checking for null; the ToReserves constructor stores the value
    // as given.
    return new ToReserves(ReservesArguments);
  }

  @SuppressWarnings("unchecked")
  public static class ToSelectParams implements NavDirections {
    /**
     * Raw map keyed by argument name. Every method below uses the key string
     * SelectParamsComposeFragmentArgs.
     */
    private final HashMap arguments = new HashMap();

    private ToSelectParams(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      // A null throws IllegalArgumentException here, when the request is built, rather than later
      // during navigation.
      if (SelectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
    }

    @NonNull
    public ToSelectParams setSelectParamsComposeFragmentArgs(
        @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      // Applies the same null rule as the constructor before replacing the entry. It returns this
      // so calls can be chained.
      if (SelectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")

    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores this key and nothing removes it, so this branch always runs.
      if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        SelectParamsArguments SelectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
        // Check that any type that can be null is indeed not null
        if (!Parcelable.class.isAssignableFrom(SelectParamsArguments.class) && SelectParamsComposeFragmentArgs != null) {
          // Reached only for a non-null value whose type is not Parcelable. Serializable types are
          // written with putSerializable; any other type throws.
          if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
            __result.putSerializable("SelectParamsComposeFragmentArgs", (Serializable) Serializable.class.cast(SelectParamsComposeFragmentArgs));
          } else {
            throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }
        } else {
          // Taken when the type is Parcelable, or when the value is null, since Class.cast(null)
          // returns null.
          __result.putParcelable("SelectParamsComposeFragmentArgs", (Parcelable) Parcelable.class.cast(SelectParamsComposeFragmentArgs));
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Action id for the select-params destination; equals and hashCode include it.
      return R.id.to_selectParams;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SelectParamsArguments getSelectParamsComposeFragmentArgs() {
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
      if (arguments.containsKey("SelectParamsComposeFragmentArgs") != that.arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        return false;
      }
      // Null-safe comparison: equal values, or two nulls, pass this test.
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
      // Starts from 31 * 1 + h, where h is the argument's hash code, or 0 when the argument is
      // null.
      result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
      // With a null argument the total is 31 * 31 + actionId = 961 + actionId. Overflow wraps as
      // usual for int.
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

  @SuppressWarnings("unchecked")
  public static class ToReserves implements NavDirections {
    /**
     * Map holding the reserves argument under the key ReservesArguments.
     */
    private final HashMap arguments = new HashMap();

    private ToReserves(@NonNull ReservesArguments ReservesArguments) {
      // Stored without a null check. A null is accepted here and written by getArguments as a null
      // Parcelable entry.
      this.arguments.put("ReservesArguments", ReservesArguments);
    }

    @NonNull
    public ToReserves setReservesArguments(@NonNull ReservesArguments ReservesArguments) {
      // Replaces the entry without a null check and returns this for chaining.
      this.arguments.put("ReservesArguments", ReservesArguments);
      return this;
    }

    @SuppressWarnings("unchecked")

    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true, since the constructor stores the key and nothing removes it.
      if (arguments.containsKey("ReservesArguments")) {
        ReservesArguments ReservesArguments = (ReservesArguments) arguments.get("ReservesArguments");
        // Check that any type that can be null is indeed not null
        if (!Parcelable.class.isAssignableFrom(ReservesArguments.class) && ReservesArguments != null) {
          // Non-null value of a type that is not Parcelable: Serializable types are written with
          // putSerializable, and any other type throws.
          if (Serializable.class.isAssignableFrom(ReservesArguments.class)) {
            __result.putSerializable("ReservesArguments", (Serializable) Serializable.class.cast(ReservesArguments));
          } else {
            throw new UnsupportedOperationException(ReservesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }
        } else {
          // Taken for a Parcelable type or a null value; a null value becomes a null Parcelable
          // entry.
          __result.putParcelable("ReservesArguments", (Parcelable) Parcelable.class.cast(ReservesArguments));
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Action id for the reserves destination, included in equals and hashCode.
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
      // Null-safe comparison, so two requests that both carry null are equal here.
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
      // For argument hash h this yields 31 + h. For example, h = 10 gives 41, and the next line
      // then gives 31 * 41 + actionId = 1271 + actionId.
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

  @SuppressWarnings("unchecked")
  public static class ToAccountingObjects implements NavDirections {
    /**
     * Map holding the accounting-object argument under the key AccountingObjectArguments.
     */
    private final HashMap arguments = new HashMap();

    private ToAccountingObjects(
        @NonNull AccountingObjectArguments AccountingObjectArguments) {
      // No null check here. A null value is stored, and getArguments later writes it as a null
      // Parcelable entry.
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
    }

    @NonNull
    public ToAccountingObjects setAccountingObjectArguments(
        @NonNull AccountingObjectArguments AccountingObjectArguments) {
      // Overwrites the entry without a null check and returns this for chaining.
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
      return this;
    }

    @SuppressWarnings("unchecked")

    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true, since the constructor stores the key and no method removes it.
      if (arguments.containsKey("AccountingObjectArguments")) {
        AccountingObjectArguments AccountingObjectArguments = (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
        // Check that any type that can be null is indeed not null
        if (!Parcelable.class.isAssignableFrom(AccountingObjectArguments.class) && AccountingObjectArguments != null) {
          // Runs only for a non-null value whose type is not Parcelable. It falls back to
          // Serializable, or throws when the type supports neither.
          if (Serializable.class.isAssignableFrom(AccountingObjectArguments.class)) {
            __result.putSerializable("AccountingObjectArguments", (Serializable) Serializable.class.cast(AccountingObjectArguments));
          } else {
            throw new UnsupportedOperationException(AccountingObjectArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }
        } else {
          // Parcelable type or null value: Class.cast(null) returns null, so a null entry is
          // written.
          __result.putParcelable("AccountingObjectArguments", (Parcelable) Parcelable.class.cast(AccountingObjectArguments));
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Action id for the accounting-objects destination, included in equals and hashCode.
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
      if (arguments.containsKey("AccountingObjectArguments") != that.arguments.containsKey("AccountingObjectArguments")) {
        return false;
      }
      // Null-safe value comparison; two nulls count as equal.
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
      // A null argument adds 0, giving 31, so the final value is 961 + actionId. Overflow wraps.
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
