/*
 * Carries one required NomenclatureGroupDetailArguments value into a Jetpack Navigation
 * destination, storing it in a private map under the key
 * "NomenclatureGroupDetailComposeFragmentArgs". fromBundle and fromSavedStateHandle read that key
 * and reject a missing or null value. toBundle and toSavedStateHandle write it back under the same
 * key, so the value can round-trip through either container. The nested Builder keeps its own map
 * and build() copies it into a new instance, so later Builder edits do not reach instances already
 * built. equals, hashCode and toString all go through the getter, so only the stored value affects
 * them.
 */
package ru.ixvelin.union.nomenclatureGroupDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailArguments;

public class NomenclatureGroupDetailComposeFragmentArgs implements NavArgs {

  /**
   * Raw map keyed by argument name, holding at most one entry under
   * "NomenclatureGroupDetailComposeFragmentArgs"; every read casts the value back to
   * NomenclatureGroupDetailArguments.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts empty; only the static factories use it, and they either fill the single entry or throw
   * before returning.
   */
  private NomenclatureGroupDetailComposeFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the caller's map, so a Builder reused after build()
   * cannot change this instance.
   */
  private NomenclatureGroupDetailComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NotNull
  @SuppressWarnings("unchecked")
  public static NomenclatureGroupDetailComposeFragmentArgs fromBundle(
      @NotNull Bundle bundle) {
    NomenclatureGroupDetailComposeFragmentArgs __result = new NomenclatureGroupDetailComposeFragmentArgs();
    // Sets the class loader before reading so the app's own argument class can be found when the
    // stored value is rebuilt from the bundle.
    bundle.setClassLoader(NomenclatureGroupDetailComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("NomenclatureGroupDetailComposeFragmentArgs")) {
      // Tests the argument class itself, not the stored value, so for a given class this check
      // either always passes or always ends in UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(NomenclatureGroupDetailArguments.class) || Serializable.class.isAssignableFrom(NomenclatureGroupDetailArguments.class)) {
        NomenclatureGroupDetailArguments NomenclatureGroupDetailComposeFragmentArgs;
        // Bundle.get returns whatever was stored under the key, parcelable or serializable; the
        // cast throws ClassCastException if a value of another type sits there.
        NomenclatureGroupDetailComposeFragmentArgs = (NomenclatureGroupDetailArguments) bundle.get("NomenclatureGroupDetailComposeFragmentArgs");
        if (NomenclatureGroupDetailComposeFragmentArgs == null) {
          throw new IllegalArgumentException("Argument \"NomenclatureGroupDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("NomenclatureGroupDetailComposeFragmentArgs", NomenclatureGroupDetailComposeFragmentArgs);
      } else {
        throw new UnsupportedOperationException(NomenclatureGroupDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is an error rather than falling back to a default, because this argument has
      // none; a key present with a null value is rejected separately above.
      throw new IllegalArgumentException("Required argument \"NomenclatureGroupDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NotNull
  @SuppressWarnings("unchecked")
  public static NomenclatureGroupDetailComposeFragmentArgs fromSavedStateHandle(
      @NotNull SavedStateHandle savedStateHandle) {
    NomenclatureGroupDetailComposeFragmentArgs __result = new NomenclatureGroupDetailComposeFragmentArgs();
    // Unlike fromBundle, there is no class loader setup and no Parcelable/Serializable check; the
    // value is taken as the handle holds it.
    if (savedStateHandle.contains("NomenclatureGroupDetailComposeFragmentArgs")) {
      NomenclatureGroupDetailArguments NomenclatureGroupDetailComposeFragmentArgs;
      NomenclatureGroupDetailComposeFragmentArgs = (NomenclatureGroupDetailArguments) savedStateHandle.get("NomenclatureGroupDetailComposeFragmentArgs");
      if (NomenclatureGroupDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureGroupDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("NomenclatureGroupDetailComposeFragmentArgs", NomenclatureGroupDetailComposeFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"NomenclatureGroupDetailComposeFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NotNull
  public NomenclatureGroupDetailArguments getNomenclatureGroupDetailComposeFragmentArgs() {
    // Every creation path stores a non-null value under this key, so the getter does not return
    // null for an instance obtained through the factories or the Builder.
    return (NomenclatureGroupDetailArguments) arguments.get("NomenclatureGroupDetailComposeFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  @NotNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An instance without the entry yields an empty Bundle instead of one with a null entry.
    if (arguments.containsKey("NomenclatureGroupDetailComposeFragmentArgs")) {
      NomenclatureGroupDetailArguments NomenclatureGroupDetailComposeFragmentArgs = (NomenclatureGroupDetailArguments) arguments.get("NomenclatureGroupDetailComposeFragmentArgs");
      // Parcelable wins when the class implements both interfaces; a null value would also take
      // this branch, since Class.cast accepts null.
      if (Parcelable.class.isAssignableFrom(NomenclatureGroupDetailArguments.class) || NomenclatureGroupDetailComposeFragmentArgs == null) {
        __result.putParcelable("NomenclatureGroupDetailComposeFragmentArgs", (Parcelable) Parcelable.class.cast(NomenclatureGroupDetailComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(NomenclatureGroupDetailArguments.class)) {
        __result.putSerializable("NomenclatureGroupDetailComposeFragmentArgs", (Serializable) Serializable.class.cast(NomenclatureGroupDetailComposeFragmentArgs));
      } else {
        // Reached only if the class implements neither interface, so it fails the same way for
        // every value of that class.
        throw new UnsupportedOperationException(NomenclatureGroupDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NotNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("NomenclatureGroupDetailComposeFragmentArgs")) {
      NomenclatureGroupDetailArguments NomenclatureGroupDetailComposeFragmentArgs = (NomenclatureGroupDetailArguments) arguments.get("NomenclatureGroupDetailComposeFragmentArgs");
      // Same branch order as toBundle, writing into a fresh SavedStateHandle so
      // fromSavedStateHandle can read the result back under the same key.
      if (Parcelable.class.isAssignableFrom(NomenclatureGroupDetailArguments.class) || NomenclatureGroupDetailComposeFragmentArgs == null) {
        __result.set("NomenclatureGroupDetailComposeFragmentArgs", (Parcelable) Parcelable.class.cast(NomenclatureGroupDetailComposeFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(NomenclatureGroupDetailArguments.class)) {
        __result.set("NomenclatureGroupDetailComposeFragmentArgs", (Serializable) Serializable.class.cast(NomenclatureGroupDetailComposeFragmentArgs));
      } else {
        throw new UnsupportedOperationException(NomenclatureGroupDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Exact class comparison instead of instanceof, so a subclass instance never counts as equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NomenclatureGroupDetailComposeFragmentArgs that = (NomenclatureGroupDetailComposeFragmentArgs)object;
    // Compares key presence first, because the getter returns null both for a missing key and for
    // a stored null.
    if (arguments.containsKey("NomenclatureGroupDetailComposeFragmentArgs") != that.arguments.containsKey("NomenclatureGroupDetailComposeFragmentArgs")) {
      return false;
    }
    // Null-safe comparison: equal when both values are null or when the stored value's equals
    // agrees.
    if (getNomenclatureGroupDetailComposeFragmentArgs() != null ? !getNomenclatureGroupDetailComposeFragmentArgs().equals(that.getNomenclatureGroupDetailComposeFragmentArgs()) : that.getNomenclatureGroupDetailComposeFragmentArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a single field the result is 31 * 1 + the value's hash, e.g. 31 when the value is null.
    result = 31 * result + (getNomenclatureGroupDetailComposeFragmentArgs() != null ? getNomenclatureGroupDetailComposeFragmentArgs().hashCode() : 0);
    return result;
  }

  @NotNull
  @Override
  public String toString() {
    // Produces
    // NomenclatureGroupDetailComposeFragmentArgs{NomenclatureGroupDetailComposeFragmentArgs=<value's
    // toString>}.
    return "NomenclatureGroupDetailComposeFragmentArgs{"
        + "NomenclatureGroupDetailComposeFragmentArgs=" + getNomenclatureGroupDetailComposeFragmentArgs()
        + "}";
  }

  /**
   * Mutable counterpart for creating or changing instances; since the outer constructors are
   * private, this and the two factories are the only ways to obtain one.
   */
  public static final class Builder {

    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NotNull NomenclatureGroupDetailArguments NomenclatureGroupDetailComposeFragmentArgs) {
      // Checks null at runtime as well, since the NotNull annotation alone does not stop a null
      // passed from Java.
      if (NomenclatureGroupDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureGroupDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NomenclatureGroupDetailComposeFragmentArgs", NomenclatureGroupDetailComposeFragmentArgs);
    }

    public Builder(@NotNull NomenclatureGroupDetailComposeFragmentArgs original) {
      // Starts from an existing instance's entries so the value can be replaced and a new instance
      // built without touching the original.
      this.arguments.putAll(original.arguments);
    }

    @NotNull
    public NomenclatureGroupDetailComposeFragmentArgs build() {
      // The constructor copies the map, so build() may be called repeatedly and each result keeps
      // the value set at that moment.
      NomenclatureGroupDetailComposeFragmentArgs result = new NomenclatureGroupDetailComposeFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NotNull
    public Builder setNomenclatureGroupDetailComposeFragmentArgs(@NotNull NomenclatureGroupDetailArguments NomenclatureGroupDetailComposeFragmentArgs) {
      if (NomenclatureGroupDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureGroupDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value under the same key and returns this so calls can be chained
      // before build().
      this.arguments.put("NomenclatureGroupDetailComposeFragmentArgs", NomenclatureGroupDetailComposeFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NotNull
    public NomenclatureGroupDetailArguments getNomenclatureGroupDetailComposeFragmentArgs() {
      return (NomenclatureGroupDetailArguments) arguments.get("NomenclatureGroupDetailComposeFragmentArgs");
    }
  }
}
