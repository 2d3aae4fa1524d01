/*
 * Builds the navigation requests that lead away from the document menu screen. Each static factory
 * returns a NavDirections value holding an action id and, for some targets, one argument object.
 * Targets with no data get an ActionOnlyNavDirections that carries only the id. Targets with data
 * get a nested class that keeps its single argument in a private map under a fixed string key.
 * When navigation reads a direction, getActionId names the action and getArguments copies the
 * stored argument into a fresh Bundle, as a Parcelable or Serializable depending on the argument's
 * declared class. Setters replace the stored argument and return the same instance, so a factory
 * call can be followed by chained setters.
 */
package ru.ixvelin.union.documentsMenu.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments;
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerArguments;
import ru.ixvelin.union.documents.presentation.store.DocumentArguments;
import ru.ixvelin.union.identify.presentation.store.IdentifyArguments;
import ru.ixvelin.union.inventories.presentation.store.InventoriesArguments;
import ru.ixvelin.union.inventoryLocations.presentation.store.InventoryLocationArguments;
import ru.ixvelin.union.labelType.presentation.store.LabelTypeArguments;
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureArguments;
import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupArguments;
import ru.ixvelin.union.reserves.presentation.store.ReservesArguments;
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagArguments;
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;
import ru.ixvelin.union.syncAll.presentation.store.SyncAllArguments;

/**
 * Holds only static factories and nested direction classes. Every factory builds a new object on
 * each call, so two calls never share a direction or its argument map.
 */
public class DocumentMenuComposeFragmentDirections {
  /**
   * Private so the class works only as a namespace for the factories below and is never
   * instantiated.
   */
  private DocumentMenuComposeFragmentDirections() {
  }

  /**
   * Wraps the given auth arguments in a new ToAuth. Neither this factory nor the ToAuth
   * constructor tests the value for null, so whatever is passed is stored as is.
   */
  @NonNull
  public static ToAuth toAuth(@NonNull AuthContainerArguments authContainerArguments) {
    return new ToAuth(authContainerArguments);
  }

  /**
   * Targets with nothing to pass, like this one, use ActionOnlyNavDirections, which carries just
   * the action id and supplies no arguments.
   */
  @NonNull
  public static NavDirections toModuleSettings() {
    return new ActionOnlyNavDirections(R.id.to_moduleSettings);
  }

  @NonNull
  public static NavDirections toEmployees() {
    return new ActionOnlyNavDirections(R.id.to_employees);
  }

  /**
   * The returned ToAccountingObjects keeps the argument under the key AccountingObjectArguments,
   * and a setter on it can replace the value before navigation reads it.
   */
  @NonNull
  public static ToAccountingObjects toAccountingObjects(
      @NonNull AccountingObjectArguments accountingObjectArguments) {
    return new ToAccountingObjects(accountingObjectArguments);
  }

  @NonNull
  public static ToIdentify toIdentify(@NonNull IdentifyArguments identifyArguments) {
    return new ToIdentify(identifyArguments);
  }

  @NonNull
  public static ToReserves toReserves(@NonNull ReservesArguments reservesArguments) {
    return new ToReserves(reservesArguments);
  }

  @NonNull
  public static ToInventories toInventories(@NonNull InventoriesArguments inventoriesArguments) {
    return new ToInventories(inventoriesArguments);
  }

  @NonNull
  public static NavDirections toProducer() {
    return new ActionOnlyNavDirections(R.id.to_producer);
  }

  @NonNull
  public static NavDirections toCounterparty() {
    return new ActionOnlyNavDirections(R.id.to_counterparty);
  }

  @NonNull
  public static NavDirections toEquipmentTypes() {
    return new ActionOnlyNavDirections(R.id.to_equipment_types);
  }

  /**
   * Unlike toAuth, the ToSync constructor rejects null with an IllegalArgumentException, so a null
   * here fails at this call rather than later when the Bundle is built.
   */
  @NonNull
  public static ToSync toSync(@NonNull SyncAllArguments syncAllComposeFragmentArgs) {
    return new ToSync(syncAllComposeFragmentArgs);
  }

  @NonNull
  public static NavDirections toDataCollect() {
    return new ActionOnlyNavDirections(R.id.to_data_collect);
  }

  /**
   * The argument is stored under the key DocumentComposeFragmentArgs, not under its type name
   * DocumentArguments. Whatever reads the Bundle at the destination must use that exact key to
   * find it.
   */
  @NonNull
  public static ToDocuments toDocuments(@NonNull DocumentArguments documentComposeFragmentArgs) {
    return new ToDocuments(documentComposeFragmentArgs);
  }

  @NonNull
  public static ToNomenclatureGroup toNomenclatureGroup(
      @NonNull NomenclatureGroupArguments nomenclatureGroupArguments) {
    return new ToNomenclatureGroup(nomenclatureGroupArguments);
  }

  @NonNull
  public static ToNomenclature toNomenclature(@NonNull NomenclatureArguments nomenclatureArguments) {
    return new ToNomenclature(nomenclatureArguments);
  }

  /**
   * Like the other argument-free factories, this returns a new ActionOnlyNavDirections on each
   * call, built from a single action id resource.
   */
  @NonNull
  public static NavDirections toBookkeepingInvoiceComposeFragment() {
    return new ActionOnlyNavDirections(R.id.to_bookkeepingInvoiceComposeFragment);
  }

