/*
 * Builds the navigation request from the print jobs screen to the print job detail screen.
 * toPrintJobDetail wraps a non-null PrintJobDetailArgument in a ToPrintJobDetail. That object
 * reports the action id R.id.to_print_job_detail and packs the argument into a Bundle under
 * "PrintJobDetailArgument", the same key that PrintJobDetailComposeFragmentArgs.fromBundle reads
 * on the receiving side.
 */
package ru.ixvelin.union.printJobs.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailArgument;

public class PrintJobsComposeFragmentDirections {
  /**
   * The constructor is private, so the class is used only through its static factory.
   */
  private PrintJobsComposeFragmentDirections() {
  }

  @NonNull
  public static ToPrintJobDetail toPrintJobDetail(@NonNull PrintJobDetailArgument PrintJobDetailArgument) {
    return new ToPrintJobDetail(PrintJobDetailArgument);
  }

  public static class ToPrintJobDetail implements NavDirections {
    /**
     * Holds the single argument under its name; the constructor always fills it, so every instance
     * has the key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToPrintJobDetail(@NonNull PrintJobDetailArgument PrintJobDetailArgument) {
      // Null is refused up front, so every instance carries a non-null value.
      if (PrintJobDetailArgument == null) {
        throw new IllegalArgumentException("Argument \"PrintJobDetailArgument\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("PrintJobDetailArgument", PrintJobDetailArgument);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToPrintJobDetail setPrintJobDetailArgument(@NonNull PrintJobDetailArgument PrintJobDetailArgument) {
      if (PrintJobDetailArgument == null) {
        throw new IllegalArgumentException("Argument \"PrintJobDetailArgument\" is marked as non-null but was passed a null value.");
      }
      // Replaces the value in place and returns this, so calls can be chained before navigating.
      this.arguments.put("PrintJobDetailArgument", PrintJobDetailArgument);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("PrintJobDetailArgument")) {
        PrintJobDetailArgument PrintJobDetailArgument = (PrintJobDetailArgument) arguments.get("PrintJobDetailArgument");
        // Parcelable is tried before Serializable, the same order that
        // PrintJobDetailComposeFragmentArgs.toBundle uses for this key.
        if (Parcelable.class.isAssignableFrom(PrintJobDetailArgument.class) || PrintJobDetailArgument == null) {
          __result.putParcelable("PrintJobDetailArgument", Parcelable.class.cast(PrintJobDetailArgument));
        } else if (Serializable.class.isAssignableFrom(PrintJobDetailArgument.class)) {
          __result.putSerializable("PrintJobDetailArgument", Serializable.class.cast(PrintJobDetailArgument));
        } else {
          throw new UnsupportedOperationException(PrintJobDetailArgument.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the action; the navigation library uses it together with the Bundle from
      // getArguments.
      return R.id.to_print_job_detail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PrintJobDetailArgument getPrintJobDetailArgument() {
      return (PrintJobDetailArgument) arguments.get("PrintJobDetailArgument");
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
      ToPrintJobDetail that = (ToPrintJobDetail) object;
      if (arguments.containsKey("PrintJobDetailArgument") != that.arguments.containsKey("PrintJobDetailArgument")) {
        return false;
      }
      if (getPrintJobDetailArgument() != null ? !getPrintJobDetailArgument().equals(that.getPrintJobDetailArgument()) : that.getPrintJobDetailArgument() != null) {
        return false;
      }
      // Action ids are compared as well, although every instance of this class returns the same
      // constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPrintJobDetailArgument() != null ? getPrintJobDetailArgument().hashCode() : 0);
      // Mixes in the action id after the argument: with argument hash h and action id a, the
      // result is 31 * (31 + h) + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ToPrintJobDetail(actionId=" + getActionId() + "){"
          + "PrintJobDetailArgument=" + getPrintJobDetailArgument()
          + "}";
    }
  }
}
