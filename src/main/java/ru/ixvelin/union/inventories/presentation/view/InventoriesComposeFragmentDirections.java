package ru.ixvelin.union.inventories.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.filter.presentation.store.FilterArguments;
import ru.ixvelin.union.inventory.presentation.store.InventoryArguments;

public class InventoriesComposeFragmentDirections {
  /**
   * Private, so the outer class only serves as a set of static factories.
   */
  private InventoriesComposeFragmentDirections() {
  }

  @NonNull
  public static NavDirections toDocumentsMenu() {
    // Carries only the action id; its arguments bundle is empty, so the destination receives no
    // entries from this action.
    return new ActionOnlyNavDirections(R.id.to_documentsMenu);
  }

  @NonNull
  public static ToFilter toFilter(@NonNull FilterArguments FilterArguments) {
    return new ToFilter(FilterArguments);
  }

  @NonNull
  public static ToInventoryAccountingObject toInventoryAccountingObject(
      @NonNull InventoryArguments InventoryArgs) {
    return new ToInventoryAccountingObject(InventoryArgs);
  }

  @NonNull
  public static ToInventoryNomenclature toInventoryNomenclature(
      @NonNull InventoryArguments InventoryArgs) {
    return new ToInventoryNomenclature(InventoryArgs);
  }

  /**
   * The nullable parameter lets callers pass null. The resulting action still sends the key, with
   * a null value.
   */
  @NonNull
  public static ToInventoryCreate toInventoryCreate(
      @Nullable InventoryArguments InventoryCreateArgs) {
    return new ToInventoryCreate(InventoryCreateArgs);
  }

