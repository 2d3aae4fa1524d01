/*
 * Defines the navigation actions that leave the inventory container screen, one for each
 * destination: select params, accounting object details, nomenclature detail, multiple locations
 * and filter. Each static factory wraps one required arguments object in a small NavDirections
 * class. That class keeps the object in a private map under a fixed string key and reports a fixed
 * action id from R.id. When getArguments is called, the value is written into a new Bundle as
 * Parcelable if its class implements Parcelable, otherwise as Serializable; if the class is
 * neither, an UnsupportedOperationException is thrown. equals and hashCode combine the stored
 * value with the action id.
 */
package ru.ixvelin.union.inventoryContainer.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments;
import ru.ixvelin.union.filter.presentation.store.FilterArguments;
import ru.ixvelin.union.inventoryLocations.presentation.store.InventoryLocationArguments;
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailArguments;
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;

public class InventoryContainerComposeFragmentDirections {
  /**
   * Not instantiable; callers use only the static factories below.
   */
  private InventoryContainerComposeFragmentDirections() {
  }

  @NonNull
  public static ToSelectParams toSelectParams(
      @NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
    // The null check happens in the ToSelectParams constructor, so this factory throws
    // IllegalArgumentException for a null argument.
    return new ToSelectParams(selectParamsComposeFragmentArgs);
  }

  @NonNull
  public static ToAccountingObjectsDetails toAccountingObjectsDetails(
      @NonNull AccountingObjectDetailArguments accountingObjectDetailArguments) {
    // Delegates null rejection to the ToAccountingObjectsDetails constructor.
    return new ToAccountingObjectsDetails(accountingObjectDetailArguments);
  }

  @NonNull
  public static ToNomenclatureDetail toNomenclatureDetail(
      @NonNull NomenclatureDetailArguments nomenclatureDetailComposeFragmentArgs) {
    return new ToNomenclatureDetail(nomenclatureDetailComposeFragmentArgs);
  }

  /**
   * The value is stored under the Bundle key "MultipleLocationsArguments", not under its type's
   * name, so a reader of the resulting Bundle must use that key.
   */
  @NonNull
  public static ToMultipleLocations toMultipleLocations(
      @NonNull InventoryLocationArguments multipleLocationsArguments) {
    return new ToMultipleLocations(multipleLocationsArguments);
  }

  @NonNull
  public static ToFilter toFilter(@NonNull FilterArguments filterArguments) {
    // Null is rejected by the ToFilter constructor, not here.
    return new ToFilter(filterArguments);
  }

