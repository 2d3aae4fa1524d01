/*
 * Builds the navigation request that moves from the balance units screen to its detail screen,
 * carrying one required BalanceUnitsDetailArguments value. A caller gets a ToBalanceUnitsDetail
 * from the static factory and may replace the value through its setter. It then hands the request
 * to the navigation library, which reads the action id and the Bundle that getArguments produces.
 * The value is stored under the key "BalanceUnitsDetailArguments", the same key
 * BalanceUnitsDetailComposeFragmentArgs.fromBundle reads on the receiving side, so the two must
 * stay in step.
 */
package ru.ixvelin.union.balanceUnits.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.balanceUnitsDetail.presentation.store.BalanceUnitsDetailArguments;

public class BalanceUnitsComposeFragmentDirections {
    /**
     * Private so the class serves only as a holder for the static factory below.
     */
    private BalanceUnitsComposeFragmentDirections() {
    }

    public static ToBalanceUnitsDetail toBalanceUnitsDetail(
            BalanceUnitsDetailArguments BalanceUnitsDetailArguments) {
        return new ToBalanceUnitsDetail(BalanceUnitsDetailArguments);
    }

    public static class ToBalanceUnitsDetail implements NavDirections {
        /**
         * Holds the single argument by name; the constructor and setter are its only writers and
         * both reject null, so after construction the map always has the key with a non-null
         * value.
         */
        private final HashMap arguments = new HashMap();

        private ToBalanceUnitsDetail(BalanceUnitsDetailArguments BalanceUnitsDetailArguments) {
            if (BalanceUnitsDetailArguments == null) {
                throw new IllegalArgumentException("Argument \"BalanceUnitsDetailArguments\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("BalanceUnitsDetailArguments", BalanceUnitsDetailArguments);
            }
        }

        public ToBalanceUnitsDetail setBalanceUnitsDetailArguments(
                BalanceUnitsDetailArguments BalanceUnitsDetailArguments) {
            if (BalanceUnitsDetailArguments == null) {
                throw new IllegalArgumentException("Argument \"BalanceUnitsDetailArguments\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("BalanceUnitsDetailArguments", BalanceUnitsDetailArguments);
                return this;
            }
        }

        /**
         * Turns the stored value into a Bundle for the destination; the choice between
         * putParcelable and putSerializable rests on the declared class, not the runtime object,
         * so every call takes the same branch, and a class that is neither Parcelable nor
         * Serializable throws UnsupportedOperationException.
         */
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("BalanceUnitsDetailArguments")) {
                BalanceUnitsDetailArguments BalanceUnitsDetailArguments = (BalanceUnitsDetailArguments)this.arguments.get("BalanceUnitsDetailArguments");
                if (Parcelable.class.isAssignableFrom(BalanceUnitsDetailArguments.class) || BalanceUnitsDetailArguments == null) {
                    __result.putParcelable("BalanceUnitsDetailArguments", (Parcelable)Parcelable.class.cast(BalanceUnitsDetailArguments));
                } else {
                    if (!Serializable.class.isAssignableFrom(BalanceUnitsDetailArguments.class)) {
                        throw new UnsupportedOperationException(BalanceUnitsDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("BalanceUnitsDetailArguments", (Serializable)Serializable.class.cast(BalanceUnitsDetailArguments));
                }
            }

            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action this request triggers; equals and hashCode also fold it
            // in.
            return R.id.to_balanceUnitsDetail;
        }

        public BalanceUnitsDetailArguments getBalanceUnitsDetailArguments() {
            return (BalanceUnitsDetailArguments)this.arguments.get("BalanceUnitsDetailArguments");
        }

        /**
         * Two requests are equal when both hold the argument key the same way, their values match
         * by the value's own equals (or both are null), and they carry the same action id.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                BalanceUnitsComposeFragmentDirections.ToBalanceUnitsDetail that = (BalanceUnitsComposeFragmentDirections.ToBalanceUnitsDetail)object;
                if (this.arguments.containsKey("BalanceUnitsDetailArguments") != that.arguments.containsKey("BalanceUnitsDetailArguments")) {
                    return false;
                } else {
                    if (this.getBalanceUnitsDetailArguments() != null) {
                        if (!this.getBalanceUnitsDetailArguments().equals(that.getBalanceUnitsDetailArguments())) {
                            return false;
                        }
                    } else if (that.getBalanceUnitsDetailArguments() != null) {
                        return false;
                    }

                    if (this.getActionId() != that.getActionId()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                return false;
            }
        }

        /**
         * Mixes the value's hash and the action id with the 31 multiplier: a value hash of 5 and
         * an action id of 7 give 31*1+5 = 36, then 36*31+7 = 1123.
         */
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getBalanceUnitsDetailArguments() != null ? this.getBalanceUnitsDetailArguments().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "ToBalanceUnitsDetail(actionId=" + this.getActionId() + "){BalanceUnitsDetailArguments=" + this.getBalanceUnitsDetailArguments() + "}";
        }
    }
}
