/*
 * Builds the navigation request that goes from the routine-tasks screen to the routine-task detail
 * screen, carrying one required RoutineTaskDetailArguments value. The static factory creates a
 * ToRoutineTaskDetail, which keeps the value in a string-keyed map. The navigation library then
 * reads getActionId for the route and getArguments for a Bundle built from that map. Both the
 * constructor and the setter reject null, so the stored value is never null.
 */
package ru.ixvelin.union.routineTasks.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDetailArguments;

public class RoutineTasksFragmentDirections {
  /**
   * Private so that instances are never made; callers only use the static factory.
   */
  private RoutineTasksFragmentDirections() {
  }

  @NonNull
  public static ToRoutineTaskDetail toRoutineTaskDetail(
      @NonNull RoutineTaskDetailArguments RoutineTaskDetailArguments) {
    return new ToRoutineTaskDetail(RoutineTaskDetailArguments);
  }

  public static class ToRoutineTaskDetail implements NavDirections {
    /**
     * The key "RoutineTaskDetailArguments" is also the Bundle key written in getArguments, so the
     * receiving side must read the same string.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToRoutineTaskDetail(@NonNull RoutineTaskDetailArguments RoutineTaskDetailArguments) {
      // Null is rejected here, at the call site, instead of surfacing later when the Bundle is
      // built or read on the other screen.
      if (RoutineTaskDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"RoutineTaskDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("RoutineTaskDetailArguments", RoutineTaskDetailArguments);
    }

    @NonNull
    public ToRoutineTaskDetail setRoutineTaskDetailArguments(
        @NonNull RoutineTaskDetailArguments RoutineTaskDetailArguments) {
      if (RoutineTaskDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"RoutineTaskDetailArguments\" is marked as non-null but was passed a null value.");
      }
      // Replaces the value stored by the constructor under the same key, and returns this so that
      // calls can be chained.
      this.arguments.put("RoutineTaskDetailArguments", RoutineTaskDetailArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The constructor always puts this key, so for any instance this branch runs and the Bundle
      // is never empty.
      if (arguments.containsKey("RoutineTaskDetailArguments")) {
        RoutineTaskDetailArguments RoutineTaskDetailArguments = (RoutineTaskDetailArguments) arguments.get("RoutineTaskDetailArguments");
        // The checks test the declared class, not the runtime value, so the same branch is taken
        // for every call with this class. A null value would also fall into the Parcelable branch.
        if (Parcelable.class.isAssignableFrom(RoutineTaskDetailArguments.class) || RoutineTaskDetailArguments == null) {
          __outBundle.putParcelable("RoutineTaskDetailArguments", (Parcelable) Parcelable.class.cast(RoutineTaskDetailArguments));
        } else if (Serializable.class.isAssignableFrom(RoutineTaskDetailArguments.class)) {
          __outBundle.putSerializable("RoutineTaskDetailArguments", (Serializable) Serializable.class.cast(RoutineTaskDetailArguments));
        } else {
          // Reached only if the class implements neither Parcelable nor Serializable; the failure
          // happens when the Bundle is requested, not at construction.
          throw new UnsupportedOperationException(RoutineTaskDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Navigation action resource id; equals and hashCode include it alongside the argument.
      return R.id.to_routineTaskDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RoutineTaskDetailArguments getRoutineTaskDetailArguments() {
      return (RoutineTaskDetailArguments) arguments.get("RoutineTaskDetailArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToRoutineTaskDetail that = (ToRoutineTaskDetail) object;
      // Key presence is compared before the values, so a missing key and a key mapped to null
      // count as different.
      if (arguments.containsKey("RoutineTaskDetailArguments") != that.arguments.containsKey("RoutineTaskDetailArguments")) {
        return false;
      }
      // Null-safe value comparison: two nulls match, and otherwise the argument's own equals
      // decides.
      if (getRoutineTaskDetailArguments() != null ? !getRoutineTaskDetailArguments().equals(that.getRoutineTaskDetailArguments()) : that.getRoutineTaskDetailArguments() != null) {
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
      // With argument hash h and action id a, the result is 31*(31+h)+a. For example, h=0 gives
      // 961+a. The int arithmetic wraps on overflow, which only changes the hash value.
      result = 31 * result + (getRoutineTaskDetailArguments() != null ? getRoutineTaskDetailArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToRoutineTaskDetail(actionId=" + getActionId() + "){"
          + "RoutineTaskDetailArguments=" + getRoutineTaskDetailArguments()
          + "}";
    }
  }
}
