/*
 * Builds the navigation requests that leave the inventory accounting object screen, with one
 * static factory each for the filter, accounting object details and inventories destinations. Each
 * request class keeps its single argument in a private raw HashMap under a fixed string key.
 * getArguments passes that key and value to the navigator as a Bundle, and getActionId names the
 * navigation action. The filter and details requests refuse null in both the constructor and the
 * setter, while the inventories request accepts null. equals and hashCode combine the argument
 * value with the action id.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments;
import ru.ixvelin.union.filter.presentation.store.FilterArguments;
import ru.ixvelin.union.inventories.presentation.store.InventoriesArguments;

public class InventoryAccountingObjectComposeFragmentDirections {
  /**
   * Private, so the class is used only through its static factory methods.
   */
  private InventoryAccountingObjectComposeFragmentDirections() {
  }

  /**
   * A null argument makes the ToFilter constructor throw IllegalArgumentException.
   */
  public static ToFilter toFilter(FilterArguments FilterArguments) {
    return new ToFilter(FilterArguments);
  }

  public static ToAccountingObjectsDetails toAccountingObjectsDetails(
      AccountingObjectDetailArguments AccountingObjectDetailArguments) {
    return new ToAccountingObjectsDetails(AccountingObjectDetailArguments);
  }

  /**
   * Accepts null; the value is stored as given.
   */
  public static ToInventories toInventories(InventoriesArguments InventoriesArguments) {
    return new ToInventories(InventoriesArguments);
  }

  public static class ToFilter implements NavDirections {
    /**
     * One entry under "FilterArguments". getArguments copies it into a Bundle under the same key,
     * so the value must be read back with that exact key.
     */
    private final HashMap arguments = new HashMap();

    private ToFilter(FilterArguments FilterArguments) {
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FilterArguments", FilterArguments);
    }

    @SuppressWarnings("unchecked")
    public ToFilter setFilterArguments(FilterArguments FilterArguments) {
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FilterArguments", FilterArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("FilterArguments")) {
        FilterArguments FilterArguments = (FilterArguments) arguments.get("FilterArguments");
        // Parcelable is tried first when the type supports both, and a null value also takes this
        // branch. The type test is on the static class, so the same branch is chosen on every
        // call.
        if (Parcelable.class.isAssignableFrom(FilterArguments.class) || FilterArguments == null) {
          __result.putParcelable("FilterArguments", (Parcelable) Parcelable.class.cast(FilterArguments));
        } else if (Serializable.class.isAssignableFrom(FilterArguments.class)) {
          __result.putSerializable("FilterArguments", (Serializable) Serializable.class.cast(FilterArguments));
        } else {
          // Reached only when the argument type is neither Parcelable nor Serializable. The
          // failure happens when the Bundle is built, not when the request is created.
          throw new UnsupportedOperationException(FilterArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id tells the navigator which action to follow. It also takes part in equals and
      // hashCode.
      return R.id.to_filter;
    }

    @SuppressWarnings("unchecked")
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
      // Key presence is compared before the value, so a missing entry and a null entry are not
      // counted as equal.
      if (arguments.containsKey("FilterArguments") != that.arguments.containsKey("FilterArguments")) {
        return false;
      }
      if (getFilterArguments() != null ? !getFilterArguments().equals(that.getFilterArguments()) : that.getFilterArguments() != null) {
        return false;
      }
      // Both objects have already passed the same-class test, so this compares the action ids
      // their shared class returns.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the value and then the action id using the multiplier 31. For example, a null
      // value with action id X gives 31*(31*1+0)+X = 961+X.
      result = 31 * result + (getFilterArguments() != null ? getFilterArguments().hashCode() : 0);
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

  public static class ToAccountingObjectsDetails implements NavDirections {
    /**
     * Uses the same single-entry layout as ToFilter, keyed by "AccountingObjectDetailArguments".
     */
    private final HashMap arguments = new HashMap();

    private ToAccountingObjectsDetails(
        AccountingObjectDetailArguments AccountingObjectDetailArguments) {
      // Null is refused here and in the setter, so getArguments always finds a non-null value
      // under this key.
      if (AccountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
    }

    @SuppressWarnings("unchecked")
    public ToAccountingObjectsDetails setAccountingObjectDetailArguments(
        AccountingObjectDetailArguments AccountingObjectDetailArguments) {
      if (AccountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("AccountingObjectDetailArguments")) {
        AccountingObjectDetailArguments AccountingObjectDetailArguments = (AccountingObjectDetailArguments) arguments.get("AccountingObjectDetailArguments");
        // Uses the same order as ToFilter: Parcelable first, then Serializable, otherwise an
        // UnsupportedOperationException when the Bundle is built.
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
      // Action id for the details destination. Requests with equal arguments but different action
      // ids do not compare equal.
      return R.id.to_accountingObjectsDetails;
    }

    @SuppressWarnings("unchecked")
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
      // Null-aware comparison of the values; when both values are null, this test passes.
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
      // Same scheme as ToFilter: the value hash or 0, then the action id, each step multiplied by
      // 31.
      result = 31 * result + (getAccountingObjectDetailArguments() != null ? getAccountingObjectDetailArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToAccountingObjectsDetails(actionId=" + getActionId() + "){"
          + "AccountingObjectDetailArguments=" + getAccountingObjectDetailArguments()
          + "}";
    }
  }

  public static class ToInventories implements NavDirections {
    /**
     * Unlike the other two requests, the stored value here may be null, because neither the
     * constructor nor the setter checks it.
     */
    private final HashMap arguments = new HashMap();

    private ToInventories(InventoriesArguments InventoriesArguments) {
      // With no null check, toInventories(null) stores an entry under "InventoriesArguments" whose
      // value is null.
      this.arguments.put("InventoriesArguments", InventoriesArguments);
    }

    @SuppressWarnings("unchecked")
    public ToInventories setInventoriesArguments(InventoriesArguments InventoriesArguments) {
      this.arguments.put("InventoriesArguments", InventoriesArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("InventoriesArguments")) {
        InventoriesArguments InventoriesArguments = (InventoriesArguments) arguments.get("InventoriesArguments");
        // For a null value, the null test takes this branch, so the Bundle maps the key to null
        // instead of leaving the key out.
        if (Parcelable.class.isAssignableFrom(InventoriesArguments.class) || InventoriesArguments == null) {
          __result.putParcelable("InventoriesArguments", (Parcelable) Parcelable.class.cast(InventoriesArguments));
        } else if (Serializable.class.isAssignableFrom(InventoriesArguments.class)) {
          __result.putSerializable("InventoriesArguments", (Serializable) Serializable.class.cast(InventoriesArguments));
        } else {
          throw new UnsupportedOperationException(InventoriesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.to_inventories;
    }

    @SuppressWarnings("unchecked")
    public InventoriesArguments getInventoriesArguments() {
      return (InventoriesArguments) arguments.get("InventoriesArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToInventories that = (ToInventories) object;
      // A null value still leaves the key present, so two requests built with null pass this test
      // and then compare equal on the value below.
      if (arguments.containsKey("InventoriesArguments") != that.arguments.containsKey("InventoriesArguments")) {
        return false;
      }
      if (getInventoriesArguments() != null ? !getInventoriesArguments().equals(that.getInventoriesArguments()) : that.getInventoriesArguments() != null) {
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
      // A null value contributes 0, so toInventories(null) hashes to 961 plus the action id.
      result = 31 * result + (getInventoriesArguments() != null ? getInventoriesArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and the value; a null value appears as the text null.
      return "ToInventories(actionId=" + getActionId() + "){"
          + "InventoriesArguments=" + getInventoriesArguments()
          + "}";
    }
  }
}
