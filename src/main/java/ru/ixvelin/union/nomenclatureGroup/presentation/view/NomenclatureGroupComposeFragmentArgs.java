/*
 * Holds one navigation argument, a NomenclatureGroupArguments value, in a private map under the
 * key "NomenclatureGroupArguments", which differs from the class name. It can be read from a
 * Bundle or SavedStateHandle, or assembled with the nested Builder; each of those routes throws
 * IllegalArgumentException when the value is missing or null. toBundle and toSavedStateHandle
 * store the value back under that same key, so their output reads back through the matching
 * factory. equals, hashCode and toString all go through the single getter.
 */
package ru.ixvelin.union.nomenclatureGroup.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupArguments;

public class NomenclatureGroupComposeFragmentArgs implements NavArgs {
    @SuppressWarnings("NullableProblems")
    private final HashMap arguments = new HashMap();

    private NomenclatureGroupComposeFragmentArgs() {
    }

    @SuppressWarnings("CopyConstructorMissesField")
    private NomenclatureGroupComposeFragmentArgs(@SuppressWarnings("NullableProblems") HashMap argumentsMap) {
        // Used only by Builder.build; copying into a fresh map keeps the built object apart from
        // the builder's map, while the value object stays shared.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NomenclatureGroupComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        NomenclatureGroupComposeFragmentArgs __result = new NomenclatureGroupComposeFragmentArgs();
        // Set before reading so that the bundle can unmarshal the stored object with this app's
        // class loader.
        bundle.setClassLoader(NomenclatureGroupComposeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("NomenclatureGroupArguments")) {
            // This type check runs before the value is read; a NomenclatureGroupArguments type
            // that is neither Parcelable nor Serializable fails with
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(NomenclatureGroupArguments.class) || Serializable.class.isAssignableFrom(NomenclatureGroupArguments.class)) {
                NomenclatureGroupArguments NomenclatureGroupArguments;
                NomenclatureGroupArguments = (NomenclatureGroupArguments) bundle.get("NomenclatureGroupArguments");
                if (NomenclatureGroupArguments == null) {
                    throw new IllegalArgumentException("Argument \"NomenclatureGroupArguments\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("NomenclatureGroupArguments", NomenclatureGroupArguments);
            } else {
                throw new UnsupportedOperationException(NomenclatureGroupArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The argument has no default, so a bundle lacking the key cannot produce an instance.
            throw new IllegalArgumentException("Required argument \"NomenclatureGroupArguments\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NomenclatureGroupComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        NomenclatureGroupComposeFragmentArgs __result = new NomenclatureGroupComposeFragmentArgs();
        // Reads straight from the handle with no class loader or type check; a missing key and a
        // null value fail the same way as in fromBundle.
        if (savedStateHandle.contains("NomenclatureGroupArguments")) {
            NomenclatureGroupArguments NomenclatureGroupArguments;
            NomenclatureGroupArguments = savedStateHandle.get("NomenclatureGroupArguments");
            if (NomenclatureGroupArguments == null) {
                throw new IllegalArgumentException("Argument \"NomenclatureGroupArguments\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("NomenclatureGroupArguments", NomenclatureGroupArguments);
        } else {
            throw new IllegalArgumentException("Required argument \"NomenclatureGroupArguments\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NomenclatureGroupArguments getNomenclatureGroupArguments() {
        // Never null for an instance made by the factories or the Builder, as all of them refuse
        // null.
        return (NomenclatureGroupArguments) arguments.get("NomenclatureGroupArguments");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("NomenclatureGroupArguments")) {
            NomenclatureGroupArguments NomenclatureGroupArguments = (NomenclatureGroupArguments) arguments.get("NomenclatureGroupArguments");
            // The null test sends a null value to putParcelable, where the cast of null passes;
            // otherwise Parcelable wins over Serializable when the type implements both, and a
            // type with neither throws.
            if (Parcelable.class.isAssignableFrom(NomenclatureGroupArguments.class) || NomenclatureGroupArguments == null) {
                __result.putParcelable("NomenclatureGroupArguments", Parcelable.class.cast(NomenclatureGroupArguments));
            } else if (Serializable.class.isAssignableFrom(NomenclatureGroupArguments.class)) {
                __result.putSerializable("NomenclatureGroupArguments", Serializable.class.cast(NomenclatureGroupArguments));
            } else {
                throw new UnsupportedOperationException(NomenclatureGroupArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("NomenclatureGroupArguments")) {
            NomenclatureGroupArguments NomenclatureGroupArguments = (NomenclatureGroupArguments) arguments.get("NomenclatureGroupArguments");
            // Mirrors toBundle: whichever branch runs, set stores the value under the same key,
            // and the cast only checks the type.
            if (Parcelable.class.isAssignableFrom(NomenclatureGroupArguments.class) || NomenclatureGroupArguments == null) {
                __result.set("NomenclatureGroupArguments", Parcelable.class.cast(NomenclatureGroupArguments));
            } else if (Serializable.class.isAssignableFrom(NomenclatureGroupArguments.class)) {
                __result.set("NomenclatureGroupArguments", Serializable.class.cast(NomenclatureGroupArguments));
            } else {
                throw new UnsupportedOperationException(NomenclatureGroupArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        NomenclatureGroupComposeFragmentArgs that = (NomenclatureGroupComposeFragmentArgs) object;
        if (arguments.containsKey("NomenclatureGroupArguments") != that.arguments.containsKey("NomenclatureGroupArguments")) {
            return false;
        }
        // Null-aware value comparison: two null values count as equal, and a non-null value is
        // compared with its equals method.
        if (getNomenclatureGroupArguments() != null ? !getNomenclatureGroupArguments().equals(that.getNomenclatureGroupArguments()) : that.getNomenclatureGroupArguments() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For a value hashing to 7 this yields 31 * 1 + 7 = 38; equal instances give equal results
        // because only the compared value feeds in.
        result = 31 * result + (getNomenclatureGroupArguments() != null ? getNomenclatureGroupArguments().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NomenclatureGroupComposeFragmentArgs{"
                + "NomenclatureGroupArguments=" + getNomenclatureGroupArguments()
                + "}";
    }

    /**
     * The constructor demands the value up front, so every Builder holds the key and build never
     * yields an instance that lacks it.
     */
    public static final class Builder {
        @SuppressWarnings("NullableProblems")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull NomenclatureGroupArguments NomenclatureGroupArguments) {
            if (NomenclatureGroupArguments == null) {
                throw new IllegalArgumentException("Argument \"NomenclatureGroupArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("NomenclatureGroupArguments", NomenclatureGroupArguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull NomenclatureGroupComposeFragmentArgs original) {
            // Reads the outer class's private map directly and copies its entries, so the builder
            // starts with the original's argument.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public NomenclatureGroupComposeFragmentArgs build() {
            // Builds from a copy of the current map, so a later setter call does not change
            // objects already returned.
            NomenclatureGroupComposeFragmentArgs result = new NomenclatureGroupComposeFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setNomenclatureGroupArguments(@NonNull NomenclatureGroupArguments NomenclatureGroupArguments) {
            // Rejects null like the constructor, then overwrites the stored value and returns this
            // for chaining.
            if (NomenclatureGroupArguments == null) {
                throw new IllegalArgumentException("Argument \"NomenclatureGroupArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("NomenclatureGroupArguments", NomenclatureGroupArguments);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public NomenclatureGroupArguments getNomenclatureGroupArguments() {
            return (NomenclatureGroupArguments) arguments.get("NomenclatureGroupArguments");
        }
    }
}
