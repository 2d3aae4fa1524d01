/*
 * Holds the single required argument of the reserve detail screen and converts it between a
 * Bundle, a SavedStateHandle and a typed getter. fromBundle and fromSavedStateHandle read the
 * value under the key "ReserveDetailComposeFragmentArgs". Each throws IllegalArgumentException
 * when that key is absent or its value is null, and otherwise stores the value in a private map.
 * toBundle and toSavedStateHandle write the stored value back under the same key. The Builder
 * enforces the same non-null rule in code, and equals and hashCode look only at the stored value.
 */
package ru.ixvelin.union.reserveDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailArguments;

public class ReserveDetailComposeFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * This empty instance is used only by the two from* factories, which fill the map before
   * returning it or throw.
   */
  private ReserveDetailComposeFragmentArgs() {
  }

  private ReserveDetailComposeFragmentArgs(HashMap argumentsMap) {
    // putAll copies the mappings into this instance's own map, so later setter calls on the
    // Builder do not reach an instance that was already built. The value objects themselves are
    // shared.
    this.arguments.putAll(argumentsMap);
  }

  
  public static ReserveDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ReserveDetailComposeFragmentArgs __result = new ReserveDetailComposeFragmentArgs();
    // Setting the class loader lets the Bundle rebuild ReserveDetailArguments from its parcelled
    // form. Without it, the framework loader may fail to find the app class.
    bundle.setClassLoader(ReserveDetailComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("ReserveDetailComposeFragmentArgs")) {
      // The type is checked before anything is read, so a declared type that is neither Parcelable
      // nor Serializable fails even when the stored value is valid.
      if (!Parcelable.class.isAssignableFrom(ReserveDetailArguments.class)
          && !Serializable.class.isAssignableFrom(ReserveDetailArguments.class)) {
        throw new UnsupportedOperationException(ReserveDetailArguments.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
      }
      ReserveDetailArguments ReserveDetailComposeFragmentArgs;
      ReserveDetailComposeFragmentArgs = (ReserveDetailArguments) bundle.get("ReserveDetailComposeFragmentArgs");
      if (ReserveDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"ReserveDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ReserveDetailComposeFragmentArgs", ReserveDetailComposeFragmentArgs);
    } else {
      // There is no default value, so a missing key always ends in an exception rather than an
      // empty args object.
      throw new IllegalArgumentException("Required argument \"ReserveDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  
  public static ReserveDetailComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ReserveDetailComposeFragmentArgs __result = new ReserveDetailComposeFragmentArgs();
    if (savedStateHandle.contains("ReserveDetailComposeFragmentArgs")) {
      ReserveDetailArguments ReserveDetailComposeFragmentArgs;
      // Unlike fromBundle, this path does no Parcelable or Serializable check; the generic get
      // relies on the stored object being a ReserveDetailArguments.
      ReserveDetailComposeFragmentArgs = savedStateHandle.get("ReserveDetailComposeFragmentArgs");
      if (ReserveDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"ReserveDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ReserveDetailComposeFragmentArgs", ReserveDetailComposeFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"ReserveDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  
  @SuppressWarnings("unchecked")
  public ReserveDetailArguments getReserveDetailComposeFragmentArgs() {
    // This returns non-null for every instance made by the factories or the Builder, since each of
    // those paths rejects null before storing.
    return (ReserveDetailArguments) arguments.get("ReserveDetailComposeFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("ReserveDetailComposeFragmentArgs")) {
      ReserveDetailArguments ReserveDetailComposeFragmentArgs = (ReserveDetailArguments) arguments.get("ReserveDetailComposeFragmentArgs");
      // The same rule as in the direction classes applies: the declared type picks putParcelable
      // or putSerializable, and a null value falls into the Parcelable branch.
      if (Parcelable.class.isAssignableFrom(ReserveDetailArguments.class) || ReserveDetailComposeFragmentArgs == null) {
        __result.putParcelable("ReserveDetailComposeFragmentArgs", (Parcelable) Parcelable.class.cast(ReserveDetailComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(ReserveDetailArguments.class)) {
        __result.putSerializable("ReserveDetailComposeFragmentArgs", (Serializable) Serializable.class.cast(ReserveDetailComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(ReserveDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // The value is written under the same key that fromSavedStateHandle reads, so the output of
    // this method can be passed straight back to it.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("ReserveDetailComposeFragmentArgs")) {
      ReserveDetailArguments ReserveDetailComposeFragmentArgs = (ReserveDetailArguments) arguments.get("ReserveDetailComposeFragmentArgs");
      if (Parcelable.class.isAssignableFrom(ReserveDetailArguments.class) || ReserveDetailComposeFragmentArgs == null) {
        __result.set("ReserveDetailComposeFragmentArgs", (Parcelable) Parcelable.class.cast(ReserveDetailComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(ReserveDetailArguments.class)) {
        __result.set("ReserveDetailComposeFragmentArgs", (Serializable) Serializable.class.cast(ReserveDetailComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(ReserveDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ReserveDetailComposeFragmentArgs that = (ReserveDetailComposeFragmentArgs) object;
    // There is no action id here, so equality depends only on key presence and the stored
    // argument.
    if (arguments.containsKey("ReserveDetailComposeFragmentArgs") != that.arguments.containsKey("ReserveDetailComposeFragmentArgs")) {
      return false;
    }
    if (getReserveDetailComposeFragmentArgs() != null ? !getReserveDetailComposeFragmentArgs().equals(that.getReserveDetailComposeFragmentArgs()) : that.getReserveDetailComposeFragmentArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a single field the result is 31 + h for an argument hash h, or 31 when the value is
    // null.
    result = 31 * result + (getReserveDetailComposeFragmentArgs() != null ? getReserveDetailComposeFragmentArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReserveDetailComposeFragmentArgs{"
        + "ReserveDetailComposeFragmentArgs=" + getReserveDetailComposeFragmentArgs()
        + "}";
  }

  
  /**
   * The Builder keeps its own map. It is started either from a required argument or by copying an
   * existing args object.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * A value is needed up front, so a Builder can never produce an args object without the
     * required key.
     */
    public Builder(ReserveDetailArguments ReserveDetailComposeFragmentArgs
 ) {
      if (ReserveDetailComposeFragmentArgs
   == null) {
        throw new IllegalArgumentException("Argument \"ReserveDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ReserveDetailComposeFragmentArgs", ReserveDetailComposeFragmentArgs
   );
    }

    public Builder(ReserveDetailComposeFragmentArgs original) {
      // Only the mappings are copied, so setter calls on this Builder leave the original args
      // object unchanged.
      this.arguments.putAll(original.arguments);
    }

    
    public ReserveDetailComposeFragmentArgs build() {
      // The private constructor copies the map again, so one Builder can build several instances
      // that do not share a map.
      ReserveDetailComposeFragmentArgs result = new ReserveDetailComposeFragmentArgs(arguments);
      return result;
    }

    
    @NonNull
    public Builder setReserveDetailComposeFragmentArgs(
        @NonNull ReserveDetailArguments ReserveDetailComposeFragmentArgs
    ) {
      // As in the constructor, the null check runs at run time because @NonNull alone does not
      // reject null.
      if (ReserveDetailComposeFragmentArgs
   == null) {
        throw new IllegalArgumentException("Argument \"ReserveDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ReserveDetailComposeFragmentArgs", ReserveDetailComposeFragmentArgs
   );
      return this;
    }

    
    @SuppressWarnings("unchecked")
    @NonNull
    public ReserveDetailArguments getReserveDetailComposeFragmentArgs() {
      return (ReserveDetailArguments) arguments.get("ReserveDetailComposeFragmentArgs");
    }
  }
}
