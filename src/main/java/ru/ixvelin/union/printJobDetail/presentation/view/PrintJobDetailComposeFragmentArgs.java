/*
 * Carries the one required navigation argument of the print job detail screen: a non-null
 * PrintJobDetailArgument kept under the key "PrintJobDetailArgument" in an internal map. Instances
 * are created by fromBundle or fromSavedStateHandle on the receiving side, or by Builder. Each of
 * these paths either stores a non-null value or throws, so the getter returns a value for any
 * instance built through them. toBundle and toSavedStateHandle write the value back under the same
 * key, so a round trip through either form restores an equal object.
 */
package ru.ixvelin.union.printJobDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailArgument;

public class PrintJobDetailComposeFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. It holds at most the one "PrintJobDetailArgument" entry, and
   * equals, hashCode and the converters all read from it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; only the static factories use it, and they fill the map before returning
   * or throw.
   */
  private PrintJobDetailComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PrintJobDetailComposeFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the builder's map do not reach an already built
    // instance. The argument object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PrintJobDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PrintJobDetailComposeFragmentArgs __result = new PrintJobDetailComposeFragmentArgs();
    // Sets the class loader on the bundle before any value is read, so a Parcelable of an app
    // class can be resolved while unmarshalling.
    bundle.setClassLoader(PrintJobDetailComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("PrintJobDetailArgument")) {
      // The value is taken only when the argument type is Parcelable or Serializable; otherwise
      // the else branch throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(PrintJobDetailArgument.class) || Serializable.class.isAssignableFrom(PrintJobDetailArgument.class)) {
        PrintJobDetailArgument PrintJobDetailArgument = (PrintJobDetailArgument) bundle.get("PrintJobDetailArgument");
        // A key that is present but mapped to null is rejected just like a missing key, which
        // keeps the getter's non-null guarantee.
        if (PrintJobDetailArgument == null) {
          throw new IllegalArgumentException("Argument \"PrintJobDetailArgument\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("PrintJobDetailArgument", PrintJobDetailArgument);
      } else {
        throw new UnsupportedOperationException(PrintJobDetailArgument.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // There is no default value, so a bundle without the key cannot produce an instance.
      throw new IllegalArgumentException("Required argument \"PrintJobDetailArgument\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PrintJobDetailComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PrintJobDetailComposeFragmentArgs __result = new PrintJobDetailComposeFragmentArgs();
    // Mirrors fromBundle but skips the type test and the class loader step; a missing key or a
    // null value still throws IllegalArgumentException.
    if (savedStateHandle.contains("PrintJobDetailArgument")) {
      PrintJobDetailArgument PrintJobDetailArgument = (PrintJobDetailArgument) savedStateHandle.get("PrintJobDetailArgument");
      if (PrintJobDetailArgument == null) {
        throw new IllegalArgumentException("Argument \"PrintJobDetailArgument\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("PrintJobDetailArgument", PrintJobDetailArgument);
    } else {
      throw new IllegalArgumentException("Required argument \"PrintJobDetailArgument\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PrintJobDetailArgument getPrintJobDetailArgument() {
    // Casts the value back from the raw map; every creation path stores a non-null value, so the
    // NonNull annotation holds for them.
    return (PrintJobDetailArgument) arguments.get("PrintJobDetailArgument");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("PrintJobDetailArgument")) {
      PrintJobDetailArgument PrintJobDetailArgument = (PrintJobDetailArgument) arguments.get("PrintJobDetailArgument");
      // Parcelable is tried first, so a type that implements both interfaces is written with
      // putParcelable; fromBundle reads it back with Bundle.get under the same key.
      if (Parcelable.class.isAssignableFrom(PrintJobDetailArgument.class) || PrintJobDetailArgument == null) {
        __result.putParcelable("PrintJobDetailArgument", Parcelable.class.cast(PrintJobDetailArgument));
      } else if (Serializable.class.isAssignableFrom(PrintJobDetailArgument.class)) {
        __result.putSerializable("PrintJobDetailArgument", Serializable.class.cast(PrintJobDetailArgument));
      } else {
        throw new UnsupportedOperationException(PrintJobDetailArgument.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same key and value into a fresh SavedStateHandle, so calling fromSavedStateHandle
    // on the result yields an equal instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("PrintJobDetailArgument")) {
      PrintJobDetailArgument PrintJobDetailArgument = (PrintJobDetailArgument) arguments.get("PrintJobDetailArgument");
      if (Parcelable.class.isAssignableFrom(PrintJobDetailArgument.class) || PrintJobDetailArgument == null) {
        __result.set("PrintJobDetailArgument", Parcelable.class.cast(PrintJobDetailArgument));
      } else if (Serializable.class.isAssignableFrom(PrintJobDetailArgument.class)) {
        __result.set("PrintJobDetailArgument", Serializable.class.cast(PrintJobDetailArgument));
      } else {
        throw new UnsupportedOperationException(PrintJobDetailArgument.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    PrintJobDetailComposeFragmentArgs that = (PrintJobDetailComposeFragmentArgs) object;
    // Two instances differ when only one of them holds the key, whatever the values are.
    if (arguments.containsKey("PrintJobDetailArgument") != that.arguments.containsKey("PrintJobDetailArgument")) {
      return false;
    }
    if (getPrintJobDetailArgument() != null ? !getPrintJobDetailArgument().equals(that.getPrintJobDetailArgument()) : that.getPrintJobDetailArgument() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the single argument hash into the usual 31-based scheme: a value hash of 5 gives 31 *
    // 1 + 5 = 36, and an absent value gives 31.
    result = 31 * result + (getPrintJobDetailArgument() != null ? getPrintJobDetailArgument().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "PrintJobDetailComposeFragmentArgs{"
        + "PrintJobDetailArgument=" + getPrintJobDetailArgument()
        + "}";
  }

  /**
   * Builder owns its own map and build copies it, so one builder can produce several independent
   * instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PrintJobDetailArgument PrintJobDetailArgument) {
      if (PrintJobDetailArgument == null) {
        throw new IllegalArgumentException("Argument \"PrintJobDetailArgument\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("PrintJobDetailArgument", PrintJobDetailArgument);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PrintJobDetailComposeFragmentArgs original) {
      // Starts from a copy of the original's entries, so setters called here do not change the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public PrintJobDetailComposeFragmentArgs build() {
      PrintJobDetailComposeFragmentArgs result = new PrintJobDetailComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPrintJobDetailArgument(@NonNull PrintJobDetailArgument PrintJobDetailArgument) {
      // Rejects null at once rather than at build time, so build needs no check of its own.
      if (PrintJobDetailArgument == null) {
        throw new IllegalArgumentException("Argument \"PrintJobDetailArgument\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("PrintJobDetailArgument", PrintJobDetailArgument);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PrintJobDetailArgument getPrintJobDetailArgument() {
      return (PrintJobDetailArgument) arguments.get("PrintJobDetailArgument");
    }
  }
}
