/*
 * Carries the single navigation argument, a NomenclatureDetailArguments value, in a private map
 * under the key "NomenclatureDetailComposeFragmentArgs". Instances come only from fromBundle,
 * fromSavedStateHandle or Builder.build. Each of those paths either stores a non-null value or
 * throws, so the getter returns non-null for every instance they produce. toBundle and
 * toSavedStateHandle write the value back under the same key, so their output can be read again by
 * fromBundle or fromSavedStateHandle. Equality and hashing depend only on that one stored value.
 */
package ru.ixvelin.union.nomenclatureDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailArguments;

public class NomenclatureDetailComposeFragmentArgs implements NavArgs {
    /**
     * Raw map from key to value, holding at most the single key this class uses; reads cast the
     * value back to NomenclatureDetailArguments.
     */
    @SuppressWarnings("NullableProblems")
    private final HashMap arguments = new HashMap();

    private NomenclatureDetailComposeFragmentArgs() {
    }

    @SuppressWarnings("CopyConstructorMissesField")
    private NomenclatureDetailComposeFragmentArgs(@SuppressWarnings("NullableProblems") HashMap argumentsMap) {
        // Copies the entries into a new map owned by this instance; the argument value itself is
        // shared, not copied.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NomenclatureDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        NomenclatureDetailComposeFragmentArgs __result = new NomenclatureDetailComposeFragmentArgs();
        // The class loader must be set before any read so the bundle can rebuild the stored object
        // from this app's classes.
        bundle.setClassLoader(NomenclatureDetailComposeFragmentArgs.class.getClassLoader());
        // A missing key throws instead of falling back to a default, because the argument is
        // required and has none.
        if (bundle.containsKey("NomenclatureDetailComposeFragmentArgs")) {
            // Tests the declared type, not the stored value: if NomenclatureDetailArguments
            // implements neither interface, this throws UnsupportedOperationException even though
            // the key exists.
            if (Parcelable.class.isAssignableFrom(NomenclatureDetailArguments.class) || Serializable.class.isAssignableFrom(NomenclatureDetailArguments.class)) {
                NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs;
                NomenclatureDetailComposeFragmentArgs = (NomenclatureDetailArguments) bundle.get("NomenclatureDetailComposeFragmentArgs");
                // A key present with a null value is rejected too, so this path never stores null.
                if (NomenclatureDetailComposeFragmentArgs == null) {
                    throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("NomenclatureDetailComposeFragmentArgs", NomenclatureDetailComposeFragmentArgs);
            } else {
                throw new UnsupportedOperationException(NomenclatureDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"NomenclatureDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NomenclatureDetailComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        NomenclatureDetailComposeFragmentArgs __result = new NomenclatureDetailComposeFragmentArgs();
        // Unlike fromBundle, no class loader is set and no Parcelable or Serializable check is
        // made; a missing key or a null value still throws IllegalArgumentException.
        if (savedStateHandle.contains("NomenclatureDetailComposeFragmentArgs")) {
            NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs;
            NomenclatureDetailComposeFragmentArgs = savedStateHandle.get("NomenclatureDetailComposeFragmentArgs");
            if (NomenclatureDetailComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("NomenclatureDetailComposeFragmentArgs", NomenclatureDetailComposeFragmentArgs);
        } else {
            throw new IllegalArgumentException("Required argument \"NomenclatureDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NomenclatureDetailArguments getNomenclatureDetailComposeFragmentArgs() {
        return (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // An instance without the key gives an empty bundle rather than an exception.
        if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
            NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs = (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
            // Chooses putParcelable when NomenclatureDetailArguments is Parcelable, and also for a
            // null value, since casting null succeeds and stores null under the key; a
            // Serializable type goes through putSerializable and any other type throws.
            if (Parcelable.class.isAssignableFrom(NomenclatureDetailArguments.class) || NomenclatureDetailComposeFragmentArgs == null) {
                __result.putParcelable("NomenclatureDetailComposeFragmentArgs", Parcelable.class.cast(NomenclatureDetailComposeFragmentArgs));
            } else if (Serializable.class.isAssignableFrom(NomenclatureDetailArguments.class)) {
                __result.putSerializable("NomenclatureDetailComposeFragmentArgs", Serializable.class.cast(NomenclatureDetailComposeFragmentArgs));
            } else {
                throw new UnsupportedOperationException(NomenclatureDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
            NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs = (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
            // Same branch order as toBundle; the casts only check the type before set stores the
            // value under the same key.
            if (Parcelable.class.isAssignableFrom(NomenclatureDetailArguments.class) || NomenclatureDetailComposeFragmentArgs == null) {
                __result.set("NomenclatureDetailComposeFragmentArgs", Parcelable.class.cast(NomenclatureDetailComposeFragmentArgs));
            } else if (Serializable.class.isAssignableFrom(NomenclatureDetailArguments.class)) {
                __result.set("NomenclatureDetailComposeFragmentArgs", Serializable.class.cast(NomenclatureDetailComposeFragmentArgs));
            } else {
                throw new UnsupportedOperationException(NomenclatureDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        NomenclatureDetailComposeFragmentArgs that = (NomenclatureDetailComposeFragmentArgs) object;
        // Key presence is compared first, so an instance holding the key with a null value differs
        // from one without the key, though both getters return null.
        if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs") != that.arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
            return false;
        }
        if (getNomenclatureDetailComposeFragmentArgs() != null ? !getNomenclatureDetailComposeFragmentArgs().equals(that.getNomenclatureDetailComposeFragmentArgs()) : that.getNomenclatureDetailComposeFragmentArgs() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds in the value's hash from a start of 1: a value hashing to 5 gives 31 * 1 + 5 = 36,
        // and a null value gives 31.
        result = 31 * result + (getNomenclatureDetailComposeFragmentArgs() != null ? getNomenclatureDetailComposeFragmentArgs().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NomenclatureDetailComposeFragmentArgs{"
                + "NomenclatureDetailComposeFragmentArgs=" + getNomenclatureDetailComposeFragmentArgs()
                + "}";
    }

    public static final class Builder {
        @SuppressWarnings("NullableProblems")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs) {
            if (NomenclatureDetailComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("NomenclatureDetailComposeFragmentArgs", NomenclatureDetailComposeFragmentArgs);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull NomenclatureDetailComposeFragmentArgs original) {
            // Copies the original's entries, including the required argument, so build works
            // without setting it again; the argument object is shared with the original.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public NomenclatureDetailComposeFragmentArgs build() {
            // Each call returns a new instance with its own copy of the map, so setters called
            // afterwards leave earlier results unchanged.
            NomenclatureDetailComposeFragmentArgs result = new NomenclatureDetailComposeFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setNomenclatureDetailComposeFragmentArgs(@NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs) {
            // Null is rejected as in the constructor, keeping the stored value non-null for build.
            if (NomenclatureDetailComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("NomenclatureDetailComposeFragmentArgs", NomenclatureDetailComposeFragmentArgs);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public NomenclatureDetailArguments getNomenclatureDetailComposeFragmentArgs() {
            return (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
        }
    }
}
