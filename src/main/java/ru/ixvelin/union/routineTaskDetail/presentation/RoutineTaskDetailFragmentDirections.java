/*
 * Builds the single navigation action that leaves the routine task detail screen,
 * toQuickTaskCreate, which carries one CreateQuickTaskArguments value. The action stores the value
 * in a private map, serializes it into a Bundle under the key "CreateQuickTaskArgs" in
 * getArguments(), and reports the action id to_quickTaskCreate through getActionId(). A
 * NavController given the object reads both values to reach the destination.
 */
package ru.ixvelin.union.routineTaskDetail.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments;

public class RoutineTaskDetailFragmentDirections {
  /**
   * Private constructor: the outer class only serves as a holder for the static factory.
   */
  private RoutineTaskDetailFragmentDirections() {
  }

  @NonNull
  public static ToQuickTaskCreate toQuickTaskCreate(
      @NonNull CreateQuickTaskArguments CreateQuickTaskArgs) {
    return new ToQuickTaskCreate(CreateQuickTaskArgs);
  }

  public static class ToQuickTaskCreate implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToQuickTaskCreate(@NonNull CreateQuickTaskArguments CreateQuickTaskArgs) {
      // The key "CreateQuickTaskArgs" differs from the type name; whatever reads the resulting
      // Bundle must look up this exact key.
      this.arguments.put("CreateQuickTaskArgs", CreateQuickTaskArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToQuickTaskCreate setCreateQuickTaskArgs(
        @NonNull CreateQuickTaskArguments CreateQuickTaskArgs) {
      // Overwrites the stored value and returns the same instance, so the argument can be changed
      // in a chain before navigating.
      this.arguments.put("CreateQuickTaskArgs", CreateQuickTaskArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor stores this key, so the branch runs for every instance.
      if (arguments.containsKey("CreateQuickTaskArgs")) {
        CreateQuickTaskArguments CreateQuickTaskArgs = (CreateQuickTaskArguments) arguments.get("CreateQuickTaskArgs");
        // Parcelable is tested first. A null value also takes this branch: cast(null) returns
        // null, and putParcelable stores null under the key.
        if (Parcelable.class.isAssignableFrom(CreateQuickTaskArguments.class) || CreateQuickTaskArgs == null) {
          __result.putParcelable("CreateQuickTaskArgs", (Parcelable) Parcelable.class.cast(CreateQuickTaskArgs));
        } else if (Serializable.class.isAssignableFrom(CreateQuickTaskArguments.class)) {
          __result.putSerializable("CreateQuickTaskArgs", (Serializable) Serializable.class.cast(CreateQuickTaskArgs));
        } else {
          throw new UnsupportedOperationException(CreateQuickTaskArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This action id is a constant for the class, and equals and hashCode include it with the
      // argument.
      return R.id.to_quickTaskCreate;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CreateQuickTaskArguments getCreateQuickTaskArgs() {
      return (CreateQuickTaskArguments) arguments.get("CreateQuickTaskArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToQuickTaskCreate that = (ToQuickTaskCreate) object;
      if (arguments.containsKey("CreateQuickTaskArgs") != that.arguments.containsKey("CreateQuickTaskArgs")) {
        return false;
      }
      // Null-safe comparison: it uses the argument's equals when the value is non-null, and
      // otherwise counts as equal only if the other value is also null.
      if (getCreateQuickTaskArgs() != null ? !getCreateQuickTaskArgs().equals(that.getCreateQuickTaskArgs()) : that.getCreateQuickTaskArgs() != null) {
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
      result = 31 * result + (getCreateQuickTaskArgs() != null ? getCreateQuickTaskArgs().hashCode() : 0);
      // With argument hash h and action id a, the result is 31 * (31 + h) + a = 961 + 31h + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToQuickTaskCreate(actionId=" + getActionId() + "){"
          + "CreateQuickTaskArgs=" + getCreateQuickTaskArgs()
          + "}";
    }
  }
}
