/*
 * Builds the navigation action from the filter screen to the parameter-selection screen and
 * carries a SelectParamsArguments value under the key "SelectParamsComposeFragmentArgs".
 * ToSelectParams can be created only through toSelectParams, and both that path and the setter
 * reject null, so every instance holds a non-null value. Navigation reads getActionId for the
 * action to follow and getArguments for the Bundle to deliver. equals and hashCode combine the
 * carried value with the action id, and toString shows both.
 */
package ru.ixvelin.union.filter.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;

public class FilterComposeFragmentDirections {
  private FilterComposeFragmentDirections() {
  }

  @NonNull
  public static ToSelectParams toSelectParams(@NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
    // Only public entry point, because the ToSelectParams constructor is private.
    return new ToSelectParams(selectParamsComposeFragmentArgs);
  }

  public static class ToSelectParams implements NavDirections {
    /**
     * Holds a single entry, keyed by the same string that getArguments writes into the Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ToSelectParams(@NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
      if (selectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", selectParamsComposeFragmentArgs);
    }

    @NonNull
    public ToSelectParams setSelectParamsComposeFragmentArgs(@NonNull SelectParamsArguments selectParamsComposeFragmentArgs) {
      if (selectParamsComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SelectParamsComposeFragmentArgs", selectParamsComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Cannot be false for an instance built through toSelectParams, because the constructor
      // always stores the key.
      if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        SelectParamsArguments selectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
        // Parcelable is tried first. A null value would also take this branch, since casting null
        // succeeds and putParcelable accepts a null entry.
        if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || selectParamsComposeFragmentArgs == null) {
          __result.putParcelable("SelectParamsComposeFragmentArgs", (Parcelable) Parcelable.class.cast(selectParamsComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
          __result.putSerializable("SelectParamsComposeFragmentArgs", (Serializable) Serializable.class.cast(selectParamsComposeFragmentArgs));
        } else {
          // Reached only if SelectParamsArguments implements neither interface. The decision
          // depends on the type alone, so every call would throw in the same way.
          throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed navigation resource id, the same for every instance, so in equals and hashCode it
      // never tells two ToSelectParams objects apart.
      return R.id.to_selectParams;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SelectParamsArguments getSelectParamsComposeFragmentArgs() {
      return (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
    }

    @Override
    public boolean equals(@Nullable Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToSelectParams that = (ToSelectParams) object;
      // Key presence is compared separately, so a missing key and a null value are treated as
      // different.
      if (arguments.containsKey("SelectParamsComposeFragmentArgs") != that.arguments.containsKey("SelectParamsComposeFragmentArgs")) {
        return false;
      }
      if (getSelectParamsComposeFragmentArgs() != null ? !getSelectParamsComposeFragmentArgs().equals(that.getSelectParamsComposeFragmentArgs()) : that.getSelectParamsComposeFragmentArgs() != null) {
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
      // Example: a value with hashCode h and action id a give (31 * 1 + h) * 31 + a, which is 961
      // + 31h + a.
      result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToSelectParams(actionId=" + getActionId() + "){"
          + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
          + "}";
    }
  }
}
