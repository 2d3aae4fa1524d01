/*
 * Builds the two navigation requests the dismounting screen can issue: one with no arguments, and
 * one that carries a MountingDetailArguments value to the detail destination. Callers get them
 * only through the static factory methods, because the constructors are private. ToDetail keeps
 * its single argument in a map under the key MountingDetailArgs. It turns that map into a Bundle
 * only when the navigation component calls getArguments.
 */
package ru.ixvelin.union.dismountings.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailArguments;

public class DismountingFragmentDirections {
  /**
   * The private constructor keeps this class a holder of static factories; nothing in it creates
   * an instance.
   */
  private DismountingFragmentDirections() {
  }

  @NonNull
  public static NavDirections toDocumentsMenu() {
    // ActionOnlyNavDirections carries only the action id, so the destination receives an empty
    // argument bundle.
    return new ActionOnlyNavDirections(R.id.to_documentsMenu);
  }

  @NonNull
  public static ToDetail toDetail(@NonNull MountingDetailArguments MountingDetailArgs) {
    return new ToDetail(MountingDetailArgs);
  }

  @SuppressWarnings("unchecked")
  public static class ToDetail implements NavDirections {
    /**
     * Raw map keyed by argument name. The constructor, setter, getter, getArguments and equals all
     * use the same key string, so a key renamed in one place alone makes lookups return null.
     */
    private final HashMap arguments = new HashMap();

    private ToDetail(@NonNull MountingDetailArguments MountingDetailArgs) {
      // The value is stored without a null check. A null later goes down the putParcelable branch
      // of getArguments.
      arguments.put("MountingDetailArgs", MountingDetailArgs);
    }

    @NonNull
    public ToDetail setMountingDetailArgs(@NonNull MountingDetailArguments MountingDetailArgs) {
      // Replaces the entry under the same key and returns this, so calls can be chained.
      arguments.put("MountingDetailArgs", MountingDetailArgs);
      return this;
    }

    @SuppressWarnings("unchecked")

    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always puts this key and nothing removes it, so this branch runs for every
      // ToDetail.
      if (arguments.containsKey("MountingDetailArgs")) {
        MountingDetailArguments MountingDetailArgs = (MountingDetailArguments) arguments.get("MountingDetailArgs");
        // Check that any type that can be null is indeed not null
        if (!Parcelable.class.isAssignableFrom(MountingDetailArguments.class) && MountingDetailArgs != null) {
          // Reached only for a non-null value whose type is not Parcelable. Serializable types go
          // to putSerializable; any other type throws.
          if (Serializable.class.isAssignableFrom(MountingDetailArguments.class)) {
            __result.putSerializable("MountingDetailArgs", (Serializable) Serializable.class.cast(MountingDetailArgs));
          } else {
            throw new UnsupportedOperationException(MountingDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }
        } else {
          // Taken when the type is Parcelable or the value is null. Class.cast(null) returns null,
          // so a null value is stored as a null Parcelable entry.
          __result.putParcelable("MountingDetailArgs", (Parcelable) Parcelable.class.cast(MountingDetailArgs));
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.to_detail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MountingDetailArguments getMountingDetailArgs() {
      return (MountingDetailArguments) arguments.get("MountingDetailArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToDetail that = (ToDetail) object;
      if (arguments.containsKey("MountingDetailArgs") != that.arguments.containsKey("MountingDetailArgs")) {
        return false;
      }
      // Null-safe comparison of the stored values; two nulls count as equal.
      if (getMountingDetailArgs() != null ? !getMountingDetailArgs().equals(that.getMountingDetailArgs()) : that.getMountingDetailArgs() != null) {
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
      // Mixes the value hash with the action id. For a null value the result is 31 * 1 + 0 = 31,
      // then 31 * 31 + actionId = 961 + actionId. Overflow wraps as usual for int.
      result = 31 * result + (getMountingDetailArgs() != null ? getMountingDetailArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToDetail(actionId=" + getActionId() + "){"
          + "MountingDetailArgs=" + getMountingDetailArgs()
          + "}";
    }
  }
}
