/*
 * Builds the navigation request that goes from the EPC-tag search screen to the accounting-objects
 * screen with one AccountingObjectArguments value. ToAccountingObjects keeps the value in a map
 * under the key "AccountingObjectArguments", reports the route through getActionId, and turns the
 * map into a Bundle in getArguments. Neither the constructor nor the setter checks for null, so a
 * null value is stored as given and later written as a null Parcelable entry.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments;

public class SearchEpcTagComposeFragmentDirections {
  private SearchEpcTagComposeFragmentDirections() {
  }

  @NonNull
  public static ToAccountingObjects toAccountingObjects(
      @NonNull AccountingObjectArguments AccountingObjectArguments) {
    return new ToAccountingObjects(AccountingObjectArguments);
  }

  public static class ToAccountingObjects implements NavDirections {
    /**
     * Holds the single entry keyed "AccountingObjectArguments"; the same string is the Bundle key
     * the receiving screen reads.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToAccountingObjects(@NonNull AccountingObjectArguments AccountingObjectArguments) {
      // The value is stored without a null check, so the key is always present even when its value
      // is null.
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
    }

    @NonNull
    public ToAccountingObjects setAccountingObjectArguments(
        @NonNull AccountingObjectArguments AccountingObjectArguments) {
      // Replaces the stored value and returns this so that calls can be chained before navigating.
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("AccountingObjectArguments")) {
        AccountingObjectArguments AccountingObjectArguments = (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
        // Decided by the declared class, so the branch is the same for every call; a null value
        // also goes to putParcelable and yields a key mapped to null.
        if (Parcelable.class.isAssignableFrom(AccountingObjectArguments.class) || AccountingObjectArguments == null) {
          __outBundle.putParcelable("AccountingObjectArguments", (Parcelable) Parcelable.class.cast(AccountingObjectArguments));
        } else if (Serializable.class.isAssignableFrom(AccountingObjectArguments.class)) {
          __outBundle.putSerializable("AccountingObjectArguments", (Serializable) Serializable.class.cast(AccountingObjectArguments));
        } else {
          // Reached only if the class implements neither interface; the error appears when
          // navigation asks for the arguments.
          throw new UnsupportedOperationException(AccountingObjectArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource id of the navigation action; equals and hashCode both use it.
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
      // Null-safe comparison: two null values are equal, and otherwise
      // AccountingObjectArguments.equals decides.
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
      // For argument hash h and action id a the result is 31*(31+h)+a; with a null argument, h is
      // 0 and the result is 961+a.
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
