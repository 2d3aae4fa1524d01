/*
 * Builds the navigation action that leads to the plants detail destination, carrying one required
 * PlantsDetailArguments value. The static toPlantsDetail factory is the only code that creates a
 * ToPlantsDetail, since both constructors are private. Through the NavDirections contract the
 * action exposes its resource id via getActionId and its argument via getArguments. The value is
 * kept in a private map under the key "PlantsDetailArguments" and packed into a Bundle under that
 * same key, which is the key PlantsDetailComposeFragmentArgs.fromBundle reads.
 */
package ru.ixvelin.union.plants.presentation.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ru.ixvelin.union.R;
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailArguments;

public class PlantsComposeFragmentDirections {
  /**
   * Private so the class serves only as a holder for the static factory and the nested action
   * type.
   */
  private PlantsComposeFragmentDirections() {
  }

  @NotNull
  public static ToPlantsDetail toPlantsDetail(@NotNull PlantsDetailArguments PlantsDetailArguments) {
    return new ToPlantsDetail(PlantsDetailArguments);
  }

  public static class ToPlantsDetail implements NavDirections {
    /**
     * Holds the single argument under "PlantsDetailArguments"; the constructor and the setter both
     * keep it non-null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToPlantsDetail(@NotNull PlantsDetailArguments PlantsDetailArguments) {
      // Runtime null check, because the NotNull annotation does not stop a null passed from Java.
      if (PlantsDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"PlantsDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("PlantsDetailArguments", PlantsDetailArguments);
    }

    @SuppressWarnings("unchecked")
    @NotNull
    public ToPlantsDetail setPlantsDetailArguments(@NotNull PlantsDetailArguments PlantsDetailArguments) {
      if (PlantsDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"PlantsDetailArguments\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the value in place and returns this, so the same action object can be adjusted
      // before it is used.
      this.arguments.put("PlantsDetailArguments", PlantsDetailArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("RestrictedApi")
    @Override
    @NotNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("PlantsDetailArguments")) {
        PlantsDetailArguments PlantsDetailArguments = (PlantsDetailArguments) arguments.get("PlantsDetailArguments");
        // Parcelable takes priority; the test looks at the argument class, not the instance, so
        // every value of that class takes the same branch.
        if (Parcelable.class.isAssignableFrom(PlantsDetailArguments.class) || PlantsDetailArguments == null) {
          __result.putParcelable("PlantsDetailArguments", (Parcelable) Parcelable.class.cast(PlantsDetailArguments));
        } else if (Serializable.class.isAssignableFrom(PlantsDetailArguments.class)) {
          __result.putSerializable("PlantsDetailArguments", (Serializable) Serializable.class.cast(PlantsDetailArguments));
        } else {
          // Reached only when the argument class implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(PlantsDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action from the app's R class; it also takes part in equals
      // and hashCode.
      return R.id.to_plantsDetail;
    }

    @SuppressWarnings("unchecked")
    @NotNull
    public PlantsDetailArguments getPlantsDetailArguments() {
      return (PlantsDetailArguments) arguments.get("PlantsDetailArguments");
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
      ToPlantsDetail that = (ToPlantsDetail)object;
      if (arguments.containsKey("PlantsDetailArguments") != that.arguments.containsKey("PlantsDetailArguments")) {
        return false;
      }
      if (getPlantsDetailArguments() != null ? !getPlantsDetailArguments().equals(that.getPlantsDetailArguments()) : that.getPlantsDetailArguments() != null) {
        return false;
      }
      // getActionId returns a fixed id, so for two instances of this class this comparison always
      // matches and equality rests on the argument.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPlantsDetailArguments() != null ? getPlantsDetailArguments().hashCode() : 0);
      // Mixes the action id in after the argument: result = 31 * (31 + argument hash) + action id.
      result = 31 * result + getActionId();
      return result;
    }

    @NotNull
    @Override
    public String toString() {
      // Produces ToPlantsDetail(actionId=<id>){PlantsDetailArguments=<value's toString>}.
      return "ToPlantsDetail(actionId=" + getActionId() + "){"
          + "PlantsDetailArguments=" + getPlantsDetailArguments()
          + "}";
    }
  }
}
