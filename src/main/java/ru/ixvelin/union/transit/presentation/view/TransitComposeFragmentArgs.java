/*
 * Carries the required TransitArguments value that the transit screen receives through navigation,
 * kept in a private map under the key "TransitArguments". fromBundle and fromSavedStateHandle
 * rebuild an instance and throw if the key is absent or holds null. toBundle and
 * toSavedStateHandle write the value back under that same key, so either pair can read what its
 * counterpart wrote. The Builder is the mutable route: start from a value or an existing instance,
 * replace the value, then build an independent copy.
 */
package ru.ixvelin.union.transit.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.transit.presentation.store.TransitArguments;

@SuppressWarnings("unused")
public class TransitComposeFragmentArgs implements NavArgs {
  /**
   * Every put in this class uses the key "TransitArguments", so the getters can cast its value
   * straight back to TransitArguments.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the factories, which either fill the key or throw before returning.
   */
  private TransitComposeFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so a later setTransitArguments on the builder leaves this
   * instance unchanged.
   */
  private TransitComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TransitComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TransitComposeFragmentArgs __result = new TransitComposeFragmentArgs();
    // The class loader must be set before bundle.get so the app's TransitArguments class can be
    // unmarshalled.
    bundle.setClassLoader(TransitComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("TransitArguments")) {
      // A check on the declared type: a TransitArguments class that is neither Parcelable nor
      // Serializable makes this throw UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(TransitArguments.class) || Serializable.class.isAssignableFrom(TransitArguments.class)) {
        TransitArguments transitArguments = (TransitArguments) bundle.get("TransitArguments");
        // A null value under a present key throws just like a missing key, so getTransitArguments
        // can be relied on as non-null.
        if (transitArguments == null) {
          throw new IllegalArgumentException("Argument \"TransitArguments\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("TransitArguments", transitArguments);
      } else {
        throw new UnsupportedOperationException(TransitArguments.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"TransitArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TransitComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TransitComposeFragmentArgs __result = new TransitComposeFragmentArgs();
    // No class loader setup or type check here; the handle already holds the object, which is cast
    // directly.
    if (savedStateHandle.contains("TransitArguments")) {
      TransitArguments transitArguments = (TransitArguments) savedStateHandle.get("TransitArguments");
      if (transitArguments == null) {
        throw new IllegalArgumentException("Argument \"TransitArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("TransitArguments", transitArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"TransitArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TransitArguments getTransitArguments() {
    return (TransitArguments) arguments.get("TransitArguments");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("TransitArguments")) {
      TransitArguments transitArguments = (TransitArguments) arguments.get("TransitArguments");
      // A null value is routed to putParcelable, because casting null to Parcelable succeeds.
      if (Parcelable.class.isAssignableFrom(TransitArguments.class) || transitArguments == null) {
        __result.putParcelable("TransitArguments", (Parcelable) Parcelable.class.cast(transitArguments));
      } else if (Serializable.class.isAssignableFrom(TransitArguments.class)) {
        __result.putSerializable("TransitArguments", (Serializable) Serializable.class.cast(transitArguments));
      } else {
        throw new UnsupportedOperationException(TransitArguments.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unused")
  public SavedStateHandle toSavedStateHandle() {
    // Same branching as toBundle, writing through SavedStateHandle.set so fromSavedStateHandle can
    // read it back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("TransitArguments")) {
      TransitArguments transitArguments = (TransitArguments) arguments.get("TransitArguments");
      if (Parcelable.class.isAssignableFrom(TransitArguments.class) || transitArguments == null) {
        __result.set("TransitArguments", (Parcelable) Parcelable.class.cast(transitArguments));
      } else if (Serializable.class.isAssignableFrom(TransitArguments.class)) {
        __result.set("TransitArguments", (Serializable) Serializable.class.cast(transitArguments));
      } else {
        throw new UnsupportedOperationException(TransitArguments.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("RedundantIfStatement")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TransitComposeFragmentArgs that = (TransitComposeFragmentArgs) object;
    if (arguments.containsKey("TransitArguments") != that.arguments.containsKey("TransitArguments")) {
      return false;
    }
    if (getTransitArguments() != null ? !getTransitArguments().equals(that.getTransitArguments()) : that.getTransitArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getTransitArguments() != null ? getTransitArguments().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unused")
  @Override
  public String toString() {
    return "TransitComposeFragmentArgs{"
        + "TransitArguments=" + getTransitArguments()
        + "}";
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries without validation; a null original throws
     * NullPointerException when its map is read.
     */
    public Builder(TransitComposeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Null is rejected here so that build never yields an instance without a value.
     */
    public Builder(@NonNull TransitArguments transitArguments) {
      if (transitArguments == null) {
        throw new IllegalArgumentException("Argument \"TransitArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("TransitArguments", transitArguments);
    }

    @NonNull
    public TransitComposeFragmentArgs build() {
      TransitComposeFragmentArgs result = new TransitComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTransitArguments(@NonNull TransitArguments transitArguments) {
      if (transitArguments == null) {
        throw new IllegalArgumentException("Argument \"TransitArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("TransitArguments", transitArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TransitArguments getTransitArguments() {
      return (TransitArguments) arguments.get("TransitArguments");
    }
  }
}
