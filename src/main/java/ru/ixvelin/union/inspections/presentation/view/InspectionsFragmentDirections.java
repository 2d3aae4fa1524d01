/*
 * Describes the one navigation action from the inspections screen to inspection details, which
 * carries a single InspectionDetailsArguments value. A caller gets a ToInspectionDetails from the
 * static factory and may replace the value with the setter. The caller then hands the object to a
 * navigation controller, which reads getActionId and getArguments. The value is kept in a private
 * map under the string InspectionDetailsFragmentArgs. That same string becomes the bundle key, so
 * the receiving side must read exactly that key.
 */
package ru.ixvelin.union.inspections.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsArguments;

public class InspectionsFragmentDirections {
  /**
   * Private, so the outer class only serves as a holder for the static factory.
   */
  private InspectionsFragmentDirections() {
  }

  public static ToInspectionDetails toInspectionDetails(
      @NonNull InspectionDetailsArguments InspectionDetailsFragmentArgs) {
    return new ToInspectionDetails(InspectionDetailsFragmentArgs);
  }

  public static class ToInspectionDetails implements NavDirections {
    /**
     * Holds the single argument under its string key. The constructor always fills it, so the key
     * is present in every instance.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToInspectionDetails(
        @NonNull InspectionDetailsArguments InspectionDetailsFragmentArgs) {
      // The NonNull annotation is not checked at runtime, so this test is what keeps a null out of
      // the map. The setter repeats the same check.
      if (InspectionDetailsFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"InspectionDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InspectionDetailsFragmentArgs", InspectionDetailsFragmentArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToInspectionDetails setInspectionDetailsFragmentArgs(
        @NonNull InspectionDetailsArguments InspectionDetailsFragmentArgs) {
      if (InspectionDetailsFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"InspectionDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InspectionDetailsFragmentArgs", InspectionDetailsFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("InspectionDetailsFragmentArgs")) {
        InspectionDetailsArguments InspectionDetailsFragmentArgs = (InspectionDetailsArguments) arguments.get("InspectionDetailsFragmentArgs");
        // The Parcelable test looks at the declared class, not the value, so the branch is fixed
        // for this type. A null value also takes this branch, and Parcelable.class.cast(null)
        // yields null.
        if (Parcelable.class.isAssignableFrom(InspectionDetailsArguments.class) || InspectionDetailsFragmentArgs == null) {
          __outBundle.putParcelable("InspectionDetailsFragmentArgs", (Parcelable) Parcelable.class.cast(InspectionDetailsFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(InspectionDetailsArguments.class)) {
          __outBundle.putSerializable("InspectionDetailsFragmentArgs", (Serializable) Serializable.class.cast(InspectionDetailsFragmentArgs));
        } else {
          throw new UnsupportedOperationException(InspectionDetailsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_inspectionDetails;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InspectionDetailsArguments getInspectionDetailsFragmentArgs() {
      return (InspectionDetailsArguments) arguments.get("InspectionDetailsFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToInspectionDetails that = (ToInspectionDetails) object;
      if (arguments.containsKey("InspectionDetailsFragmentArgs") != that.arguments.containsKey("InspectionDetailsFragmentArgs")) {
        return false;
      }
      // Compares the stored arguments with their own equals, treating two nulls as equal, then the
      // action id. The earlier class and key checks have already matched the shape of both
      // objects.
      if (getInspectionDetailsFragmentArgs() != null ? !getInspectionDetailsFragmentArgs().equals(that.getInspectionDetailsFragmentArgs()) : that.getInspectionDetailsFragmentArgs() != null) {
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
      // Example: with argument hash h and action id a, the result is 31 * (31 + h) + a, that is
      // 961 + 31h + a. A null argument counts as 0.
      result = 31 * result + (getInspectionDetailsFragmentArgs() != null ? getInspectionDetailsFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToInspectionDetails(actionId=" + getActionId() + "){"
          + "InspectionDetailsFragmentArgs=" + getInspectionDetailsFragmentArgs()
          + "}";
    }
  }
}
