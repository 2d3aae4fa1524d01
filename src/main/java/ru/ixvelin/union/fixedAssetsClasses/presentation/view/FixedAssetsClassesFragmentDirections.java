/*
 * Builds the navigation action from the fixed assets classes screen to the detail screen for one
 * class, carrying a FixedAssetsClassDetailArguments value under the key
 * "FixedAssetsClassDetailFragmentArgs". The static fixedAssetsClassDetail method is the only way
 * to create a FixedAssetsClassDetail, and both it and the setter throw IllegalArgumentException on
 * null, so every instance holds a non-null value. Navigation reads getActionId for the action and
 * getArguments for the Bundle; getArguments picks Parcelable storage when the type allows it,
 * otherwise Serializable. equals and hashCode use the carried value together with the action id.
 */
package ru.ixvelin.union.fixedAssetsClasses.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailArguments;

public class FixedAssetsClassesFragmentDirections {
  private FixedAssetsClassesFragmentDirections() {
  }

  @NonNull
  public static FixedAssetsClassDetail fixedAssetsClassDetail(
      @NonNull FixedAssetsClassDetailArguments fixedAssetsClassDetailFragmentArgs) {
    // The constructor is private, so this is the only way to obtain a FixedAssetsClassDetail.
    return new FixedAssetsClassDetail(fixedAssetsClassDetailFragmentArgs);
  }

  public static class FixedAssetsClassDetail implements NavDirections {
    /**
     * Holds one entry under the key string that getArguments also uses as the Bundle key.
     */
    private final HashMap arguments = new HashMap();

    private FixedAssetsClassDetail(
        @NonNull FixedAssetsClassDetailArguments fixedAssetsClassDetailFragmentArgs) {
      if (fixedAssetsClassDetailFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"FixedAssetsClassDetailFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Because this line always runs after the null check, the key is present from construction
      // onward.
      this.arguments.put("FixedAssetsClassDetailFragmentArgs", fixedAssetsClassDetailFragmentArgs);
    }

    @NonNull
    public FixedAssetsClassDetail setFixedAssetsClassDetailFragmentArgs(
        @NonNull FixedAssetsClassDetailArguments fixedAssetsClassDetailFragmentArgs) {
      if (fixedAssetsClassDetailFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"FixedAssetsClassDetailFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the value stored by the constructor; returning this lets the call be chained.
      this.arguments.put("FixedAssetsClassDetailFragmentArgs", fixedAssetsClassDetailFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("FixedAssetsClassDetailFragmentArgs")) {
        FixedAssetsClassDetailArguments fixedAssetsClassDetailFragmentArgs = (FixedAssetsClassDetailArguments) arguments.get("FixedAssetsClassDetailFragmentArgs");
        // The interface check is on the class, so every call takes the same branch. Casting null
        // succeeds, so a null value would also be stored through putParcelable.
        if (Parcelable.class.isAssignableFrom(FixedAssetsClassDetailArguments.class) || fixedAssetsClassDetailFragmentArgs == null) {
          __result.putParcelable("FixedAssetsClassDetailFragmentArgs", (Parcelable) Parcelable.class.cast(fixedAssetsClassDetailFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(FixedAssetsClassDetailArguments.class)) {
          __result.putSerializable("FixedAssetsClassDetailFragmentArgs", (Serializable) Serializable.class.cast(fixedAssetsClassDetailFragmentArgs));
        } else {
          // Thrown only when FixedAssetsClassDetailArguments implements neither Parcelable nor
          // Serializable, and then on every call.
          throw new UnsupportedOperationException(FixedAssetsClassDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Same fixed resource id for every instance.
      return R.id.fixedAssetsClassDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FixedAssetsClassDetailArguments getFixedAssetsClassDetailFragmentArgs(
        ) {
      // Never null for an instance created here, because both the constructor and the setter
      // reject null.
      return (FixedAssetsClassDetailArguments) arguments.get("FixedAssetsClassDetailFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FixedAssetsClassDetail that = (FixedAssetsClassDetail) object;
      // Compares key presence before values, so a missing key and a null value do not count as
      // equal.
      if (arguments.containsKey("FixedAssetsClassDetailFragmentArgs") != that.arguments.containsKey("FixedAssetsClassDetailFragmentArgs")) {
        return false;
      }
      if (getFixedAssetsClassDetailFragmentArgs() != null ? !getFixedAssetsClassDetailFragmentArgs().equals(that.getFixedAssetsClassDetailFragmentArgs()) : that.getFixedAssetsClassDetailFragmentArgs() != null) {
        return false;
      }
      // Always equal between two instances of this class because the id is fixed; it adds nothing
      // beyond the value comparison above.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: a value with hashCode h gives 31 + h here.
      result = 31 * result + (getFixedAssetsClassDetailFragmentArgs() != null ? getFixedAssetsClassDetailFragmentArgs().hashCode() : 0);
      // Continuing the example with action id a: (31 + h) * 31 + a = 961 + 31h + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and the carried value, using that value's own toString.
      return "FixedAssetsClassDetail(actionId=" + getActionId() + "){"
          + "FixedAssetsClassDetailFragmentArgs=" + getFixedAssetsClassDetailFragmentArgs()
          + "}";
    }
  }
}