  /**
   * Action to the select-params destination, carrying one SelectParamsArguments under the key
   * "SelectParamsComposeFragmentArgs".
   */
  public static class ToSelectParams implements NavDirections {
    /**
     * Holds only the "SelectParamsComposeFragmentArgs" entry. The constructor and the setter both
     * refuse null, so the entry is always present and non-null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToSelectParams(@NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
      if (selectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", selectParamsComposeFragmentArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToSelectParams setSelectParamsComposeFragmentArgs(
        @NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
      // The setter checks null the same way as the constructor, so the map never holds a null
      // entry.
      if (selectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Replaces the earlier value in place and returns this same instance, so calls can be
      // chained.
      this.arguments.put("SelectParamsComposeFragmentArgs", selectParamsComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores this key, so the returned Bundle always has exactly this one
      // entry.
      if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        SelectParamsArguments selectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
        // The class test gives the same answer on every call. Parcelable is preferred when the
        // class implements both interfaces, and a null value would pass through Class.cast
        // unchanged.
        if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || selectParamsComposeFragmentArgs == null) {
          __result.putParcelable("SelectParamsComposeFragmentArgs", Parcelable.class.cast(selectParamsComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
          __result.putSerializable("SelectParamsComposeFragmentArgs", Serializable.class.cast(selectParamsComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The action id tells the navigation graph which destination to open. Both equals and
      // hashCode include it.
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
      // Presence of the key is compared before the values, so an absent entry never equals a
      // stored null.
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

    @Override
    public int hashCode() {
      int result = 1;
      // Start from 31 * 1 plus the value's hash h, or 0 for null. Int overflow wraps, as usual in
      // Java.
      result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
      // The final result is 31 * (31 + h) + actionId, which is 961 + actionId when h is 0.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as
      // ToSelectParams(actionId=<id>){SelectParamsComposeFragmentArgs=<value>}, using the value's
      // own toString.
      return "ToSelectParams(actionId=" + getActionId() + "){"
          + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
          + "}";
    }
  }

  /**
   * Action to the nomenclature detail destination, carrying one NomenclatureDetailArguments under
   * the key "NomenclatureDetailComposeFragmentArgs".
   */
  public static class ToNomenclatureDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToNomenclatureDetail(
        @NonNull NomenclatureDetailArguments nomenclatureDetailComposeFragmentArgs) {
      // A null argument fails immediately, so getArguments never has to handle a missing value.
      if (nomenclatureDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NomenclatureDetailComposeFragmentArgs", nomenclatureDetailComposeFragmentArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToNomenclatureDetail setNomenclatureDetailComposeFragmentArgs(
        @NonNull NomenclatureDetailArguments nomenclatureDetailComposeFragmentArgs) {
      if (nomenclatureDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the single entry and returns this instance for chaining.
      this.arguments.put("NomenclatureDetailComposeFragmentArgs", nomenclatureDetailComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
        NomenclatureDetailArguments nomenclatureDetailComposeFragmentArgs = (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
        // Parcelable is chosen first; Serializable is used only when the class is not Parcelable.
        if (Parcelable.class.isAssignableFrom(NomenclatureDetailArguments.class) || nomenclatureDetailComposeFragmentArgs == null) {
          __result.putParcelable("NomenclatureDetailComposeFragmentArgs", Parcelable.class.cast(nomenclatureDetailComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(NomenclatureDetailArguments.class)) {
          __result.putSerializable("NomenclatureDetailComposeFragmentArgs", Serializable.class.cast(nomenclatureDetailComposeFragmentArgs));
        } else {
          // Reached only if NomenclatureDetailArguments implements neither interface, in which
          // case every getArguments call throws.
          throw new UnsupportedOperationException(NomenclatureDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id of the action that opens nomenclature detail.
      return R.id.to_nomenclatureDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NomenclatureDetailArguments getNomenclatureDetailComposeFragmentArgs() {
      return (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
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
      ToNomenclatureDetail that = (ToNomenclatureDetail) object;
      // An absent entry and a stored null count as different, even though the getter returns null
      // for both.
      if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs") != that.arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
        return false;
      }
      if (getNomenclatureDetailComposeFragmentArgs() != null ? !getNomenclatureDetailComposeFragmentArgs().equals(that.getNomenclatureDetailComposeFragmentArgs()) : that.getNomenclatureDetailComposeFragmentArgs() != null) {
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
      // The value's hash is mixed first and the action id second, so two actions holding equal
      // values still hash differently when their ids differ.
      result = 31 * result + (getNomenclatureDetailComposeFragmentArgs() != null ? getNomenclatureDetailComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToNomenclatureDetail(actionId=" + getActionId() + "){"
          + "NomenclatureDetailComposeFragmentArgs=" + getNomenclatureDetailComposeFragmentArgs()
          + "}";
    }
  }

  /**
   * Action to the multiple locations destination, carrying one InventoryLocationArguments under
   * the key "MultipleLocationsArguments".
   */
  public static class ToMultipleLocations implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToMultipleLocations(@NonNull InventoryLocationArguments multipleLocationsArguments) {
      // Rejects null here so the stored entry is always usable by getArguments.
      if (multipleLocationsArguments == null) {
        throw new IllegalArgumentException("Argument \"MultipleLocationsArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MultipleLocationsArguments", multipleLocationsArguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToMultipleLocations setMultipleLocationsArguments(
        @NonNull InventoryLocationArguments multipleLocationsArguments) {
      if (multipleLocationsArguments == null) {
        throw new IllegalArgumentException("Argument \"MultipleLocationsArguments\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored value under the same key; the action id is unaffected.
      this.arguments.put("MultipleLocationsArguments", multipleLocationsArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("MultipleLocationsArguments")) {
        InventoryLocationArguments multipleLocationsArguments = (InventoryLocationArguments) arguments.get("MultipleLocationsArguments");
        // Parcelable is checked first, so a class implementing both interfaces is written with
        // putParcelable.
        if (Parcelable.class.isAssignableFrom(InventoryLocationArguments.class) || multipleLocationsArguments == null) {
          __result.putParcelable("MultipleLocationsArguments", Parcelable.class.cast(multipleLocationsArguments));
        } else if (Serializable.class.isAssignableFrom(InventoryLocationArguments.class)) {
          // Used only when InventoryLocationArguments is Serializable but not Parcelable.
          __result.putSerializable("MultipleLocationsArguments", Serializable.class.cast(multipleLocationsArguments));
        } else {
          throw new UnsupportedOperationException(InventoryLocationArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id of the action that opens multiple locations.
      return R.id.to_multipleLocations;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InventoryLocationArguments getMultipleLocationsArguments() {
      return (InventoryLocationArguments) arguments.get("MultipleLocationsArguments");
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
      ToMultipleLocations that = (ToMultipleLocations) object;
      if (arguments.containsKey("MultipleLocationsArguments") != that.arguments.containsKey("MultipleLocationsArguments")) {
        return false;
      }
      // Values are compared with their own equals, so equality depends on how
      // InventoryLocationArguments defines it.
      if (getMultipleLocationsArguments() != null ? !getMultipleLocationsArguments().equals(that.getMultipleLocationsArguments()) : that.getMultipleLocationsArguments() != null) {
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
      result = 31 * result + (getMultipleLocationsArguments() != null ? getMultipleLocationsArguments().hashCode() : 0);
      // For example, with a value hash of 5 the result is 31 * (31 + 5) + actionId, that is 1116 +
      // actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToMultipleLocations(actionId=" + getActionId() + "){"
          + "MultipleLocationsArguments=" + getMultipleLocationsArguments()
          + "}";
    }
  }

  /**
   * Action to the filter destination, carrying one FilterArguments under the key
   * "FilterArguments".
   */
  public static class ToFilter implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToFilter(@NonNull FilterArguments filterArguments) {
      // Null fails here with IllegalArgumentException, before any Bundle is built.
      if (filterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FilterArguments", filterArguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToFilter setFilterArguments(@NonNull FilterArguments filterArguments) {
      if (filterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the only entry and returns this same object.
      this.arguments.put("FilterArguments", filterArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("FilterArguments")) {
        FilterArguments filterArguments = (FilterArguments) arguments.get("FilterArguments");
        // Parcelable is preferred over Serializable, matching the order in the other actions of
        // this class.
        if (Parcelable.class.isAssignableFrom(FilterArguments.class) || filterArguments == null) {
          __result.putParcelable("FilterArguments", Parcelable.class.cast(filterArguments));
        } else if (Serializable.class.isAssignableFrom(FilterArguments.class)) {
          __result.putSerializable("FilterArguments", Serializable.class.cast(filterArguments));
        } else {
          // Thrown on every call if FilterArguments implements neither Parcelable nor
          // Serializable.
          throw new UnsupportedOperationException(FilterArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id of the action that opens the filter destination.
      return R.id.to_filter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FilterArguments getFilterArguments() {
      return (FilterArguments) arguments.get("FilterArguments");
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
      ToFilter that = (ToFilter) object;
      // Key presence must match before the values themselves are compared.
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
      // The action id is added last, after the value hash has been multiplied by 31.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id and the arguments appear together in the text, which helps tell the actions
      // apart in logs.
      return "ToFilter(actionId=" + getActionId() + "){"
          + "FilterArguments=" + getFilterArguments()
          + "}";
    }
  }

  /**
   * Action to the accounting object details destination, carrying one
   * AccountingObjectDetailArguments under the key "AccountingObjectDetailArguments".
   */
  public static class ToAccountingObjectsDetails implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToAccountingObjectsDetails(
        @NonNull AccountingObjectDetailArguments accountingObjectDetailArguments) {
      // Null fails immediately, so the map entry is always present and non-null.
      if (accountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountingObjectDetailArguments", accountingObjectDetailArguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToAccountingObjectsDetails setAccountingObjectDetailArguments(
        @NonNull AccountingObjectDetailArguments accountingObjectDetailArguments) {
      if (accountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      // Replaces the single entry and returns this instance, so the setter can be chained after
      // the factory.
      this.arguments.put("AccountingObjectDetailArguments", accountingObjectDetailArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("AccountingObjectDetailArguments")) {
        AccountingObjectDetailArguments accountingObjectDetailArguments = (AccountingObjectDetailArguments) arguments.get("AccountingObjectDetailArguments");
        if (Parcelable.class.isAssignableFrom(AccountingObjectDetailArguments.class) || accountingObjectDetailArguments == null) {
          // Parcelable takes priority. Serializable is tried next, and an exception is thrown only
          // when the class is neither.
          __result.putParcelable("AccountingObjectDetailArguments", Parcelable.class.cast(accountingObjectDetailArguments));
        } else if (Serializable.class.isAssignableFrom(AccountingObjectDetailArguments.class)) {
          __result.putSerializable("AccountingObjectDetailArguments", Serializable.class.cast(accountingObjectDetailArguments));
        } else {
          throw new UnsupportedOperationException(AccountingObjectDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id of the action that opens accounting object details.
      return R.id.to_accountingObjectsDetails;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AccountingObjectDetailArguments getAccountingObjectDetailArguments() {
      return (AccountingObjectDetailArguments) arguments.get("AccountingObjectDetailArguments");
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
      ToAccountingObjectsDetails that = (ToAccountingObjectsDetails) object;
      if (arguments.containsKey("AccountingObjectDetailArguments") != that.arguments.containsKey("AccountingObjectDetailArguments")) {
        return false;
      }
      // Equality relies on AccountingObjectDetailArguments.equals once the presence of the key on
      // both sides has matched.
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
      // With a null value this gives 31 * 31 + actionId = 961 + actionId, the same base as the
      // other actions in this class.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Combines the class name, the action id and the value's toString into one line.
      return "ToAccountingObjectsDetails(actionId=" + getActionId() + "){"
          + "AccountingObjectDetailArguments=" + getAccountingObjectDetailArguments()
          + "}";
    }
  }
}
