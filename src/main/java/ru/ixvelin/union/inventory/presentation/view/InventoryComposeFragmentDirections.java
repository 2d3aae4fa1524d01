/*
 * Builds navigation requests that leave the inventory screen for six destinations: multiple
 * locations, nomenclature detail, accounting object details, parameter selection, and the
 * accounting-object and nomenclature inventory screens. A caller uses a static factory on the
 * outer class, passing the arguments object, and hands the returned NavDirections to a navigation
 * controller. The controller reads getActionId for the action resource and getArguments for the
 * Bundle. Each nested class keeps its one argument in a private map under a fixed string key, and
 * that same key names the Bundle entry. The receiving screen must read that entry under the same
 * key.
 */
package ru.ixvelin.union.inventory.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments;
import ru.ixvelin.union.inventory.presentation.store.InventoryArguments;
import ru.ixvelin.union.inventoryLocations.presentation.store.InventoryLocationArguments;
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailArguments;
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments;

/**
 * Holder for the static factories and their NavDirections types; it has no state of its own.
 */
public class InventoryComposeFragmentDirections
{
    /**
     * Private so the class cannot be instantiated; only its static factories and nested types are
     * meant to be used.
     */
    private InventoryComposeFragmentDirections()
    {
    }

    /**
     * Factory for the multiple-locations action; a null argument fails at once in the
     * ToMultipleLocations constructor with IllegalArgumentException, not later when the Bundle is
     * built.
     */
    @NonNull
    public static ToMultipleLocations toMultipleLocations(
            @NonNull InventoryLocationArguments MultipleLocationsArguments)
    {
        return new ToMultipleLocations(MultipleLocationsArguments);
    }

    /**
     * Wraps the nomenclature detail arguments; the result can be changed later through
     * setNomenclatureDetailComposeFragmentArgs before it is passed to navigation.
     */
    @NonNull
    public static ToNomenclatureDetail toNomenclatureDetail(
            @NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs)
    {
        return new ToNomenclatureDetail(NomenclatureDetailComposeFragmentArgs);
    }

    /**
     * The parameter shares its name with its type, which is allowed because Java resolves a plain
     * name to the variable and a class literal to the type.
     */
    @NonNull
    public static ToAccountingObjectsDetails toAccountingObjectsDetails(
            @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments)
    {
        return new ToAccountingObjectsDetails(AccountingObjectDetailArguments);
    }

    /**
     * Returns a fresh ToSelectParams per call, so two calls with equal arguments give distinct
     * objects that still compare equal through equals.
     */
    @NonNull
    public static ToSelectParams toSelectParams(
            @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs)
    {
        return new ToSelectParams(SelectParamsComposeFragmentArgs);
    }

    /**
     * Both this factory and toInventoryNomenclature take the same InventoryArguments type; only
     * the action id that the returned object reports differs.
     */
    @NonNull
    public static ToInventoryAccountingObject toInventoryAccountingObject(
            @NonNull InventoryArguments InventoryArgs)
    {
        return new ToInventoryAccountingObject(InventoryArgs);
    }

    /**
     * Same argument as toInventoryAccountingObject, but getActionId on the result gives
     * to_inventoryNomenclature, so the choice of factory alone picks the destination.
     */
    @NonNull
    public static ToInventoryNomenclature toInventoryNomenclature(
            @NonNull InventoryArguments InventoryArgs)
    {
        return new ToInventoryNomenclature(InventoryArgs);
    }

    /**
     * Navigation request for the parameter-selection screen, carrying one SelectParamsArguments
     * under the key "SelectParamsComposeFragmentArgs".
     */
    public static class ToSelectParams implements NavDirections
    {
        /**
         * Raw map from argument key to value. The constructor fills it and only the setter
         * replaces the entry, so the key is present from construction on.
         */
        private final HashMap arguments = new HashMap();

