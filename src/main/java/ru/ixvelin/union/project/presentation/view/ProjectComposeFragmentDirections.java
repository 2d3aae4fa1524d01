/*
 * Builds the navigation action from the project screen to the project detail screen.
 * toProjectDetail checks and stores a ProjectDetailArguments value in a ToProjectDetail. That
 * object gives the navigation library the action id R.id.to_projectDetail and a Bundle holding the
 * value under "ProjectDetailArguments", the same key that
 * ProjectDetailComposeFragmentArgs.fromBundle reads on the receiving side.
 */
package ru.ixvelin.union.project.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.projectDetail.presentation.store.ProjectDetailArguments;

public class ProjectComposeFragmentDirections {
  /**
   * Private, so the class only serves as a holder of its static factory and the nested action
   * type.
   */
  private ProjectComposeFragmentDirections() {
  }

  @NonNull
  public static ToProjectDetail toProjectDetail(
      @NonNull ProjectDetailArguments ProjectDetailArguments) {
    // The constructor throws IllegalArgumentException on null, so no action can be made without a
    // value.
    return new ToProjectDetail(ProjectDetailArguments);
  }

  public static class ToProjectDetail implements NavDirections {
    /**
     * Holds the single argument under the same key that getArguments writes into the Bundle.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToProjectDetail(@NonNull ProjectDetailArguments ProjectDetailArguments) {
      // Null is refused here because the receiving screen's fromBundle would reject a null value
      // anyway.
      if (ProjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"ProjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ProjectDetailArguments", ProjectDetailArguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToProjectDetail setProjectDetailArguments(
        @NonNull ProjectDetailArguments ProjectDetailArguments) {
      if (ProjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"ProjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the value set at construction and returns this action for chaining.
      this.arguments.put("ProjectDetailArguments", ProjectDetailArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Each call builds a fresh Bundle from the current map, so a setter call made before
      // navigating is reflected.
      if (arguments.containsKey("ProjectDetailArguments")) {
        ProjectDetailArguments ProjectDetailArguments = (ProjectDetailArguments) arguments.get("ProjectDetailArguments");
        // Parcelable is preferred over Serializable. A null value also takes the Parcelable
        // branch, because Class.cast of null returns null.
        if (Parcelable.class.isAssignableFrom(ProjectDetailArguments.class) || ProjectDetailArguments == null) {
          __outBundle.putParcelable("ProjectDetailArguments", (Parcelable) Parcelable.class.cast(ProjectDetailArguments));
        } else if (Serializable.class.isAssignableFrom(ProjectDetailArguments.class)) {
          __outBundle.putSerializable("ProjectDetailArguments", (Serializable) Serializable.class.cast(ProjectDetailArguments));
        } else {
          throw new UnsupportedOperationException(ProjectDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Gives the id of the action in the navigation graph, which is fixed for every instance of
      // this type.
      return R.id.to_projectDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ProjectDetailArguments getProjectDetailArguments() {
      return (ProjectDetailArguments) arguments.get("ProjectDetailArguments");
    }

    @Override
    public boolean equals(@Nullable Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToProjectDetail that = (ToProjectDetail) object;
      // Key presence is compared first, so an action holding the key with a null value is not
      // equal to one without the key.
      if (arguments.containsKey("ProjectDetailArguments") != that.arguments.containsKey("ProjectDetailArguments")) {
        return false;
      }
      if (getProjectDetailArguments() != null ? !getProjectDetailArguments().equals(that.getProjectDetailArguments()) : that.getProjectDetailArguments() != null) {
        return false;
      }
      // The action id is part of both equality and hashCode, keeping the two consistent.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getProjectDetailArguments() != null ? getProjectDetailArguments().hashCode() : 0);
      // With argument hash h and action id a, the result is 31 * (31 + h) + a. A null argument
      // contributes 0, giving 31 * 31 + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToProjectDetail(actionId=" + getActionId() + "){"
          + "ProjectDetailArguments=" + getProjectDetailArguments()
          +"}";
    }
  }
}
