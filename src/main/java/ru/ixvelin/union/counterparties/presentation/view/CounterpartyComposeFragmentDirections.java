/*
 * Packages a CounterpartyDetailArguments value into a navigation action whose target is given by
 * the R.id.to_counterpartyDetail resource id. The static factory builds a ToCounterpartyDetail
 * that keeps the value in a map under the "CounterpartyDetailComposeFragmentArgs" key. The
 * navigation controller then reads getActionId and getArguments to move to the target. The
 * receiving screen looks up that same key in the bundle.
 */
package ru.ixvelin.union.counterparties.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailArguments;

public class CounterpartyComposeFragmentDirections {
  /**
   * Private, so the class is only a holder for the static factory and is never instantiated.
   */
  private CounterpartyComposeFragmentDirections() {
  }

  @NonNull
  public static ToCounterpartyDetail toCounterpartyDetail(
      @NonNull CounterpartyDetailArguments CounterpartyDetailComposeFragmentArgs) {
    return new ToCounterpartyDetail(CounterpartyDetailComposeFragmentArgs);
  }

  @SuppressWarnings("ClassNameDiffersFromFileName")
  public static class ToCounterpartyDetail implements NavDirections {
    /**
     * Maps an argument name to its value. The constructor and the setter both reject null, so the
     * one entry is always present and non-null. The map is a raw type, so each read needs a cast.
     */
    private final HashMap arguments = new HashMap();

    private ToCounterpartyDetail(
        @NonNull CounterpartyDetailArguments CounterpartyDetailComposeFragmentArgs) {
      // The @NonNull annotation does not stop a null at run time, so this check throws
      // IllegalArgumentException before anything is stored.
      if (CounterpartyDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"CounterpartyDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("CounterpartyDetailComposeFragmentArgs", CounterpartyDetailComposeFragmentArgs);
    }

    @NonNull
    public ToCounterpartyDetail setCounterpartyDetailComposeFragmentArgs(
        @NonNull CounterpartyDetailArguments CounterpartyDetailComposeFragmentArgs) {
      if (CounterpartyDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"CounterpartyDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the value under the same key and returns this, so calls can be chained before
      // navigating.
      this.arguments.put("CounterpartyDetailComposeFragmentArgs", CounterpartyDetailComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("CounterpartyDetailComposeFragmentArgs")) {
        CounterpartyDetailArguments CounterpartyDetailComposeFragmentArgs = (CounterpartyDetailArguments) arguments.get("CounterpartyDetailComposeFragmentArgs");
        // The isAssignableFrom test looks at the declared class, not the instance, so the branch
        // taken is the same for every call. A null value also takes the Parcelable path, where
        // casting null succeeds and a null entry is written. A type that is neither Parcelable nor
        // Serializable throws UnsupportedOperationException on every call.
        if (Parcelable.class.isAssignableFrom(CounterpartyDetailArguments.class) || CounterpartyDetailComposeFragmentArgs == null) {
          __result.putParcelable("CounterpartyDetailComposeFragmentArgs", Parcelable.class.cast(CounterpartyDetailComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(CounterpartyDetailArguments.class)) {
          __result.putSerializable("CounterpartyDetailComposeFragmentArgs", Serializable.class.cast(CounterpartyDetailComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(CounterpartyDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id is a fixed resource constant, so two instances can differ in equals and
      // hashCode only through the stored argument.
      return R.id.to_counterpartyDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CounterpartyDetailArguments getCounterpartyDetailComposeFragmentArgs(
        ) {
      return (CounterpartyDetailArguments) arguments.get("CounterpartyDetailComposeFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToCounterpartyDetail that = (ToCounterpartyDetail) object;
      // Compares key presence first, then the values with null-safe equals, then the action id.
      if (arguments.containsKey("CounterpartyDetailComposeFragmentArgs") != that.arguments.containsKey("CounterpartyDetailComposeFragmentArgs")) {
        return false;
      }
      if (getCounterpartyDetailComposeFragmentArgs() != null ? !getCounterpartyDetailComposeFragmentArgs().equals(that.getCounterpartyDetailComposeFragmentArgs()) : that.getCounterpartyDetailComposeFragmentArgs() != null) {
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
      // Example: if the argument's hash is 5 and the action id is 7, the result is 31*1+5 = 36
      // after this line and 31*36+7 = 1123 after the next.
      result = 31 * result + (getCounterpartyDetailComposeFragmentArgs() != null ? getCounterpartyDetailComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToCounterpartyDetail(actionId=" + getActionId() + "){"
          + "CounterpartyDetailComposeFragmentArgs=" + getCounterpartyDetailComposeFragmentArgs()
          + "}";
    }
  }
}
