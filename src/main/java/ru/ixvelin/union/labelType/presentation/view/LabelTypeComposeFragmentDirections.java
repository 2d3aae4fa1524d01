/*
 * Describes the one navigation action offered here, pairing the action id R.id.to_labelTypeDetail
 * with a required LabelTypeDetailArguments value. The static toLabelTypeDetail is the only way to
 * create a ToLabelTypeDetail; it rejects null, and a setter can later replace the value.
 * getArguments packs the value into a Bundle under the key "LabelTypeDetailArguments", the same
 * key the detail destination's argument class reads in fromBundle.
 */
package ru.ixvelin.union.labelType.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailArguments;

/**
 * The private constructor stops instantiation; the class only groups the factory method and the
 * action type.
 */
public class LabelTypeComposeFragmentDirections {
    private LabelTypeComposeFragmentDirections() {
    }

    /**
     * Passes straight to the private constructor, which throws IllegalArgumentException on null.
     */
    @NonNull
    public static ToLabelTypeDetail toLabelTypeDetail(
            @NonNull LabelTypeDetailArguments LabelTypeDetailArguments) {
        return new ToLabelTypeDetail(LabelTypeDetailArguments);
    }

    /**
     * Mutable: setLabelTypeDetailArguments changes this same instance, so its equals and hashCode
     * results change after a set.
     */
    public static class ToLabelTypeDetail implements NavDirections {
        /**
         * Holds one entry, keyed "LabelTypeDetailArguments". The constructor sets it and nothing
         * removes it.
         */
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToLabelTypeDetail(@NonNull LabelTypeDetailArguments LabelTypeDetailArguments) {
            if (LabelTypeDetailArguments == null) {
                throw new IllegalArgumentException(
                        "Argument \"LabelTypeDetailArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("LabelTypeDetailArguments", LabelTypeDetailArguments);
        }

        /**
         * Null is rejected here as in the constructor, so getArguments always has a non-null value
         * to write. Returns this for chaining.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ToLabelTypeDetail setLabelTypeDetailArguments(@NonNull LabelTypeDetailArguments LabelTypeDetailArguments) {
            if (LabelTypeDetailArguments == null) {
                throw new IllegalArgumentException(
                        "Argument \"LabelTypeDetailArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("LabelTypeDetailArguments", LabelTypeDetailArguments);
            return this;
        }

        /**
         * Builds a new Bundle on every call, so changes made to the returned bundle do not reach
         * this object.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("LabelTypeDetailArguments")) {
                LabelTypeDetailArguments LabelTypeDetailArguments =
                        (LabelTypeDetailArguments) arguments.get(
                                "LabelTypeDetailArguments");
                // Chooses the form from the declared class: putParcelable if
                // LabelTypeDetailArguments is Parcelable, otherwise putSerializable, and otherwise
                // it throws.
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
         * Every instance returns the same id. Navigation uses it to find which action to run, and
         * the bundle above supplies that action's arguments.
         */
        @Override
        public int getActionId() {
            return R.id.to_labelTypeDetail;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public LabelTypeDetailArguments getLabelTypeDetailArguments() {
            return (LabelTypeDetailArguments) arguments.get("LabelTypeDetailArguments");
        }

        /**
         * Compares the stored values and the action ids. Because the id is the same constant for
         * every instance, only the values can make two instances differ.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToLabelTypeDetail that = (ToLabelTypeDetail) object;
            if (arguments.containsKey("LabelTypeDetailArguments") != that.arguments.containsKey("LabelTypeDetailArguments")) {
                return false;
            }
            if (getLabelTypeDetailArguments() != null ? !getLabelTypeDetailArguments().equals(that.getLabelTypeDetailArguments()) : that.getLabelTypeDetailArguments() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * With value hash h and action id a, the result is 31*(31+h)+a. For example, h = 7 gives
         * 31*38+a = 1178+a.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getLabelTypeDetailArguments() != null ? getLabelTypeDetailArguments().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToLabelTypeDetail(actionId=" + getActionId() + "){"
                    + "LabelTypeDetailArguments=" + getLabelTypeDetailArguments()
                    + "}";
        }
    }
}
