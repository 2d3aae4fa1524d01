/*
 * Wraps a MalfunctionDetailArguments value into a navigation action with the
 * R.id.to_malfunctionDetail id. toMalfunctionDetail builds a ToMalfunctionDetail that stores the
 * value under the "MalfunctionDetailArgs" key. The navigation controller reads getActionId and
 * getArguments, and the receiving screen looks up the same key in the bundle. The chaining setter
 * can replace the value before navigating.
 */
package ru.ixvelin.union.createParams.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailArguments;

public class ParamCreateFragmentDirections {
  /**
   * Private, so the class only hosts the static factory.
   */
  private ParamCreateFragmentDirections() {
  }

  @NonNull
  public static ToMalfunctionDetail toMalfunctionDetail(
      @NonNull MalfunctionDetailArguments MalfunctionDetailArgs) {
    return new ToMalfunctionDetail(MalfunctionDetailArgs);
  }

  @SuppressWarnings("ClassNameDiffersFromFileName")
  public static class ToMalfunctionDetail implements NavDirections {
    /**
     * Keyed by argument name. The constructor and the setter both reject null, so the one entry is
     * always present and non-null.
     */
    private final HashMap arguments = new HashMap();

    private ToMalfunctionDetail(@NonNull MalfunctionDetailArguments MalfunctionDetailArgs) {
      // The annotation is not enforced at run time, so this explicit check stops a null before it
      // is stored.
      if (MalfunctionDetailArgs == null) {
        throw new IllegalArgumentException("Argument \"MalfunctionDetailArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MalfunctionDetailArgs", MalfunctionDetailArgs);
    }

    @NonNull
    public ToMalfunctionDetail setMalfunctionDetailArgs(
        @NonNull MalfunctionDetailArguments MalfunctionDetailArgs) {
      if (MalfunctionDetailArgs == null) {
        throw new IllegalArgumentException("Argument \"MalfunctionDetailArgs\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the value under the same key and returns this, so the call can be chained.
      this.arguments.put("MalfunctionDetailArgs", MalfunctionDetailArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("MalfunctionDetailArgs")) {
        MalfunctionDetailArguments MalfunctionDetailArgs = (MalfunctionDetailArguments) arguments.get("MalfunctionDetailArgs");
        // Storage is chosen from the declared class, not the instance. A null value would take the
        // putParcelable branch, and a type that is neither Parcelable nor Serializable throws here
        // on every call.
        if (Parcelable.class.isAssignableFrom(MalfunctionDetailArguments.class) || MalfunctionDetailArgs == null) {
          __result.putParcelable("MalfunctionDetailArgs", Parcelable.class.cast(MalfunctionDetailArgs));
        } else if (Serializable.class.isAssignableFrom(MalfunctionDetailArguments.class)) {
          __result.putSerializable("MalfunctionDetailArgs", Serializable.class.cast(MalfunctionDetailArgs));
        } else {
          throw new UnsupportedOperationException(MalfunctionDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A fixed resource id. equals and hashCode include it, but its value never varies between
      // instances of this class.
      return R.id.to_malfunctionDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MalfunctionDetailArguments getMalfunctionDetailArgs() {
      return (MalfunctionDetailArguments) arguments.get("MalfunctionDetailArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToMalfunctionDetail that = (ToMalfunctionDetail) object;
      // Checks key presence, then null-safe value equality, then the action id.
      if (arguments.containsKey("MalfunctionDetailArgs") != that.arguments.containsKey("MalfunctionDetailArgs")) {
        return false;
      }
      if (getMalfunctionDetailArgs() != null ? !getMalfunctionDetailArgs().equals(that.getMalfunctionDetailArgs()) : that.getMalfunctionDetailArgs() != null) {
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
      result = 31 * result + (getMalfunctionDetailArgs() != null ? getMalfunctionDetailArgs().hashCode() : 0);
      // Example: an argument hash of 5 and an action id of 7 give 36 after the first step and
      // 31*36+7 = 1123 here.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToMalfunctionDetail(actionId=" + getActionId() + "){"
          + "MalfunctionDetailArgs=" + getMalfunctionDetailArgs()
          + "}";
    }
  }
}
