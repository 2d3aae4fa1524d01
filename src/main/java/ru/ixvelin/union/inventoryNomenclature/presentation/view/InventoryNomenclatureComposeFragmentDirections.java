/*
 * Defines three navigation actions leaving the nomenclature screen, to nomenclature detail, to
 * inventories and to parameter selection. Each action is a NavDirections object that pairs a fixed
 * R.id action id with one argument object, and a NavController can navigate with it by reading
 * getActionId and getArguments. Objects are made only through the static factory methods, because
 * the constructors are private; each setter replaces the argument and returns the same object for
 * chaining. getArguments packs the argument into a new Bundle on every call, under a key named
 * after the argument.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.inventories.presentation.store.InventoriesArguments;
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailArguments;
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;

public class InventoryNomenclatureComposeFragmentDirections {
  /**
   * A private constructor keeps this holder of factory methods from being instantiated.
   */
  private InventoryNomenclatureComposeFragmentDirections() {
  }

  @NonNull
  public static ToNomenclatureDetail toNomenclatureDetail(
      @NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs) {
    // Throws IllegalArgumentException right away when given null, through the constructor's check.
    return new ToNomenclatureDetail(NomenclatureDetailComposeFragmentArgs);
  }

  @NonNull
  public static ToInventories toInventories(@NonNull InventoriesArguments InventoriesArguments) {
    // Unlike the other two factories, no null check happens on this path; a null argument is
    // stored and later written as a null Bundle entry.
    return new ToInventories(InventoriesArguments);
  }

  @NonNull
  public static ToSelectParams toSelectParams(
      @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
    // Null is rejected in the constructor, as for the detail action.
    return new ToSelectParams(SelectParamsComposeFragmentArgs);
  }

  public static class ToNomenclatureDetail implements NavDirections {
    /**
     * Holds the argument by key, so getArguments and equals can test whether it was stored.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToNomenclatureDetail(
        @NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs) {
      if (NomenclatureDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NomenclatureDetailComposeFragmentArgs", NomenclatureDetailComposeFragmentArgs);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToNomenclatureDetail setNomenclatureDetailComposeFragmentArgs(
        @NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs) {
      if (NomenclatureDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Replaces the previous value under the same key and returns this object, so calls can be
      // chained before navigating.
      this.arguments.put("NomenclatureDetailComposeFragmentArgs", NomenclatureDetailComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always puts the key, so in practice this branch always runs and the Bundle
      // is never empty.
      if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
        NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs = (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
        // Parcelable is preferred over Serializable when both apply; a null value also takes this
        // branch because casting null succeeds.
        if (Parcelable.class.isAssignableFrom(NomenclatureDetailArguments.class) || NomenclatureDetailComposeFragmentArgs == null) {
          __result.putParcelable("NomenclatureDetailComposeFragmentArgs", Parcelable.class.cast(NomenclatureDetailComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(NomenclatureDetailArguments.class)) {
          __result.putSerializable("NomenclatureDetailComposeFragmentArgs", Serializable.class.cast(NomenclatureDetailComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(NomenclatureDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id is fixed per class, so it does not depend on the argument.
      return R.id.to_nomenclatureDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NomenclatureDetailArguments getNomenclatureDetailComposeFragmentArgs() {
      return (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToNomenclatureDetail that = (ToNomenclatureDetail) object;
      if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs") != that.arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
        return false;
      }
      // Arguments are compared by their own equals after checking that both objects hold the key.
      if (getNomenclatureDetailComposeFragmentArgs() != null ? !getNomenclatureDetailComposeFragmentArgs().equals(that.getNomenclatureDetailComposeFragmentArgs()) : that.getNomenclatureDetailComposeFragmentArgs() != null) {
        return false;
      }
      // Also compares action ids, although two objects of the same class always share one.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes the argument hash and the action id: with argument hash 5 and action id 100, result
      // is (31 * 1 + 5) * 31 + 100 = 1216; a null argument gives 31 * 31 + 100 = 1061.
      result = 31 * result + (getNomenclatureDetailComposeFragmentArgs() != null ? getNomenclatureDetailComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id ahead of the argument, which helps when several actions are logged
      // side by side.
      return "ToNomenclatureDetail(actionId=" + getActionId() + "){"
          + "NomenclatureDetailComposeFragmentArgs=" + getNomenclatureDetailComposeFragmentArgs()
          + "}";
    }
  }

  public static class ToInventories implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToInventories(@NonNull InventoriesArguments InventoriesArguments) {
      // Stores the argument with no null check, so getInventoriesArguments can return null despite
      // its annotation.
      this.arguments.put("InventoriesArguments", InventoriesArguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToInventories setInventoriesArguments(
        @NonNull InventoriesArguments InventoriesArguments) {
      // Also accepts null without a check and returns this object for chaining.
      this.arguments.put("InventoriesArguments", InventoriesArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("InventoriesArguments")) {
        InventoriesArguments InventoriesArguments = (InventoriesArguments) arguments.get("InventoriesArguments");
        // A null argument, possible only in this class, reaches this branch and is stored through
        // putParcelable as a null entry.
        if (Parcelable.class.isAssignableFrom(InventoriesArguments.class) || InventoriesArguments == null) {
          __result.putParcelable("InventoriesArguments", Parcelable.class.cast(InventoriesArguments));
        } else if (Serializable.class.isAssignableFrom(InventoriesArguments.class)) {
          __result.putSerializable("InventoriesArguments", Serializable.class.cast(InventoriesArguments));
        } else {
          throw new UnsupportedOperationException(InventoriesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed action id for the inventories destination.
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
      // Comparing presence first keeps equals consistent even if an argument is missing.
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
      // Same formula as the other actions: argument hash h and action id a give (31 + h) * 31 + a.
      result = 31 * result + (getInventoriesArguments() != null ? getInventoriesArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToInventories(actionId=" + getActionId() + "){"
          + "InventoriesArguments=" + getInventoriesArguments()
          + "}";
    }
  }

  public static class ToSelectParams implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToSelectParams(
        @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      if (SelectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // The key is always put here, so getArguments always writes an entry for this action.
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToSelectParams setSelectParamsComposeFragmentArgs(
        @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      if (SelectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the stored selection arguments and returns this object for chaining.
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        SelectParamsArguments SelectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
        // Parcelable takes priority, with Serializable as the fallback and an exception if the
        // class supports neither.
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
      // Fixed action id for the parameter selection destination.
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
      // An object holding the key never equals one without it, regardless of values.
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
      // Same hash scheme: with argument hash 0 and action id 7 the result is 31 * 31 + 7 = 968.
      result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id followed by the argument's own toString output.
      return "ToSelectParams(actionId=" + getActionId() + "){"
          + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
          + "}";
    }
  }
}
