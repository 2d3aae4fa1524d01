/*
 * Carries the one required QuickTaskArguments value for the quick task detail screen, stored in a
 * private map under the key "QuickTaskArguments". Instances come from a Bundle or a
 * SavedStateHandle through the static readers, or from the Builder. toBundle and
 * toSavedStateHandle write the value back under the same key, so each reader can rebuild what the
 * matching writer produced. The readers, the Builder constructor and the Builder setter each
 * reject a missing or null value, so every instance holds a non-null entry; getQuickTaskArguments,
 * equals and hashCode rely on that.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskArguments;

public class QuickTaskDetailFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name, holding only "QuickTaskArguments"; the Builder keeps its own
     * map of the same shape and hands it over on build.
     */
    private final HashMap arguments = new HashMap();

    private QuickTaskDetailFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private QuickTaskDetailFragmentArgs(HashMap argumentsMap) {
        // Copies the entries into this instance's own map, so later setter calls on the Builder do
        // not change an instance that was already built.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static QuickTaskDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuickTaskDetailFragmentArgs __result = new QuickTaskDetailFragmentArgs();
        // Gives the Bundle this app's class loader so the stored value can be unparceled into the
        // app's own argument class when it is read below.
        bundle.setClassLoader(QuickTaskDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("QuickTaskArguments")) {
            // Checks the class, not the value, so the result is the same on every call; a type a
            // Bundle cannot hold fails here, before the value is read.
            if (!Parcelable.class.isAssignableFrom(QuickTaskArguments.class) && !Serializable.class.isAssignableFrom(QuickTaskArguments.class)) {
                throw new UnsupportedOperationException(QuickTaskArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            QuickTaskArguments QuickTaskArguments;
            // Bundle.get returns Object, so a different type stored under this key fails this cast
            // with ClassCastException.
            QuickTaskArguments = (QuickTaskArguments) bundle.get("QuickTaskArguments");
            if (QuickTaskArguments == null) {
                throw new IllegalArgumentException("Argument \"QuickTaskArguments\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("QuickTaskArguments", QuickTaskArguments);
        } else {
            // There is no default value, so a Bundle without the key cannot produce an instance.
            throw new IllegalArgumentException("Required argument \"QuickTaskArguments\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @SuppressWarnings("unchecked")
    public static QuickTaskDetailFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        QuickTaskDetailFragmentArgs __result = new QuickTaskDetailFragmentArgs();
        // This path sets no class loader and makes no Parcelable or Serializable check; the
        // generic get takes its type from the assignment, so a mismatched stored type fails there
        // with ClassCastException.
        if (savedStateHandle.contains("QuickTaskArguments")) {
            QuickTaskArguments QuickTaskArguments;
            QuickTaskArguments = savedStateHandle.get("QuickTaskArguments");
            if (QuickTaskArguments == null) {
                throw new IllegalArgumentException("Argument \"QuickTaskArguments\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("QuickTaskArguments", QuickTaskArguments);
        } else {
            throw new IllegalArgumentException("Required argument \"QuickTaskArguments\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public QuickTaskArguments getQuickTaskArguments() {
        // No null check is needed, because every way of building an instance puts a non-null value
        // under this key.
        return (QuickTaskArguments) arguments.get("QuickTaskArguments");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The key is always present for instances of this class, so the returned Bundle always
        // carries the value.
        if (arguments.containsKey("QuickTaskArguments")) {
            QuickTaskArguments QuickTaskArguments = (QuickTaskArguments) arguments.get("QuickTaskArguments");
            // Chooses putParcelable when the class is Parcelable, otherwise putSerializable,
            // otherwise throws; the choice depends only on the class.
            if (Parcelable.class.isAssignableFrom(QuickTaskArguments.class) || QuickTaskArguments == null) {
                __result.putParcelable("QuickTaskArguments", (Parcelable) Parcelable.class.cast(QuickTaskArguments));
            } else if (Serializable.class.isAssignableFrom(QuickTaskArguments.class)) {
                __result.putSerializable("QuickTaskArguments", (Serializable) Serializable.class.cast(QuickTaskArguments));
            } else {
                throw new UnsupportedOperationException(QuickTaskArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Writes the same key that fromSavedStateHandle reads.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("QuickTaskArguments")) {
            QuickTaskArguments QuickTaskArguments = (QuickTaskArguments) arguments.get("QuickTaskArguments");
            if (Parcelable.class.isAssignableFrom(QuickTaskArguments.class) || QuickTaskArguments == null) {
                __result.set("QuickTaskArguments", (Parcelable) Parcelable.class.cast(QuickTaskArguments));
            } else if (Serializable.class.isAssignableFrom(QuickTaskArguments.class)) {
                __result.set("QuickTaskArguments", (Serializable) Serializable.class.cast(QuickTaskArguments));
            } else {
                throw new UnsupportedOperationException(QuickTaskArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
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
        QuickTaskDetailFragmentArgs that = (QuickTaskDetailFragmentArgs) object;
        // Two instances differ if only one of them holds the key; after that the values are
        // compared with null-safe equals.
        if (arguments.containsKey("QuickTaskArguments") != that.arguments.containsKey("QuickTaskArguments")) {
            return false;
        }
        if (getQuickTaskArguments() != null ? !getQuickTaskArguments().equals(that.getQuickTaskArguments()) : that.getQuickTaskArguments() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Matches equals by hashing only the argument value: a value hash of 5 gives 31 * 1 + 5 =
        // 36.
        result = 31 * result + (getQuickTaskArguments() != null ? getQuickTaskArguments().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "QuickTaskDetailFragmentArgs{"
                + "QuickTaskArguments=" + getQuickTaskArguments()
                + "}";
    }

    /**
     * Mutable builder holding its own map of the same shape; build copies the map, so one Builder
     * can produce several independent instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull QuickTaskArguments QuickTaskArguments) {
            if (QuickTaskArguments == null) {
                throw new IllegalArgumentException("Argument \"QuickTaskArguments\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("QuickTaskArguments", QuickTaskArguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull QuickTaskDetailFragmentArgs original) {
            // Starts from an existing instance's value, which is then replaced with
            // setQuickTaskArguments.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public QuickTaskDetailFragmentArgs build() {
            QuickTaskDetailFragmentArgs result = new QuickTaskDetailFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setQuickTaskArguments(@NonNull QuickTaskArguments QuickTaskArguments) {
            if (QuickTaskArguments == null) {
                throw new IllegalArgumentException("Argument \"QuickTaskArguments\" is marked as non-null but was passed a null value.");
            }
            // Replaces any earlier value and returns this builder, so calls can be chained before
            // build.
            this.arguments.put("QuickTaskArguments", QuickTaskArguments);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public QuickTaskArguments getQuickTaskArguments() {
            return (QuickTaskArguments) arguments.get("QuickTaskArguments");
        }
    }
}
