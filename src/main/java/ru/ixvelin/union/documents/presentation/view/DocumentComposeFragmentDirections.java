/*
 * Builds the three outgoing navigation actions from the document compose screen, each as a
 * NavDirections that pairs a fixed action id from R with one required argument object. The private
 * constructors leave the static factories as the only entry point, and each factory rejects null
 * at once. The navigation controller then calls getActionId and getArguments, and getArguments
 * writes the argument into a fresh Bundle under its own name as key. The three nested classes
 * follow one pattern and differ only in key, argument type and action id.
 */
package ru.ixvelin.union.documents.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments;
import ru.ixvelin.union.filter.presentation.store.FilterArguments;
import ru.ixvelin.union.transit.presentation.store.TransitArguments;

public class DocumentComposeFragmentDirections {
    /**
     * Never instantiated; only the static factories are used.
     */
    private DocumentComposeFragmentDirections() {
    }

    /**
     * Returns a new action object on each call, so two calls with equal arguments give distinct
     * but equal directions.
     */
    @NonNull
    public static ToDocumentCreate toDocumentCreate(
            @NonNull DocumentCreateArguments DocumentCreateArguments) {
        return new ToDocumentCreate(DocumentCreateArguments);
    }

    @NonNull
    public static ToTransitCreate toTransitCreate(@NonNull TransitArguments TransitArguments) {
        return new ToTransitCreate(TransitArguments);
    }

    @NonNull
    public static ToFilter toFilter(@NonNull FilterArguments FilterArguments) {
        return new ToFilter(FilterArguments);
    }

    /**
     * Action toward the transit creation screen, carrying one TransitArguments under the key
     * "TransitArguments".
     */
    public static class ToTransitCreate implements NavDirections {
        @NonNull
        private final HashMap<String, java.lang.Object> arguments = new HashMap<String, java.lang.Object>();

