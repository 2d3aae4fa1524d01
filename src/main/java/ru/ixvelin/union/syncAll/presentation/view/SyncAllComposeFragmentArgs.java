/*
 * Holds the single required navigation argument of the sync-all screen: a SyncAllArguments value
 * kept in a private map under the key "SyncAllComposeFragmentArgs". Instances come from fromBundle
 * or fromSavedStateHandle, which reject a missing or null entry, or from the Builder. toBundle and
 * toSavedStateHandle write the same key back, so a value can make a round trip. Every reader and
 * writer must use that exact key string, because nothing else ties the stored value to the
 * accessors, and equals and hashCode look only at that one entry.
 */
package ru.ixvelin.union.syncAll.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.syncAll.presentation.store.SyncAllArguments;

@SuppressWarnings("unused")
public class SyncAllComposeFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name. Every put in this class uses the key
   * "SyncAllComposeFragmentArgs", so each getter can cast the value straight back to
   * SyncAllArguments.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance for the static factories, which fill the map before returning it or throw.
   */
  private SyncAllComposeFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this object's own map, so later set calls on the builder
   * don't change an instance that was already built.
   */
  private SyncAllComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SyncAllComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SyncAllComposeFragmentArgs __result = new SyncAllComposeFragmentArgs();
    // The class loader is set before reading so the bundle can unmarshal the app's own
    // SyncAllArguments class when bundle.get is called.
    bundle.setClassLoader(SyncAllComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("SyncAllComposeFragmentArgs")) {
      // Checks the declared class, not the stored value: if SyncAllArguments were neither
      // Parcelable nor Serializable, this throws instead of reading.
      if (Parcelable.class.isAssignableFrom(SyncAllArguments.class) || Serializable.class.isAssignableFrom(SyncAllArguments.class)) {
        // Bundle.get returns Object, so this cast throws ClassCastException if the key holds a
        // value of another type.
        SyncAllArguments syncAllComposeFragmentArgs = (SyncAllArguments) bundle.get("SyncAllComposeFragmentArgs");
        // A key that is present but holds null is rejected like a missing key, which keeps
        // getSyncAllComposeFragmentArgs non-null.
        if (syncAllComposeFragmentArgs == null) {
          throw new IllegalArgumentException("Argument \"SyncAllComposeFragmentArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("SyncAllComposeFragmentArgs", syncAllComposeFragmentArgs);
      } else {
        throw new UnsupportedOperationException(SyncAllArguments.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"SyncAllComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SyncAllComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SyncAllComposeFragmentArgs __result = new SyncAllComposeFragmentArgs();
    // Unlike fromBundle, this sets no class loader and makes no Parcelable or Serializable check;
    // the handle's stored object is cast directly.
    if (savedStateHandle.contains("SyncAllComposeFragmentArgs")) {
      SyncAllArguments syncAllComposeFragmentArgs = (SyncAllArguments) savedStateHandle.get("SyncAllComposeFragmentArgs");
      if (syncAllComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SyncAllComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("SyncAllComposeFragmentArgs", syncAllComposeFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"SyncAllComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SyncAllArguments getSyncAllComposeFragmentArgs() {
    return (SyncAllArguments) arguments.get("SyncAllComposeFragmentArgs");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("SyncAllComposeFragmentArgs")) {
      SyncAllArguments syncAllComposeFragmentArgs = (SyncAllArguments) arguments.get("SyncAllComposeFragmentArgs");
      // The null test sends a null value down the Parcelable branch, since casting null succeeds
      // for any type.
      if (Parcelable.class.isAssignableFrom(SyncAllArguments.class) || syncAllComposeFragmentArgs == null) {
        __result.putParcelable("SyncAllComposeFragmentArgs", (Parcelable) Parcelable.class.cast(syncAllComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(SyncAllArguments.class)) {
        __result.putSerializable("SyncAllComposeFragmentArgs", (Serializable) Serializable.class.cast(syncAllComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(SyncAllArguments.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unused")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but uses SavedStateHandle.set, so fromSavedStateHandle can read the result
    // back under the same key.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("SyncAllComposeFragmentArgs")) {
      SyncAllArguments syncAllComposeFragmentArgs = (SyncAllArguments) arguments.get("SyncAllComposeFragmentArgs");
      if (Parcelable.class.isAssignableFrom(SyncAllArguments.class) || syncAllComposeFragmentArgs == null) {
        __result.set("SyncAllComposeFragmentArgs", (Parcelable) Parcelable.class.cast(syncAllComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(SyncAllArguments.class)) {
        __result.set("SyncAllComposeFragmentArgs", (Serializable) Serializable.class.cast(syncAllComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(SyncAllArguments.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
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
    SyncAllComposeFragmentArgs that = (SyncAllComposeFragmentArgs) object;
    if (arguments.containsKey("SyncAllComposeFragmentArgs") != that.arguments.containsKey("SyncAllComposeFragmentArgs")) {
      return false;
    }
    if (getSyncAllComposeFragmentArgs() != null ? !getSyncAllComposeFragmentArgs().equals(that.getSyncAllComposeFragmentArgs()) : that.getSyncAllComposeFragmentArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSyncAllComposeFragmentArgs() != null ? getSyncAllComposeFragmentArgs().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unused")
  @Override
  public String toString() {
    return "SyncAllComposeFragmentArgs{"
        + "SyncAllComposeFragmentArgs=" + getSyncAllComposeFragmentArgs()
        + "}";
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries as they are, with no check; a null original throws
     * NullPointerException when its map is read.
     */
    public Builder(SyncAllComposeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects null up front, so an instance built from this builder never holds a null value.
     */
    public Builder(@NonNull SyncAllArguments syncAllComposeFragmentArgs) {
      if (syncAllComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SyncAllComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SyncAllComposeFragmentArgs", syncAllComposeFragmentArgs);
    }

    @NonNull
    public SyncAllComposeFragmentArgs build() {
      SyncAllComposeFragmentArgs result = new SyncAllComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSyncAllComposeFragmentArgs(@NonNull SyncAllArguments syncAllComposeFragmentArgs) {
      if (syncAllComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"SyncAllComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SyncAllComposeFragmentArgs", syncAllComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SyncAllArguments getSyncAllComposeFragmentArgs() {
      return (SyncAllArguments) arguments.get("SyncAllComposeFragmentArgs");
    }
  }
}
