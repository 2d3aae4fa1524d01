/*
 * Supplies the two navigation actions out of the select-params screen, each as a NavDirections
 * object that pairs one action id with one argument. toVehicleCreate wraps a SelectParamsArguments
 * under "SelectParamsComposeFragmentArgs" for R.id.to_vehicleCreate. toParamCreate wraps a
 * CreateParamArguments under "CreateParamArgs" for R.id.to_paramCreate. The navigation caller asks
 * each object for getActionId and getArguments, and getArguments builds a fresh Bundle from the
 * stored value on every call, preferring Parcelable and falling back to Serializable.
 */
package ru.ixvelin.union.selectParams.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.createParams.domain.CreateParamArguments;
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;

public class SelectParamsComposeFragmentDirections {
  /**
   * The constructor is private, so callers use only the static factories and never instantiate
   * this holder.
   */
  private SelectParamsComposeFragmentDirections() {
  }

  @NonNull
  public static ToVehicleCreate toVehicleCreate(
      @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
    return new ToVehicleCreate(SelectParamsComposeFragmentArgs);
  }

  @NonNull
  public static ToParamCreate toParamCreate(@NonNull CreateParamArguments CreateParamArgs) {
    return new ToParamCreate(CreateParamArgs);
  }

  public static class ToVehicleCreate implements NavDirections {
    /**
     * Holds the single argument for this action, keyed by the name the destination reads.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToVehicleCreate(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
        // Uses the same key that SelectParamsComposeFragmentArgs.fromBundle looks up, so the
        // destination finds the value there.
        this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToVehicleCreate setSelectParamsComposeFragmentArgs(
        @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
      // Replaces the stored value and returns this, so calls can be chained before navigating.
      this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a value set after an earlier call shows up only in
      // later Bundles.
      Bundle __result = new Bundle();
      if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        SelectParamsArguments selectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
        // The Parcelable check runs first, so a type implementing both interfaces goes through
        // putParcelable.
        if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || selectParamsComposeFragmentArgs == null) {
          __result.putParcelable("SelectParamsComposeFragmentArgs", (Parcelable) Parcelable.class.cast(selectParamsComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
          __result.putSerializable("SelectParamsComposeFragmentArgs", (Serializable) Serializable.class.cast(selectParamsComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id is fixed for this class, yet equals and hashCode still include it alongside the
      // argument.
      return R.id.to_vehicleCreate;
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
      ToVehicleCreate that = (ToVehicleCreate) object;
      if (arguments.containsKey("SelectParamsComposeFragmentArgs") != that.arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        return false;
      }
      // Arguments are compared with their own equals, and two null values count as equal.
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
      result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
      // With an argument hash h and action id a, the result is (31 + h) * 31 + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The string includes the action id so logged directions can be told apart.
      return "ToVehicleCreate(actionId=" + getActionId() + "){"
          + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
          + "}";
    }
  }

  public static class ToParamCreate implements NavDirections {
    /**
     * Holds the CreateParamArguments value under the key "CreateParamArgs".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToParamCreate(@NonNull CreateParamArguments CreateParamArgs) {
      // Rejects null at construction, because @NonNull alone is not enforced at run time.
      if (CreateParamArgs == null) {
        throw new IllegalArgumentException("Argument \"CreateParamArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("CreateParamArgs", CreateParamArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToParamCreate setCreateParamArgs(@NonNull CreateParamArguments CreateParamArgs) {
      // Applies the same non-null rule as the constructor, so the map never holds null for this
      // key.
      if (CreateParamArgs == null) {
        throw new IllegalArgumentException("Argument \"CreateParamArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("CreateParamArgs", CreateParamArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("CreateParamArgs")) {
        CreateParamArguments createParamArgs = (CreateParamArguments) arguments.get("CreateParamArgs");
        // Writes the value in Parcelable form when CreateParamArguments implements Parcelable;
        // otherwise it tries Serializable and throws if neither applies.
        if (Parcelable.class.isAssignableFrom(CreateParamArguments.class) || createParamArgs == null) {
          __result.putParcelable("CreateParamArgs", (Parcelable) Parcelable.class.cast(createParamArgs));
        } else if (Serializable.class.isAssignableFrom(CreateParamArguments.class)) {
          __result.putSerializable("CreateParamArgs", (Serializable) Serializable.class.cast(createParamArgs));
        } else {
          throw new UnsupportedOperationException(CreateParamArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The fixed action id the navigation caller uses to pick the destination for this argument.
      return R.id.to_paramCreate;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CreateParamArguments getCreateParamArgs() {
      return (CreateParamArguments) arguments.get("CreateParamArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToParamCreate that = (ToParamCreate) object;
      if (arguments.containsKey("CreateParamArgs") != that.arguments.containsKey("CreateParamArgs")) {
        return false;
      }
      // Arguments are compared with their own equals, then the action ids are compared.
      if (getCreateParamArgs() != null ? !getCreateParamArgs().equals(that.getCreateParamArgs()) : that.getCreateParamArgs() != null) {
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
      result = 31 * result + (getCreateParamArgs() != null ? getCreateParamArgs().hashCode() : 0);
      // Adds the action id after the argument hash, so the result is (31 + h) * 31 + a, the same
      // formula ToVehicleCreate uses.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToParamCreate(actionId=" + getActionId() + "){"
          + "CreateParamArgs=" + getCreateParamArgs()
          + "}";
    }
  }
}
