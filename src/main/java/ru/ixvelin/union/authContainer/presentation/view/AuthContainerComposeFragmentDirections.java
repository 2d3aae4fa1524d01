package ru.ixvelin.union.authContainer.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.syncAll.presentation.store.SyncAllArguments;

public class AuthContainerComposeFragmentDirections {
    /**
     * Private, so callers obtain directions only through the static factory methods.
     */
    private AuthContainerComposeFragmentDirections() {
    }

    @NonNull
    public static ToSyncAll toSyncAll(@NonNull SyncAllArguments SyncAllComposeFragmentArgs) {
        // The ToSyncAll constructor throws IllegalArgumentException if the argument is null, so a
        // null argument fails here at the call site.
        return new ToSyncAll(SyncAllComposeFragmentArgs);
    }

    @NonNull
    public static NavDirections toDocumentsMenu() {
        // This action carries no arguments, so an action-only direction is enough; its arguments
        // bundle is empty.
        return new ActionOnlyNavDirections(R.id.to_documentsMenu);
    }

    @SuppressWarnings("unchecked")
    public static class ToSyncAll implements NavDirections {
        /**
         * Always holds one non-null entry, because both the constructor and the setter reject null
         * before writing.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToSyncAll(@NonNull SyncAllArguments SyncAllComposeFragmentArgs) {
            // The @NonNull annotation is not enforced at runtime, so this explicit check is what
            // actually stops a null value.
            if (SyncAllComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"SyncAllComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("SyncAllComposeFragmentArgs", SyncAllComposeFragmentArgs);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ToSyncAll setSyncAllComposeFragmentArgs(@NonNull SyncAllArguments SyncAllComposeFragmentArgs) {
            if (SyncAllComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"SyncAllComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("SyncAllComposeFragmentArgs", SyncAllComposeFragmentArgs);
            // Returns this so calls can be chained; it replaces the single stored entry in place.
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on each call from the map's current contents.
            Bundle __result = new Bundle();
            if (arguments.containsKey("SyncAllComposeFragmentArgs")) {
                SyncAllArguments SyncAllComposeFragmentArgs = (SyncAllArguments) arguments.get("SyncAllComposeFragmentArgs");
                // Since null is rejected on every write, only the Parcelable or Serializable test
                // actually decides the branch here.
                if (Parcelable.class.isAssignableFrom(SyncAllArguments.class) || SyncAllComposeFragmentArgs == null) {
                    __result.putParcelable("SyncAllComposeFragmentArgs", (Parcelable) Parcelable.class.cast(SyncAllComposeFragmentArgs));
                } else if (Serializable.class.isAssignableFrom(SyncAllArguments.class)) {
                    __result.putSerializable("SyncAllComposeFragmentArgs", (Serializable) Serializable.class.cast(SyncAllComposeFragmentArgs));
                } else {
                    throw new UnsupportedOperationException(SyncAllArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The id is a constant, so every ToSyncAll shares it; it is still part of equals and
            // hashCode.
            return R.id.to_SyncAll;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SyncAllArguments getSyncAllComposeFragmentArgs() {
            return (SyncAllArguments) arguments.get("SyncAllComposeFragmentArgs");
        }

        @SuppressWarnings("unchecked")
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
            // Compares the arguments null-safely through their own equals method before comparing
            // action ids.
            if (getSyncAllComposeFragmentArgs() != null ? !getSyncAllComposeFragmentArgs().equals(that.getSyncAllComposeFragmentArgs()) : that.getSyncAllComposeFragmentArgs() != null) {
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
            result = 31 * result + (getSyncAllComposeFragmentArgs() != null ? getSyncAllComposeFragmentArgs().hashCode() : 0);
            // With argument hash h, the result is (31 * 1 + h) * 31 + actionId; for example, h = 0
            // gives 961 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public String toString() {
            return "ToSyncAll(actionId=" + getActionId() + "){"
                    + "SyncAllComposeFragmentArgs=" + getSyncAllComposeFragmentArgs()
                    + "}";
        }
    }
}