  /**
   * The ToSelectParams constructor checks for null, so passing null throws
   * IllegalArgumentException immediately. The value goes into the Bundle under
   * SelectParamsComposeFragmentArgs.
   */
  @NonNull
  public static ToSelectParams toSelectParams(
      @NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
    return new ToSelectParams(selectParamsComposeFragmentArgs);
  }

  @NonNull
  public static NavDirections toBalanceUnits() {
    return new ActionOnlyNavDirections(R.id.to_balanceUnits);
  }

  @NonNull
  public static NavDirections toMeasurementUnits() {
    return new ActionOnlyNavDirections(R.id.to_measurementUnits);
  }

  @NonNull
  public static NavDirections toProject() {
    return new ActionOnlyNavDirections(R.id.to_project);
  }

  @NonNull
  public static NavDirections toPlants() {
    return new ActionOnlyNavDirections(R.id.to_plants);
  }

  @NonNull
  public static NavDirections toStores() {
    return new ActionOnlyNavDirections(R.id.to_stores);
  }

  /**
   * ToLabelType refuses null in both its constructor and its setter, so a direction built here
   * always holds a non-null LabelTypeArguments.
   */
  @NonNull
  public static ToLabelType toLabelType(@NonNull LabelTypeArguments labelTypeArguments) {
    return new ToLabelType(labelTypeArguments);
  }

  @NonNull
  public static NavDirections toWriteTagJobs() {
    return new ActionOnlyNavDirections(R.id.to_write_tag_jobs);
  }

  @NonNull
  public static NavDirections toPrintJobs() {
    return new ActionOnlyNavDirections(R.id.to_print_jobs);
  }

  @NonNull
  public static NavDirections toVehicles() {
    return new ActionOnlyNavDirections(R.id.to_vehicles);
  }

  @NonNull
  public static NavDirections toFixedAssetsClasses() {
    return new ActionOnlyNavDirections(R.id.to_fixedAssetsClasses);
  }

  /**
   * The parameter type is InventoryLocationArguments, but the Bundle key is
   * MultipleLocationsArguments. The key, not the type name, is what ties this direction to its
   * destination's arguments.
   */
  @NonNull
  public static ToMultipleLocations toMultipleLocations(
      @NonNull InventoryLocationArguments multipleLocationsArguments) {
    return new ToMultipleLocations(multipleLocationsArguments);
  }

  /**
   * Like toAuth, toAccountingObjects, toIdentify, toReserves and toInventories, this path performs
   * no null test on the argument before storing it.
   */
  @NonNull
  public static ToSearchEpcTagComposeFragment toSearchEpcTagComposeFragment(
      @NonNull SearchEpcTagArguments searchEpcTagArguments) {
    return new ToSearchEpcTagComposeFragment(searchEpcTagArguments);
  }

  @NonNull
  public static NavDirections toQuickTasksFragment() {
    return new ActionOnlyNavDirections(R.id.to_quickTasksFragment);
  }

  @NonNull
  public static NavDirections toMalfunctions() {
    return new ActionOnlyNavDirections(R.id.to_malfunctions);
  }

  @NonNull
  public static NavDirections toMountings() {
    return new ActionOnlyNavDirections(R.id.to_mountings);
  }

  @NonNull
  public static NavDirections toDismountings() {
    return new ActionOnlyNavDirections(R.id.to_dismountings);
  }

  @NonNull
  public static NavDirections toQuickMark() {
    return new ActionOnlyNavDirections(R.id.to_quickMark);
  }

  @NonNull
  public static NavDirections toBlindInventory() {
    return new ActionOnlyNavDirections(R.id.to_blindInventory);
  }

  @NonNull
  public static NavDirections toRoutineTasks() {
    return new ActionOnlyNavDirections(R.id.to_routineTasks);
  }

  @NonNull
  public static NavDirections toInspections() {
    return new ActionOnlyNavDirections(R.id.to_inspections);
  }

  @NonNull
  public static NavDirections toPushNotification() {
    return new ActionOnlyNavDirections(R.id.to_pushNotification);
  }

  @NonNull
  public static NavDirections toMyAccountingObjects() {
    // Last of the argument-free factories. Each returns an independent object, so callers may hold
    // or compare results without affecting one another.
    return new ActionOnlyNavDirections(R.id.to_myAccountingObjects);
  }

  /**
   * Direction to the auth action carrying one AuthContainerArguments value. Equality and hashing
   * depend only on that value and the fixed action id.
   */
  public static class ToAuth implements NavDirections {
    /**
     * Raw map from key string to argument. It only ever holds the single key
     * AuthContainerArguments, written by the constructor and the setter, and the map itself is
     * never handed out.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from toAuth. The value is stored without a null test. A null
     * value would be kept and later written to the Bundle through the Parcelable branch as a null
     * entry.
     */
    @SuppressWarnings("unchecked")
    private ToAuth(@NonNull AuthContainerArguments authContainerArguments) {
      this.arguments.put("AuthContainerArguments", authContainerArguments);
    }

