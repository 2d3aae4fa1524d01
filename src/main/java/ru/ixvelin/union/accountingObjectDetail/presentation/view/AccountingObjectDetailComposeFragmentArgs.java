/*
 * Holds the one required navigation argument for the accounting object detail screen, an
 * AccountingObjectDetailArguments value, in a private map under the key
 * "AccountingObjectDetailArguments". The receiving side reads it through fromBundle or
 * fromSavedStateHandle, and the sending side fills it through Builder. toBundle or
 * toSavedStateHandle put the value back under the same key. Each creation path stores a non-null
 * value or throws, so the getter, equals and hashCode all work on that single entry.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments;

public class AccountingObjectDetailComposeFragmentArgs implements NavArgs {
  /**
   * Map keyed by argument name; all methods and Builder use the same literal key, so renaming the
   * key means changing every occurrence.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Reached only through the static factories, which either add the argument or throw.
   */
  private AccountingObjectDetailComposeFragmentArgs() {
  }

  /**
   * putAll copies the entries rather than sharing the Builder's map.
   */
  private AccountingObjectDetailComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountingObjectDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AccountingObjectDetailComposeFragmentArgs __result = new AccountingObjectDetailComposeFragmentArgs();
    // Points the Bundle at this class's loader so the app-defined argument class can be resolved
    // while unparcelling.
    bundle.setClassLoader(AccountingObjectDetailComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("AccountingObjectDetailArguments")) {
      // This check depends only on AccountingObjectDetailArguments, not on the stored value; if
      // that class is Parcelable or Serializable, the exception branch is never taken.
      if (Parcelable.class.isAssignableFrom(AccountingObjectDetailArguments.class) || Serializable.class.isAssignableFrom(AccountingObjectDetailArguments.class)) {
        // The local variable reuses the class name; the cast throws ClassCastException if the
        // stored object has another type.
        AccountingObjectDetailArguments AccountingObjectDetailArguments = (AccountingObjectDetailArguments) bundle.get("AccountingObjectDetailArguments");
        // A key that is present but null is refused, because the argument is declared non-null.
        if (AccountingObjectDetailArguments == null) {
          throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
      } else {
        throw new UnsupportedOperationException(AccountingObjectDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key with no default value ends in this exception instead of producing an empty
      // instance.
      throw new IllegalArgumentException("Required argument \"AccountingObjectDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountingObjectDetailComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AccountingObjectDetailComposeFragmentArgs __result = new AccountingObjectDetailComposeFragmentArgs();
    // Reads from the handle without setting a class loader and without checking the type's
    // serialization interfaces.
    if (savedStateHandle.contains("AccountingObjectDetailArguments")) {
      AccountingObjectDetailArguments AccountingObjectDetailArguments = (AccountingObjectDetailArguments) savedStateHandle.get("AccountingObjectDetailArguments");
      if (AccountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"AccountingObjectDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AccountingObjectDetailArguments getAccountingObjectDetailArguments() {
    // The result is non-null for every instance, since each construction path stores a non-null
    // value.
    return (AccountingObjectDetailArguments) arguments.get("AccountingObjectDetailArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("AccountingObjectDetailArguments")) {
      AccountingObjectDetailArguments AccountingObjectDetailArguments = (AccountingObjectDetailArguments) this.arguments.get("AccountingObjectDetailArguments");
      // Parcelable takes precedence over Serializable, and a null value also goes through
      // putParcelable here.
      if (Parcelable.class.isAssignableFrom(AccountingObjectDetailArguments.class) || AccountingObjectDetailArguments == null) {
        __result.putParcelable("AccountingObjectDetailArguments", (Parcelable) Parcelable.class.cast(AccountingObjectDetailArguments));
      } else if (Serializable.class.isAssignableFrom(AccountingObjectDetailArguments.class)) {
        __result.putSerializable("AccountingObjectDetailArguments", (Serializable) Serializable.class.cast(AccountingObjectDetailArguments));
      } else {
        throw new UnsupportedOperationException(AccountingObjectDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("AccountingObjectDetailArguments")) {
      AccountingObjectDetailArguments AccountingObjectDetailArguments = (AccountingObjectDetailArguments) this.arguments.get("AccountingObjectDetailArguments");
      // Uses the same branch order as toBundle, so the handle holds the value in the form
      // fromSavedStateHandle reads under the same key.
      if (Parcelable.class.isAssignableFrom(AccountingObjectDetailArguments.class) || AccountingObjectDetailArguments == null) {
        __result.set("AccountingObjectDetailArguments", (Parcelable) Parcelable.class.cast(AccountingObjectDetailArguments));
      } else if (Serializable.class.isAssignableFrom(AccountingObjectDetailArguments.class)) {
        __result.set("AccountingObjectDetailArguments", (Serializable) Serializable.class.cast(AccountingObjectDetailArguments));
      } else {
        throw new UnsupportedOperationException(AccountingObjectDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    AccountingObjectDetailComposeFragmentArgs that = (AccountingObjectDetailComposeFragmentArgs) object;
    // Both sides must agree on whether the key is present before their values are compared.
    if (arguments.containsKey("AccountingObjectDetailArguments") != that.arguments.containsKey("AccountingObjectDetailArguments")) {
      return false;
    }
    // Treats two nulls as equal; otherwise it delegates to the argument's own equals.
    if (getAccountingObjectDetailArguments() != null ? !getAccountingObjectDetailArguments().equals(that.getAccountingObjectDetailArguments()) : that.getAccountingObjectDetailArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For an argument hashing to 10, the result is 31 * 1 + 10 = 41; with a null argument it is
    // 31.
    result = 31 * result + (getAccountingObjectDetailArguments() != null ? getAccountingObjectDetailArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccountingObjectDetailComposeFragmentArgs{"
        + "AccountingObjectDetailArguments=" + getAccountingObjectDetailArguments()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Requires the argument at construction, so a Builder can never build an instance without it.
     */
    public Builder(@NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments) {
      if (AccountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
    }

    /**
     * Starts from a copy of an existing instance's entries; later setter calls do not reach the
     * original.
     */
    public Builder(@NonNull AccountingObjectDetailComposeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AccountingObjectDetailComposeFragmentArgs build() {
      // The constructor copies the map, so further Builder changes leave this result unchanged.
      AccountingObjectDetailComposeFragmentArgs result = new AccountingObjectDetailComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccountingObjectDetailArguments(
        @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments) {
      // Checks the non-null rule again, since the annotation alone does not stop a null at run
      // time.
      if (AccountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AccountingObjectDetailArguments getAccountingObjectDetailArguments() {
      // Returns the value last set through the constructor or the setter.
      return (AccountingObjectDetailArguments) arguments.get("AccountingObjectDetailArguments");
    }
  }
}
