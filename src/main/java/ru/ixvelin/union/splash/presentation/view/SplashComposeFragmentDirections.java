package ru.ixvelin.union.splash.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerArguments;
import ru.ixvelin.union.syncAll.presentation.store.SyncAllArguments;

/**
 * Holds only static factories; the private constructor keeps it from being instantiated.
 */
public class SplashComposeFragmentDirections {
  private SplashComposeFragmentDirections() {
  }

  /**
   * Passes the argument straight to ToSyncAll. Its constructor rejects null with
   * IllegalArgumentException at runtime, while the annotation only warns at compile time.
   */
  @NonNull
  public static ToSyncAll toSyncAll(@NonNull SyncAllArguments SyncAllComposeFragmentArgs) {
    return new ToSyncAll(SyncAllComposeFragmentArgs);
  }

  /**
   * ActionOnlyNavDirections yields an empty argument Bundle, so the destination receives nothing
   * but the action id.
   */
  @NonNull
  public static NavDirections toDocumentsMenu() {
    return new ActionOnlyNavDirections(R.id.to_documentsMenu);
  }

  /**
   * Null is accepted here and is kept as an explicit map entry rather than left out.
   */
  @NonNull
  public static ToAuth toAuth(@Nullable AuthContainerArguments AuthContainerArguments) {
    return new ToAuth(AuthContainerArguments);
  }

  public static class ToSyncAll implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor always fills its one key, so later
     * methods find that key present.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToSyncAll(@NonNull SyncAllArguments SyncAllComposeFragmentArgs) {
      if (SyncAllComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SyncAllComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SyncAllComposeFragmentArgs", SyncAllComposeFragmentArgs);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToSyncAll setSyncAllComposeFragmentArgs(
        @NonNull SyncAllArguments SyncAllComposeFragmentArgs) {
      if (SyncAllComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SyncAllComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the same key, so the last value set wins; returning this lets calls be chained
      // before navigating.
      this.arguments.put("SyncAllComposeFragmentArgs", SyncAllComposeFragmentArgs);
      return this;
    }

    /**
     * Picks the Bundle writer from the declared class, not the runtime object. Parcelable is tried
     * first, then Serializable, and anything else throws UnsupportedOperationException only when
     * navigation asks for the arguments. A null value also takes the putParcelable branch.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("SyncAllComposeFragmentArgs")) {
        SyncAllArguments SyncAllComposeFragmentArgs = (SyncAllArguments) arguments.get("SyncAllComposeFragmentArgs");
        if (Parcelable.class.isAssignableFrom(SyncAllArguments.class) || SyncAllComposeFragmentArgs == null) {
          __result.putParcelable("SyncAllComposeFragmentArgs", Parcelable.class.cast(SyncAllComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(SyncAllArguments.class)) {
          __result.putSerializable("SyncAllComposeFragmentArgs", Serializable.class.cast(SyncAllComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(SyncAllArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_SyncAll;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public SyncAllArguments getSyncAllComposeFragmentArgs() {
      return (SyncAllArguments) arguments.get("SyncAllComposeFragmentArgs");
    }

    /**
     * Two directions are equal when both hold or both lack the key, their argument values are
     * equal (or both null), and their action ids match.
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
      ToSyncAll that = (ToSyncAll) object;
      if (arguments.containsKey("SyncAllComposeFragmentArgs") != that.arguments.containsKey("SyncAllComposeFragmentArgs")) {
        return false;
      }
      if (getSyncAllComposeFragmentArgs() != null ? !getSyncAllComposeFragmentArgs().equals(that.getSyncAllComposeFragmentArgs()) : that.getSyncAllComposeFragmentArgs() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Uses the same fields as equals, so equal directions hash alike. With a null argument the
     * result is 31 * (31 * 1 + 0) + actionId, which is 961 + actionId.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSyncAllComposeFragmentArgs() != null ? getSyncAllComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToSyncAll(actionId=" + getActionId() + "){"
          + "SyncAllComposeFragmentArgs=" + getSyncAllComposeFragmentArgs()
          + "}";
    }
  }

  public static class ToAuth implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToAuth(@Nullable AuthContainerArguments AuthContainerArguments) {
      // Stored even when null, so containsKey is always true here. getArguments then writes the
      // key with a null value instead of leaving it out.
      this.arguments.put("AuthContainerArguments", AuthContainerArguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToAuth setAuthContainerArguments(@Nullable AuthContainerArguments AuthContainerArguments) {
      this.arguments.put("AuthContainerArguments", AuthContainerArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // This test always passes because the constructor stores the key. A null value is handled by
      // the putParcelable branch below.
      if (arguments.containsKey("AuthContainerArguments")) {
        AuthContainerArguments AuthContainerArguments = (AuthContainerArguments) arguments.get("AuthContainerArguments");
        if (Parcelable.class.isAssignableFrom(AuthContainerArguments.class) || AuthContainerArguments == null) {
          __result.putParcelable("AuthContainerArguments", Parcelable.class.cast(AuthContainerArguments));
        } else if (Serializable.class.isAssignableFrom(AuthContainerArguments.class)) {
          __result.putSerializable("AuthContainerArguments", Serializable.class.cast(AuthContainerArguments));
        } else {
          throw new UnsupportedOperationException(AuthContainerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_auth;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public AuthContainerArguments getAuthContainerArguments() {
      // Returns null when null was passed to the factory or to the setter.
      return (AuthContainerArguments) arguments.get("AuthContainerArguments");
    }

    @SuppressWarnings("rawtypes")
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
