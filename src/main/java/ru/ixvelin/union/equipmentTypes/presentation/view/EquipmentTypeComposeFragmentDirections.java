/*
 * Describes a navigation action as NavDirections: the action id R.id.to_equipmentTypeDetail plus
 * one required EquipmentTypeDetailArguments value. toEquipmentTypeDetail creates it, and the
 * setter can replace the value. getArguments packs the value into a Bundle under the key
 * "EquipmentTypeDetailComposeFragmentArgs", the same key that
 * EquipmentTypeDetailComposeFragmentArgs.fromBundle reads on the receiving side.
 */
package ru.ixvelin.union.equipmentTypes.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailArguments;

public class EquipmentTypeComposeFragmentDirections {
  /**
   * Private constructor; the class only serves its static factory.
   */
  private EquipmentTypeComposeFragmentDirections() {
  }

  @NonNull
  public static ToEquipmentTypeDetail toEquipmentTypeDetail(
      @NonNull EquipmentTypeDetailArguments EquipmentTypeDetailComposeFragmentArgs) {
    // A null argument is rejected by the constructor with IllegalArgumentException.
    return new ToEquipmentTypeDetail(EquipmentTypeDetailComposeFragmentArgs);
  }

  public static class ToEquipmentTypeDetail implements NavDirections {
    /**
     * Raw map that holds exactly one entry under the argument key, set in the constructor and
     * replaced by the setter.
     */
    private final HashMap arguments = new HashMap();

    private ToEquipmentTypeDetail(
        @NonNull EquipmentTypeDetailArguments EquipmentTypeDetailComposeFragmentArgs) {
      if (EquipmentTypeDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"EquipmentTypeDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EquipmentTypeDetailComposeFragmentArgs", EquipmentTypeDetailComposeFragmentArgs);
    }

    @NonNull
    public ToEquipmentTypeDetail setEquipmentTypeDetailComposeFragmentArgs(
        @NonNull EquipmentTypeDetailArguments EquipmentTypeDetailComposeFragmentArgs) {
      if (EquipmentTypeDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"EquipmentTypeDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the entry in place and returns this, so the same directions object is changed
      // rather than copied.
      this.arguments.put("EquipmentTypeDetailComposeFragmentArgs", EquipmentTypeDetailComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present, because the constructor requires a non-null value.
      if (arguments.containsKey("EquipmentTypeDetailComposeFragmentArgs")) {
        EquipmentTypeDetailArguments EquipmentTypeDetailComposeFragmentArgs = (EquipmentTypeDetailArguments) arguments.get("EquipmentTypeDetailComposeFragmentArgs");
        // Branches in the same order as EquipmentTypeDetailComposeFragmentArgs.toBundle, based on
        // the declared type, so the receiving side reads the value back under the same key.
        if (Parcelable.class.isAssignableFrom(EquipmentTypeDetailArguments.class) || EquipmentTypeDetailComposeFragmentArgs == null) {
          __result.putParcelable("EquipmentTypeDetailComposeFragmentArgs", (Parcelable) Parcelable.class.cast(EquipmentTypeDetailComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(EquipmentTypeDetailArguments.class)) {
          __result.putSerializable("EquipmentTypeDetailComposeFragmentArgs", (Serializable) Serializable.class.cast(EquipmentTypeDetailComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(EquipmentTypeDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController uses this id to look up the action in the navigation graph, together with
      // the Bundle from getArguments.
      return R.id.to_equipmentTypeDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EquipmentTypeDetailArguments getEquipmentTypeDetailComposeFragmentArgs() {
      return (EquipmentTypeDetailArguments) arguments.get("EquipmentTypeDetailComposeFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToEquipmentTypeDetail that = (ToEquipmentTypeDetail) object;
      // Key presence is compared first, so a missing entry is kept apart from a null value.
      if (arguments.containsKey("EquipmentTypeDetailComposeFragmentArgs") != that.arguments.containsKey("EquipmentTypeDetailComposeFragmentArgs")) {
        return false;
      }
      // Null-safe comparison that delegates to EquipmentTypeDetailArguments.equals.
      if (getEquipmentTypeDetailComposeFragmentArgs() != null ? !getEquipmentTypeDetailComposeFragmentArgs().equals(that.getEquipmentTypeDetailComposeFragmentArgs()) : that.getEquipmentTypeDetailComposeFragmentArgs() != null) {
        return false;
      }
      // Part of the equality rule; getActionId returns a constant here, so two instances of this
      // class always pass this check.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEquipmentTypeDetailComposeFragmentArgs() != null ? getEquipmentTypeDetailComposeFragmentArgs().hashCode() : 0);
      // Example: a value whose hash is h gives (31+h)*31 + the action id; a null value gives 31*31
      // + the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the numeric action id followed by the value's own toString.
      return "ToEquipmentTypeDetail(actionId=" + getActionId() + "){"
          + "EquipmentTypeDetailComposeFragmentArgs=" + getEquipmentTypeDetailComposeFragmentArgs()
          + "}";
    }
  }
}
