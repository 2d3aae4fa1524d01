/*
 * Carries the one required LabelTypeArguments value for a navigation destination, kept in a
 * string-keyed map under the key "LabelTypeArguments". fromBundle and fromSavedStateHandle read
 * that key, reject a missing or null entry with IllegalArgumentException, and store the value.
 * toBundle and toSavedStateHandle write it back under the same key in Parcelable or Serializable
 * form. The nested Builder either copies an existing instance's map or starts from a non-null
 * value, lets callers replace that value, and gives build() a copy of its map. equals, hashCode
 * and toString depend only on the one stored value.
 */
package ru.ixvelin.union.labelType.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.labelType.presentation.store.LabelTypeArguments;

public class LabelTypeComposeFragmentArgs implements NavArgs {
    /**
     * Holds at most one entry, keyed "LabelTypeArguments". Every instance made by fromBundle,
     * fromSavedStateHandle or a Builder has that entry set to a non-null value, because each path
     * throws before returning without it.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Only the two factory methods call this, and each fills the map before returning.
     */
    @SuppressWarnings("unchecked")
    private LabelTypeComposeFragmentArgs() {
    }

    /**
     * putAll copies the entries into this instance's own map, so later changes to the Builder's
     * map do not reach an instance already built.
     */
    @SuppressWarnings("unchecked")
    private LabelTypeComposeFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * The type check tests the declared class, not the stored object, so the
     * UnsupportedOperationException branch fires only if LabelTypeArguments implements neither
     * Parcelable nor Serializable.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static LabelTypeComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        LabelTypeComposeFragmentArgs __result = new LabelTypeComposeFragmentArgs();
        // The bundle is given this class's class loader before any read, so it can find the
        // argument's class when it unpacks the stored value.
        bundle.setClassLoader(LabelTypeComposeFragmentArgs.class.getClassLoader());
        // A missing key fails at once instead of yielding an instance with no argument. A key that
        // is present but holds null fails just below.
        if (bundle.containsKey("LabelTypeArguments")) {
            if (Parcelable.class.isAssignableFrom(LabelTypeArguments.class)
                    || Serializable.class.isAssignableFrom(LabelTypeArguments.class)) {
                LabelTypeArguments LabelTypeArguments;
                // bundle.get returns whatever was stored under the key. The cast throws
                // ClassCastException if the key holds a value of another type.
                LabelTypeArguments = (LabelTypeArguments) bundle.get("LabelTypeArguments");
                if (LabelTypeArguments == null) {
                    throw new IllegalArgumentException(
                            "Argument \"LabelTypeArguments\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("LabelTypeArguments", LabelTypeArguments);
            } else {
                throw new UnsupportedOperationException(LabelTypeArguments.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"LabelTypeArguments\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Unlike fromBundle, this sets no class loader and makes no interface check; the handle's
     * generic get result is assigned directly. A missing key or a null value throws
     * IllegalArgumentException, as in fromBundle.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static LabelTypeComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle __savedStateHandle) {
        LabelTypeComposeFragmentArgs __result = new LabelTypeComposeFragmentArgs();
        if (__savedStateHandle.contains("LabelTypeArguments")) {
            LabelTypeArguments LabelTypeArguments;
            LabelTypeArguments = __savedStateHandle.get("LabelTypeArguments");
            if (LabelTypeArguments == null) {
                throw new IllegalArgumentException(
                        "Argument \"LabelTypeArguments\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("LabelTypeArguments", LabelTypeArguments);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"LabelTypeArguments\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * No null check is needed here, because every construction path has already put a non-null
     * value under the key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public LabelTypeArguments getLabelTypeArguments() {
        return (LabelTypeArguments) arguments.get("LabelTypeArguments");
    }

    /**
     * Writes the value under the same key that fromBundle reads, so the result can be passed back
     * to fromBundle. Each call builds a new Bundle, so editing it leaves this instance unchanged.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("LabelTypeArguments")) {
            LabelTypeArguments LabelTypeArguments =
                    (LabelTypeArguments) arguments.get("LabelTypeArguments");
            // The branch is picked from the declared class: putParcelable if the class is
            // Parcelable, otherwise putSerializable.
            if (Parcelable.class.isAssignableFrom(LabelTypeArguments.class)
                    || LabelTypeArguments == null) {
                __result.putParcelable("LabelTypeArguments",
                        (Parcelable) Parcelable.class.cast(LabelTypeArguments));
            } else if (Serializable.class.isAssignableFrom(LabelTypeArguments.class)) {
                __result.putSerializable("LabelTypeArguments",
                        (Serializable) Serializable.class.cast(LabelTypeArguments));
            } else {
                throw new UnsupportedOperationException(LabelTypeArguments.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Mirrors toBundle, but stores into a new SavedStateHandle under the key that
     * fromSavedStateHandle reads. The casts only select the static type passed to set.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("LabelTypeArguments")) {
            LabelTypeArguments LabelTypeArguments =
                    (LabelTypeArguments) arguments.get("LabelTypeArguments");
            if (Parcelable.class.isAssignableFrom(LabelTypeArguments.class)
                    || LabelTypeArguments == null) {
                __result.set("LabelTypeArguments",
                        (Parcelable) Parcelable.class.cast(LabelTypeArguments));
            } else if (Serializable.class.isAssignableFrom(LabelTypeArguments.class)) {
                __result.set("LabelTypeArguments",
                        (Serializable) Serializable.class.cast(LabelTypeArguments));
            } else {
                throw new UnsupportedOperationException(LabelTypeArguments.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Equal only when the other object has exactly this class, both have or both lack the key, and
     * the values match under LabelTypeArguments.equals. A null value matches only another null.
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
        LabelTypeComposeFragmentArgs that = (LabelTypeComposeFragmentArgs) object;
        if (arguments.containsKey("LabelTypeArguments") != that.arguments.containsKey("LabelTypeArguments")) {
            return false;
        }
        if (getLabelTypeArguments() != null ? !getLabelTypeArguments().equals(that.getLabelTypeArguments()) : that.getLabelTypeArguments() != null) {
            return false;
        }
        return true;
    }

    /**
     * Agrees with equals by using only the stored value: a value hashing to 7 gives 31*1+7 = 38,
     * and a null value gives 31.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getLabelTypeArguments() != null ? getLabelTypeArguments().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LabelTypeComposeFragmentArgs{"
                + "LabelTypeArguments=" + getLabelTypeArguments()
                + "}";
    }

    /**
     * Mutable staging map. Because build() copies it into the new instance, the Builder can keep
     * being changed and reused without affecting instances it has already built.
     */
    public static final class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        /**
         * Starts from a copy of original's entries, so setting a new value here leaves original
         * unchanged. A null original throws NullPointerException when its map is read.
         */
        @SuppressWarnings("unchecked")
        public Builder(LabelTypeComposeFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull LabelTypeArguments LabelTypeArguments) {
            if (LabelTypeArguments == null) {
                throw new IllegalArgumentException(
                        "Argument \"LabelTypeArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("LabelTypeArguments", LabelTypeArguments);
        }

        @NonNull
        public LabelTypeComposeFragmentArgs build() {
            LabelTypeComposeFragmentArgs result = new LabelTypeComposeFragmentArgs(arguments);
            return result;
        }

        /**
         * Replaces the stored value and returns this Builder so calls can be chained. Null is
         * rejected, so build() never produces an instance without the argument.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setLabelTypeArguments(@NonNull LabelTypeArguments LabelTypeArguments) {
            if (LabelTypeArguments == null) {
                throw new IllegalArgumentException(
                        "Argument \"LabelTypeArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("LabelTypeArguments", LabelTypeArguments);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public LabelTypeArguments getLabelTypeArguments() {
            return (LabelTypeArguments) arguments.get("LabelTypeArguments");
        }
    }
}
