/*
 * Builds the navigation requests that leave the mountings screen: one action that carries no
 * arguments, and one that carries a MountingDetailArguments value to the detail destination. Each
 * static factory returns a NavDirections object, and a NavController reads it through getActionId
 * and getArguments. ToDetail keeps its value in a private map under the key "MountingDetailArgs".
 * It copies that value into a fresh Bundle only when getArguments is called, so a setter call made
 * before navigating changes what is sent.
 */
package ru.ixvelin.union.mountings.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailArguments;

public class MountingFragmentDirections {
  private MountingFragmentDirections() {
  }

  @NonNull
  public static NavDirections toDocumentsMenu() {
    // Carries only the action id, so the destination receives an empty argument set.
    return new ActionOnlyNavDirections(R.id.to_documentsMenu);
  }

  @NonNull
  public static ToDetail toDetail(@NonNull MountingDetailArguments MountingDetailArgs) {
    return new ToDetail(MountingDetailArgs);
  }

  public static class ToDetail implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToDetail(@NonNull MountingDetailArguments MountingDetailArgs) {
      // The value is stored exactly as passed in. The key string must match the one that
      // getArguments, getMountingDetailArgs and equals read, or the value is silently dropped from
      // the Bundle.
      arguments.put("MountingDetailArgs", MountingDetailArgs);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToDetail setMountingDetailArgs(@NonNull MountingDetailArguments MountingDetailArgs) {
      arguments.put("MountingDetailArgs", MountingDetailArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("MountingDetailArgs")) {
        MountingDetailArguments MountingDetailArgs = (MountingDetailArguments) arguments.get("MountingDetailArgs");
        // The Parcelable branch is tried first. A null value also takes this branch and is written
        // as a null entry, so the key is still present in the resulting Bundle.
        if (Parcelable.class.isAssignableFrom(MountingDetailArguments.class) || MountingDetailArgs == null) {
          __result.putParcelable("MountingDetailArgs", (Parcelable) Parcelable.class.cast(MountingDetailArgs));
        } else if (Serializable.class.isAssignableFrom(MountingDetailArguments.class)) {
          __result.putSerializable("MountingDetailArgs", (Serializable) Serializable.class.cast(MountingDetailArgs));
        } else {
          // Reached only when the declared argument class is neither Parcelable nor Serializable.
          // Because the check is on the class and not on the instance, every call fails the same
          // way.
          throw new UnsupportedOperationException(MountingDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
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
      // Null-safe comparison: two null values count as equal, and a null value never equals a
      // non-null one.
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
      // For an argument hash h and action id a, the result is 31*(31+h)+a. When the argument is
      // null this gives 961+a.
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