        @SuppressWarnings("unchecked")
        private ToTransitCreate(@NonNull TransitArguments TransitArguments) {
            // Runtime guard, since @NonNull does not stop a Java caller from passing null.
            if (TransitArguments == null) {
                throw new IllegalArgumentException("Argument \"TransitArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("TransitArguments", TransitArguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ToTransitCreate setTransitArguments(@NonNull TransitArguments TransitArguments) {
            if (TransitArguments == null) {
                throw new IllegalArgumentException("Argument \"TransitArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("TransitArguments", TransitArguments);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle on each call, so the caller may change it without affecting this
            // object or later calls.
            Bundle __result = new Bundle();
            if (arguments.containsKey("TransitArguments")) {
                TransitArguments TransitArguments = (TransitArguments) arguments.get("TransitArguments");
                // The declared type decides the branch: Parcelable first, then Serializable; a
                // null value also takes the Parcelable branch, where the cast passes null through.
                if (Parcelable.class.isAssignableFrom(TransitArguments.class)
                        || TransitArguments == null) {
                    __result.putParcelable("TransitArguments", (Parcelable) Parcelable.class.cast(TransitArguments));
                } else if (Serializable.class.isAssignableFrom(TransitArguments.class)) {
                    __result.putSerializable("TransitArguments", (Serializable) Serializable.class.cast(TransitArguments));
                } else {
                    // Reached only when the declared type implements neither interface, and then
                    // on every call, since the test never looks at the stored value.
                    throw new UnsupportedOperationException(TransitArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed for this class, so it also takes part in equals and hashCode below.
            return R.id.to_transitCreate;
        }

        @SuppressWarnings({"unchecked", "WeakerAccess"})
        @NonNull
        public TransitArguments getTransitArguments() {
            return (TransitArguments) arguments.get("TransitArguments");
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
            ToTransitCreate that = (ToTransitCreate) object;
            // Key presence is compared first, then the argument value, then the action id; all
            // three must match.
            if (arguments.containsKey("TransitArguments") != that.arguments.containsKey("TransitArguments")) {
                return false;
            }
            if (getTransitArguments() != null ? !getTransitArguments().equals(that.getTransitArguments()) : that.getTransitArguments() != null) {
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
            // Folds in the argument and then the action id: with argument hash h and action id a
            // the result is 31 * (31 + h) + a, and a null argument counts as 0.
            result = 31 * result + (getTransitArguments() != null ? getTransitArguments().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Shows the action id together with the argument, for logs.
            return "ToTransitCreate(actionId=" + getActionId() + "){"
                    + "TransitArguments=" + getTransitArguments()
                    + "}";
        }
    }

    /**
     * Action toward the filter screen, carrying one FilterArguments under the key
     * "FilterArguments"; built the same way as ToTransitCreate.
     */
    public static class ToFilter implements NavDirections {
        @NonNull
        private final HashMap<String, java.lang.Object> arguments = new HashMap<String, java.lang.Object>();

        @SuppressWarnings("unchecked")
        private ToFilter(@NonNull FilterArguments FilterArguments) {
            if (FilterArguments == null) {
                throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("FilterArguments", FilterArguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ToFilter setFilterArguments(@NonNull FilterArguments FilterArguments) {
            if (FilterArguments == null) {
                throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
            }
            // Overwrites the single entry, so the map never holds more than one argument.
            this.arguments.put("FilterArguments", FilterArguments);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("FilterArguments")) {
                FilterArguments FilterArguments = (FilterArguments) arguments.get("FilterArguments");
                // Same branch order as the transit action: Parcelable first, Serializable second,
                // and a null value written as a null Parcelable.
                if (Parcelable.class.isAssignableFrom(FilterArguments.class)
                        || FilterArguments == null) {
                    __result.putParcelable("FilterArguments", (Parcelable) Parcelable.class.cast(FilterArguments));
                } else if (Serializable.class.isAssignableFrom(FilterArguments.class)) {
                    __result.putSerializable("FilterArguments", (Serializable) Serializable.class.cast(FilterArguments));
                } else {
                    throw new UnsupportedOperationException(FilterArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.to_filter;
        }

        @SuppressWarnings({"unchecked", "WeakerAccess"})
        @NonNull
        public FilterArguments getFilterArguments() {
            return (FilterArguments) arguments.get("FilterArguments");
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
            ToFilter that = (ToFilter) object;
            // Equal only when both hold the key the same way, the arguments are equal and the
            // action ids match.
            if (arguments.containsKey("FilterArguments") != that.arguments.containsKey("FilterArguments")) {
                return false;
            }
            if (getFilterArguments() != null ? !getFilterArguments().equals(that.getFilterArguments()) : that.getFilterArguments() != null) {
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
            // With argument hash 2 and action id a, the result is 31 * (31 + 2) + a = 1023 + a.
            result = 31 * result + (getFilterArguments() != null ? getFilterArguments().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToFilter(actionId=" + getActionId() + "){"
                    + "FilterArguments=" + getFilterArguments()
                    + "}";
        }
    }

    /**
     * Action toward the document creation screen, carrying one DocumentCreateArguments under the
     * key "DocumentCreateArguments".
     */
    public static class ToDocumentCreate implements NavDirections {
        @NonNull
        private final HashMap<String, java.lang.Object> arguments = new HashMap<String, java.lang.Object>();

        @SuppressWarnings("unchecked")
        private ToDocumentCreate(@NonNull DocumentCreateArguments DocumentCreateArguments) {
            if (DocumentCreateArguments == null) {
                // Fails as soon as the action is created, before any bundle is built.
                throw new IllegalArgumentException("Argument \"DocumentCreateArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("DocumentCreateArguments", DocumentCreateArguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ToDocumentCreate setDocumentCreateArguments(
                @NonNull DocumentCreateArguments DocumentCreateArguments) {
            if (DocumentCreateArguments == null) {
                throw new IllegalArgumentException("Argument \"DocumentCreateArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("DocumentCreateArguments", DocumentCreateArguments);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("DocumentCreateArguments")) {
                // Unchecked cast of the map value; the constructor and setter only ever put this
                // type under this key, so the cast holds.
                DocumentCreateArguments DocumentCreateArguments = (DocumentCreateArguments) arguments.get("DocumentCreateArguments");
                if (Parcelable.class.isAssignableFrom(DocumentCreateArguments.class)
                        || DocumentCreateArguments == null) {
                    __result.putParcelable("DocumentCreateArguments", (Parcelable) Parcelable.class.cast(DocumentCreateArguments));
                } else if (Serializable.class.isAssignableFrom(DocumentCreateArguments.class)) {
                    __result.putSerializable("DocumentCreateArguments", (Serializable) Serializable.class.cast(DocumentCreateArguments));
                } else {
                    throw new UnsupportedOperationException(DocumentCreateArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.to_documentCreate;
        }

        @SuppressWarnings({"unchecked", "WeakerAccess"})
        @NonNull
        public DocumentCreateArguments getDocumentCreateArguments() {
            return (DocumentCreateArguments) arguments.get("DocumentCreateArguments");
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
            ToDocumentCreate that = (ToDocumentCreate) object;
            if (arguments.containsKey("DocumentCreateArguments") != that.arguments.containsKey("DocumentCreateArguments")) {
                return false;
            }
            // Null-aware comparison: two null arguments count as equal, a null and a non-null do
            // not.
            if (getDocumentCreateArguments() != null ? !getDocumentCreateArguments().equals(that.getDocumentCreateArguments()) : that.getDocumentCreateArguments() != null) {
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
            // A null argument adds 0, so two actions with null arguments and the same id hash
            // alike.
            result = 31 * result + (getDocumentCreateArguments() != null ? getDocumentCreateArguments().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToDocumentCreate(actionId=" + getActionId() + "){"
                    + "DocumentCreateArguments=" + getDocumentCreateArguments()
                    + "}";
        }
    }
}