  /**
   * Carries a FilterArguments value to the filter destination under the key FilterArguments.
   */
  public static class ToFilter implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToFilter(@NonNull FilterArguments FilterArguments) {
      // The annotation is not enforced at runtime, so this explicit check is what keeps a null out
      // of the map. The setter repeats the same check.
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
      this.arguments.put("FilterArguments", FilterArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("FilterArguments")) {
        FilterArguments FilterArguments = (FilterArguments) arguments.get("FilterArguments");
        // The branch is chosen by the declared class. If FilterArguments is Parcelable, every
        // value goes through putParcelable. Otherwise a Serializable type uses putSerializable,
        // and a type with neither interface throws when navigation asks for the arguments.
        if (Parcelable.class.isAssignableFrom(FilterArguments.class) || FilterArguments == null) {
          __outBundle.putParcelable("FilterArguments", (Parcelable) Parcelable.class.cast(FilterArguments));
        } else if (Serializable.class.isAssignableFrom(FilterArguments.class)) {
          __outBundle.putSerializable("FilterArguments", (Serializable) Serializable.class.cast(FilterArguments));
        } else {
          throw new UnsupportedOperationException(FilterArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource id of this action in the navigation graph; it is the same for every ToFilter.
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
      // Null-safe comparison of the stored values. The class check above already ensures that both
      // sides are ToFilter.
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
      // Example: argument hash h and action id a give 31 * (31 + h) + a. Equal objects produce
      // equal results because equals compares both of these inputs.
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

  /**
   * Carries an InventoryArguments value under the key InventoryArgs. ToInventoryNomenclature uses
   * the same key, so either destination reads it by that name.
   */
  public static class ToInventoryAccountingObject implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToInventoryAccountingObject(@NonNull InventoryArguments InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryArgs", InventoryArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToInventoryAccountingObject setInventoryArgs(@NonNull InventoryArguments InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryArgs", InventoryArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("InventoryArgs")) {
        InventoryArguments InventoryArgs = (InventoryArguments) arguments.get("InventoryArgs");
        // Same type-based choice as in ToFilter. With the constructor and setter rejecting null,
        // the null part of this condition is not reached here.
        if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || InventoryArgs == null) {
          __outBundle.putParcelable("InventoryArgs", (Parcelable) Parcelable.class.cast(InventoryArgs));
        } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
          __outBundle.putSerializable("InventoryArgs", (Serializable) Serializable.class.cast(InventoryArgs));
        } else {
          throw new UnsupportedOperationException(InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      // This id is the only thing that separates where this action leads from where
      // ToInventoryNomenclature leads, since both send the same key and type.
      return R.id.to_inventoryAccountingObject;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InventoryArguments getInventoryArgs() {
      return (InventoryArguments) arguments.get("InventoryArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToInventoryAccountingObject that = (ToInventoryAccountingObject) object;
      if (arguments.containsKey("InventoryArgs") != that.arguments.containsKey("InventoryArgs")) {
        return false;
      }
      // Compares the stored values with their own equals. The class check above keeps a
      // nomenclature action from matching one with the same arguments.
      if (getInventoryArgs() != null ? !getInventoryArgs().equals(that.getInventoryArgs()) : that.getInventoryArgs() != null) {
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
      result = 31 * result + (getInventoryArgs() != null ? getInventoryArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToInventoryAccountingObject(actionId=" + getActionId() + "){"
          + "InventoryArgs=" + getInventoryArgs()
          + "}";
    }
  }

  /**
   * Same argument type, key and null rules as ToInventoryAccountingObject, but its action id leads
   * to the nomenclature destination.
   */
  public static class ToInventoryNomenclature implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToInventoryNomenclature(@NonNull InventoryArguments InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryArgs", InventoryArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToInventoryNomenclature setInventoryArgs(@NonNull InventoryArguments InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryArgs", InventoryArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("InventoryArgs")) {
        InventoryArguments InventoryArgs = (InventoryArguments) arguments.get("InventoryArgs");
        // Uses putParcelable when InventoryArguments is Parcelable, otherwise putSerializable, and
        // throws if the type is neither. A null value cannot arrive here because of the checks in
        // the constructor and setter.
        if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || InventoryArgs == null) {
          __outBundle.putParcelable("InventoryArgs", (Parcelable) Parcelable.class.cast(InventoryArgs));
        } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
          __outBundle.putSerializable("InventoryArgs", (Serializable) Serializable.class.cast(InventoryArgs));
        } else {
          throw new UnsupportedOperationException(InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource id of the nomenclature action; it is the same for every instance of this class.
      return R.id.to_inventoryNomenclature;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InventoryArguments getInventoryArgs() {
      return (InventoryArguments) arguments.get("InventoryArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToInventoryNomenclature that = (ToInventoryNomenclature) object;
      if (arguments.containsKey("InventoryArgs") != that.arguments.containsKey("InventoryArgs")) {
        return false;
      }
      if (getInventoryArgs() != null ? !getInventoryArgs().equals(that.getInventoryArgs()) : that.getInventoryArgs() != null) {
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
      // Example: with argument hash h and action id a, the result is 961 + 31h + a, the same
      // formula as the sibling actions but with this class's id.
      result = 31 * result + (getInventoryArgs() != null ? getInventoryArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToInventoryNomenclature(actionId=" + getActionId() + "){"
          + "InventoryArgs=" + getInventoryArgs()
          + "}";
    }
  }

  /**
   * Unlike the other actions, the value here is optional: the constructor and setter store null as
   * given, so the key is always present in the map.
   */
  public static class ToInventoryCreate implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToInventoryCreate(@Nullable InventoryArguments InventoryCreateArgs) {
      // The key is stored even for null, so getArguments always emits it and equals finds it on
      // both sides.
      this.arguments.put("InventoryCreateArgs", InventoryCreateArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToInventoryCreate setInventoryCreateArgs(
        @Nullable InventoryArguments InventoryCreateArgs) {
      this.arguments.put("InventoryCreateArgs", InventoryCreateArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("InventoryCreateArgs")) {
        InventoryArguments InventoryCreateArgs = (InventoryArguments) arguments.get("InventoryCreateArgs");
        // A null value is sent through putParcelable as a null entry whatever the declared type
        // is. The destination therefore finds the key with no value rather than a missing key.
        if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || InventoryCreateArgs == null) {
          __outBundle.putParcelable("InventoryCreateArgs", (Parcelable) Parcelable.class.cast(InventoryCreateArgs));
        } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
          __outBundle.putSerializable("InventoryCreateArgs", (Serializable) Serializable.class.cast(InventoryCreateArgs));
        } else {
          throw new UnsupportedOperationException(InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_inventoryCreate;
    }

    /**
     * Returns whatever was stored, including null when the factory or setter was given null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public InventoryArguments getInventoryCreateArgs() {
      return (InventoryArguments) arguments.get("InventoryCreateArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToInventoryCreate that = (ToInventoryCreate) object;
      if (arguments.containsKey("InventoryCreateArgs") != that.arguments.containsKey("InventoryCreateArgs")) {
        return false;
      }
      // Two actions both created with null are equal; null against a value is not.
      if (getInventoryCreateArgs() != null ? !getInventoryCreateArgs().equals(that.getInventoryCreateArgs()) : that.getInventoryCreateArgs() != null) {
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
      result = 31 * result + (getInventoryCreateArgs() != null ? getInventoryCreateArgs().hashCode() : 0);
      // With a null value the first term is 0, so the result is 31 * 31 + a = 961 + a for action
      // id a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToInventoryCreate(actionId=" + getActionId() + "){"
          + "InventoryCreateArgs=" + getInventoryCreateArgs()
          + "}";
    }
  }
}
