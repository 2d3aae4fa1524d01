/*
 * Builds the NavDirections objects that the dismounting detail screen hands to navigation, with
 * one static factory per outgoing action. Two actions carry one argument each, held in a map under
 * a fixed key and turned into a Bundle only when getArguments is called. The third carries none
 * and uses ActionOnlyNavDirections. Equality and hashing cover both the argument value and the
 * action id.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments;
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;

public class DismountingDetailFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private DismountingDetailFragmentDirections() {
  }

  @NonNull
  public static ToSelectParams toSelectParams(
      @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
    return new ToSelectParams(SelectParamsComposeFragmentArgs);
  }

  @NonNull
  public static NavDirections toDismountings() {
    // No argument is attached, so navigating with this action passes an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.to_dismountings);
  }

  @NonNull
  public static ToAccountingObjects toAccountingObjects(
      @NonNull AccountingObjectArguments AccountingObjectArguments) {
    return new ToAccountingObjects(AccountingObjectArguments);
  }

  public static class ToSelectParams implements NavDirections {
    /**
     * Holds the one argument under the key "SelectParamsComposeFragmentArgs", which is the key the
     * receiving side must read from the Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ToSelectParams(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      // Rejects null with IllegalArgumentException, and the setter does the same, so every
      // instance holds a non-null value.
      if (SelectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
    }

    /**
     * Replaces the argument, keeps the constructor's null check, and returns this object for
     * chaining.
     */
    @NonNull
    public ToSelectParams setSelectParamsComposeFragmentArgs(
        @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      if (SelectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        SelectParamsArguments SelectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
        // Parcelable types go through putParcelable and Serializable ones through putSerializable.
        // A type that is neither fails only here, when the Bundle is built, not when the object is
        // created.
        if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || SelectParamsComposeFragmentArgs == null) {
          __result.putParcelable("SelectParamsComposeFragmentArgs", Parcelable.class.cast(SelectParamsComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
          __result.putSerializable("SelectParamsComposeFragmentArgs", Serializable.class.cast(SelectParamsComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Navigation looks this id up among the current destination's actions to find where to go,
      // so it must match an action defined for this screen.
      return R.id.to_selectParams;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SelectParamsArguments getSelectParamsComposeFragmentArgs() {
      return (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
    }

    @SuppressWarnings("unchecked")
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
      if (getSelectParamsComposeFragmentArgs() != null ? !getSelectParamsComposeFragmentArgs().equals(that.getSelectParamsComposeFragmentArgs()) : that.getSelectParamsComposeFragmentArgs() != null) {
        return false;
      }
      // The action id is compared too, so equal argument values under different actions do not
      // make equal objects.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
      // Combines as 31 × (31 + valueHash) + actionId. For a value hash of 2 this gives 31 × 33 +
      // actionId, that is 1023 + actionId, and a null value counts as 0.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text of the form
      // ToSelectParams(actionId=<id>){SelectParamsComposeFragmentArgs=<value>}, using the value's
      // own toString.
      return "ToSelectParams(actionId=" + getActionId() + "){"
          + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
          + "}";
    }
  }

  public static class ToAccountingObjects implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToAccountingObjects(@NonNull AccountingObjectArguments AccountingObjectArguments) {
      // Stores the value without a null check, unlike ToSelectParams. A null passed here reaches
      // getArguments and is put into the Bundle as a null Parcelable.
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
    }

    @NonNull
    public ToAccountingObjects setAccountingObjectArguments(
        @NonNull AccountingObjectArguments AccountingObjectArguments) {
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("AccountingObjectArguments")) {
        // The local variable shares the type's name. In the class literals and the cast the name
        // still means the type, while in the null test it means the variable.
        AccountingObjectArguments AccountingObjectArguments = (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
        if (Parcelable.class.isAssignableFrom(AccountingObjectArguments.class) || AccountingObjectArguments == null) {
          __result.putParcelable("AccountingObjectArguments", Parcelable.class.cast(AccountingObjectArguments));
        } else if (Serializable.class.isAssignableFrom(AccountingObjectArguments.class)) {
          __result.putSerializable("AccountingObjectArguments", Serializable.class.cast(AccountingObjectArguments));
        } else {
          throw new UnsupportedOperationException(AccountingObjectArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Navigation resolves this id against the current destination's actions, and the argument
      // travels under the "AccountingObjectArguments" key.
      return R.id.to_accountingObjects;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AccountingObjectArguments getAccountingObjectArguments() {
      return (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToAccountingObjects that = (ToAccountingObjects) object;
      // Same order as ToSelectParams: key presence first, then a null-safe comparison of values,
      // then the action id.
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
      // Uses the same 31-based combination as ToSelectParams, so objects that are equal get equal
      // hashes.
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
