/*
 * Holds the one required LabelTypeDetailArguments value that the detail destination receives, kept
 * in a map under the key "LabelTypeDetailArguments". That key matches the one written by
 * ToLabelTypeDetail.getArguments, so fromBundle reads what that action sends. The factory methods
 * fail with IllegalArgumentException when the key is absent or holds null. The to-methods write
 * the value back under the same key, and the Builder copies or sets the value, copying its map
 * once more at build().
 */
package ru.ixvelin.union.labelTypeDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailArguments;

public class LabelTypeDetailComposeFragmentArgs implements NavArgs {
    /**
     * At most one entry, and instances from the factories or the Builder always hold a non-null
     * value under the key.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Called only by fromBundle and fromSavedStateHandle, which put the value in before returning
     * or throw.
     */
    @SuppressWarnings("unchecked")
    private LabelTypeDetailComposeFragmentArgs() {
    }

    /**
     * Copies the Builder's entries so that changes made to the Builder after build() stay out of
     * this instance.
     */
    @SuppressWarnings("unchecked")
    private LabelTypeDetailComposeFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Sets this class's class loader on the bundle before reading, so the stored argument's class
     * can be resolved when the value is unpacked.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static LabelTypeDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        LabelTypeDetailComposeFragmentArgs __result = new LabelTypeDetailComposeFragmentArgs();
        bundle.setClassLoader(LabelTypeDetailComposeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("LabelTypeDetailArguments")) {
            // This tests the declared class, not the runtime value, so the else branch is reached
            // only when LabelTypeDetailArguments implements neither interface.
            if (Parcelable.class.isAssignableFrom(LabelTypeDetailArguments.class)
                    || Serializable.class.isAssignableFrom(LabelTypeDetailArguments.class)) {
                LabelTypeDetailArguments LabelTypeDetailArguments;
                // The cast throws ClassCastException if some other type was stored under this key.
                // A stored null is caught by the next check.
                LabelTypeDetailArguments = (LabelTypeDetailArguments) bundle.get(
                        "LabelTypeDetailArguments");
                if (LabelTypeDetailArguments == null) {
                    throw new IllegalArgumentException(
                            "Argument \"LabelTypeDetailArguments\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("LabelTypeDetailArguments", LabelTypeDetailArguments);
            } else {
                throw new UnsupportedOperationException(LabelTypeDetailArguments.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"LabelTypeDetailArguments\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Reads the handle's generic get without a class loader or interface check. The rules for a
     * missing key or a null value are the same as in fromBundle.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static LabelTypeDetailComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle __savedStateHandle) {
        LabelTypeDetailComposeFragmentArgs __result = new LabelTypeDetailComposeFragmentArgs();
        if (__savedStateHandle.contains("LabelTypeDetailArguments")) {
            LabelTypeDetailArguments LabelTypeDetailArguments;
            LabelTypeDetailArguments = __savedStateHandle.get("LabelTypeDetailArguments");
            if (LabelTypeDetailArguments == null) {
                throw new IllegalArgumentException(
                        "Argument \"LabelTypeDetailArguments\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("LabelTypeDetailArguments", LabelTypeDetailArguments);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"LabelTypeDetailArguments\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Relies on the construction paths having stored a non-null value; the map alone would return
     * null for an absent key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public LabelTypeDetailArguments getLabelTypeDetailArguments() {
        return (LabelTypeDetailArguments) arguments.get("LabelTypeDetailArguments");
    }

    /**
     * Produces a fresh Bundle that fromBundle accepts, with the value stored under the same key in
     * Parcelable or Serializable form.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("LabelTypeDetailArguments")) {
            LabelTypeDetailArguments LabelTypeDetailArguments =
                    (LabelTypeDetailArguments) arguments.get("LabelTypeDetailArguments");
            // Parcelable is tried first and Serializable second, both decided from the declared
            // class.
            if (Parcelable.class.isAssignableFrom(LabelTypeDetailArguments.class)
                    || LabelTypeDetailArguments == null) {
                __result.putParcelable("LabelTypeDetailArguments",
                        (Parcelable) Parcelable.class.cast(LabelTypeDetailArguments));
            } else if (Serializable.class.isAssignableFrom(LabelTypeDetailArguments.class)) {
                __result.putSerializable("LabelTypeDetailArguments",
                        (Serializable) Serializable.class.cast(LabelTypeDetailArguments));
            } else {
                throw new UnsupportedOperationException(LabelTypeDetailArguments.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Same branching as toBundle, but targets a new SavedStateHandle, so the result can be read
     * back by fromSavedStateHandle.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("LabelTypeDetailArguments")) {
            LabelTypeDetailArguments LabelTypeDetailArguments =
                    (LabelTypeDetailArguments) arguments.get("LabelTypeDetailArguments");
            if (Parcelable.class.isAssignableFrom(LabelTypeDetailArguments.class)
                    || LabelTypeDetailArguments == null) {
                __result.set("LabelTypeDetailArguments",
                        (Parcelable) Parcelable.class.cast(LabelTypeDetailArguments));
            } else if (Serializable.class.isAssignableFrom(LabelTypeDetailArguments.class)) {
                __result.set("LabelTypeDetailArguments",
                        (Serializable) Serializable.class.cast(LabelTypeDetailArguments));
            } else {
                throw new UnsupportedOperationException(LabelTypeDetailArguments.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Requires the exact same class, matching presence of the key, and equal values under
     * LabelTypeDetailArguments.equals. A null matches only a null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LabelTypeDetailComposeFragmentArgs that = (LabelTypeDetailComposeFragmentArgs) object;
        if (arguments.containsKey("LabelTypeDetailArguments") != that.arguments.containsKey("LabelTypeDetailArguments")) {
            return false;
        }
        if (getLabelTypeDetailArguments() != null ? !getLabelTypeDetailArguments().equals(that.getLabelTypeDetailArguments()) : that.getLabelTypeDetailArguments() != null) {
            return false;
        }
        return true;
    }

    /**
     * Uses only the stored value, consistent with equals: a value hash of 5 gives 31*1+5 = 36, and
     * a null value gives 31.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getLabelTypeDetailArguments() != null ? getLabelTypeDetailArguments().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LabelTypeDetailComposeFragmentArgs{"
                + "LabelTypeDetailArguments=" + getLabelTypeDetailArguments()
                + "}";
    }

    /**
     * Mutable map that build() copies, so reusing or changing the Builder after build() leaves
     * earlier instances untouched.
     */
    public static final class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        /**
         * Takes a copy of original's entries. Setting a new value here leaves original as it was,
         * and a null original throws NullPointerException.
         */
        @SuppressWarnings("unchecked")
        public Builder(LabelTypeDetailComposeFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Rejects null up front, so a Builder created here always holds the required value.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull LabelTypeDetailArguments LabelTypeDetailArguments) {
            if (LabelTypeDetailArguments == null) {
                throw new IllegalArgumentException(
                        "Argument \"LabelTypeDetailArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("LabelTypeDetailArguments", LabelTypeDetailArguments);
        }

        @NonNull
        public LabelTypeDetailComposeFragmentArgs build() {
            LabelTypeDetailComposeFragmentArgs result = new LabelTypeDetailComposeFragmentArgs(arguments);
            return result;
        }

        /**
         * Overwrites the single entry and returns this for chaining. A null value throws before
         * the map is touched.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setLabelTypeDetailArguments(@NonNull LabelTypeDetailArguments LabelTypeDetailArguments) {
            if (LabelTypeDetailArguments == null) {
                throw new IllegalArgumentException(
                        "Argument \"LabelTypeDetailArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("LabelTypeDetailArguments", LabelTypeDetailArguments);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public LabelTypeDetailArguments getLabelTypeDetailArguments() {
            return (LabelTypeDetailArguments) arguments.get("LabelTypeDetailArguments");
        }
    }
}
