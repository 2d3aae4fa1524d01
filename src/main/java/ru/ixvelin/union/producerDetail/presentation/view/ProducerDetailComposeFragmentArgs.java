/*
 * Holds the single required argument of the producer detail screen, a ProducerDetailArguments
 * value stored under the key "ProducerDetailComposeFragmentArgs". It moves that value between a
 * Bundle, a SavedStateHandle and this object. fromBundle and fromSavedStateHandle read and check
 * the value, and toBundle and toSavedStateHandle write it back under the same key, so each
 * writer's output can be fed to the matching reader. The nested Builder makes an instance from a
 * value held in code. The readers throw rather than return an instance without the value.
 */
package ru.ixvelin.union.producerDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailArguments;

public class ProducerDetailComposeFragmentArgs implements NavArgs {
  /**
   * Maps the argument name to its value. Every method looks up the one key
   * "ProducerDetailComposeFragmentArgs", so renaming it means changing each string together.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Creates an empty instance, used only by the static readers, which fill the map before
   * returning it.
   */
  private ProducerDetailComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ProducerDetailComposeFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ProducerDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProducerDetailComposeFragmentArgs __result = new ProducerDetailComposeFragmentArgs();
    // The Bundle needs this class loader to unparcel the app's own ProducerDetailArguments type.
    // Without it, reading a parcelled value may fail to find the class.
    bundle.setClassLoader(ProducerDetailComposeFragmentArgs.class.getClassLoader());
    // A missing key falls to the last else and throws, because the argument has no default value.
    if (bundle.containsKey("ProducerDetailComposeFragmentArgs")) {
      // Only a Parcelable or Serializable value can be carried in a Bundle. If
      // ProducerDetailArguments is neither, reading stops with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ProducerDetailArguments.class) || Serializable.class.isAssignableFrom(ProducerDetailArguments.class)) {
        // The cast throws ClassCastException if the key holds a value of some other type.
        ProducerDetailArguments producerDetailComposeFragmentArgs = (ProducerDetailArguments) bundle.get("ProducerDetailComposeFragmentArgs");
        // A key that is present but holds null is rejected too, so every instance returned from
        // here has a non-null value.
        if (producerDetailComposeFragmentArgs == null) {
          throw new IllegalArgumentException("Argument \"ProducerDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("ProducerDetailComposeFragmentArgs", producerDetailComposeFragmentArgs);
      } else {
        throw new UnsupportedOperationException(ProducerDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"ProducerDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ProducerDetailComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ProducerDetailComposeFragmentArgs __result = new ProducerDetailComposeFragmentArgs();
    // Applies the same missing-key and null checks as fromBundle, but without the Parcelable or
    // Serializable test.
    if (savedStateHandle.contains("ProducerDetailComposeFragmentArgs")) {
      // The generic get is cast to ProducerDetailArguments by the assignment, so a stored value of
      // another type ends in ClassCastException here.
      ProducerDetailArguments producerDetailComposeFragmentArgs = savedStateHandle.get("ProducerDetailComposeFragmentArgs");
      if (producerDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"ProducerDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ProducerDetailComposeFragmentArgs", producerDetailComposeFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"ProducerDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ProducerDetailArguments getProducerDetailComposeFragmentArgs() {
    // Returns null only when the key was never put. Instances from fromBundle,
    // fromSavedStateHandle or the value-taking Builder constructor always hold it.
    return (ProducerDetailArguments) arguments.get("ProducerDetailComposeFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    // If the key is absent, the result is an empty Bundle rather than an exception.
    if (arguments.containsKey("ProducerDetailComposeFragmentArgs")) {
      ProducerDetailArguments producerDetailComposeFragmentArgs = (ProducerDetailArguments) arguments.get("ProducerDetailComposeFragmentArgs");
      // Parcelable is tried first and also takes a null value, since Class.cast of null returns
      // null. Serializable is used only when the type is not Parcelable.
      if (Parcelable.class.isAssignableFrom(ProducerDetailArguments.class) || producerDetailComposeFragmentArgs == null) {
        __outBundle.putParcelable("ProducerDetailComposeFragmentArgs", (Parcelable) Parcelable.class.cast(producerDetailComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(ProducerDetailArguments.class)) {
        __outBundle.putSerializable("ProducerDetailComposeFragmentArgs", (Serializable) Serializable.class.cast(producerDetailComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(ProducerDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, writing the same key into a new SavedStateHandle so that
    // fromSavedStateHandle can read it back.
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("ProducerDetailComposeFragmentArgs")) {
      ProducerDetailArguments producerDetailComposeFragmentArgs = (ProducerDetailArguments) arguments.get("ProducerDetailComposeFragmentArgs");
      if (Parcelable.class.isAssignableFrom(ProducerDetailArguments.class) || producerDetailComposeFragmentArgs == null) {
        __outSavedStateHandle.set("ProducerDetailComposeFragmentArgs", (Parcelable) Parcelable.class.cast(producerDetailComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(ProducerDetailArguments.class)) {
        __outSavedStateHandle.set("ProducerDetailComposeFragmentArgs", (Serializable) Serializable.class.cast(producerDetailComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(ProducerDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outSavedStateHandle;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ProducerDetailComposeFragmentArgs that = (ProducerDetailComposeFragmentArgs) object;
    // Key presence is compared before the values. An instance holding the key with a null value
    // therefore differs from one without the key, even though both getters return null.
    if (arguments.containsKey("ProducerDetailComposeFragmentArgs") != that.arguments.containsKey("ProducerDetailComposeFragmentArgs")) {
      return false;
    }
    if (getProducerDetailComposeFragmentArgs() != null ? !getProducerDetailComposeFragmentArgs().equals(that.getProducerDetailComposeFragmentArgs()) : that.getProducerDetailComposeFragmentArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hashes the argument alone. For a value with hashCode h the result is 31 * 1 + h = 31 + h,
    // and it is 31 for a null value, which matches equals.
    result = 31 * result + (getProducerDetailComposeFragmentArgs() != null ? getProducerDetailComposeFragmentArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProducerDetailComposeFragmentArgs{"
        + "ProducerDetailComposeFragmentArgs=" + getProducerDetailComposeFragmentArgs()
        +"}";
  }

  @SuppressWarnings("WeakerAccess")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null just as the readers do, so a built instance carries a value.
     */
    public Builder(@NonNull ProducerDetailArguments ProducerDetailComposeFragmentArgs) {
      if (ProducerDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"ProducerDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ProducerDetailComposeFragmentArgs", ProducerDetailComposeFragmentArgs);
    }

    /**
     * Copies the map entries, not the value object, so the original and the new builder share the
     * same ProducerDetailArguments.
     */
    public Builder(@NonNull ProducerDetailComposeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ProducerDetailComposeFragmentArgs build() {
      // The private constructor copies this map, so the builder can keep being changed and reused
      // after build.
      ProducerDetailComposeFragmentArgs result = new ProducerDetailComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setProducerDetailComposeFragmentArgs(@NonNull ProducerDetailArguments ProducerDetailComposeFragmentArgs) {
      if (ProducerDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"ProducerDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ProducerDetailComposeFragmentArgs", ProducerDetailComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ProducerDetailArguments getProducerDetailComposeFragmentArgs() {
      return (ProducerDetailArguments) arguments.get("ProducerDetailComposeFragmentArgs");
    }
  }
}