    /**
     * Overwrites the value under the same key and returns this, so calls can be chained. Any
     * getArguments call made afterwards sees the new value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToAuth setAuthContainerArguments(
        @NonNull AuthContainerArguments authContainerArguments) {
      this.arguments.put("AuthContainerArguments", authContainerArguments);
      return this;
    }

    /**
     * Builds a new Bundle on every call. Adding or removing keys in the returned Bundle never
     * changes this direction's map.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The constructor always puts this key, so for any ToAuth this branch runs. The empty-Bundle
      // path is only a fallback.
      if (this.arguments.containsKey("AuthContainerArguments")) {
        AuthContainerArguments authContainerArguments = (AuthContainerArguments) this.arguments.get("AuthContainerArguments");
        // The test looks at the declared class, not the runtime class of the value. If
        // AuthContainerArguments implements Parcelable, every value takes this branch. A null
        // value takes it as well, because Parcelable.class.cast(null) returns null without
        // throwing.
        if (Parcelable.class.isAssignableFrom(AuthContainerArguments.class) || authContainerArguments == null) {
          __outBundle.putParcelable("AuthContainerArguments", Parcelable.class.cast(authContainerArguments));
        } else if (Serializable.class.isAssignableFrom(AuthContainerArguments.class)) {
          // Reached only when the declared class is not Parcelable but is Serializable. An enum
          // type would land here because every Java enum implements Serializable.
          __outBundle.putSerializable("AuthContainerArguments", Serializable.class.cast(authContainerArguments));
        } else {
          // Neither interface applies, so the value cannot be put into a Bundle. The exception
          // fires when the arguments are read, not when the direction is created.
          throw new UnsupportedOperationException(AuthContainerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    /**
     * Fixed for the class. equals and hashCode still fold it in, although every ToAuth returns the
     * same id.
     */
    @Override
    public int getActionId() {
      return R.id.to_auth;
    }

    /**
     * Returns the stored reference itself, read from the raw map through an unchecked cast. With a
     * null stored, this returns null despite the annotation.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public AuthContainerArguments getAuthContainerArguments() {
      return (AuthContainerArguments) arguments.get("AuthContainerArguments");
    }

    /**
     * Two directions are equal only if they are the same class, agree on whether the key is
     * present, hold equal values (two nulls count as equal) and share an action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Uses a getClass comparison rather than instanceof, so an instance of any other class,
      // subclass included, never equals a ToAuth.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToAuth that = (ToAuth) object;
      // Key presence is compared separately from the value. A stored null and a missing key both
      // make the getter return null, and this check keeps those two states apart.
      if (arguments.containsKey("AuthContainerArguments") != that.arguments.containsKey("AuthContainerArguments")) {
        return false;
      }
      // Null-safe value comparison. When this side is null, the other side must also be null;
      // otherwise the stored value's own equals decides.
      if (getAuthContainerArguments() != null ? !getAuthContainerArguments().equals(that.getAuthContainerArguments()) : that.getAuthContainerArguments() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Mixes the same fields equals compares, so equal directions hash alike. Example: with a null
     * value and action id A, the result is 31 * (31 * 1 + 0) + A, that is 961 + A. With a value
     * whose hash is h, it is 961 + 31h + A, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAuthContainerArguments() != null ? getAuthContainerArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Produces text such as ToAuth(actionId=<id>){AuthContainerArguments=<value>}. The id prints
     * as the resource integer, and a null value prints as null.
     */
    @Override
    public String toString() {
      return "ToAuth(actionId=" + getActionId() + "){"
          + "AuthContainerArguments=" + getAuthContainerArguments()
          + "}";
    }
  }

