/*
 * Builds the navigation requests the quick-task creation screen can issue: to parameter selection,
 * to accounting objects, to a quick-task detail, and to the quick-task list. Each factory method
 * wraps its one argument in a NavDirections object. Its getActionId names the navigation action,
 * and its getArguments packs the argument into a fresh Bundle under a fixed string key. The list
 * route carries no arguments and uses ActionOnlyNavDirections. The three classes that carry an
 * argument share one pattern: a raw map holds the value, setters replace it and return the same
 * object for chaining, and equals and hashCode combine the value with the action id.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments;
import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskArguments;
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;

public class QuickTasksCreateFragmentDirections {
  /**
   * Private constructor, so requests are obtained only through the static factory methods.
   */
  private QuickTasksCreateFragmentDirections() {
  }

  @NonNull
  public static ToSelectParams toSelectParams(
      @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
    // getArguments writes this value under the key "SelectParamsComposeFragmentArgs", and the
    // destination's argument name must match that key for the value to be found.
    return new ToSelectParams(SelectParamsComposeFragmentArgs);
  }

  @NonNull
  public static ToAccountingObjects toAccountingObjects(
      @NonNull AccountingObjectArguments AccountingObjectArguments) {
    return new ToAccountingObjects(AccountingObjectArguments);
  }

  @NonNull
  public static ToQuickTaskDetail toQuickTaskDetail(
      @NonNull QuickTaskArguments QuickTaskArguments) {
    return new ToQuickTaskDetail(QuickTaskArguments);
  }

  @NonNull
  public static NavDirections toQuickTasks() {
    // Action-only directions supply an empty Bundle, so the quick-task list gets no arguments from
    // this route.
    return new ActionOnlyNavDirections(R.id.to_quickTasks);
  }

  /**
   * Navigation request for parameter selection. The constructor and the setter both reject null,
   * so every instance holds a non-null value.
   */
  public static class ToSelectParams implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToSelectParams(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      // The annotation does not stop a caller from passing null. This check fails at once, with a
      // message naming the argument, instead of failing later when the Bundle is packed.
      if (SelectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToSelectParams setSelectParamsComposeFragmentArgs(
        @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      if (SelectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Replaces the previous value under the same key, so only one value is ever held.
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned Bundle does not change the
      // argument stored here.
      Bundle __result = new Bundle();
      if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        SelectParamsArguments SelectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
        // The choice depends on the declared class, not the runtime object. A Parcelable type goes
        // through putParcelable; otherwise Serializable is used. A type that is neither throws
        // when navigation asks for the arguments.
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
      // Names the navigation action resource; NavController resolves this id from the current
      // destination.
      return R.id.to_selectParams;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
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
      // Two requests match only if both hold the key, carry values that are equal by the value
      // type's equals, and use the same action id.
      if (arguments.containsKey("SelectParamsComposeFragmentArgs") != that.arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        return false;
      }
      if (getSelectParamsComposeFragmentArgs() != null ? !getSelectParamsComposeFragmentArgs().equals(that.getSelectParamsComposeFragmentArgs()) : that.getSelectParamsComposeFragmentArgs() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
      // Worked example: with a null argument the hash is 31 * (31 * 1 + 0) + actionId, which is
      // 961 plus the action id. A value with hash h gives 31 * (31 + h) + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      // Produces text such as
      // "ToSelectParams(actionId=<id>){SelectParamsComposeFragmentArgs=<value>}", showing both the
      // action id and the argument.
      return "ToSelectParams(actionId=" + getActionId() + "){"
          + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
          + "}";
    }
  }

  /**
   * Navigation request for the accounting-objects screen, created by toAccountingObjects. It packs
   * its value under the key "AccountingObjectArguments".
   */
  public static class ToAccountingObjects implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToAccountingObjects(@NonNull AccountingObjectArguments AccountingObjectArguments) {
      // Stores the given value as it is under "AccountingObjectArguments", the same key that
      // getArguments and equals read.
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToAccountingObjects setAccountingObjectArguments(
        @NonNull AccountingObjectArguments AccountingObjectArguments) {
      // Overwrites the stored value and returns this object so calls can be chained.
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("AccountingObjectArguments")) {
        AccountingObjectArguments AccountingObjectArguments = (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
        // Uses the same type-based choice as ToSelectParams: Parcelable types and null values go
        // through putParcelable, and other Serializable types through putSerializable.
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
      // Names the action to the accounting-objects screen; equals and hashCode both include this
      // id.
      return R.id.to_accountingObjects;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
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
      // Follows the same equality rules as ToSelectParams: matching key presence, equal values and
      // the same action id.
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

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
      int result = 1;
      // Uses the same formula, 31 * (31 + value hash) + action id, with 0 for a null value.
      result = 31 * result + (getAccountingObjectArguments() != null ? getAccountingObjectArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      // Produces text in the form
      // "ToAccountingObjects(actionId=<id>){AccountingObjectArguments=<value>}".
      return "ToAccountingObjects(actionId=" + getActionId() + "){"
          + "AccountingObjectArguments=" + getAccountingObjectArguments()
          + "}";
    }
  }

  /**
   * Navigation request for a quick-task detail screen, holding one non-null value under
   * "QuickTaskArguments".
   */
  public static class ToQuickTaskDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToQuickTaskDetail(@NonNull QuickTaskArguments QuickTaskArguments) {
      // Rejects null at construction, so a request built here never packs a null value.
      if (QuickTaskArguments == null) {
        throw new IllegalArgumentException("Argument \"QuickTaskArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("QuickTaskArguments", QuickTaskArguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToQuickTaskDetail setQuickTaskArguments(
        @NonNull QuickTaskArguments QuickTaskArguments) {
      // Repeats the constructor's null check, so a chained setter call cannot clear the value.
      if (QuickTaskArguments == null) {
        throw new IllegalArgumentException("Argument \"QuickTaskArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("QuickTaskArguments", QuickTaskArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call from the single stored entry.
      Bundle __result = new Bundle();
      if (arguments.containsKey("QuickTaskArguments")) {
        QuickTaskArguments QuickTaskArguments = (QuickTaskArguments) arguments.get("QuickTaskArguments");
        // Follows the same packing rule as the other requests: Parcelable or null goes through
        // putParcelable, any other Serializable value through putSerializable, and any other type
        // throws.
        if (Parcelable.class.isAssignableFrom(QuickTaskArguments.class) || QuickTaskArguments == null) {
          __result.putParcelable("QuickTaskArguments", Parcelable.class.cast(QuickTaskArguments));
        } else if (Serializable.class.isAssignableFrom(QuickTaskArguments.class)) {
          __result.putSerializable("QuickTaskArguments", Serializable.class.cast(QuickTaskArguments));
        } else {
          throw new UnsupportedOperationException(QuickTaskArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Names the action to the detail screen; NavController resolves this id from the current
      // destination.
      return R.id.to_quickTaskDetail;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @NonNull
    public QuickTaskArguments getQuickTaskArguments() {
      return (QuickTaskArguments) arguments.get("QuickTaskArguments");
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
      ToQuickTaskDetail that = (ToQuickTaskDetail) object;
      // Key presence, value equality and action id must all match for two requests to be equal.
      if (arguments.containsKey("QuickTaskArguments") != that.arguments.containsKey("QuickTaskArguments")) {
        return false;
      }
      if (getQuickTaskArguments() != null ? !getQuickTaskArguments().equals(that.getQuickTaskArguments()) : that.getQuickTaskArguments() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
      int result = 1;
      // With value hash h, the result is 31 * (31 + h) + actionId, where h is 0 for a null value.
      result = 31 * result + (getQuickTaskArguments() != null ? getQuickTaskArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      // Produces text in the form "ToQuickTaskDetail(actionId=<id>){QuickTaskArguments=<value>}".
      return "ToQuickTaskDetail(actionId=" + getActionId() + "){"
          + "QuickTaskArguments=" + getQuickTaskArguments()
          + "}";
    }
  }
}
