/*
 * Describes the navigation action from the inspection details screen to quick task creation.
 * toQuickTaskCreate wraps a CreateQuickTaskArguments value in a ToQuickTaskCreate. A NavController
 * reads that object's action id and argument Bundle when navigating with it. The value sits in a
 * private map under "CreateQuickTaskArgs" and is copied into a new Bundle under the same key on
 * each getArguments call.
 */
package ru.ixvelin.union.inspections.presentation.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments;

public class InspectionDetailsFragmentDirections {
  /**
   * Private so the class serves only as a holder for the static factory.
   */
  private InspectionDetailsFragmentDirections() {
  }

  @NonNull
  public static ToQuickTaskCreate toQuickTaskCreate(
      @NonNull CreateQuickTaskArguments CreateQuickTaskArgs) {
    return new ToQuickTaskCreate(CreateQuickTaskArgs);
  }

  public static class ToQuickTaskCreate implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToQuickTaskCreate(@NonNull CreateQuickTaskArguments CreateQuickTaskArgs) {
      this.arguments.put("CreateQuickTaskArgs", CreateQuickTaskArgs);
    }

    @NonNull
    public ToQuickTaskCreate setCreateQuickTaskArgs(
        @NonNull CreateQuickTaskArguments CreateQuickTaskArgs) {
      // Replaces the value in place and returns this, so the same object can be adjusted before it
      // is handed to navigation.
      this.arguments.put("CreateQuickTaskArgs", CreateQuickTaskArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on every call, so edits to a returned Bundle do not feed back into this
      // object.
      Bundle __result = new Bundle();
      if (arguments.containsKey("CreateQuickTaskArgs")) {
        CreateQuickTaskArguments CreateQuickTaskArgs = (CreateQuickTaskArguments) arguments.get("CreateQuickTaskArgs");
        // Parcelable is chosen first, and a null value also goes this way because the cast lets
        // null through. Serializable is the fallback, and any other type throws.
        if (Parcelable.class.isAssignableFrom(CreateQuickTaskArguments.class) ||
            CreateQuickTaskArgs == null) {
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
      // A fixed resource id, the same for every instance of this class.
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
      // Combines the value hash and the action id. With a value hash of 5, the first step gives 31
      // + 5 = 36, and the result is 36 * 31 + actionId = 1116 + actionId.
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
