/*
 * Carries the single argument a navigation destination expects, stored under the key
 * "AuthContainerArguments" in a private map. fromBundle and fromSavedStateHandle read that key
 * back and throw IllegalArgumentException when it is absent. toBundle and toSavedStateHandle write
 * the value out again as Parcelable or Serializable, depending on what the argument type
 * implements. The nested Builder fills its own map, and build copies that map into a new instance,
 * so changes made to the builder afterwards do not reach objects it already built. equals and
 * hashCode look only at the stored argument.
 */
package ru.ixvelin.union.authContainer.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class AuthContainerComposeFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name, so every read needs a cast. Every creation path puts exactly
     * one entry, "AuthContainerArguments", though its value may be null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Left empty because fromBundle and fromSavedStateHandle put the entry themselves right after
     * construction.
     */
    private AuthContainerComposeFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private AuthContainerComposeFragmentArgs(HashMap argumentsMap) {
        // Copies the entries instead of keeping the builder's map, so a builder reused after build
        // cannot change this instance.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static AuthContainerComposeFragmentArgs fromBundle(Bundle bundle) {
        AuthContainerComposeFragmentArgs __result = new AuthContainerComposeFragmentArgs();
        // The class loader is set before any read so the bundle can rebuild app-defined Parcelable
        // classes when the value is unmarshalled.
        bundle.setClassLoader(AuthContainerComposeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("AuthContainerArguments")) {
            // The check runs on the declared type, not on the value, and only when the key is
            // present.
            if (!Parcelable.class.isAssignableFrom(AuthContainerArguments.class) && !Serializable.class.isAssignableFrom(AuthContainerArguments.class)) {
                throw new UnsupportedOperationException(AuthContainerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            AuthContainerArguments AuthContainerArguments;
            // A key that is present but holds null is stored as null, because there is no null
            // check here; getAuthContainerArguments then returns null.
            AuthContainerArguments = (AuthContainerArguments) bundle.get("AuthContainerArguments");
            __result.arguments.put("AuthContainerArguments", AuthContainerArguments);
        } else {
            // No default value exists, so a missing key is an error rather than an empty set of
            // arguments.
            throw new IllegalArgumentException("Required argument \"AuthContainerArguments\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static AuthContainerComposeFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        AuthContainerComposeFragmentArgs __result = new AuthContainerComposeFragmentArgs();
        // Unlike fromBundle, there is no class loader step or type check; a stored value of
        // another type fails at the cast with ClassCastException.
        if (savedStateHandle.contains("AuthContainerArguments")) {
            AuthContainerArguments AuthContainerArguments;
            AuthContainerArguments = (AuthContainerArguments) savedStateHandle.get("AuthContainerArguments");
            __result.arguments.put("AuthContainerArguments", AuthContainerArguments);
        } else {
            throw new IllegalArgumentException("Required argument \"AuthContainerArguments\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AuthContainerArguments getAuthContainerArguments() {
        // Because every creation path puts the key, this returns whatever value was stored, which
        // is null only if null was passed in.
        return (AuthContainerArguments) arguments.get("AuthContainerArguments");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("AuthContainerArguments")) {
            AuthContainerArguments AuthContainerArguments = (AuthContainerArguments) arguments.get("AuthContainerArguments");
            // A null value takes the Parcelable branch even if the type is only Serializable;
            // Parcelable.class.cast(null) yields null, so the bundle holds the key with a null
            // value.
            if (Parcelable.class.isAssignableFrom(AuthContainerArguments.class) || AuthContainerArguments == null) {
                __result.putParcelable("AuthContainerArguments", (Parcelable) Parcelable.class.cast(AuthContainerArguments));
            } else if (Serializable.class.isAssignableFrom(AuthContainerArguments.class)) {
                __result.putSerializable("AuthContainerArguments", (Serializable) Serializable.class.cast(AuthContainerArguments));
            } else {
                throw new UnsupportedOperationException(AuthContainerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("AuthContainerArguments")) {
            AuthContainerArguments AuthContainerArguments = (AuthContainerArguments) arguments.get("AuthContainerArguments");
            if (Parcelable.class.isAssignableFrom(AuthContainerArguments.class) || AuthContainerArguments == null) {
                // Follows the same branch rules as toBundle, but the value is stored into a new
                // SavedStateHandle instead.
                __result.set("AuthContainerArguments", (Parcelable) Parcelable.class.cast(AuthContainerArguments));
            } else if (Serializable.class.isAssignableFrom(AuthContainerArguments.class)) {
                __result.set("AuthContainerArguments", (Serializable) Serializable.class.cast(AuthContainerArguments));
            } else {
                throw new UnsupportedOperationException(AuthContainerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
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
        AuthContainerComposeFragmentArgs that = (AuthContainerComposeFragmentArgs) object;
        // Key presence is compared first; the values are then compared null-safely, so two
        // instances that both hold null are equal.
        if (arguments.containsKey("AuthContainerArguments") != that.arguments.containsKey("AuthContainerArguments")) {
            return false;
        }
        if (getAuthContainerArguments() != null ? !getAuthContainerArguments().equals(that.getAuthContainerArguments()) : that.getAuthContainerArguments() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash depends only on the argument; a null argument gives 31 * 1 + 0 = 31.
        result = 31 * result + (getAuthContainerArguments() != null ? getAuthContainerArguments().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "AuthContainerComposeFragmentArgs{"
                + "AuthContainerArguments=" + getAuthContainerArguments()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(AuthContainerArguments AuthContainerArguments) {
            // There is no null check here, so a null argument is stored and later passes through
            // build unchanged.
            this.arguments.put("AuthContainerArguments", AuthContainerArguments);
        }

        public Builder(AuthContainerComposeFragmentArgs original) {
            // Copies the original's entries, so later setter calls on this builder leave the
            // original untouched.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AuthContainerComposeFragmentArgs build() {
            AuthContainerComposeFragmentArgs result = new AuthContainerComposeFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setAuthContainerArguments(@NonNull AuthContainerArguments AuthContainerArguments) {
            // Only the @NonNull annotation guards this setter; there is no runtime check, and the
            // value replaces any earlier one under the same key.
            this.arguments.put("AuthContainerArguments", AuthContainerArguments);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public AuthContainerArguments getAuthContainerArguments() {
            return (AuthContainerArguments) arguments.get("AuthContainerArguments");
        }
    }
}
