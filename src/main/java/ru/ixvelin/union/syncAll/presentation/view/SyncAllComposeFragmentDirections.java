/*
 * Creates the navigation actions that leave the sync-all screen: one to the auth screen that
 * carries an AuthContainerArguments value, and one to the documents menu that carries nothing.
 * ToAuth keeps its argument in a map under the key "AuthContainerArguments" and turns it into a
 * Bundle through getArguments. The Navigation library pairs that bundle with the id from
 * getActionId when it navigates. The private constructor leaves the static methods as the only
 * entry points.
 */
package ru.ixvelin.union.syncAll.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerArguments;

@SuppressWarnings("unused")
public class SyncAllComposeFragmentDirections {
  private SyncAllComposeFragmentDirections() {
  }

  @SuppressWarnings("unused")
  @NonNull
  public static ToAuth toAuth(@NonNull AuthContainerArguments authContainerArguments) {
    return new ToAuth(authContainerArguments);
  }

  @NonNull
  public static NavDirections toDocumentsMenu() {
    return new ActionOnlyNavDirections(R.id.to_documentsMenu);
  }

  public static class ToAuth implements NavDirections {
    /**
     * Holds only the "AuthContainerArguments" key, written by the constructor and the setter.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so ToAuth objects come only from toAuth.
     */
    private ToAuth(@NonNull AuthContainerArguments authContainerArguments) {
      this.arguments.put("AuthContainerArguments", authContainerArguments);
    }

    @SuppressWarnings("unused")
    @NonNull
    public ToAuth setAuthContainerArguments(@NonNull AuthContainerArguments authContainerArguments) {
      // Overwrites the stored value and returns this for chaining.
      this.arguments.put("AuthContainerArguments", authContainerArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh bundle on each call, so changes to the returned bundle don't alter this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("AuthContainerArguments")) {
        AuthContainerArguments authContainerArguments = (AuthContainerArguments) arguments.get("AuthContainerArguments");
        // Parcelable takes precedence over Serializable. A null value also goes through
        // putParcelable, because casting null succeeds.
        if (Parcelable.class.isAssignableFrom(AuthContainerArguments.class) || authContainerArguments == null) {
          __result.putParcelable("AuthContainerArguments", (Parcelable) Parcelable.class.cast(authContainerArguments));
        } else if (Serializable.class.isAssignableFrom(AuthContainerArguments.class)) {
          __result.putSerializable("AuthContainerArguments", (Serializable) Serializable.class.cast(authContainerArguments));
        } else {
          throw new UnsupportedOperationException(AuthContainerArguments.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.to_auth;
    }

    @SuppressWarnings({"unused", "unchecked"})
    @NonNull
    public AuthContainerArguments getAuthContainerArguments() {
      return (AuthContainerArguments) arguments.get("AuthContainerArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToAuth that = (ToAuth) object;
      if (arguments.containsKey("AuthContainerArguments") != that.arguments.containsKey("AuthContainerArguments")) {
        return false;
      }
      if (getAuthContainerArguments() != null ? !getAuthContainerArguments().equals(that.getAuthContainerArguments()) : that.getAuthContainerArguments() != null) {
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
      result = 31 * result + (getAuthContainerArguments() != null ? getAuthContainerArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToAuth(actionId=" + getActionId() + "){"
          + "AuthContainerArguments=" + getAuthContainerArguments()
          + "}";
    }
  }
}
