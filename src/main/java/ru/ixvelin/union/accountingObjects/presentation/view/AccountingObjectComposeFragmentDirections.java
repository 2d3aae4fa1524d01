/*
 * Builds the three navigation actions that lead away from the accounting-object screen: to the
 * filter, to EPC tag search and to an accounting object's details. Each static factory returns a
 * NavDirections object that holds one argument in a private map under a fixed key. getArguments
 * turns that map into a Bundle and getActionId gives the action's resource ID; the navigation
 * component reads both when navigating. The filter and details actions reject null with
 * IllegalArgumentException both on creation and in their setters, while the tag-search action
 * stores whatever it is given, null included.
 */
package ru.ixvelin.union.accountingObjects.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments;
import ru.ixvelin.union.filter.presentation.store.FilterArguments;
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagArguments;

public class AccountingObjectComposeFragmentDirections {
  /**
   * Private, so the class only serves as a holder for the static factories.
   */
  private AccountingObjectComposeFragmentDirections() {
  }

  @NonNull
  public static ToFilter toFilter(@NonNull FilterArguments FilterArguments) {
    // Goes through the private constructor, which throws on null before anything is stored.
    return new ToFilter(FilterArguments);
  }

  @NonNull
  public static ToSearchEpcTagComposeFragment toSearchEpcTagComposeFragment(
      @NonNull SearchEpcTagArguments SearchEpcTagArguments) {
    return new ToSearchEpcTagComposeFragment(SearchEpcTagArguments);
  }

  @NonNull
  public static ToAccountingObjectsDetails toAccountingObjectsDetails(
      @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments) {
    return new ToAccountingObjectsDetails(AccountingObjectDetailArguments);
  }