        private ToSelectParams(@NonNull SelectParamsArguments SelectParamsComposeFragmentArgs)
        {
            if (SelectParamsComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
        }

        /**
         * Replaces the stored value and returns this, so calls can be chained. A null is refused
         * with the same error the constructor uses.
         */
        @NonNull
        public ToSelectParams setSelectParamsComposeFragmentArgs(
                @NonNull SelectParamsArguments SelectParamsComposeFragmentArgs)
        {
            if (SelectParamsComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"SelectParamsComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("SelectParamsComposeFragmentArgs", SelectParamsComposeFragmentArgs);
            return this;
        }

        /**
         * Builds a new Bundle on every call from the map contents. Later setter calls therefore
         * show up in the next Bundle but not in one already returned.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The entry is written only when the key exists in the map. The constructor always
            // puts it, so in practice the Bundle always holds one entry.
            if (arguments.containsKey("SelectParamsComposeFragmentArgs")) {
                SelectParamsArguments SelectParamsComposeFragmentArgs = (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
                // isAssignableFrom tests the declared class, not the instance. If
                // SelectParamsArguments implements Parcelable the value goes in as a Parcelable,
                // and the null case also takes this branch, storing a null Parcelable.
                if (Parcelable.class.isAssignableFrom(SelectParamsArguments.class) || SelectParamsComposeFragmentArgs == null) {
                    __result.putParcelable("SelectParamsComposeFragmentArgs", Parcelable.class.cast(SelectParamsComposeFragmentArgs));
                } else if (Serializable.class.isAssignableFrom(SelectParamsArguments.class)) {
                    // Reached only when the declared type is not Parcelable; Serializable is the
                    // fallback storage form in the Bundle.
                    __result.putSerializable("SelectParamsComposeFragmentArgs", Serializable.class.cast(SelectParamsComposeFragmentArgs));
                } else {
                    // Thrown at Bundle-building time, not at construction, when the argument type
                    // supports neither form. A navigate call that asks for the arguments would
                    // fail here.
                    throw new UnsupportedOperationException(SelectParamsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        /**
         * The action resource id the navigation controller looks up in its graph. It is fixed per
         * class, so it never depends on the argument value.
         */
        @Override
        @IdRes
        public int getActionId() {
            return R.id.to_selectParams;
        }

        /**
         * Casts from the raw map without a check. The constructor and setter store only
         * SelectParamsArguments under this key, so the cast cannot fail for values set through
         * them.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public SelectParamsArguments getSelectParamsComposeFragmentArgs() {
            return (SelectParamsArguments) arguments.get("SelectParamsComposeFragmentArgs");
        }

        /**
         * Two instances are equal when they are the same class, agree on whether the key is
         * present, hold equal arguments, and report the same action id.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            // getClass comparison, not instanceof, so a ToSelectParams never equals another
            // NavDirections type even if its argument and id matched.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToSelectParams that = (ToSelectParams) object;
            // Presence is compared apart from the value because a missing key and a key mapped to
            // null would both read as null through the getter.
            if (arguments.containsKey("SelectParamsComposeFragmentArgs") != that.arguments.containsKey("SelectParamsComposeFragmentArgs")) {
                return false;
            }
            // Null-safe comparison. It delegates to the argument's own equals, so equality here is
            // only as deep as SelectParamsArguments defines it.
            if (getSelectParamsComposeFragmentArgs() != null ? !getSelectParamsComposeFragmentArgs().equals(that.getSelectParamsComposeFragmentArgs()) : that.getSelectParamsComposeFragmentArgs() != null) {
                return false;
            }
            // Both sides are the same class with a constant id, so this check agrees whenever the
            // earlier ones pass; it keeps equals consistent with hashCode, which mixes in the id.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Combines the argument hash and the action id with multiplier 31, matching the fields
         * equals compares. Equal objects therefore hash alike.
         */
        @Override
        public int hashCode() {
            int result = 1;
            // Starting from 1, an argument hash of 5 gives 31 * 1 + 5 = 36; a null argument would
            // give 31.
            result = 31 * result + (getSelectParamsComposeFragmentArgs() != null ? getSelectParamsComposeFragmentArgs().hashCode() : 0);
            // Continuing the example with an action id of 10 gives 36 * 31 + 10 = 1126. Large ids
            // simply wrap in int arithmetic, which hashing tolerates.
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Debug text with the numeric action id and the argument's own toString, for example
         * ToSelectParams(actionId=10){SelectParamsComposeFragmentArgs=...}.
         */
        @Override
        public String toString() {
            return "ToSelectParams(actionId=" + getActionId() + "){"
                    + "SelectParamsComposeFragmentArgs=" + getSelectParamsComposeFragmentArgs()
                    + "}";
        }
    }

    /**
     * Navigation request to the nomenclature detail screen; its single Bundle entry is keyed
     * "NomenclatureDetailComposeFragmentArgs".
     */
    public static class ToNomenclatureDetail implements NavDirections
    {
        /**
         * Holds only the nomenclature detail arguments; it is private and final, so outside code
         * changes it only through the setter.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Runtime null guard before storing. Without it, a null would reach the Bundle as a null
         * Parcelable and the destination would receive no usable arguments.
         */
        private ToNomenclatureDetail(
                @NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs)
        {
            if (NomenclatureDetailComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("NomenclatureDetailComposeFragmentArgs",
                    NomenclatureDetailComposeFragmentArgs);
        }

        /**
         * Overwrites the single entry in place; because this mutates the object, its hashCode
         * changes if the new value hashes differently.
         */
        @NonNull
        public ToNomenclatureDetail setNomenclatureDetailComposeFragmentArgs(
                @NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs)
        {
            if (NomenclatureDetailComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("NomenclatureDetailComposeFragmentArgs",
                    NomenclatureDetailComposeFragmentArgs);
            return this;
        }

        /**
         * Copies the current value into a new Bundle. The destination must read the entry back
         * under the same key and in the same form (Parcelable or Serializable) chosen here.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
                NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs = (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
                // The choice of Bundle method depends only on whether NomenclatureDetailArguments
                // is declared Parcelable, which is settled at class level and is the same for
                // every instance.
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

        @Override
        @IdRes
        public int getActionId() {
            // Identifies the graph action to_nomenclatureDetail; equals and hashCode both include
            // this value.
            return R.id.to_nomenclatureDetail;
        }

        /**
         * Returns the stored object itself, so changes to it through this reference are seen by
         * this navigation request too.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public NomenclatureDetailArguments getNomenclatureDetailComposeFragmentArgs() {
            return (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
        }

        /**
         * Same equality rules as the other nested classes: matching class, key presence, argument
         * equality and action id.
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
            ToNomenclatureDetail that = (ToNomenclatureDetail) object;
            // The constructor always inserts the key, so both sides normally report true here and
            // comparison moves on to the values.
            if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs") != that.arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
                return false;
            }
            if (getNomenclatureDetailComposeFragmentArgs() != null ? !getNomenclatureDetailComposeFragmentArgs().equals(that.getNomenclatureDetailComposeFragmentArgs()) : that.getNomenclatureDetailComposeFragmentArgs() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Hash of the argument folded with the action id; two requests differing only in arguments
         * usually differ here.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getNomenclatureDetailComposeFragmentArgs() != null ? getNomenclatureDetailComposeFragmentArgs().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Text form built from getActionId and the argument's toString, so it is only as
         * informative as NomenclatureDetailArguments makes it.
         */
        @Override
        public String toString() {
            return "ToNomenclatureDetail(actionId=" + getActionId() + "){"
                    + "NomenclatureDetailComposeFragmentArgs=" + getNomenclatureDetailComposeFragmentArgs()
                    + "}";
        }
    }

    /**
     * Navigation request to the multiple-locations screen, passing an InventoryLocationArguments
     * under the key "MultipleLocationsArguments".
     */
    public static class ToMultipleLocations implements NavDirections
    {
        /**
         * Keyed by "MultipleLocationsArguments", the same string later used as the Bundle key, so
         * renaming one without the other would break the lookup on the receiving side.
         */
        private final HashMap arguments = new HashMap();

        private ToMultipleLocations(
                @NonNull InventoryLocationArguments MultipleLocationsArguments)
        {
            if (MultipleLocationsArguments == null) {
                throw new IllegalArgumentException("Argument \"MultipleLocationsArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("MultipleLocationsArguments", MultipleLocationsArguments);
        }

        /**
         * Allows swapping the location arguments after construction; the stored value is replaced,
         * not merged.
         */
        @NonNull
        public ToMultipleLocations setMultipleLocationsArguments(
                @NonNull InventoryLocationArguments MultipleLocationsArguments)
        {
            if (MultipleLocationsArguments == null) {
                throw new IllegalArgumentException("Argument \"MultipleLocationsArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("MultipleLocationsArguments", MultipleLocationsArguments);
            return this;
        }

        /**
         * Produces the Bundle passed to the multiple-locations destination, with exactly one entry
         * when the constructor ran.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("MultipleLocationsArguments")) {
                InventoryLocationArguments MultipleLocationsArguments = (InventoryLocationArguments) arguments.get("MultipleLocationsArguments");
                // Parcelable is tried first; only an InventoryLocationArguments declared neither
                // Parcelable nor Serializable reaches the exception below.
                if (Parcelable.class.isAssignableFrom(InventoryLocationArguments.class) || MultipleLocationsArguments == null) {
                    __result.putParcelable("MultipleLocationsArguments", Parcelable.class.cast(MultipleLocationsArguments));
                } else if (Serializable.class.isAssignableFrom(InventoryLocationArguments.class)) {
                    __result.putSerializable("MultipleLocationsArguments", Serializable.class.cast(MultipleLocationsArguments));
                } else {
                    throw new UnsupportedOperationException(InventoryLocationArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            // The action id to_multipleLocations used by the navigation controller to find the
            // destination and its options in the graph.
            return R.id.to_multipleLocations;
        }

        /**
         * Unchecked cast from the raw map; the type is guaranteed by the typed constructor and
         * setter that are the only writers.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public InventoryLocationArguments getMultipleLocationsArguments() {
            return (InventoryLocationArguments) arguments.get("MultipleLocationsArguments");
        }

        /**
         * Compares by value, so a freshly built request with equal location arguments matches an
         * earlier one.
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
            ToMultipleLocations that = (ToMultipleLocations) object;
            if (arguments.containsKey("MultipleLocationsArguments") != that.arguments.containsKey("MultipleLocationsArguments")) {
                return false;
            }
            // If InventoryLocationArguments does not override equals, this falls back to reference
            // identity and two separately built requests compare unequal.
            if (getMultipleLocationsArguments() != null ? !getMultipleLocationsArguments().equals(that.getMultipleLocationsArguments()) : that.getMultipleLocationsArguments() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * For a null argument the hash would be 31 * 31 + actionId = 961 + actionId; otherwise the
         * argument's hash is folded in first.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getMultipleLocationsArguments() != null ? getMultipleLocationsArguments().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Renders the id and argument for logging, in the same layout as the sibling classes.
         */
        @Override
        public String toString() {
            return "ToMultipleLocations(actionId=" + getActionId() + "){"
                    + "MultipleLocationsArguments=" + getMultipleLocationsArguments()
                    + "}";
        }
    }

    /**
     * Request to open the nomenclature inventory screen; it carries InventoryArguments under
     * "InventoryArgs", the same key and type as ToInventoryAccountingObject.
     */
    public static class ToInventoryNomenclature implements NavDirections
    {
        /**
         * Single-entry map keyed "InventoryArgs"; no shown code removes the key once it is put.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Fails fast on null so the error points at the caller that built the request, not at the
         * destination that reads the Bundle.
         */
        private ToInventoryNomenclature(@NonNull InventoryArguments InventoryArgs)
        {
            if (InventoryArgs == null) {
                throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("InventoryArgs", InventoryArgs);
        }

        /**
         * Returns the same instance, so a caller can build and adjust in one expression before
         * navigating.
         */
        @NonNull
        public ToInventoryNomenclature setInventoryArgs(@NonNull InventoryArguments InventoryArgs)
        {
            if (InventoryArgs == null) {
                throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("InventoryArgs", InventoryArgs);
            return this;
        }

        /**
         * Writes InventoryArgs into a new Bundle; the receiving screen must use "InventoryArgs"
         * and the matching getter type to read it.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("InventoryArgs")) {
                InventoryArguments InventoryArgs = (InventoryArguments) arguments.get("InventoryArgs");
                // Because the test is on InventoryArguments.class, the branch taken is the same
                // for every call and depends only on how that type is declared.
                if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || InventoryArgs == null) {
                    __result.putParcelable("InventoryArgs", Parcelable.class.cast(InventoryArgs));
                } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
                    __result.putSerializable("InventoryArgs", Serializable.class.cast(InventoryArgs));
                } else {
                    throw new UnsupportedOperationException(InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            // Distinguishes this request from ToInventoryAccountingObject, which holds the same
            // kind of argument; navigation depends on this id alone to pick the screen.
            return R.id.to_inventoryNomenclature;
        }

        /**
         * Typed access to the stored inventory arguments for code that inspects the request before
         * navigating.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public InventoryArguments getInventoryArgs() {
            return (InventoryArguments) arguments.get("InventoryArgs");
        }

        /**
         * A ToInventoryNomenclature never equals a ToInventoryAccountingObject with the same
         * InventoryArgs, because the class check fails first.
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
            ToInventoryNomenclature that = (ToInventoryNomenclature) object;
            if (arguments.containsKey("InventoryArgs") != that.arguments.containsKey("InventoryArgs")) {
                return false;
            }
            // Equality of the inventory arguments rests on InventoryArguments.equals; mismatched
            // values end the comparison here.
            if (getInventoryArgs() != null ? !getInventoryArgs().equals(that.getInventoryArgs()) : that.getInventoryArgs() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Hash combining InventoryArgs and to_inventoryNomenclature; with equal arguments, the
         * differing action id is what separates it from the accounting-object request's hash.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getInventoryArgs() != null ? getInventoryArgs().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Prints the class name, numeric action id and InventoryArgs; the prefix tells it apart
         * from the accounting-object request in logs.
         */
        @Override
        public String toString() {
            return "ToInventoryNomenclature(actionId=" + getActionId() + "){"
                    + "InventoryArgs=" + getInventoryArgs()
                    + "}";
        }
    }

    /**
     * Request to open the accounting-object inventory screen, built by toInventoryAccountingObject
     * with InventoryArguments under "InventoryArgs".
     */
    public static class ToInventoryAccountingObject implements NavDirections
    {
        /**
         * Map storage for the one inventory argument, filled in the constructor before any getter
         * can run.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Only the enclosing class can create this, through toInventoryAccountingObject; null is
         * refused here.
         */
        private ToInventoryAccountingObject(@NonNull InventoryArguments InventoryArgs)
        {
            if (InventoryArgs == null) {
                throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("InventoryArgs", InventoryArgs);
        }

        /**
         * Replacing the arguments changes what both getArguments and equals see from then on.
         */
        @NonNull
        public ToInventoryAccountingObject setInventoryArgs(@NonNull InventoryArguments InventoryArgs)
        {
            if (InventoryArgs == null) {
                throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("InventoryArgs", InventoryArgs);
            return this;
        }

        /**
         * Fresh Bundle per call, so changes made to a returned Bundle do not change this request's
         * map.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("InventoryArgs")) {
                InventoryArguments InventoryArgs = (InventoryArguments) arguments.get("InventoryArgs");
                // The Parcelable path is preferred; putSerializable is used only when
                // InventoryArguments is declared Serializable and not Parcelable.
                if (Parcelable.class.isAssignableFrom(InventoryArguments.class) || InventoryArgs == null) {
                    __result.putParcelable("InventoryArgs", Parcelable.class.cast(InventoryArgs));
                } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
                    __result.putSerializable("InventoryArgs", Serializable.class.cast(InventoryArgs));
                } else {
                    throw new UnsupportedOperationException(InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            // The only member that differs in behaviour from ToInventoryNomenclature; it selects
            // the to_inventoryAccountingObject action.
            return R.id.to_inventoryAccountingObject;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public InventoryArguments getInventoryArgs() {
            return (InventoryArguments) arguments.get("InventoryArgs");
        }

        /**
         * Value equality over class, key presence, argument and action id, the same as the
         * nomenclature variant.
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
            ToInventoryAccountingObject that = (ToInventoryAccountingObject) object;
            if (arguments.containsKey("InventoryArgs") != that.arguments.containsKey("InventoryArgs")) {
                return false;
            }
            // Null-safe test; the stored value is non-null when set through the constructor or
            // setter, so the left branch is the one normally taken.
            if (getInventoryArgs() != null ? !getInventoryArgs().equals(that.getInventoryArgs()) : that.getInventoryArgs() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Starts from 1 and folds in 31 per field, giving the same layout as the other nested
         * classes.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getInventoryArgs() != null ? getInventoryArgs().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToInventoryAccountingObject(actionId=" + getActionId() + "){"
                    + "InventoryArgs=" + getInventoryArgs()
                    + "}";
        }
    }

    /**
     * Request to open accounting object details, carrying AccountingObjectDetailArguments under
     * the key "AccountingObjectDetailArguments".
     */
    public static class ToAccountingObjectsDetails implements NavDirections
    {
        /**
         * Holds only the detail arguments; its key string equals the argument type's simple name.
         */
        private final HashMap arguments = new HashMap();

        /**
         * The parameter shadows the type name, but the null check and put act on the value, so the
         * code compiles and behaves as in the sibling classes.
         */
        private ToAccountingObjectsDetails(
                @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments)
        {
            if (AccountingObjectDetailArguments == null) {
                throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
        }

        /**
         * Guards against null like the constructor, then replaces the entry and returns this.
         */
        @NonNull
        public ToAccountingObjectsDetails setAccountingObjectDetailArguments(
                @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments)
        {
            if (AccountingObjectDetailArguments == null) {
                throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
            return this;
        }

        /**
         * Converts the stored detail arguments into a Bundle entry under
         * "AccountingObjectDetailArguments".
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("AccountingObjectDetailArguments")) {
                // The local variable has the same name as its type. In the class literals below
                // that name still means the type, so isAssignableFrom and getName work on the
                // class.
                AccountingObjectDetailArguments AccountingObjectDetailArguments = (AccountingObjectDetailArguments) arguments.get("AccountingObjectDetailArguments");
                // Parcelable check on the declared type first, with a null value also routed to
                // putParcelable.
                if (Parcelable.class.isAssignableFrom(AccountingObjectDetailArguments.class) || AccountingObjectDetailArguments == null) {
                    __result.putParcelable("AccountingObjectDetailArguments", Parcelable.class.cast(AccountingObjectDetailArguments));
                } else if (Serializable.class.isAssignableFrom(AccountingObjectDetailArguments.class)) {
                    __result.putSerializable("AccountingObjectDetailArguments", Serializable.class.cast(AccountingObjectDetailArguments));
                } else {
                    // Names the argument class in the message so a failure here shows which type
                    // lacks Parcelable or Serializable support.
                    throw new UnsupportedOperationException(AccountingObjectDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            // Action id to_accountingObjectsDetails, looked up in the navigation graph when this
            // request is used.
            return R.id.to_accountingObjectsDetails;
        }

        /**
         * Returns the value stored under the shared key; it is non-null whenever it was set
         * through the constructor or setter.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public AccountingObjectDetailArguments getAccountingObjectDetailArguments() {
            return (AccountingObjectDetailArguments) arguments.get("AccountingObjectDetailArguments");
        }

        /**
         * Requests are equal when their detail arguments are equal and both report the same
         * action.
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
            ToAccountingObjectsDetails that = (ToAccountingObjectsDetails) object;
            if (arguments.containsKey("AccountingObjectDetailArguments") != that.arguments.containsKey("AccountingObjectDetailArguments")) {
                return false;
            }
            // Delegates to AccountingObjectDetailArguments.equals, so the depth of comparison is
            // whatever that type defines.
            if (getAccountingObjectDetailArguments() != null ? !getAccountingObjectDetailArguments().equals(that.getAccountingObjectDetailArguments()) : that.getAccountingObjectDetailArguments() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Mixes the argument hash with the action id, the same fields compared in equals.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getAccountingObjectDetailArguments() != null ? getAccountingObjectDetailArguments().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Debug string with the id and the arguments' toString, for example
         * ToAccountingObjectsDetails(actionId=10){AccountingObjectDetailArguments=...}.
         */
        @Override
        public String toString() {
            return "ToAccountingObjectsDetails(actionId=" + getActionId() + "){"
                    + "AccountingObjectDetailArguments=" + getAccountingObjectDetailArguments()
                    + "}";
        }
    }
}