  /**
   * Direction to the accounting objects action, holding one AccountingObjectArguments under the
   * key of the same name. It works the same way as ToAuth.
   */
  public static class ToAccountingObjects implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * No null test here, so a null argument is stored and would later reach the Bundle through the
     * Parcelable branch.
     */
    @SuppressWarnings("unchecked")
    private ToAccountingObjects(@NonNull AccountingObjectArguments accountingObjectArguments) {
      this.arguments.put("AccountingObjectArguments", accountingObjectArguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToAccountingObjects setAccountingObjectArguments(
        @NonNull AccountingObjectArguments accountingObjectArguments) {
      this.arguments.put("AccountingObjectArguments", accountingObjectArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Always true for instances built by toAccountingObjects, since the constructor writes this
      // key.
      if (this.arguments.containsKey("AccountingObjectArguments")) {
        AccountingObjectArguments accountingObjectArguments = (AccountingObjectArguments) this.arguments.get("AccountingObjectArguments");
        // Picks the write method from the declared type AccountingObjectArguments. Null values are
        // also routed through putParcelable, where the cast of null succeeds.
        if (Parcelable.class.isAssignableFrom(AccountingObjectArguments.class) || accountingObjectArguments == null) {
          __outBundle.putParcelable("AccountingObjectArguments", Parcelable.class.cast(accountingObjectArguments));
        } else if (Serializable.class.isAssignableFrom(AccountingObjectArguments.class)) {
          __outBundle.putSerializable("AccountingObjectArguments", Serializable.class.cast(accountingObjectArguments));
        } else {
          // Thrown only if AccountingObjectArguments implements neither Parcelable nor
          // Serializable, and only at the moment the Bundle is requested.
          throw new UnsupportedOperationException(AccountingObjectArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // The action id identifies this direction in navigation and is also part of equals and
      // hashCode.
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
      // Two ToAccountingObjects with equal arguments compare equal even when they are different
      // objects, since only value equality and the id are checked.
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
      // Example: with an argument hash of 5 and action id A, result = 31 * (31 + 5) + A = 1116 +
      // A.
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

  /**
   * Direction to the reserves action carrying a single ReservesArguments value under the key
   * ReservesArguments.
   */
  public static class ToReserves implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores the value without a null test. Instances are made only through toReserves because
     * this constructor is private.
     */
    @SuppressWarnings("unchecked")
    private ToReserves(@NonNull ReservesArguments reservesArguments) {
      this.arguments.put("ReservesArguments", reservesArguments);
    }

    /**
     * Replaces the stored value and returns the same instance, so
     * toReserves(a).setReservesArguments(b) ends up carrying b.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToReserves setReservesArguments(@NonNull ReservesArguments reservesArguments) {
      this.arguments.put("ReservesArguments", reservesArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("ReservesArguments")) {
        ReservesArguments reservesArguments = (ReservesArguments) this.arguments.get("ReservesArguments");
        // If ReservesArguments is Parcelable, putParcelable is used for every value. Otherwise a
        // null value still goes to putParcelable, and a non-null one falls through to the
        // Serializable test.
        if (Parcelable.class.isAssignableFrom(ReservesArguments.class) || reservesArguments == null) {
          __outBundle.putParcelable("ReservesArguments", Parcelable.class.cast(reservesArguments));
        } else if (Serializable.class.isAssignableFrom(ReservesArguments.class)) {
          __outBundle.putSerializable("ReservesArguments", Serializable.class.cast(reservesArguments));
        } else {
          // Raised during Bundle creation when the declared type supports neither way of being
          // stored.
          throw new UnsupportedOperationException(ReservesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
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
      // Null-safe comparison: a null on one side equals only a null on the other side.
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
      // Starts from 1 and multiplies by 31 before each field, so the argument hash and the action
      // id both affect the result.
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
   * Direction to the inventories action holding one InventoriesArguments value under the key
   * InventoriesArguments.
   */
  public static class ToInventories implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Accepts the argument without a null test and writes it into the otherwise empty map.
     */
    @SuppressWarnings("unchecked")
    private ToInventories(@NonNull InventoriesArguments inventoriesArguments) {
      this.arguments.put("InventoriesArguments", inventoriesArguments);
    }

    /**
     * Overwrites the only entry in the map. The key stays the same, so the map never grows past
     * one entry.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToInventories setInventoriesArguments(
        @NonNull InventoriesArguments inventoriesArguments) {
      this.arguments.put("InventoriesArguments", inventoriesArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("InventoriesArguments")) {
        InventoriesArguments inventoriesArguments = (InventoriesArguments) this.arguments.get("InventoriesArguments");
        // The branch is chosen by the declared class InventoriesArguments, not by the object's
        // runtime class, so a Parcelable subclass of a non-Parcelable type is still written as
        // Serializable.
        if (Parcelable.class.isAssignableFrom(InventoriesArguments.class) || inventoriesArguments == null) {
          __outBundle.putParcelable("InventoriesArguments", Parcelable.class.cast(inventoriesArguments));
        } else if (Serializable.class.isAssignableFrom(InventoriesArguments.class)) {
          __outBundle.putSerializable("InventoriesArguments", Serializable.class.cast(inventoriesArguments));
        } else {
          // The message mentions enums, but no enum-specific branch exists here. An enum passes
          // only because it is Serializable and takes the branch above.
          throw new UnsupportedOperationException(InventoriesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_inventories;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Keeps the hash consistent with equals: both use only the argument and the action id.
      result = 31 * result + (getInventoriesArguments() != null ? getInventoriesArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The toString output names the class, the numeric action id and the argument's own
      // toString.
      return "ToInventories(actionId=" + getActionId() + "){"
          + "InventoriesArguments=" + getInventoriesArguments()
          + "}";
    }
  }

  /**
   * Direction to the sync action. The SyncAllArguments value is stored under the key
   * SyncAllComposeFragmentArgs rather than under its type name.
   */
  public static class ToSync implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null up front with IllegalArgumentException. Together with the same check in the
     * setter, this means the map never holds null.
     */
    @SuppressWarnings("unchecked")
    private ToSync(@NonNull SyncAllArguments syncAllComposeFragmentArgs) {
      if (syncAllComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SyncAllComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SyncAllComposeFragmentArgs", syncAllComposeFragmentArgs);
    }

    /**
     * Repeats the constructor's null check, so replacing the value cannot introduce null either.
     * Returns this for chaining.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToSync setSyncAllComposeFragmentArgs(
        @NonNull SyncAllArguments syncAllComposeFragmentArgs) {
      if (syncAllComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SyncAllComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SyncAllComposeFragmentArgs", syncAllComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("SyncAllComposeFragmentArgs")) {
        SyncAllArguments syncAllComposeFragmentArgs = (SyncAllArguments) this.arguments.get("SyncAllComposeFragmentArgs");
        // Null is ruled out at every write, so here only the declared class decides between the
        // Parcelable and Serializable branches.
        if (Parcelable.class.isAssignableFrom(SyncAllArguments.class) || syncAllComposeFragmentArgs == null) {
          __outBundle.putParcelable("SyncAllComposeFragmentArgs", Parcelable.class.cast(syncAllComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(SyncAllArguments.class)) {
          __outBundle.putSerializable("SyncAllComposeFragmentArgs", Serializable.class.cast(syncAllComposeFragmentArgs));
        } else {
          // Thrown only when SyncAllArguments is neither Parcelable nor Serializable, at
          // Bundle-building time.
          throw new UnsupportedOperationException(SyncAllArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_sync;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SyncAllArguments getSyncAllComposeFragmentArgs() {
      // Never null for a ToSync, because both writes refuse null. The cast from the raw map is
      // unchecked.
      return (SyncAllArguments) arguments.get("SyncAllComposeFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToSync that = (ToSync) object;
      // Always matches for two ToSync instances, since each has the key from construction onward.
      if (arguments.containsKey("SyncAllComposeFragmentArgs") != that.arguments.containsKey("SyncAllComposeFragmentArgs")) {
        return false;
      }
      if (getSyncAllComposeFragmentArgs() != null ? !getSyncAllComposeFragmentArgs().equals(that.getSyncAllComposeFragmentArgs()) : that.getSyncAllComposeFragmentArgs() != null) {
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
      // Example: argument hash 0 and action id A give 31 * 31 + A = 961 + A, the same as a null
      // argument would give in the unchecked classes.
      result = 31 * result + (getSyncAllComposeFragmentArgs() != null ? getSyncAllComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToSync(actionId=" + getActionId() + "){"
          + "SyncAllComposeFragmentArgs=" + getSyncAllComposeFragmentArgs()
          + "}";
    }
  }

  /**
   * Direction to the documents action. DocumentArguments is kept under the key
   * DocumentComposeFragmentArgs.
   */
  public static class ToDocuments implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException on null, so the map is always non-empty and never holds
     * null.
     */
    @SuppressWarnings("unchecked")
    private ToDocuments(@NonNull DocumentArguments documentComposeFragmentArgs) {
      if (documentComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"DocumentComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DocumentComposeFragmentArgs", documentComposeFragmentArgs);
    }

    /**
     * Rejects null in the same way as the constructor, then swaps in the new value and returns
     * this.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToDocuments setDocumentComposeFragmentArgs(
        @NonNull DocumentArguments documentComposeFragmentArgs) {
      if (documentComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"DocumentComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DocumentComposeFragmentArgs", documentComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("DocumentComposeFragmentArgs")) {
        DocumentArguments documentComposeFragmentArgs = (DocumentArguments) this.arguments.get("DocumentComposeFragmentArgs");
        // With null excluded by the writes, only the Parcelable or Serializable nature of
        // DocumentArguments picks the branch.
        if (Parcelable.class.isAssignableFrom(DocumentArguments.class) || documentComposeFragmentArgs == null) {
          __outBundle.putParcelable("DocumentComposeFragmentArgs", Parcelable.class.cast(documentComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(DocumentArguments.class)) {
          __outBundle.putSerializable("DocumentComposeFragmentArgs", Serializable.class.cast(documentComposeFragmentArgs));
        } else {
          // Raised only at the point where the Bundle is requested, if DocumentArguments supports
          // neither storage form.
          throw new UnsupportedOperationException(DocumentArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // This id is what navigation uses to find the action. The argument alone does not determine
      // the destination.
      return R.id.to_documents;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DocumentArguments getDocumentComposeFragmentArgs() {
      return (DocumentArguments) arguments.get("DocumentComposeFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToDocuments that = (ToDocuments) object;
      if (arguments.containsKey("DocumentComposeFragmentArgs") != that.arguments.containsKey("DocumentComposeFragmentArgs")) {
        return false;
      }
      // Compares argument values, not identities, so two separately built directions with equal
      // arguments are equal.
      if (getDocumentComposeFragmentArgs() != null ? !getDocumentComposeFragmentArgs().equals(that.getDocumentComposeFragmentArgs()) : that.getDocumentComposeFragmentArgs() != null) {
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
      result = 31 * result + (getDocumentComposeFragmentArgs() != null ? getDocumentComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToDocuments(actionId=" + getActionId() + "){"
          + "DocumentComposeFragmentArgs=" + getDocumentComposeFragmentArgs()
          + "}";
    }
  }

  /**
   * Direction to the select-params action, storing SelectParamsArguments under the key
   * SelectParamsComposeFragmentArgs.
   */
  public static class ToSelectParams implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * A null argument stops construction with IllegalArgumentException, so toSelectParams never
     * returns a direction without a value.
     */
    @SuppressWarnings("unchecked")
    private ToSelectParams(@NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
      if (selectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", selectParamsComposeFragmentArgs);
    }

    /**
     * Same null rule as the constructor. A rejected call leaves the previous value in place,
     * because the check runs before the put.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToSelectParams setSelectParamsComposeFragmentArgs(
        @NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
      if (selectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", selectParamsComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        SelectParamsArguments selectParamsComposeFragmentArgs = (SelectParamsArguments) this.arguments.get("SelectParamsComposeFragmentArgs");
        // Chooses putParcelable when SelectParamsArguments is Parcelable. The null half of this
        // test cannot be met here because null never reaches the map.
        if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || selectParamsComposeFragmentArgs == null) {
          __outBundle.putParcelable("SelectParamsComposeFragmentArgs", Parcelable.class.cast(selectParamsComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
          __outBundle.putSerializable("SelectParamsComposeFragmentArgs", Serializable.class.cast(selectParamsComposeFragmentArgs));
        } else {
          // Reached only if SelectParamsArguments implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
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
      // Mirrors equals: argument hash first, then the action id, each step multiplying the running
      // result by 31.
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
   * Direction to the label type action with one LabelTypeArguments value under the key
   * LabelTypeArguments.
   */
  public static class ToLabelType implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Refuses null with IllegalArgumentException before the value is stored.
     */
    @SuppressWarnings("unchecked")
    private ToLabelType(@NonNull LabelTypeArguments labelTypeArguments) {
      if (labelTypeArguments == null) {
        throw new IllegalArgumentException("Argument \"LabelTypeArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("LabelTypeArguments", labelTypeArguments);
    }

    /**
     * Checks for null before overwriting, so a failed call keeps the earlier value, then returns
     * this.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToLabelType setLabelTypeArguments(@NonNull LabelTypeArguments labelTypeArguments) {
      if (labelTypeArguments == null) {
        throw new IllegalArgumentException("Argument \"LabelTypeArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("LabelTypeArguments", labelTypeArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("LabelTypeArguments")) {
        LabelTypeArguments labelTypeArguments = (LabelTypeArguments) this.arguments.get("LabelTypeArguments");
        // The declared type LabelTypeArguments decides the storage form. Values are never null
        // here because both writes check.
        if (Parcelable.class.isAssignableFrom(LabelTypeArguments.class) || labelTypeArguments == null) {
          __outBundle.putParcelable("LabelTypeArguments", Parcelable.class.cast(labelTypeArguments));
        } else if (Serializable.class.isAssignableFrom(LabelTypeArguments.class)) {
          __outBundle.putSerializable("LabelTypeArguments", Serializable.class.cast(labelTypeArguments));
        } else {
          throw new UnsupportedOperationException(LabelTypeArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Returned unchanged for every ToLabelType and included in equality and hashing.
      return R.id.to_labelType;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LabelTypeArguments getLabelTypeArguments() {
      return (LabelTypeArguments) arguments.get("LabelTypeArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToLabelType that = (ToLabelType) object;
      if (arguments.containsKey("LabelTypeArguments") != that.arguments.containsKey("LabelTypeArguments")) {
        return false;
      }
      if (getLabelTypeArguments() != null ? !getLabelTypeArguments().equals(that.getLabelTypeArguments()) : that.getLabelTypeArguments() != null) {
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
      // Example: argument hash h and action id A give 961 + 31h + A, with int wraparound for large
      // values.
      result = 31 * result + (getLabelTypeArguments() != null ? getLabelTypeArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToLabelType(actionId=" + getActionId() + "){"
          + "LabelTypeArguments=" + getLabelTypeArguments()
          + "}";
    }
  }

  /**
   * Direction to the identify action carrying one IdentifyArguments value under the key
   * IdentifyArguments.
   */
  public static class ToIdentify implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * No null test, so toIdentify(null) yields a direction whose map holds a null under the key.
     */
    @SuppressWarnings("unchecked")
    private ToIdentify(@NonNull IdentifyArguments identifyArguments) {
      this.arguments.put("IdentifyArguments", identifyArguments);
    }

    /**
     * Replaces the value without a null test and returns this for chaining.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToIdentify setIdentifyArguments(@NonNull IdentifyArguments identifyArguments) {
      this.arguments.put("IdentifyArguments", identifyArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("IdentifyArguments")) {
        IdentifyArguments identifyArguments = (IdentifyArguments) this.arguments.get("IdentifyArguments");
        // A null value stored through the constructor or setter is written with putParcelable,
        // since the cast of null does not throw.
        if (Parcelable.class.isAssignableFrom(IdentifyArguments.class) || identifyArguments == null) {
          __outBundle.putParcelable("IdentifyArguments", Parcelable.class.cast(identifyArguments));
        } else if (Serializable.class.isAssignableFrom(IdentifyArguments.class)) {
          __outBundle.putSerializable("IdentifyArguments", Serializable.class.cast(identifyArguments));
        } else {
          // Thrown at Bundle-building time when IdentifyArguments is neither Parcelable nor
          // Serializable.
          throw new UnsupportedOperationException(IdentifyArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_identify;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public IdentifyArguments getIdentifyArguments() {
      return (IdentifyArguments) arguments.get("IdentifyArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToIdentify that = (ToIdentify) object;
      // For instances built here both sides always have the key, so the decision falls to the
      // value and id checks below.
      if (arguments.containsKey("IdentifyArguments") != that.arguments.containsKey("IdentifyArguments")) {
        return false;
      }
      if (getIdentifyArguments() != null ? !getIdentifyArguments().equals(that.getIdentifyArguments()) : that.getIdentifyArguments() != null) {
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
      result = 31 * result + (getIdentifyArguments() != null ? getIdentifyArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id as an integer and the argument via its own toString, or null.
      return "ToIdentify(actionId=" + getActionId() + "){"
          + "IdentifyArguments=" + getIdentifyArguments()
          + "}";
    }
  }

  /**
   * Direction to the nomenclature group action, holding NomenclatureGroupArguments under the key
   * NomenclatureGroupArguments.
   */
  public static class ToNomenclatureGroup implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException on null, so the stored value is never null.
     */
    @SuppressWarnings("unchecked")
    private ToNomenclatureGroup(@NonNull NomenclatureGroupArguments nomenclatureGroupArguments) {
      if (nomenclatureGroupArguments == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureGroupArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NomenclatureGroupArguments", nomenclatureGroupArguments);
    }

    /**
     * Same null rule as the constructor, applied before the value is replaced. Returns this.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToNomenclatureGroup setNomenclatureGroupArguments(
        @NonNull NomenclatureGroupArguments nomenclatureGroupArguments) {
      if (nomenclatureGroupArguments == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureGroupArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NomenclatureGroupArguments", nomenclatureGroupArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("NomenclatureGroupArguments")) {
        NomenclatureGroupArguments nomenclatureGroupArguments = (NomenclatureGroupArguments) this.arguments.get("NomenclatureGroupArguments");
        // Only the declared class matters here, since null is excluded at every write.
        if (Parcelable.class.isAssignableFrom(NomenclatureGroupArguments.class) || nomenclatureGroupArguments == null) {
          __outBundle.putParcelable("NomenclatureGroupArguments", Parcelable.class.cast(nomenclatureGroupArguments));
        } else if (Serializable.class.isAssignableFrom(NomenclatureGroupArguments.class)) {
          __outBundle.putSerializable("NomenclatureGroupArguments", Serializable.class.cast(nomenclatureGroupArguments));
        } else {
          throw new UnsupportedOperationException(NomenclatureGroupArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Constant for the class. Two directions with equal arguments but different classes are
      // still unequal because of the getClass check.
      return R.id.to_nomenclatureGroup;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NomenclatureGroupArguments getNomenclatureGroupArguments() {
      return (NomenclatureGroupArguments) arguments.get("NomenclatureGroupArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToNomenclatureGroup that = (ToNomenclatureGroup) object;
      if (arguments.containsKey("NomenclatureGroupArguments") != that.arguments.containsKey("NomenclatureGroupArguments")) {
        return false;
      }
      // Delegates to the argument's own equals once null is ruled out on this side.
      if (getNomenclatureGroupArguments() != null ? !getNomenclatureGroupArguments().equals(that.getNomenclatureGroupArguments()) : that.getNomenclatureGroupArguments() != null) {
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
      result = 31 * result + (getNomenclatureGroupArguments() != null ? getNomenclatureGroupArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToNomenclatureGroup(actionId=" + getActionId() + "){"
          + "NomenclatureGroupArguments=" + getNomenclatureGroupArguments()
          + "}";
    }
  }

  /**
   * Direction to the nomenclature action, storing NomenclatureArguments under the key
   * NomenclatureArguments.
   */
  public static class ToNomenclature implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null with IllegalArgumentException before anything is put into the map.
     */
    @SuppressWarnings("unchecked")
    private ToNomenclature(@NonNull NomenclatureArguments nomenclatureArguments) {
      if (nomenclatureArguments == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NomenclatureArguments", nomenclatureArguments);
    }

    /**
     * Validates the new value the same way, overwrites the single entry and returns this.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToNomenclature setNomenclatureArguments(
        @NonNull NomenclatureArguments nomenclatureArguments) {
      if (nomenclatureArguments == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NomenclatureArguments", nomenclatureArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("NomenclatureArguments")) {
        NomenclatureArguments nomenclatureArguments = (NomenclatureArguments) this.arguments.get("NomenclatureArguments");
        // Picks putParcelable or putSerializable from the declared type, since the value cannot be
        // null here.
        if (Parcelable.class.isAssignableFrom(NomenclatureArguments.class) || nomenclatureArguments == null) {
          __outBundle.putParcelable("NomenclatureArguments", Parcelable.class.cast(nomenclatureArguments));
        } else if (Serializable.class.isAssignableFrom(NomenclatureArguments.class)) {
          __outBundle.putSerializable("NomenclatureArguments", Serializable.class.cast(nomenclatureArguments));
        } else {
          // Raised only when the Bundle is built, if NomenclatureArguments implements neither
          // interface.
          throw new UnsupportedOperationException(NomenclatureArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // The action id is fixed per class and is part of both equals and hashCode.
      return R.id.to_nomenclature;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NomenclatureArguments getNomenclatureArguments() {
      return (NomenclatureArguments) arguments.get("NomenclatureArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToNomenclature that = (ToNomenclature) object;
      if (arguments.containsKey("NomenclatureArguments") != that.arguments.containsKey("NomenclatureArguments")) {
        return false;
      }
      // Null-safe comparison kept for symmetry, though the null checks on write keep both sides
      // non-null.
      if (getNomenclatureArguments() != null ? !getNomenclatureArguments().equals(that.getNomenclatureArguments()) : that.getNomenclatureArguments() != null) {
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
      // Example: argument hash 2 and action id A give 31 * (31 + 2) + A = 1023 + A.
      result = 31 * result + (getNomenclatureArguments() != null ? getNomenclatureArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToNomenclature(actionId=" + getActionId() + "){"
          + "NomenclatureArguments=" + getNomenclatureArguments()
          + "}";
    }
  }

  /**
   * Direction to the multiple locations action. InventoryLocationArguments is stored under the key
   * MultipleLocationsArguments.
   */
  public static class ToMultipleLocations implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException on null. The message names the key rather than the
     * parameter's type.
     */
    @SuppressWarnings("unchecked")
    private ToMultipleLocations(@NonNull InventoryLocationArguments multipleLocationsArguments) {
      if (multipleLocationsArguments == null) {
        throw new IllegalArgumentException("Argument \"MultipleLocationsArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MultipleLocationsArguments", multipleLocationsArguments);
    }

    /**
     * Null is rejected before the put, so a failed call leaves the earlier value intact. Returns
     * this for chaining.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToMultipleLocations setMultipleLocationsArguments(
        @NonNull InventoryLocationArguments multipleLocationsArguments) {
      if (multipleLocationsArguments == null) {
        throw new IllegalArgumentException("Argument \"MultipleLocationsArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MultipleLocationsArguments", multipleLocationsArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("MultipleLocationsArguments")) {
        // Read back under MultipleLocationsArguments, the same key the constructor and setter
        // write.
        InventoryLocationArguments multipleLocationsArguments = (InventoryLocationArguments) this.arguments.get("MultipleLocationsArguments");
        if (Parcelable.class.isAssignableFrom(InventoryLocationArguments.class) || multipleLocationsArguments == null) {
          __outBundle.putParcelable("MultipleLocationsArguments", Parcelable.class.cast(multipleLocationsArguments));
        } else if (Serializable.class.isAssignableFrom(InventoryLocationArguments.class)) {
          __outBundle.putSerializable("MultipleLocationsArguments", Serializable.class.cast(multipleLocationsArguments));
        } else {
          // Raised when InventoryLocationArguments supports neither storage form, at the time
          // getArguments is called.
          throw new UnsupportedOperationException(InventoryLocationArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Used by navigation to resolve the action, and compared and hashed together with the
      // argument.
      return R.id.to_multipleLocations;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InventoryLocationArguments getMultipleLocationsArguments() {
      // Never null for instances of this class, because both writes reject null.
      return (InventoryLocationArguments) arguments.get("MultipleLocationsArguments");
    }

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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The printed label is MultipleLocationsArguments, matching the Bundle key rather than the
      // type name.
      return "ToMultipleLocations(actionId=" + getActionId() + "){"
          + "MultipleLocationsArguments=" + getMultipleLocationsArguments()
          + "}";
    }
  }

  /**
   * Direction to the EPC tag search action, carrying one SearchEpcTagArguments value under the key
   * SearchEpcTagArguments.
   */
  public static class ToSearchEpcTagComposeFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores the argument without a null test. Only toSearchEpcTagComposeFragment can call this
     * private constructor.
     */
    @SuppressWarnings("unchecked")
    private ToSearchEpcTagComposeFragment(@NonNull SearchEpcTagArguments searchEpcTagArguments) {
      this.arguments.put("SearchEpcTagArguments", searchEpcTagArguments);
    }

    /**
     * Overwrites the value without a null test and returns this, so null can be stored here as
     * well.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToSearchEpcTagComposeFragment setSearchEpcTagArguments(
        @NonNull SearchEpcTagArguments searchEpcTagArguments) {
      this.arguments.put("SearchEpcTagArguments", searchEpcTagArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("SearchEpcTagArguments")) {
        SearchEpcTagArguments searchEpcTagArguments = (SearchEpcTagArguments) this.arguments.get("SearchEpcTagArguments");
        // When SearchEpcTagArguments is Parcelable every value, null included, goes through
        // putParcelable. Otherwise only a null does, and non-null values move on to the
        // Serializable test.
        if (Parcelable.class.isAssignableFrom(SearchEpcTagArguments.class) || searchEpcTagArguments == null) {
          __outBundle.putParcelable("SearchEpcTagArguments", Parcelable.class.cast(searchEpcTagArguments));
        } else if (Serializable.class.isAssignableFrom(SearchEpcTagArguments.class)) {
          __outBundle.putSerializable("SearchEpcTagArguments", Serializable.class.cast(searchEpcTagArguments));
        } else {
          // Thrown on reading the arguments when SearchEpcTagArguments is neither Parcelable nor
          // Serializable. Building the direction itself never throws.
          throw new UnsupportedOperationException(SearchEpcTagArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Fixed for this class and folded into equals and hashCode like in the other direction
      // classes.
      return R.id.to_searchEpcTagComposeFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SearchEpcTagArguments getSearchEpcTagArguments() {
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
      if (arguments.containsKey("SearchEpcTagArguments") != that.arguments.containsKey("SearchEpcTagArguments")) {
        return false;
      }
      // A null stored on both sides counts as equal, so two directions built from null arguments
      // compare equal.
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
      // Example: a null argument with action id A gives 961 + A, the same hash as any other
      // null-argument instance of this class.
      result = 31 * result + (getSearchEpcTagArguments() != null ? getSearchEpcTagArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Output reads ToSearchEpcTagComposeFragment(actionId=<id>){SearchEpcTagArguments=<value>},
      // with null printed when no value is stored.
      return "ToSearchEpcTagComposeFragment(actionId=" + getActionId() + "){"
          + "SearchEpcTagArguments=" + getSearchEpcTagArguments()
          + "}";
    }
  }
}
