/*
 * Holds the one required navigation argument of the accounting-object screen in a private map
 * under the key "AccountingObjectArguments", and moves it between a Bundle, a SavedStateHandle and
 * typed access. Data comes in through fromBundle or fromSavedStateHandle, which both throw
 * IllegalArgumentException when the key is absent, or through the Builder. toBundle and
 * toSavedStateHandle write the value back out under the same key. The map is the only state, so
 * equality, hashing and toString all come from the one stored value.
 */
package ru.ixvelin.union.accountingObjects.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments;

public class AccountingObjectComposeFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AccountingObjectComposeFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later changes to the Builder that passed
   * them in do not reach an instance already built.
   */
  private AccountingObjectComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountingObjectComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AccountingObjectComposeFragmentArgs __result = new AccountingObjectComposeFragmentArgs();
    // The class loader is set before reading so the Bundle can rebuild the app's own argument
    // class when it unparcels the stored value.
    bundle.setClassLoader(AccountingObjectComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("AccountingObjectArguments")) {
      // The check is on the declared class, not on the value, so it gives the same answer on every
      // call; it confirms that the type is one a Bundle can carry.
      if (!Parcelable.class.isAssignableFrom(AccountingObjectArguments.class) && !Serializable.class.isAssignableFrom(AccountingObjectArguments.class)) {
        throw new UnsupportedOperationException(AccountingObjectArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      AccountingObjectArguments AccountingObjectArguments;
      // The value is stored as read, so a key that maps to null yields a null argument rather than
      // an exception.
      AccountingObjectArguments = (AccountingObjectArguments) bundle.get("AccountingObjectArguments");
      __result.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"AccountingObjectArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountingObjectComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AccountingObjectComposeFragmentArgs __result = new AccountingObjectComposeFragmentArgs();
    // Unlike fromBundle, no Parcelable or Serializable check is made here; the value is taken from
    // the handle as it is.
    if (savedStateHandle.contains("AccountingObjectArguments")) {
      AccountingObjectArguments AccountingObjectArguments;
      AccountingObjectArguments = savedStateHandle.get("AccountingObjectArguments");
      __result.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"AccountingObjectArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public AccountingObjectArguments getAccountingObjectArguments() {
    // Both factories and the Builder always put this key, so null comes back only when a null
    // value was stored.
    return (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Parcelable is tried first and Serializable second. A null value also takes the Parcelable
    // path, so the Bundle keeps the key with a null entry instead of dropping it.
    if (arguments.containsKey("AccountingObjectArguments")) {
      AccountingObjectArguments AccountingObjectArguments = (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
      if (Parcelable.class.isAssignableFrom(AccountingObjectArguments.class) || AccountingObjectArguments == null) {
        __result.putParcelable("AccountingObjectArguments", (Parcelable) Parcelable.class.cast(AccountingObjectArguments));
      } else if (Serializable.class.isAssignableFrom(AccountingObjectArguments.class)) {
        __result.putSerializable("AccountingObjectArguments", (Serializable) Serializable.class.cast(AccountingObjectArguments));
      } else {
        throw new UnsupportedOperationException(AccountingObjectArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("AccountingObjectArguments")) {
      AccountingObjectArguments AccountingObjectArguments = (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
      // Uses the same type dispatch as toBundle, so a value written here is read back under the
      // same key by fromSavedStateHandle.
      if (Parcelable.class.isAssignableFrom(AccountingObjectArguments.class) || AccountingObjectArguments == null) {
        __result.set("AccountingObjectArguments", (Parcelable) Parcelable.class.cast(AccountingObjectArguments));
      } else if (Serializable.class.isAssignableFrom(AccountingObjectArguments.class)) {
        __result.set("AccountingObjectArguments", (Serializable) Serializable.class.cast(AccountingObjectArguments));
      } else {
        throw new UnsupportedOperationException(AccountingObjectArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    AccountingObjectComposeFragmentArgs that = (AccountingObjectComposeFragmentArgs) object;
    // Key presence is compared first so that a missing key and a key mapped to null are not
    // treated as equal.
    if (arguments.containsKey("AccountingObjectArguments") != that.arguments.containsKey("AccountingObjectArguments")) {
      return false;
    }
    if (getAccountingObjectArguments() != null ? !getAccountingObjectArguments().equals(that.getAccountingObjectArguments()) : that.getAccountingObjectArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a null argument gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the value's
    // own hash code.
    result = 31 * result + (getAccountingObjectArguments() != null ? getAccountingObjectArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccountingObjectComposeFragmentArgs{"
        + "AccountingObjectArguments=" + getAccountingObjectArguments()
        + "}";
  }

  /**
   * Mutable helper for assembling or changing arguments. build copies the map, so one Builder can
   * produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AccountingObjectArguments AccountingObjectArguments) {
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
    }

    public Builder(@NonNull AccountingObjectComposeFragmentArgs original) {
      // Copies the original's map, so setters called on this Builder leave the original instance
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AccountingObjectComposeFragmentArgs build() {
      AccountingObjectComposeFragmentArgs result = new AccountingObjectComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccountingObjectArguments(@NonNull AccountingObjectArguments AccountingObjectArguments) {
      // No null check is made here; whatever is passed in is stored and carried into the built
      // instance.
      this.arguments.put("AccountingObjectArguments", AccountingObjectArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AccountingObjectArguments getAccountingObjectArguments() {
      return (AccountingObjectArguments) arguments.get("AccountingObjectArguments");
    }
  }
}
