/*
 * Carries the single required DocumentArguments value for the document compose screen between
 * navigation, a Bundle and a SavedStateHandle, all under the key "DocumentComposeFragmentArgs" in
 * one map. fromBundle and fromSavedStateHandle read and check that key, toBundle and
 * toSavedStateHandle write it back, and the Builder assembles or copies an instance by hand. Every
 * path that returns an instance stores a non-null value or throws, so the getter can rely on the
 * key being present. Equality, hashing and toString all go through that one value.
 */
package ru.ixvelin.union.documents.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.documents.presentation.store.DocumentArguments;

public class DocumentComposeFragmentArgs implements NavArgs {
    @NonNull
    private final HashMap arguments = new HashMap();

    private DocumentComposeFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private DocumentComposeFragmentArgs(@NonNull HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation"})
    public static DocumentComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DocumentComposeFragmentArgs __result = new DocumentComposeFragmentArgs();
        // Set before any read so the bundle can rebuild the app's own argument class when it
        // unparcels the value.
        bundle.setClassLoader(DocumentComposeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("DocumentComposeFragmentArgs")) {
            // Decided by the declared class alone, so the outcome is the same for every bundle;
            // the value is read only when its type can travel in a bundle.
            if (Parcelable.class.isAssignableFrom(DocumentArguments.class)
                    || Serializable.class.isAssignableFrom(DocumentArguments.class)) {
                DocumentArguments DocumentComposeFragmentArgs =
                        (DocumentArguments) bundle.get("DocumentComposeFragmentArgs");
                // A key present with a null value is rejected just like a missing key, which keeps
                // the getter's non-null promise.
                if (DocumentComposeFragmentArgs == null) {
                    throw new IllegalArgumentException("Argument \"DocumentComposeFragmentArgs\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("DocumentComposeFragmentArgs",
                        DocumentComposeFragmentArgs);
            } else {
                throw new UnsupportedOperationException(DocumentArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // No default exists, so an absent key fails the whole parse instead of yielding an
            // empty instance.
            throw new IllegalArgumentException("Required argument \"DocumentComposeFragmentArgs\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings({"unchecked"})
    public static DocumentComposeFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        DocumentComposeFragmentArgs __result = new DocumentComposeFragmentArgs();
        // No class loader or type check is needed here; the generic get is cast on assignment, so
        // a stored object of another type fails with ClassCastException.
        if (savedStateHandle.contains("DocumentComposeFragmentArgs")) {
            DocumentArguments DocumentComposeFragmentArgs =
                    savedStateHandle.get("DocumentComposeFragmentArgs");
            if (DocumentComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"DocumentComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("DocumentComposeFragmentArgs", DocumentComposeFragmentArgs);
        } else {
            throw new IllegalArgumentException("Required argument \"DocumentComposeFragmentArgs\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    @NonNull
    public DocumentArguments getDocumentComposeFragmentArgs() {
        // Unchecked cast of the map value; non-null for any instance built by the factories or the
        // Builder, since each of them stores the value or throws.
        return (DocumentArguments) arguments.get("DocumentComposeFragmentArgs");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes nothing when the key is absent, giving an empty bundle.
        if (arguments.containsKey("DocumentComposeFragmentArgs")) {
            DocumentArguments DocumentComposeFragmentArgs =
                    (DocumentArguments) arguments.get("DocumentComposeFragmentArgs");
            // A null value takes the Parcelable branch, where the cast passes null through and
            // putParcelable stores it; otherwise the declared type picks putParcelable before
            // putSerializable.
            if (Parcelable.class.isAssignableFrom(DocumentArguments.class)
                    || DocumentComposeFragmentArgs == null) {
                __result.putParcelable("DocumentComposeFragmentArgs",
                        (Parcelable) Parcelable.class.cast(DocumentComposeFragmentArgs));
            } else if (Serializable.class.isAssignableFrom(DocumentArguments.class)) {
                __result.putSerializable("DocumentComposeFragmentArgs",
                        (Serializable) Serializable.class.cast(DocumentComposeFragmentArgs));
            } else {
                throw new UnsupportedOperationException(DocumentArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        // Same branch order as toBundle, so the value lands under the same key that
        // fromSavedStateHandle reads.
        if (arguments.containsKey("DocumentComposeFragmentArgs")) {
            DocumentArguments DocumentComposeFragmentArgs =
                    (DocumentArguments) arguments.get("DocumentComposeFragmentArgs");
            if (Parcelable.class.isAssignableFrom(DocumentArguments.class)
                    || DocumentComposeFragmentArgs == null) {
                __result.set("DocumentComposeFragmentArgs",
                        (Parcelable) Parcelable.class.cast(DocumentComposeFragmentArgs));
            } else if (Serializable.class.isAssignableFrom(DocumentArguments.class)) {
                __result.set("DocumentComposeFragmentArgs",
                        (Serializable) Serializable.class.cast(DocumentComposeFragmentArgs));
            } else {
                throw new UnsupportedOperationException(DocumentArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        @SuppressWarnings("unchecked")
        DocumentComposeFragmentArgs that = (DocumentComposeFragmentArgs) object;
        // Key presence is compared first, so an instance holding the key differs from one without
        // it even before values are compared.
        if (arguments.containsKey("DocumentComposeFragmentArgs")
                != that.arguments.containsKey("DocumentComposeFragmentArgs")) {
            return false;
        }
        if (getDocumentComposeFragmentArgs() != null ? !getDocumentComposeFragmentArgs()
                .equals(that.getDocumentComposeFragmentArgs()) : that.getDocumentComposeFragmentArgs() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Seeded with 1 and multiplied by 31: a value whose hashCode is 5 gives 31 * 1 + 5 = 36,
        // and a null value gives 31.
        result = 31 * result + (getDocumentComposeFragmentArgs() != null ? getDocumentComposeFragmentArgs().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DocumentComposeFragmentArgs{"
                + "DocumentComposeFragmentArgs=" + getDocumentComposeFragmentArgs()
                + "}";
    }

    /**
     * Mutable assembly of the arguments; build copies its map, so one Builder can produce several
     * instances that do not affect each other.
     */
    public static final class Builder {
        @NonNull
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull DocumentArguments DocumentComposeFragmentArgs) {
            // The annotation alone does not stop a Java caller from passing null, so the check is
            // repeated at runtime.
            if (DocumentComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"DocumentComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            arguments.put("DocumentComposeFragmentArgs", DocumentComposeFragmentArgs);
        }

        public Builder(@NonNull DocumentComposeFragmentArgs original) {
            // Takes over the original's entries, so the copy starts with its non-null value and
            // can be changed through the setter without touching the original.
            arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public DocumentComposeFragmentArgs build() {
            DocumentComposeFragmentArgs result =
                    new DocumentComposeFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setDocumentComposeFragmentArgs(
                @NonNull DocumentArguments DocumentComposeFragmentArgs) {
            if (DocumentComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"DocumentComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            arguments.put("DocumentComposeFragmentArgs", DocumentComposeFragmentArgs);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public DocumentArguments getDocumentComposeFragmentArgs() {
            return (DocumentArguments) arguments.get("DocumentComposeFragmentArgs");
        }
    }
}
