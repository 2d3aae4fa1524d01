/*
 * Defines the navigation actions that leave the mounting detail screen. One goes to the mountings
 * screen with no arguments; the others go to select params and to accounting objects, each
 * carrying one argument object. Every action exposes its action resource id through getActionId,
 * and the two with arguments build a Bundle from a private key-to-value map in getArguments. The
 * receiving screens read the values under those same key strings. For these two, equality and
 * hashing combine the stored argument with the action id.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen;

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

public class MountingDetailFragmentDirections {
  private MountingDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections toMountings() {
    // Only an action id is needed; ActionOnlyNavDirections returns an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.to_mountings);
  }

  @NonNull
  public static ToSelectParams toSelectParams(@NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
    // Null is rejected by the private constructor, not here.
    return new ToSelectParams(selectParamsComposeFragmentArgs);
  }

  @NonNull
  public static ToAccountingObjects toAccountingObjects(
      @NonNull AccountingObjectArguments AccountingObjectArguments) {
    return new ToAccountingObjects(AccountingObjectArguments);
  }

  public static class ToSelectParams implements NavDirections {
    /**
     * Holds one entry under the key "SelectParamsComposeFragmentArgs", which getArguments writes
     * into the Bundle unchanged.
     */
    private final HashMap arguments = new HashMap();

    private ToSelectParams(@NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
      // @NonNull is not enforced at run time, so this explicit check is what keeps null out of the
      // map; the setter repeats it.
      if (selectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", selectParamsComposeFragmentArgs);
    }

    @NonNull
    public ToSelectParams setSelectParamsComposeFragmentArgs(
        @NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
      if (selectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Replaces the earlier value and returns this, so calls can be chained after toSelectParams.
      this.arguments.put("SelectParamsComposeFragmentArgs", selectParamsComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        SelectParamsArguments SelectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
        // The constructor and the setter reject null, so here the value is non-null and the branch
        // is chosen only by the declared type.
        if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || SelectParamsComposeFragmentArgs == null) {
          __result.putParcelable("SelectParamsComposeFragmentArgs", (Parcelable) Parcelable.class.cast(SelectParamsComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
          __result.putSerializable("SelectParamsComposeFragmentArgs", (Serializable) Serializable.class.cast(SelectParamsComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The destination action resource; it also takes part in equality and hashing.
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
      // Key presence is compared before the values, as in the arguments classes, so an absent key
      // and a null value are told apart.
      if (arguments.containsKey("SelectParamsComposeFragmentArgs") != that.arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        return false;
      }
      if (getSelectParamsComposeFragmentArgs() != null ? !getSelectParamsComposeFragmentArgs().equals(that.getSelectParamsComposeFragmentArgs()) : that.getSelectParamsComposeFragmentArgs() != null) {
        return false;
      }
      // Two instances with equal arguments differ only if their action ids differ.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
      // With argument hash h and action id a, the result is 31 * (31 + h) + a, that is 961 + 31h +
      // a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id comes first in the text, then the argument's own toString output.
      return "ToSelectParams(actionId=" + getActionId() + "){"
          + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
          + "}";
    }
  }

  public static class ToAccountingObjects implements NavDirections {
    /**
     * Holds one entry under the key "AccountingObjectArguments".
     */
    private final HashMap arguments = new HashMap();

    /**
     * Stores the value as given; if null arrives here, getArguments later writes a null Parcelable
     * entry under the key.
     */
    private ToAccountingObjects(@NonNull AccountingObjectArguments AccountingObjectArguments) {
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
    }

    @NonNull
    public ToAccountingObjects setAccountingObjectArguments(
        @NonNull AccountingObjectArguments AccountingObjectArguments) {
      // Overwrites the stored value and returns this for chaining.
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("AccountingObjectArguments")) {
        AccountingObjectArguments AccountingObjectArguments = (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
        // Inside this block the name refers to the local value, except in the class literal
        // AccountingObjectArguments.class, which by the language's rules always names the type.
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
    public int getActionId() {
      // The destination action resource, also compared in equals and mixed into hashCode.
      return R.id.to_accountingObjects;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AccountingObjectArguments getAccountingObjectArguments() {
      // Returns whatever was last stored by the constructor or the setter, including null.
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
      // Null-safe comparison: two null values count as equal, and a null value never equals a
      // non-null one.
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
      // Computed the same way as in ToSelectParams: 961 + 31h + a, with h = 0 for a null argument.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and then the argument, for logging and debugging.
      return "ToAccountingObjects(actionId=" + getActionId() + "){"
          + "AccountingObjectArguments=" + getAccountingObjectArguments()
          + "}";
    }
  }
}
