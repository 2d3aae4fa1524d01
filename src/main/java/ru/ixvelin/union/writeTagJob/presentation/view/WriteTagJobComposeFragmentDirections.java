/*
 * Builds the navigation request from the write-tag-job screen to its detail screen. The static
 * factory wraps a required WriteTagJobDetailArgument in a ToWriteTagJobDetail, which keeps it in a
 * private map under the key "WriteTagJobDetailArgument". The navigation library then reads
 * getActionId for the route and getArguments for the Bundle.
 * WriteTagJobDetailComposeFragmentArgs.fromBundle looks up that same key string, so the two must
 * stay identical.
 */
package ru.ixvelin.union.writeTagJob.presentation.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailArgument;

public class WriteTagJobComposeFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only entry point.
   */
  private WriteTagJobComposeFragmentDirections() {
  }

  @NonNull
  public static ToWriteTagJobDetail toWriteTagJobDetail(
      @NonNull WriteTagJobDetailArgument WriteTagJobDetailArgument) {
    return new ToWriteTagJobDetail(WriteTagJobDetailArgument);
  }

  public static class ToWriteTagJobDetail implements NavDirections {
    /**
     * Raw map from argument name to value; this action only ever stores the one key
     * "WriteTagJobDetailArgument".
     */
    private final HashMap arguments = new HashMap();

    @SuppressLint("RestrictedApi")
    private ToWriteTagJobDetail(@NonNull WriteTagJobDetailArgument WriteTagJobDetailArgument) {
      // The @NonNull annotation is not enforced at runtime, so this check makes a null fail here
      // at construction rather than later at the destination.
      if (WriteTagJobDetailArgument == null) {
        throw new IllegalArgumentException("Argument \"WriteTagJobDetailArgument\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("WriteTagJobDetailArgument", WriteTagJobDetailArgument);
    }

    /**
     * Replaces the stored value under the same key and returns this so calls can be chained.
     */
    @NonNull
    public ToWriteTagJobDetail setWriteTagJobDetailArgument(
        @NonNull WriteTagJobDetailArgument WriteTagJobDetailArgument) {
      if (WriteTagJobDetailArgument == null) {
        throw new IllegalArgumentException("Argument \"WriteTagJobDetailArgument\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("WriteTagJobDetailArgument", WriteTagJobDetailArgument);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing it does not alter this request.
      Bundle __result = new Bundle();
      if (arguments.containsKey("WriteTagJobDetailArgument")) {
        WriteTagJobDetailArgument WriteTagJobDetailArgument = (WriteTagJobDetailArgument) arguments.get("WriteTagJobDetailArgument");
        // Parcelable is tried first, then Serializable, and any other type throws. The check is on
        // the declared class, so the branch is the same on every call. A null value, which the
        // constructor and setter reject, would also take the putParcelable branch.
        if (Parcelable.class.isAssignableFrom(WriteTagJobDetailArgument.class) || WriteTagJobDetailArgument == null) {
          __result.putParcelable("WriteTagJobDetailArgument", Parcelable.class.cast(WriteTagJobDetailArgument));
        } else if (Serializable.class.isAssignableFrom(WriteTagJobDetailArgument.class)) {
          __result.putSerializable("WriteTagJobDetailArgument", Serializable.class.cast(WriteTagJobDetailArgument));
        } else {
          throw new UnsupportedOperationException(WriteTagJobDetailArgument.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_write_tag_job_detail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WriteTagJobDetailArgument getWriteTagJobDetailArgument() {
      // The cast is unchecked, but the value is never null because every path that stores it
      // rejects null.
      return (WriteTagJobDetailArgument) arguments.get("WriteTagJobDetailArgument");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToWriteTagJobDetail that = (ToWriteTagJobDetail) object;
      if (arguments.containsKey("WriteTagJobDetailArgument") != that.arguments.containsKey("WriteTagJobDetailArgument")) {
        return false;
      }
      // This is a null-aware comparison of the stored arguments, using the argument type's own
      // equals.
      if (getWriteTagJobDetailArgument() != null ? !getWriteTagJobDetailArgument().equals(that.getWriteTagJobDetailArgument()) : that.getWriteTagJobDetailArgument() != null) {
        return false;
      }
      // Both sides return the same resource id, so for two instances of this class the comparison
      // rests on the argument alone.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For an argument hash h, the result is 31 * (31 + h) + actionId, which is 961 + 31h +
      // actionId.
      result = 31 * result + (getWriteTagJobDetailArgument() != null ? getWriteTagJobDetailArgument().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // This produces a string such as
      // "ToWriteTagJobDetail(actionId=<id>){WriteTagJobDetailArgument=<value>}".
      return "ToWriteTagJobDetail(actionId=" + getActionId() + "){"
          + "WriteTagJobDetailArgument=" + getWriteTagJobDetailArgument()
          + "}";
    }
  }
}
