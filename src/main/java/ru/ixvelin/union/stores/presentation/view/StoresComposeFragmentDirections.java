/*
 * Builds the single navigation request from the stores screen to the store detail screen, carrying
 * one required StoresDetailArguments value. toStoresDetail creates a ToStoresDetail, which keeps
 * the value in a private map under the key "StoresDetailArguments" and reports
 * R.id.to_storesDetail as its action. The navigation component then calls getArguments to get the
 * Bundle. StoresDetailComposeFragmentArgs.fromBundle looks for this same key, so the two must stay
 * in step.
 */
package ru.ixvelin.union.stores.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.storesDetail.presentation.store.StoresDetailArguments;

/**
 * Holds only the static factory; the private constructor prevents instances.
 */
public class StoresComposeFragmentDirections {
  private StoresComposeFragmentDirections() {
  }

  @NonNull
  public static ToStoresDetail toStoresDetail(@NonNull StoresDetailArguments StoresDetailArguments) {
    return new ToStoresDetail(StoresDetailArguments);
  }

  public static class ToStoresDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToStoresDetail(@NonNull StoresDetailArguments StoresDetailArguments) {
      // Null is rejected at runtime as well, so the map never holds null and
      // getStoresDetailArguments can keep its non-null promise.
      if (StoresDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"StoresDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("StoresDetailArguments", StoresDetailArguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToStoresDetail setStoresDetailArguments(@NonNull StoresDetailArguments StoresDetailArguments) {
      if (StoresDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"StoresDetailArguments\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored value under the same key and returns this for chaining.
      this.arguments.put("StoresDetailArguments", StoresDetailArguments);
      return this;
    }

    /**
     * Chooses the writer from the declared class, with Parcelable checked before Serializable. If
     * the class implements neither, the exception is raised only when navigation builds the
     * Bundle, not when the direction is created.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("StoresDetailArguments")) {
        StoresDetailArguments StoresDetailArguments = (StoresDetailArguments) arguments.get("StoresDetailArguments");
        if (Parcelable.class.isAssignableFrom(StoresDetailArguments.class) || StoresDetailArguments == null) {
          __result.putParcelable("StoresDetailArguments", Parcelable.class.cast(StoresDetailArguments));
        } else if (Serializable.class.isAssignableFrom(StoresDetailArguments.class)) {
          __result.putSerializable("StoresDetailArguments", Serializable.class.cast(StoresDetailArguments));
        } else {
          throw new UnsupportedOperationException(StoresDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_storesDetail;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public StoresDetailArguments getStoresDetailArguments() {
      return (StoresDetailArguments) arguments.get("StoresDetailArguments");
    }

    /**
     * Equality covers key presence, the argument value and the action id. hashCode mixes the same
     * value and id, as 31 * (31 + h) + actionId, where h is the argument's hash.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToStoresDetail that = (ToStoresDetail) object;
      if (arguments.containsKey("StoresDetailArguments") != that.arguments.containsKey("StoresDetailArguments")) {
        return false;
      }
      if (getStoresDetailArguments() != null ? !getStoresDetailArguments().equals(that.getStoresDetailArguments()) : that.getStoresDetailArguments() != null) {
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
      result = 31 * result + (getStoresDetailArguments() != null ? getStoresDetailArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToStoresDetail(actionId=" + getActionId() + "){"
          + "StoresDetailArguments=" + getStoresDetailArguments()
          + "}";
    }
  }
}
