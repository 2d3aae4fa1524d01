/*
 * Builds the navigation actions that leave the quick task detail screen. Three of them carry one
 * argument object each, and toQuickTasks carries none. Each argument-carrying class keeps its
 * single value in a private map under a fixed key; getArguments copies that value into a Bundle
 * under the same key, and getActionId returns the R.id action that the navigation controller
 * follows. Their constructors are private, so the static factories are the only way to create
 * them, and setters replace the stored value and return the same object for chaining. equals and
 * hashCode compare both the argument and the action id.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments;
import ru.ixvelin.union.reserves.presentation.store.ReservesArguments;
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;

public class QuickTaskDetailFragmentDirections {
    /**
     * Private constructor, so the class serves only as a holder for the static factories.
     */
    private QuickTaskDetailFragmentDirections() {
    }

    @NonNull
    public static ToSelectParams toSelectParams(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
        return new ToSelectParams(SelectParamsComposeFragmentArgs);
    }

    @NonNull
    public static ToAccountingObjects toAccountingObjects(@NonNull AccountingObjectArguments AccountingObjectArguments) {
        return new ToAccountingObjects(AccountingObjectArguments);
    }

    @NonNull
    public static ToReserves toReserves(@NonNull ReservesArguments ReservesArguments) {
        return new ToReserves(ReservesArguments);
    }

    @NonNull
    public static NavDirections toQuickTasks() {
        // No argument object is needed, so a plain action-only direction carrying just the action
        // id is enough.
        return new ActionOnlyNavDirections(R.id.to_quickTasks);
    }

    /**
     * Direction to the parameter selection screen; its value is checked for null in both the
     * constructor and the setter.
     */
    public static class ToSelectParams implements NavDirections {
        /**
         * Holds only the "SelectParamsComposeFragmentArgs" entry, set in the constructor and
         * replaced by the setter.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToSelectParams(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
            // Rejecting null here keeps getArguments and the @NonNull getter from ever seeing a
            // null value.
            if (SelectParamsComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ToSelectParams setSelectParamsComposeFragmentArgs(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs) {
            if (SelectParamsComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always stores the key, so the Bundle always carries it.
            if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
                SelectParamsArguments SelectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
                // Chooses putParcelable when the class is Parcelable, otherwise putSerializable,
                // otherwise throws; the choice depends on the class and does not change between
                // calls.
                if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || SelectParamsComposeFragmentArgs == null) {
                    __result.putParcelable("SelectParamsComposeFragmentArgs", (Parcelable) Parcelable.class.cast(SelectParamsComposeFragmentArgs));
                } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
                    __result.putSerializable("SelectParamsComposeFragmentArgs", (Serializable) Serializable.class.cast(SelectParamsComposeFragmentArgs));
                } else {
                    throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Action id the navigation controller looks up in the navigation graph.
            return R.id.to_selectParams;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SelectParamsArguments getSelectParamsComposeFragmentArgs() {
            return (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToSelectParams that = (ToSelectParams) object;
            if (arguments.containsKey("SelectParamsComposeFragmentArgs") != that.arguments.containsKey("SelectParamsComposeFragmentArgs")) {
                return false;
            }
            // Null-safe value comparison: two null values count as equal, and one null value
            // against a non-null one does not.
            if (getSelectParamsComposeFragmentArgs() != null ? !getSelectParamsComposeFragmentArgs().equals(that.getSelectParamsComposeFragmentArgs()) : that.getSelectParamsComposeFragmentArgs() != null) {
                return false;
            }
            // The action id is part of equality, so two directions are equal only when both the
            // argument and the action match.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
            // The action id is folded into the hash after the argument: an argument hash of 7
            // gives (31 * 1 + 7) * 31 + actionId = 1178 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Shows the action id and the argument, for example in log output.
            return "ToSelectParams(actionId=" + getActionId() + "){"
                    + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
                    + "}";
        }
    }


    /**
     * Direction to the reserves screen, carrying one ReservesArguments value under the key
     * "ReservesArguments".
     */
    public static class ToReserves implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToReserves(@NonNull ReservesArguments ReservesArguments) {
            // Stored under "ReservesArguments", the same key getArguments writes to the Bundle.
            this.arguments.put("ReservesArguments", ReservesArguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ToReserves setReservesArguments(@NonNull ReservesArguments ReservesArguments) {
            // Replaces the stored value and returns this object for chaining.
            this.arguments.put("ReservesArguments", ReservesArguments);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("ReservesArguments")) {
                ReservesArguments ReservesArguments = (ReservesArguments) arguments.get("ReservesArguments");
                // Chooses the Bundle method from the class of the argument, in the same order as
                // the other directions: Parcelable first, then Serializable, otherwise an
                // exception.
                if (Parcelable.class.isAssignableFrom(ReservesArguments.class) || ReservesArguments == null) {
                    __result.putParcelable("ReservesArguments", (Parcelable) Parcelable.class.cast(ReservesArguments));
                } else if (Serializable.class.isAssignableFrom(ReservesArguments.class)) {
                    __result.putSerializable("ReservesArguments", (Serializable) Serializable.class.cast(ReservesArguments));
                } else {
                    throw new UnsupportedOperationException(ReservesArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Action id for the move to the reserves screen.
            return R.id.to_reserves;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ReservesArguments getReservesArguments() {
            return (ReservesArguments) arguments.get("ReservesArguments");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToReserves that = (ToReserves) object;
            if (arguments.containsKey("ReservesArguments") != that.arguments.containsKey("ReservesArguments")) {
                return false;
            }
            // Null-safe comparison of the two stored values.
            if (getReservesArguments() != null ? !getReservesArguments().equals(that.getReservesArguments()) : that.getReservesArguments() != null) {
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
            // Same hash scheme as ToSelectParams: the argument hash first, then the action id,
            // each step multiplied by 31.
            result = 31 * result + (getReservesArguments() != null ? getReservesArguments().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToReserves(actionId=" + getActionId() + "){"
                    + "ReservesArguments=" + getReservesArguments()
                    + "}";
        }
    }


    /**
     * Direction to the accounting objects screen, carrying one AccountingObjectArguments value
     * under the key "AccountingObjectArguments".
     */
    public static class ToAccountingObjects implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToAccountingObjects(@NonNull AccountingObjectArguments AccountingObjectArguments) {
            // The key matches the one read back in getArguments and in the getter.
            this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ToAccountingObjects setAccountingObjectArguments(@NonNull AccountingObjectArguments AccountingObjectArguments) {
            // Replaces the stored value and returns this object, so it can be chained after the
            // factory.
            this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("AccountingObjectArguments")) {
                AccountingObjectArguments AccountingObjectArguments = (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
                // Chooses putParcelable when the class is Parcelable, otherwise putSerializable,
                // otherwise throws.
                if (Parcelable.class.isAssignableFrom(AccountingObjectArguments.class) || AccountingObjectArguments == null) {
                    __result.putParcelable("AccountingObjectArguments", (Parcelable) Parcelable.class.cast(AccountingObjectArguments));
                } else if (Serializable.class.isAssignableFrom(AccountingObjectArguments.class)) {
                    __result.putSerializable("AccountingObjectArguments", (Serializable) Serializable.class.cast(AccountingObjectArguments));
                } else {
                    throw new UnsupportedOperationException(AccountingObjectArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Action id for the move to the accounting objects screen.
            return R.id.to_accountingObjects;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public AccountingObjectArguments getAccountingObjectArguments() {
            return (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToAccountingObjects that = (ToAccountingObjects) object;
            if (arguments.containsKey("AccountingObjectArguments") != that.arguments.containsKey("AccountingObjectArguments")) {
                return false;
            }
            // Null-safe comparison of the two stored values, done before the action ids are
            // compared.
            if (getAccountingObjectArguments() != null ? !getAccountingObjectArguments().equals(that.getAccountingObjectArguments()) : that.getAccountingObjectArguments() != null) {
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
            // Hashes the argument first and then the action id, which keeps the hash consistent
            // with equals.
            result = 31 * result + (getAccountingObjectArguments() != null ? getAccountingObjectArguments().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Text form with the action id and the argument value.
            return "ToAccountingObjects(actionId=" + getActionId() + "){"
                    + "AccountingObjectArguments=" + getAccountingObjectArguments()
                    + "}";
        }
    }
}
