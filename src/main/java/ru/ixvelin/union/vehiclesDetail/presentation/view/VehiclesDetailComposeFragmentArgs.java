/*
 * Holds the one required argument of the vehicle detail screen and moves it between a Bundle, a
 * SavedStateHandle and a typed getter. fromBundle and fromSavedStateHandle read the key
 * "VehiclesDetailArguments", reject a missing or null value, and fill a private map. toBundle and
 * toSavedStateHandle write the value back under the same key, preferring Parcelable over
 * Serializable. The Builder creates or copies instances, and equality and hashing depend only on
 * the argument value.
 */
package ru.ixvelin.union.vehiclesDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailArguments;

public class VehiclesDetailComposeFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance that the static factories fill directly through the private map.
   */
  @SuppressWarnings("unchecked")
  private VehiclesDetailComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private VehiclesDetailComposeFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the map's entries, so later setter calls on a Builder do not change an instance
    // already built. The argument object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VehiclesDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VehiclesDetailComposeFragmentArgs __result = new VehiclesDetailComposeFragmentArgs();
    // Sets the class loader before reading, so that unparcelling can resolve the app's own
    // Parcelable classes.
    bundle.setClassLoader(VehiclesDetailComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("VehiclesDetailArguments")) {
      // The type is checked before any read, so an unsupported type fails with
      // UnsupportedOperationException rather than a cast error.
      if (!Parcelable.class.isAssignableFrom(VehiclesDetailArguments.class) && !Serializable.class.isAssignableFrom(VehiclesDetailArguments.class)) {
        throw new UnsupportedOperationException(VehiclesDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      VehiclesDetailArguments vehiclesDetailArguments = (VehiclesDetailArguments) bundle.get("VehiclesDetailArguments");
      // A key that is present but holds null fails here. An absent key fails in the else branch
      // with a different message.
      if (vehiclesDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"VehiclesDetailArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("VehiclesDetailArguments", vehiclesDetailArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"VehiclesDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VehiclesDetailComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    VehiclesDetailComposeFragmentArgs __result = new VehiclesDetailComposeFragmentArgs();
    // A SavedStateHandle holds live objects, so no class loader or type check is needed. The
    // assignment casts, and a value of another type would throw ClassCastException.
    if (savedStateHandle.contains("VehiclesDetailArguments")) {
      VehiclesDetailArguments vehiclesDetailArguments = savedStateHandle.get("VehiclesDetailArguments");
      if (vehiclesDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"VehiclesDetailArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("VehiclesDetailArguments", vehiclesDetailArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"VehiclesDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public VehiclesDetailArguments getVehiclesDetailArguments() {
    return (VehiclesDetailArguments) arguments.get("VehiclesDetailArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    @NonNull
    Bundle __result = new Bundle();
    // The key is always present for instances made by the factories or the Builder, so the else
    // case adds nothing.
    if (arguments.containsKey("VehiclesDetailArguments")) {
      VehiclesDetailArguments vehiclesDetailArguments = (VehiclesDetailArguments) arguments.get("VehiclesDetailArguments");
      // The branch is chosen by the declared type: Parcelable first, then Serializable.
      if (Parcelable.class.isAssignableFrom(VehiclesDetailArguments.class) || vehiclesDetailArguments == null) {
        __result.putParcelable("VehiclesDetailArguments", Parcelable.class.cast(vehiclesDetailArguments));
      } else if (Serializable.class.isAssignableFrom(VehiclesDetailArguments.class)) {
        __result.putSerializable("VehiclesDetailArguments", Serializable.class.cast(vehiclesDetailArguments));
      } else {
        throw new UnsupportedOperationException(VehiclesDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    @NonNull
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("VehiclesDetailArguments")) {
      VehiclesDetailArguments vehiclesDetailArguments = (VehiclesDetailArguments) arguments.get("VehiclesDetailArguments");
      if (Parcelable.class.isAssignableFrom(VehiclesDetailArguments.class) || vehiclesDetailArguments == null) {
        // Stored under the same key that fromSavedStateHandle reads, so the two methods
        // round-trip.
        __result.set("VehiclesDetailArguments", Parcelable.class.cast(vehiclesDetailArguments));
      } else if (Serializable.class.isAssignableFrom(VehiclesDetailArguments.class)) {
        __result.set("VehiclesDetailArguments", Serializable.class.cast(vehiclesDetailArguments));
      } else {
        throw new UnsupportedOperationException(VehiclesDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    VehiclesDetailComposeFragmentArgs that = (VehiclesDetailComposeFragmentArgs) object;
    // Equality ignores everything but the presence and value of the one argument.
    if (arguments.containsKey("VehiclesDetailArguments") != that.arguments.containsKey("VehiclesDetailArguments")) {
      return false;
    }
    if (getVehiclesDetailArguments() != null ? !getVehiclesDetailArguments().equals(that.getVehiclesDetailArguments()) : that.getVehiclesDetailArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 31 + argument hash. For example, a hash of 5 yields 36, and a null argument yields 31.
    result = 31 * result + (getVehiclesDetailArguments() != null ? getVehiclesDetailArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VehiclesDetailComposeFragmentArgs{"
        + "VehiclesDetailArguments=" + getVehiclesDetailArguments()
        + "}";
  }

  /**
   * Builds new argument sets or modified copies of existing ones.
   */
  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull VehiclesDetailArguments vehiclesDetailArguments) {
      if (vehiclesDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"VehiclesDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("VehiclesDetailArguments", vehiclesDetailArguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull VehiclesDetailComposeFragmentArgs original) {
      // Starts from another instance's entries. The original keeps its own map and is unaffected
      // by later setters.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public VehiclesDetailComposeFragmentArgs build() {
      // The constructor copies the map, so the Builder can be changed and built again without
      // touching earlier results.
      VehiclesDetailComposeFragmentArgs result = new VehiclesDetailComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setVehiclesDetailArguments(@NonNull VehiclesDetailArguments vehiclesDetailArguments) {
      if (vehiclesDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"VehiclesDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("VehiclesDetailArguments", vehiclesDetailArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VehiclesDetailArguments getVehiclesDetailArguments() {
      // Reads the value currently held by the Builder, before build is called.
      return (VehiclesDetailArguments) arguments.get("VehiclesDetailArguments");
    }
  }
}
