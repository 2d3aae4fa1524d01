/*
 * Defines the two navigation actions that leave the employee list screen. One goes to employee
 * detail and carries an EmployeeDetailArguments; the other goes to the filter screen and carries a
 * FilterArguments. Each static factory returns a NavDirections whose getActionId gives the
 * resource id of the action and whose getArguments packs the single argument into a new Bundle.
 * The detail action writes under "EmployeeDetailComposeFragmentArgs", the key that
 * EmployeeDetailComposeFragmentArgs.fromBundle reads, so the two keys must stay in step. Both
 * actions reject null at construction and in their setters.
 */
package ru.ixvelin.union.employees.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailArguments;
import ru.ixvelin.union.filter.presentation.store.FilterArguments;

public class EmployeeComposeFragmentDirections {
  /**
   * The constructor is private, so the class is used only through its static factories.
   */
  private EmployeeComposeFragmentDirections() {
  }

  @NonNull
  public static ToEmployeeDetail toEmployeeDetail(
      @NonNull EmployeeDetailArguments EmployeeDetailComposeFragmentArgs) {
    return new ToEmployeeDetail(EmployeeDetailComposeFragmentArgs);
  }

  @NonNull
  public static ToFilter toFilter(@NonNull FilterArguments FilterArguments) {
    return new ToFilter(FilterArguments);
  }

  public static class ToEmployeeDetail implements NavDirections {
    /**
     * Holds the single detail argument; the map is raw, so every read casts back to
     * EmployeeDetailArguments.
     */
    private final HashMap arguments = new HashMap();

    private ToEmployeeDetail(@NonNull EmployeeDetailArguments EmployeeDetailComposeFragmentArgs) {
      if (EmployeeDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"EmployeeDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EmployeeDetailComposeFragmentArgs", EmployeeDetailComposeFragmentArgs);
    }

    /**
     * Changes this action in place and returns it, so a caller can swap the value before
     * navigating.
     */
    @NonNull
    public ToEmployeeDetail setEmployeeDetailComposeFragmentArgs(
        @NonNull EmployeeDetailArguments EmployeeDetailComposeFragmentArgs) {
      if (EmployeeDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"EmployeeDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EmployeeDetailComposeFragmentArgs", EmployeeDetailComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so edits to the returned Bundle do not reach this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("EmployeeDetailComposeFragmentArgs")) {
        EmployeeDetailArguments employeeDetailComposeFragmentArgs = (EmployeeDetailArguments) arguments.get("EmployeeDetailComposeFragmentArgs");
        // The branch depends on the declared class; a null value would go to putParcelable,
        // because casting null always succeeds.
        if (Parcelable.class.isAssignableFrom(EmployeeDetailArguments.class) || employeeDetailComposeFragmentArgs == null) {
          __result.putParcelable("EmployeeDetailComposeFragmentArgs", Parcelable.class.cast(employeeDetailComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(EmployeeDetailArguments.class)) {
          __result.putSerializable("EmployeeDetailComposeFragmentArgs", Serializable.class.cast(employeeDetailComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(EmployeeDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Identifies the action in the navigation resources; equals and hashCode include it
      // alongside the argument.
      return R.id.to_employee_detail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EmployeeDetailArguments getEmployeeDetailComposeFragmentArgs() {
      return (EmployeeDetailArguments) arguments.get("EmployeeDetailComposeFragmentArgs");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToEmployeeDetail that = (ToEmployeeDetail) object;
      if (arguments.containsKey("EmployeeDetailComposeFragmentArgs") != that.arguments.containsKey("EmployeeDetailComposeFragmentArgs")) {
        return false;
      }
      // Values must match by EmployeeDetailArguments.equals, with null matching only null, before
      // the action ids are compared.
      if (getEmployeeDetailComposeFragmentArgs() != null ? !getEmployeeDetailComposeFragmentArgs().equals(that.getEmployeeDetailComposeFragmentArgs()) : that.getEmployeeDetailComposeFragmentArgs() != null) {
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
      result = 31 * result + (getEmployeeDetailComposeFragmentArgs() != null ? getEmployeeDetailComposeFragmentArgs().hashCode() : 0);
      // For an argument hash h, the result is 31 * (31 + h) + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and the argument, for example
      // ToEmployeeDetail(actionId=<id>){EmployeeDetailComposeFragmentArgs=<value>}.
      return "ToEmployeeDetail(actionId=" + getActionId() + "){"
          + "EmployeeDetailComposeFragmentArgs=" + getEmployeeDetailComposeFragmentArgs()
          + "}";
    }
  }

  public static class ToFilter implements NavDirections {
    /**
     * Holds the single filter argument under the key "FilterArguments".
     */
    private final HashMap arguments = new HashMap();

    private ToFilter(@NonNull FilterArguments FilterArguments) {
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FilterArguments", FilterArguments);
    }

    @NonNull
    public ToFilter setFilterArguments(@NonNull FilterArguments FilterArguments) {
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FilterArguments", FilterArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("FilterArguments")) {
        FilterArguments filterArguments = (FilterArguments) arguments.get("FilterArguments");
        // Uses the same Parcelable-then-Serializable choice as the detail action, decided by the
        // declared class of FilterArguments.
        if (Parcelable.class.isAssignableFrom(FilterArguments.class) || filterArguments == null) {
          __result.putParcelable("FilterArguments", Parcelable.class.cast(filterArguments));
        } else if (Serializable.class.isAssignableFrom(FilterArguments.class)) {
          __result.putSerializable("FilterArguments", Serializable.class.cast(filterArguments));
        } else {
          throw new UnsupportedOperationException(FilterArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the filter action, included in equals and hashCode.
      return R.id.to_filter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FilterArguments getFilterArguments() {
      // Never null in practice, because the constructor and the setter both refuse null.
      return (FilterArguments) arguments.get("FilterArguments");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToFilter that = (ToFilter) object;
      // Compares key presence, then the values with null matching only null, then the action ids.
      if (arguments.containsKey("FilterArguments") != that.arguments.containsKey("FilterArguments")) {
        return false;
      }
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
      // For an argument hash h, the result is 31 * (31 + h) + actionId, consistent with equals.
      result = 31 * result + (getFilterArguments() != null ? getFilterArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and the FilterArguments value.
      return "ToFilter(actionId=" + getActionId() + "){"
          + "FilterArguments=" + getFilterArguments()
          + "}";
    }
  }
}
