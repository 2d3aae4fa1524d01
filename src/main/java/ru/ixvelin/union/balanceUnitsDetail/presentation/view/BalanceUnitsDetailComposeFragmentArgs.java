/*
 * Holds the argument the balance units detail screen receives and converts it between Bundle,
 * SavedStateHandle and typed form. On arrival, fromBundle or fromSavedStateHandle builds an
 * instance; both require the "BalanceUnitsDetailArguments" key with a non-null value and throw
 * IllegalArgumentException otherwise. toBundle and toSavedStateHandle write the value back under
 * the same key. The Builder creates or edits instances by copying its map into a new one, so a
 * built instance is not altered by later builder calls. The key matches the one
 * BalanceUnitsComposeFragmentDirections writes when navigating here.
 */
package ru.ixvelin.union.balanceUnitsDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.balanceUnitsDetail.presentation.store.BalanceUnitsDetailArguments;

public class BalanceUnitsDetailComposeFragmentArgs implements NavArgs {
    /**
     * Maps the argument name to its value; the factories and the Builder fill it, and nothing in
     * this class removes entries after construction.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used by the two factory methods, which fill the map themselves.
     */
    private BalanceUnitsDetailComposeFragmentArgs() {
    }

    /**
     * Copies the entries, so the Builder's map and this instance's map stay separate, though both
     * still refer to the same argument object.
     */
    private BalanceUnitsDetailComposeFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static BalanceUnitsDetailComposeFragmentArgs fromBundle(Bundle bundle) {
        BalanceUnitsDetailComposeFragmentArgs __result = new BalanceUnitsDetailComposeFragmentArgs();
        // Lets the Bundle find this app's classes when it unpacks a Parcelable or Serializable
        // value stored by the sending screen.
        bundle.setClassLoader(BalanceUnitsDetailComposeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("BalanceUnitsDetailArguments")) {
            BalanceUnitsDetailArguments BalanceUnitsDetailArguments;
            // Checks the declared type, not the stored object, so it gives the same answer on
            // every call; only a type that is neither Parcelable nor Serializable throws here.
            if(!Parcelable.class.isAssignableFrom(BalanceUnitsDetailArguments.class) && !Serializable.class.isAssignableFrom(BalanceUnitsDetailArguments.class)){
                throw new UnsupportedOperationException(BalanceUnitsDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // A value of another type stored under this key makes this cast throw
                // ClassCastException.
                BalanceUnitsDetailArguments = (BalanceUnitsDetailArguments)bundle.get("BalanceUnitsDetailArguments");
                if (BalanceUnitsDetailArguments == null) {
                    throw new IllegalArgumentException("Argument \"BalanceUnitsDetailArguments\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("BalanceUnitsDetailArguments", BalanceUnitsDetailArguments);

                }
            }

        } else {
            // A missing key is an error because the argument has no default; a present key with a
            // null value is rejected just above.
            throw new IllegalArgumentException("Required argument \"BalanceUnitsDetailArguments\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Reads the same key from a SavedStateHandle and applies the same missing-key and null rules,
     * but unlike fromBundle it skips the Parcelable or Serializable type check and sets no class
     * loader.
     */
    public static BalanceUnitsDetailComposeFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        BalanceUnitsDetailComposeFragmentArgs __result = new BalanceUnitsDetailComposeFragmentArgs();
        if (savedStateHandle.contains("BalanceUnitsDetailArguments")) {
            BalanceUnitsDetailArguments BalanceUnitsDetailArguments = (BalanceUnitsDetailArguments)savedStateHandle.get("BalanceUnitsDetailArguments");
            if (BalanceUnitsDetailArguments == null) {
                throw new IllegalArgumentException("Argument \"BalanceUnitsDetailArguments\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("BalanceUnitsDetailArguments", BalanceUnitsDetailArguments);

            }
        } else {
            throw new IllegalArgumentException("Required argument \"BalanceUnitsDetailArguments\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public BalanceUnitsDetailArguments getBalanceUnitsDetailArguments() {
        return (BalanceUnitsDetailArguments)this.arguments.get("BalanceUnitsDetailArguments");
    }

    /**
     * Writes the value as a Parcelable when its declared type implements Parcelable, otherwise as
     * a Serializable, and otherwise throws UnsupportedOperationException; the key is the one
     * fromBundle expects.
     */
    public Bundle toBundle() {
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

    /**
     * Mirrors toBundle but stores the value in a new SavedStateHandle through set, using the same
     * key and the same Parcelable-first order.
     */
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("BalanceUnitsDetailArguments")) {
            BalanceUnitsDetailArguments BalanceUnitsDetailArguments = (BalanceUnitsDetailArguments)this.arguments.get("BalanceUnitsDetailArguments");
            if (Parcelable.class.isAssignableFrom(BalanceUnitsDetailArguments.class) || BalanceUnitsDetailArguments == null) {
                __result.set("BalanceUnitsDetailArguments", (Parcelable)Parcelable.class.cast(BalanceUnitsDetailArguments));
            } else {
                if (!Serializable.class.isAssignableFrom(BalanceUnitsDetailArguments.class)) {
                    throw new UnsupportedOperationException(BalanceUnitsDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __result.set("BalanceUnitsDetailArguments", (Serializable)Serializable.class.cast(BalanceUnitsDetailArguments));
            }
        }

        return __result;
    }

    /**
     * Equal when both hold the key the same way and the values match by the value's own equals or
     * are both null; unlike the navigation request, there is no action id to compare.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            BalanceUnitsDetailComposeFragmentArgs that = (BalanceUnitsDetailComposeFragmentArgs)object;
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

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * With one field the result is 31*1 plus the value's hash, for example 31 + 5 = 36 for a value
     * hash of 5, or 31 when the value is null.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getBalanceUnitsDetailArguments() != null ? this.getBalanceUnitsDetailArguments().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "BalanceUnitsDetailComposeFragmentArgs{BalanceUnitsDetailArguments=" + this.getBalanceUnitsDetailArguments() + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts a builder with the required value, rejecting null just as fromBundle does.
         */
        public Builder(BalanceUnitsDetailArguments BalanceUnitsDetailArguments) {
            if (BalanceUnitsDetailArguments == null) {
                throw new IllegalArgumentException("Argument \"BalanceUnitsDetailArguments\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("BalanceUnitsDetailArguments", BalanceUnitsDetailArguments);
            }
        }

        /**
         * Copies another instance's entries, so setters on this builder leave that instance
         * unchanged.
         */
        public Builder(BalanceUnitsDetailComposeFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Each call returns a new instance with its own copy of the map, so one builder can
         * produce several independent instances.
         */
        public BalanceUnitsDetailComposeFragmentArgs build() {
            return new BalanceUnitsDetailComposeFragmentArgs(this.arguments);
        }

        /**
         * Replaces the value and returns this builder for chaining; rejecting null means build
         * never yields an instance whose value is null.
         */
        public BalanceUnitsDetailComposeFragmentArgs.Builder setBalanceUnitsDetailArguments(
                BalanceUnitsDetailArguments BalanceUnitsDetailArguments) {
            if (BalanceUnitsDetailArguments == null) {
                throw new IllegalArgumentException("Argument \"BalanceUnitsDetailArguments\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("BalanceUnitsDetailArguments", BalanceUnitsDetailArguments);
                return this;
            }
        }

        public BalanceUnitsDetailArguments getBalanceUnitsDetailArguments() {
            return (BalanceUnitsDetailArguments)this.arguments.get("BalanceUnitsDetailArguments");
        }
    }
}
