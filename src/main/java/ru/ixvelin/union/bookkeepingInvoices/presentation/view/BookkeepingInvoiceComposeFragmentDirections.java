/*
 * Builds the navigation request that leads from the invoice compose screen to the invoice detail
 * screen, carrying one required BookkeepingInvoiceDetailArguments value. The static factory
 * rejects null and stores the value in a per-instance map. The navigation library then reads the
 * action id and the Bundle produced from that map. equals, hashCode and toString depend only on
 * the stored argument and the action id, so two requests with equal arguments compare equal.
 */
package ru.ixvelin.union.bookkeepingInvoices.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store.BookkeepingInvoiceDetailArguments;

public class BookkeepingInvoiceComposeFragmentDirections {
    private BookkeepingInvoiceComposeFragmentDirections() {
    }

    /**
     * The only way to get a ToBookkeepingInvoiceDetail, because its constructor is private, so
     * every instance starts with a non-null argument stored.
     */
    @NonNull
    public static ToBookkeepingInvoiceDetail toBookkeepingInvoiceDetail(@NonNull BookkeepingInvoiceDetailArguments BookkeepingInvoiceDetailArguments) {
        return new ToBookkeepingInvoiceDetail(BookkeepingInvoiceDetailArguments);
    }

    public static class ToBookkeepingInvoiceDetail implements NavDirections {
        /**
         * Holds at most one entry, keyed by the same string that getArguments writes into the
         * Bundle; the string must match the key the detail screen reads.
         */
        private final HashMap arguments = new HashMap();

        private ToBookkeepingInvoiceDetail(@NonNull BookkeepingInvoiceDetailArguments BookkeepingInvoiceDetailArguments) {
            // A null argument fails here at construction instead of later, when the Bundle is
            // built.
            if (BookkeepingInvoiceDetailArguments == null) {
                throw new IllegalArgumentException("Argument \"BookkeepingInvoiceDetailArguments\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("BookkeepingInvoiceDetailArguments", BookkeepingInvoiceDetailArguments);
            }
        }

        /**
         * Replaces the stored argument in place and returns this, so calls can be chained. Null is
         * rejected as in the constructor.
         */
        @NonNull
        public ToBookkeepingInvoiceDetail setBookkeepingInvoiceDetailArguments(@NonNull BookkeepingInvoiceDetailArguments BookkeepingInvoiceDetailArguments) {
            if (BookkeepingInvoiceDetailArguments == null) {
                throw new IllegalArgumentException("Argument \"BookkeepingInvoiceDetailArguments\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("BookkeepingInvoiceDetailArguments", BookkeepingInvoiceDetailArguments);
                return this;
            }
        }

        /**
         * Creates a fresh Bundle on each call, so changing the returned Bundle does not affect
         * this object.
         */
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("BookkeepingInvoiceDetailArguments")) {
                BookkeepingInvoiceDetailArguments BookkeepingInvoiceDetailArguments = (BookkeepingInvoiceDetailArguments)this.arguments.get("BookkeepingInvoiceDetailArguments");
                // Parcelable is checked before Serializable, so a type that implements both is
                // stored with putParcelable.
                if (Parcelable.class.isAssignableFrom(BookkeepingInvoiceDetailArguments.class) || BookkeepingInvoiceDetailArguments == null) {
                    __result.putParcelable("BookkeepingInvoiceDetailArguments", (Parcelable)Parcelable.class.cast(BookkeepingInvoiceDetailArguments));
                } else {
                    // Reached only when the argument type is not Parcelable. A type that is
                    // neither Parcelable nor Serializable fails here at runtime instead of
                    // producing a Bundle.
                    if (!Serializable.class.isAssignableFrom(BookkeepingInvoiceDetailArguments.class)) {
                        throw new UnsupportedOperationException(BookkeepingInvoiceDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("BookkeepingInvoiceDetailArguments", (Serializable)Serializable.class.cast(BookkeepingInvoiceDetailArguments));
                }
            }

            return __result;
        }

        /**
         * The destination is chosen by this resource id, which equals and hashCode also include.
         */
        public int getActionId() {
            return R.id.to_bookkeepingInvoiceDetail;
        }

        @Nullable
        public BookkeepingInvoiceDetailArguments getBookkeepingInvoiceDetailArguments() {
            return (BookkeepingInvoiceDetailArguments)this.arguments.get("BookkeepingInvoiceDetailArguments");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                BookkeepingInvoiceComposeFragmentDirections.ToBookkeepingInvoiceDetail that = (BookkeepingInvoiceComposeFragmentDirections.ToBookkeepingInvoiceDetail)object;
                // Objects differ if only one of them holds the key. Once both hold it, the
                // argument values are compared by their own equals.
                if (this.arguments.containsKey("BookkeepingInvoiceDetailArguments") != that.arguments.containsKey("BookkeepingInvoiceDetailArguments")) {
                    return false;
                } else if (this.getBookkeepingInvoiceDetailArguments() != null) {
                    if (!this.getBookkeepingInvoiceDetailArguments().equals(that.getBookkeepingInvoiceDetailArguments())) {
                        return false;
                    }
                } else if (that.getBookkeepingInvoiceDetailArguments() != null) {
                    return false;
                }

                // Equal arguments are not enough; the action ids must match too.
                if (this.getActionId() != that.getActionId()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        /**
         * Example with no argument stored: 31*1+0 = 31, then 31*31 + actionId = 961 + actionId. A
         * stored argument adds 31 times its own hash to that first step.
         */
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getBookkeepingInvoiceDetailArguments() != null ? this.getBookkeepingInvoiceDetailArguments().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        /**
         * Printed form is
         * "ToBookkeepingInvoiceDetail(actionId=<id>){BookkeepingInvoiceDetailArguments=<value>}",
         * with the argument's own toString as the value.
         */
        public String toString() {
            return "ToBookkeepingInvoiceDetail(actionId=" + this.getActionId() + "){BookkeepingInvoiceDetailArguments=" + this.getBookkeepingInvoiceDetailArguments() + "}";
        }
    }
}
