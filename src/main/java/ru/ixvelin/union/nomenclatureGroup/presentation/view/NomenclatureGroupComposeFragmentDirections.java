/*
 * Supplies the navigation action identified by R.id.to_nomenclatureGroupDetail together with its
 * one required argument. toNomenclatureGroupDetail wraps a NomenclatureGroupDetailArguments value
 * in a ToNomenclatureGroupDetail. That object reports the action id and, when getArguments is
 * called, packs the value into a Bundle under the key
 * "NomenclatureGroupDetailComposeFragmentArgs". The value is checked for null at construction and
 * in the setter, so a bundle built from an instance always carries the argument.
 */
package ru.ixvelin.union.nomenclatureGroup.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailArguments;

public class NomenclatureGroupComposeFragmentDirections {
    /**
     * Holds only the static factory, so no instance is needed.
     */
    private NomenclatureGroupComposeFragmentDirections() {
    }

    @NonNull
    public static ToNomenclatureGroupDetail toNomenclatureGroupDetail(@NonNull NomenclatureGroupDetailArguments NomenclatureGroupDetailComposeFragmentArgs) {
        // Passes the value to the private constructor, which throws IllegalArgumentException on
        // null.
        return new ToNomenclatureGroupDetail(NomenclatureGroupDetailComposeFragmentArgs);
    }

    /**
     * Implements NavDirections so the navigation library can read both the action id and the
     * arguments bundle from one object.
     */
    public static class ToNomenclatureGroupDetail implements NavDirections {
        @SuppressWarnings("NullableProblems")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToNomenclatureGroupDetail(@NonNull NomenclatureGroupDetailArguments NomenclatureGroupDetailComposeFragmentArgs) {
            if (NomenclatureGroupDetailComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"NomenclatureGroupDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("NomenclatureGroupDetailComposeFragmentArgs", NomenclatureGroupDetailComposeFragmentArgs);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ToNomenclatureGroupDetail setNomenclatureGroupDetailComposeFragmentArgs(@NonNull NomenclatureGroupDetailArguments NomenclatureGroupDetailComposeFragmentArgs) {
            if (NomenclatureGroupDetailComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"NomenclatureGroupDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            // Replaces the value under the same key and returns this, so calls can be chained
            // before the object is handed to navigation.
            this.arguments.put("NomenclatureGroupDetailComposeFragmentArgs", NomenclatureGroupDetailComposeFragmentArgs);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            // Builds a fresh Bundle on every call, so changes made through the setter show up the
            // next time the arguments are read.
            Bundle __result = new Bundle();
            if (arguments.containsKey("NomenclatureGroupDetailComposeFragmentArgs")) {
                NomenclatureGroupDetailArguments NomenclatureGroupDetailComposeFragmentArgs = (NomenclatureGroupDetailArguments) arguments.get("NomenclatureGroupDetailComposeFragmentArgs");
                // Parcelable types go through putParcelable, other Serializable types through
                // putSerializable, and a type that is neither throws
                // UnsupportedOperationException; the null test only matters if null were stored,
                // which the constructor and setter prevent.
                if (Parcelable.class.isAssignableFrom(NomenclatureGroupDetailArguments.class) || NomenclatureGroupDetailComposeFragmentArgs == null) {
                    __result.putParcelable("NomenclatureGroupDetailComposeFragmentArgs", Parcelable.class.cast(NomenclatureGroupDetailComposeFragmentArgs));
                } else if (Serializable.class.isAssignableFrom(NomenclatureGroupDetailArguments.class)) {
                    __result.putSerializable("NomenclatureGroupDetailComposeFragmentArgs", Serializable.class.cast(NomenclatureGroupDetailComposeFragmentArgs));
                } else {
                    throw new UnsupportedOperationException(NomenclatureGroupDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.to_nomenclatureGroupDetail;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public NomenclatureGroupDetailArguments getNomenclatureGroupDetailComposeFragmentArgs() {
            return (NomenclatureGroupDetailArguments) arguments.get("NomenclatureGroupDetailComposeFragmentArgs");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToNomenclatureGroupDetail that = (ToNomenclatureGroupDetail) object;
            if (arguments.containsKey("NomenclatureGroupDetailComposeFragmentArgs") != that.arguments.containsKey("NomenclatureGroupDetailComposeFragmentArgs")) {
                return false;
            }
            if (getNomenclatureGroupDetailComposeFragmentArgs() != null ? !getNomenclatureGroupDetailComposeFragmentArgs().equals(that.getNomenclatureGroupDetailComposeFragmentArgs()) : that.getNomenclatureGroupDetailComposeFragmentArgs() != null) {
                return false;
            }
            // The action id is part of equality alongside the argument value, though for this
            // class it is the same constant every time.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getNomenclatureGroupDetailComposeFragmentArgs() != null ? getNomenclatureGroupDetailComposeFragmentArgs().hashCode() : 0);
            // Folds in the action id after the value hash: with a value hash of 5 the result is 31
            // * (31 * 1 + 5) + actionId = 1116 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToNomenclatureGroupDetail(actionId=" + getActionId() + "){"
                    + "NomenclatureGroupDetailComposeFragmentArgs=" + getNomenclatureGroupDetailComposeFragmentArgs()
                    + "}";
        }
    }
}