  /**
   * Carries the filter arguments for the to_filter action. Both the constructor and the setter
   * reject null, so the stored value is never null.
   */
  public static class ToFilter implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToFilter(@NonNull FilterArguments FilterArguments) {
      // The explicit check enforces the annotation at run time, because Java itself does not act
      // on @NonNull.
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FilterArguments", FilterArguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToFilter setFilterArguments(@NonNull FilterArguments FilterArguments) {
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      // Replaces the previous value and returns this, so several calls can be chained before the
      // object is handed to the navigator.
      this.arguments.put("FilterArguments", FilterArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("FilterArguments")) {
        FilterArguments FilterArguments = (FilterArguments) arguments.get("FilterArguments");
        // Dispatch depends on the declared type, tested with isAssignableFrom, and Parcelable wins
        // if the type is both. A null value would take the Parcelable branch, but the checks in
        // the constructor and setter keep null out of this map.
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
      // This resource ID names the action that the navigation component looks up; it also feeds
      // equals and hashCode.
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
      if (arguments.containsKey("FilterArguments") != that.arguments.containsKey("FilterArguments")) {
        return false;
      }
      // Null-aware comparison: two nulls count as equal, and otherwise the stored value's equals
      // decides.
      if (getFilterArguments() != null ? !getFilterArguments().equals(that.getFilterArguments()) : that.getFilterArguments() != null) {
        return false;
      }
      // Both objects are already known to be the same class, whose action ID is a constant, so
      // this check agrees with the class comparison above.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFilterArguments() != null ? getFilterArguments().hashCode() : 0);
      // Example: for a value hashing to h, the result is 31 * (31 + h) + actionId; a null value
      // gives 961 + actionId.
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

  public static class ToSearchEpcTagComposeFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToSearchEpcTagComposeFragment(@NonNull SearchEpcTagArguments SearchEpcTagArguments) {
      this.arguments.put("SearchEpcTagArguments", SearchEpcTagArguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToSearchEpcTagComposeFragment setSearchEpcTagArguments(
        @Nullable SearchEpcTagArguments SearchEpcTagArguments) {
      // Passing null keeps the key in the map with a null value, so getArguments still writes the
      // key and equals still sees it as present.
      this.arguments.put("SearchEpcTagArguments", SearchEpcTagArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("SearchEpcTagArguments")) {
        SearchEpcTagArguments SearchEpcTagArguments = (SearchEpcTagArguments) arguments.get("SearchEpcTagArguments");
        // A null value goes through putParcelable, so the receiving side finds the key with a null
        // entry rather than a missing key.
        if (Parcelable.class.isAssignableFrom(SearchEpcTagArguments.class) || SearchEpcTagArguments == null) {
          __result.putParcelable("SearchEpcTagArguments", (Parcelable) Parcelable.class.cast(SearchEpcTagArguments));
        } else if (Serializable.class.isAssignableFrom(SearchEpcTagArguments.class)) {
          __result.putSerializable("SearchEpcTagArguments", (Serializable) Serializable.class.cast(SearchEpcTagArguments));
        } else {
          throw new UnsupportedOperationException(SearchEpcTagArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.to_searchEpcTagComposeFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SearchEpcTagArguments getSearchEpcTagArguments() {
      // Returns null when null was stored through the constructor or the setter, so callers must
      // handle that case.
      return (SearchEpcTagArguments) arguments.get("SearchEpcTagArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToSearchEpcTagComposeFragment that = (ToSearchEpcTagComposeFragment) object;
      // The constructor always stores the key, so both sides normally have it and the comparison
      // moves on to the values.
      if (arguments.containsKey("SearchEpcTagArguments") != that.arguments.containsKey("SearchEpcTagArguments")) {
        return false;
      }
      if (getSearchEpcTagArguments() != null ? !getSearchEpcTagArguments().equals(that.getSearchEpcTagArguments()) : that.getSearchEpcTagArguments() != null) {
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
      // Same scheme as ToFilter: a null value contributes 0, so the result is 961 plus the action
      // ID.
      result = 31 * result + (getSearchEpcTagArguments() != null ? getSearchEpcTagArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToSearchEpcTagComposeFragment(actionId=" + getActionId() + "){"
          + "SearchEpcTagArguments=" + getSearchEpcTagArguments()
          + "}";
    }
  }

  /**
   * Carries the arguments for the details screen. Like ToFilter, it refuses null both when created
   * and when reset.
   */
  public static class ToAccountingObjectsDetails implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToAccountingObjectsDetails(
        @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments) {
      // Fails at creation, so a null can never reach getArguments and be written into the Bundle.
      if (AccountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToAccountingObjectsDetails setAccountingObjectDetailArguments(
        @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments) {
      if (AccountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the single stored entry, so only the last value set is sent when navigating.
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
        // Same type dispatch as the other actions: Parcelable first, Serializable second, and an
        // exception if the declared type is neither.
        if (Parcelable.class.isAssignableFrom(AccountingObjectDetailArguments.class) || AccountingObjectDetailArguments == null) {
          __result.putParcelable("AccountingObjectDetailArguments", (Parcelable) Parcelable.class.cast(AccountingObjectDetailArguments));
        } else if (Serializable.class.isAssignableFrom(AccountingObjectDetailArguments.class)) {
          __result.putSerializable("AccountingObjectDetailArguments", (Serializable) Serializable.class.cast(AccountingObjectDetailArguments));
        } else {
          throw new UnsupportedOperationException(AccountingObjectDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource ID of the action leading to the details destination; it takes part in equality
      // and hashing like the argument.
      return R.id.to_accountingObjectsDetails;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AccountingObjectDetailArguments getAccountingObjectDetailArguments() {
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
      // The stored value is never null here, so in practice the value's own equals decides.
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
      result = 31 * result + (getAccountingObjectDetailArguments() != null ? getAccountingObjectDetailArguments().hashCode() : 0);
      // Example: for a value hashing to h, the result is 31 * (31 + h) plus the action ID.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action ID and the argument, using the argument's own toString.
      return "ToAccountingObjectsDetails(actionId=" + getActionId() + "){"
          + "AccountingObjectDetailArguments=" + getAccountingObjectDetailArguments()
          + "}";
    }
  }
}
