/*
 * Carries the single required CounterpartyDetailArguments value that the counterparty detail
 * screen receives. An instance is rebuilt from a Bundle or a SavedStateHandle, or assembled with
 * Builder. It can be written back to either container under the same key,
 * "CounterpartyDetailComposeFragmentArgs". Every path that fills the map either stores a non-null
 * value or throws IllegalArgumentException, so the @NonNull getter holds for any instance made
 * through fromBundle, fromSavedStateHandle or Builder. equals and hashCode depend only on that one
 * value.
 */
package ru.ixvelin.union.conterpartyDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailArguments;

public class CounterpartyDetailComposeFragmentArgs implements NavArgs {
    /**
     * Maps the key "CounterpartyDetailComposeFragmentArgs" to the argument value; all readers and
     * writers in this class use that exact key.
     */
    private final HashMap arguments = new HashMap();

    private CounterpartyDetailComposeFragmentArgs() {
    }

    /**
     * Copies the entries with putAll, so later changes to the Builder's map do not reach an Args
     * instance that was already built.
     */
    private CounterpartyDetailComposeFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Checks in this order: the key must be present, the type must be Parcelable or Serializable,
     * and the stored value must be non-null. A failure at any step throws before a result is
     * returned.
     */
    @NonNull
    public static CounterpartyDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CounterpartyDetailComposeFragmentArgs __result = new CounterpartyDetailComposeFragmentArgs();
        // Sets the class loader before any value is read, so that a Parcelable argument can be
        // unmarshalled with this app's classes.
        bundle.setClassLoader(CounterpartyDetailComposeFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("CounterpartyDetailComposeFragmentArgs")) {
            throw new IllegalArgumentException("Required argument \"CounterpartyDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(CounterpartyDetailArguments.class) && !Serializable.class.isAssignableFrom(CounterpartyDetailArguments.class)) {
            throw new UnsupportedOperationException(CounterpartyDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            CounterpartyDetailArguments CounterpartyDetailComposeFragmentArgs;
            CounterpartyDetailComposeFragmentArgs = (CounterpartyDetailArguments)bundle.get("CounterpartyDetailComposeFragmentArgs");
            // A key that is present with a null value is treated as invalid, just like a missing
            // key, but with a different message.
            if (CounterpartyDetailComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"CounterpartyDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("CounterpartyDetailComposeFragmentArgs", CounterpartyDetailComposeFragmentArgs);
                return __result;
            }
        }
    }

    /**
     * Same rules as fromBundle, checked in a different order: the key must exist and its value
     * must be non-null. No class loader or type check is needed, because the handle returns the
     * stored object.
     */
    @NonNull
    public static CounterpartyDetailComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        CounterpartyDetailComposeFragmentArgs __result = new CounterpartyDetailComposeFragmentArgs();
        CounterpartyDetailArguments CounterpartyDetailComposeFragmentArgs;
        // A missing key skips to the else branch and throws the "missing" error. A present key
        // whose value is null throws the "non-null" error.
        if (savedStateHandle.contains("CounterpartyDetailComposeFragmentArgs")) {
            CounterpartyDetailComposeFragmentArgs = (CounterpartyDetailArguments)savedStateHandle.get("CounterpartyDetailComposeFragmentArgs");
            if (CounterpartyDetailComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"CounterpartyDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("CounterpartyDetailComposeFragmentArgs", CounterpartyDetailComposeFragmentArgs);
                return __result;
            }
        } else {
            throw new IllegalArgumentException("Required argument \"CounterpartyDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
        }
    }

    /**
     * Non-null for instances made through the factories or Builder, because each of them rejects
     * null before storing a value.
     */
    @NonNull
    public CounterpartyDetailArguments getCounterpartyDetailComposeFragmentArgs() {
        return (CounterpartyDetailArguments)this.arguments.get("CounterpartyDetailComposeFragmentArgs");
    }

    /**
     * Mirrors fromBundle. It writes the value under the same key, so fromBundle(args.toBundle())
     * gives an equal instance.
     */
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("CounterpartyDetailComposeFragmentArgs")) {
            CounterpartyDetailArguments CounterpartyDetailComposeFragmentArgs = (CounterpartyDetailArguments)this.arguments.get("CounterpartyDetailComposeFragmentArgs");
            // Parcelable takes priority, as in the Directions class. The Serializable branch runs
            // only for a type that is not Parcelable.
            if (Parcelable.class.isAssignableFrom(CounterpartyDetailArguments.class) || CounterpartyDetailComposeFragmentArgs == null) {
                __result.putParcelable("CounterpartyDetailComposeFragmentArgs", (Parcelable)Parcelable.class.cast(CounterpartyDetailComposeFragmentArgs));
            } else {
                if (!Serializable.class.isAssignableFrom(CounterpartyDetailArguments.class)) {
                    throw new UnsupportedOperationException(CounterpartyDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __result.putSerializable("CounterpartyDetailComposeFragmentArgs", (Serializable)Serializable.class.cast(CounterpartyDetailComposeFragmentArgs));
            }
        }

        return __result;
    }

    /**
     * Writes the same key and value as toBundle, but into a new SavedStateHandle, for use with
     * fromSavedStateHandle.
     */
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("CounterpartyDetailComposeFragmentArgs")) {
            CounterpartyDetailArguments CounterpartyDetailComposeFragmentArgs = (CounterpartyDetailArguments)this.arguments.get("CounterpartyDetailComposeFragmentArgs");
            // The value is cast to Parcelable or Serializable before set, so it goes into the
            // handle as one of those types.
            if (Parcelable.class.isAssignableFrom(CounterpartyDetailArguments.class) || CounterpartyDetailComposeFragmentArgs == null) {
                __result.set("CounterpartyDetailComposeFragmentArgs", (Parcelable)Parcelable.class.cast(CounterpartyDetailComposeFragmentArgs));
            } else {
                if (!Serializable.class.isAssignableFrom(CounterpartyDetailArguments.class)) {
                    throw new UnsupportedOperationException(CounterpartyDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __result.set("CounterpartyDetailComposeFragmentArgs", (Serializable)Serializable.class.cast(CounterpartyDetailComposeFragmentArgs));
            }
        }

        return __result;
    }

    /**
     * Two instances are equal when both lack the key, or both hold arguments that are equal by
     * their own equals. The class must match exactly, so subclasses never compare equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            CounterpartyDetailComposeFragmentArgs that = (CounterpartyDetailComposeFragmentArgs)object;
            // A missing key and a stored null both make the getter return null. This check keeps
            // those two states from comparing equal.
            if (this.arguments.containsKey("CounterpartyDetailComposeFragmentArgs") != that.arguments.containsKey("CounterpartyDetailComposeFragmentArgs")) {
                return false;
            } else if (this.getCounterpartyDetailComposeFragmentArgs() != null) {
                if (!this.getCounterpartyDetailComposeFragmentArgs().equals(that.getCounterpartyDetailComposeFragmentArgs())) {
                    return false;
                }
            } else if (that.getCounterpartyDetailComposeFragmentArgs() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: an argument with hash 5 gives 31*1 + 5 = 36; with no argument the result is 31.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getCounterpartyDetailComposeFragmentArgs() != null ? this.getCounterpartyDetailComposeFragmentArgs().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "CounterpartyDetailComposeFragmentArgs{CounterpartyDetailComposeFragmentArgs=" + this.getCounterpartyDetailComposeFragmentArgs() + "}";
    }

    /**
     * Collects a value in its own map and only turns it into an immutable-by-API Args instance
     * when build is called.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from an existing instance. putAll copies the map, so setters on this Builder
         * leave the original unchanged.
         */
        public Builder(@NonNull CounterpartyDetailComposeFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Starts from a bare argument and applies the same null rejection as the setter.
         */
        public Builder(@NonNull CounterpartyDetailArguments CounterpartyDetailComposeFragmentArgs) {
            if (CounterpartyDetailComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"CounterpartyDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("CounterpartyDetailComposeFragmentArgs", CounterpartyDetailComposeFragmentArgs);
            }
        }

        /**
         * Each call returns a new instance holding a copy of the current map. One Builder can
         * therefore produce several independent results.
         */
        @NonNull
        public CounterpartyDetailComposeFragmentArgs build() {
            CounterpartyDetailComposeFragmentArgs result = new CounterpartyDetailComposeFragmentArgs(this.arguments);
            return result;
        }

        /**
         * Overwrites the single entry and returns the Builder for chaining. Null is rejected, so
         * build never produces an instance with a null argument.
         */
        @NonNull
        public CounterpartyDetailComposeFragmentArgs.Builder setCounterpartyDetailComposeFragmentArgs(@NonNull CounterpartyDetailArguments CounterpartyDetailComposeFragmentArgs) {
            if (CounterpartyDetailComposeFragmentArgs == null) {
                throw new IllegalArgumentException("Argument \"CounterpartyDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("CounterpartyDetailComposeFragmentArgs", CounterpartyDetailComposeFragmentArgs);
                return this;
            }
        }

        /**
         * Reads the value currently in the Builder's map, which reflects the last setter call or
         * the starting value.
         */
        @NonNull
        public CounterpartyDetailArguments getCounterpartyDetailComposeFragmentArgs() {
            return (CounterpartyDetailArguments)this.arguments.get("CounterpartyDetailComposeFragmentArgs");
        }
    }
}
