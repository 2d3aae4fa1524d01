/*
 * Carries the single required navigation argument for the vocabulary characteristic screen, an
 * AccountingObjectVocabularyCharacteristicArguments value, in a private map under the key
 * "VocabularyCharacteristicArguments". An incoming destination reads it with fromBundle or
 * fromSavedStateHandle, and a caller preparing navigation uses Builder. toBundle and
 * toSavedStateHandle write the map back into the platform containers under the same key. Every
 * path that creates an instance either stores a non-null value or throws, and equality and hashing
 * depend only on that one entry.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicArguments;

public class AccountingObjectVocabularyCharacteristicFragmentArgs implements NavArgs {
  /**
   * Raw map used by every method here; the same literal key must be used by the readers, the
   * writers and Builder, and the argument object is its only entry.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which fill the map before returning it or else throw.
   */
  private AccountingObjectVocabularyCharacteristicFragmentArgs() {
  }

  /**
   * Copies the entries, so later puts on the Builder's map do not change an instance that was
   * already built.
   */
  private AccountingObjectVocabularyCharacteristicFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountingObjectVocabularyCharacteristicFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    AccountingObjectVocabularyCharacteristicFragmentArgs __result = new AccountingObjectVocabularyCharacteristicFragmentArgs();
    // Sets this class's class loader so that unparcelling can resolve the app's own argument class
    // when the value is read below.
    bundle.setClassLoader(AccountingObjectVocabularyCharacteristicFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("VocabularyCharacteristicArguments")) {
      // This test depends only on the argument class, not on the stored value, so for a given
      // class it always takes the same branch; the else branch is reached only if the class is
      // neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(AccountingObjectVocabularyCharacteristicArguments.class) || Serializable.class.isAssignableFrom(AccountingObjectVocabularyCharacteristicArguments.class)) {
        // The cast throws ClassCastException if the key holds an object of some other type.
        AccountingObjectVocabularyCharacteristicArguments VocabularyCharacteristicArguments = (AccountingObjectVocabularyCharacteristicArguments) bundle.get("VocabularyCharacteristicArguments");
        // A key that is present but maps to null is rejected, because the argument is declared
        // non-null.
        if (VocabularyCharacteristicArguments == null) {
          throw new IllegalArgumentException("Argument \"VocabularyCharacteristicArguments\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("VocabularyCharacteristicArguments", VocabularyCharacteristicArguments);
      } else {
        throw new UnsupportedOperationException(AccountingObjectVocabularyCharacteristicArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // The argument has no default, so an absent key is an error rather than an empty instance.
      throw new IllegalArgumentException("Required argument \"VocabularyCharacteristicArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountingObjectVocabularyCharacteristicFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AccountingObjectVocabularyCharacteristicFragmentArgs __result = new AccountingObjectVocabularyCharacteristicFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and skips the Parcelable/Serializable
    // check; it reads the value from the handle directly.
    if (savedStateHandle.contains("VocabularyCharacteristicArguments")) {
      AccountingObjectVocabularyCharacteristicArguments VocabularyCharacteristicArguments = (AccountingObjectVocabularyCharacteristicArguments) savedStateHandle.get("VocabularyCharacteristicArguments");
      if (VocabularyCharacteristicArguments == null) {
        throw new IllegalArgumentException("Argument \"VocabularyCharacteristicArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("VocabularyCharacteristicArguments", VocabularyCharacteristicArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"VocabularyCharacteristicArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AccountingObjectVocabularyCharacteristicArguments getVocabularyCharacteristicArguments(
      ) {
    // Every construction path stores a non-null value under this key, so the cast result is
    // non-null.
    return (AccountingObjectVocabularyCharacteristicArguments) arguments.get("VocabularyCharacteristicArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("VocabularyCharacteristicArguments")) {
      AccountingObjectVocabularyCharacteristicArguments VocabularyCharacteristicArguments = (AccountingObjectVocabularyCharacteristicArguments) this.arguments.get("VocabularyCharacteristicArguments");
      // Parcelable is tried first, and a null value also takes this branch and goes through
      // putParcelable; Serializable is used only when the class is not Parcelable.
      if (Parcelable.class.isAssignableFrom(AccountingObjectVocabularyCharacteristicArguments.class) || VocabularyCharacteristicArguments == null) {
        __result.putParcelable("VocabularyCharacteristicArguments", (Parcelable) Parcelable.class.cast(VocabularyCharacteristicArguments));
      } else if (Serializable.class.isAssignableFrom(AccountingObjectVocabularyCharacteristicArguments.class)) {
        __result.putSerializable("VocabularyCharacteristicArguments", (Serializable) Serializable.class.cast(VocabularyCharacteristicArguments));
      } else {
        throw new UnsupportedOperationException(AccountingObjectVocabularyCharacteristicArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle: it writes into a fresh handle with the same key and the same
    // Parcelable-before-Serializable order, so fromSavedStateHandle can read the value back.
    if (arguments.containsKey("VocabularyCharacteristicArguments")) {
      AccountingObjectVocabularyCharacteristicArguments VocabularyCharacteristicArguments = (AccountingObjectVocabularyCharacteristicArguments) this.arguments.get("VocabularyCharacteristicArguments");
      if (Parcelable.class.isAssignableFrom(AccountingObjectVocabularyCharacteristicArguments.class) || VocabularyCharacteristicArguments == null) {
        __result.set("VocabularyCharacteristicArguments", (Parcelable) Parcelable.class.cast(VocabularyCharacteristicArguments));
      } else if (Serializable.class.isAssignableFrom(AccountingObjectVocabularyCharacteristicArguments.class)) {
        __result.set("VocabularyCharacteristicArguments", (Serializable) Serializable.class.cast(VocabularyCharacteristicArguments));
      } else {
        throw new UnsupportedOperationException(AccountingObjectVocabularyCharacteristicArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    AccountingObjectVocabularyCharacteristicFragmentArgs that = (AccountingObjectVocabularyCharacteristicFragmentArgs) object;
    // Both instances must agree on whether the key exists before their values are compared.
    if (arguments.containsKey("VocabularyCharacteristicArguments") != that.arguments.containsKey("VocabularyCharacteristicArguments")) {
      return false;
    }
    // Null-safe comparison: two null values count as equal, and otherwise the argument's own
    // equals decides.
    if (getVocabularyCharacteristicArguments() != null ? !getVocabularyCharacteristicArguments().equals(that.getVocabularyCharacteristicArguments()) : that.getVocabularyCharacteristicArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 31 plus the argument's hashCode, or 31 when the argument is null; for example,
    // an argument hashing to 5 gives 36. This matches equals, which also compares only this value.
    result = 31 * result + (getVocabularyCharacteristicArguments() != null ? getVocabularyCharacteristicArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Produces text such as
    // AccountingObjectVocabularyCharacteristicFragmentArgs{VocabularyCharacteristicArguments=...},
    // filled with the argument's own toString.
    return "AccountingObjectVocabularyCharacteristicFragmentArgs{"
        + "VocabularyCharacteristicArguments=" + getVocabularyCharacteristicArguments()
        + "}";
  }

  /**
   * Builds an instance for navigation; the constructor demands the required argument up front, so
   * build never yields an empty map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull AccountingObjectVocabularyCharacteristicArguments VocabularyCharacteristicArguments) {
      if (VocabularyCharacteristicArguments == null) {
        throw new IllegalArgumentException("Argument \"VocabularyCharacteristicArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("VocabularyCharacteristicArguments", VocabularyCharacteristicArguments);
    }

    /**
     * Copies another instance's entries, so a caller can change the argument and build a new
     * instance without touching the original.
     */
    public Builder(@NonNull AccountingObjectVocabularyCharacteristicFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AccountingObjectVocabularyCharacteristicFragmentArgs build() {
      // The private constructor copies this map, so the Builder can keep changing after build
      // without affecting the result.
      AccountingObjectVocabularyCharacteristicFragmentArgs result = new AccountingObjectVocabularyCharacteristicFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVocabularyCharacteristicArguments(@NonNull AccountingObjectVocabularyCharacteristicArguments VocabularyCharacteristicArguments) {
      // Applies the same null rule as the constructor, so the non-null guarantee still holds after
      // any setter call.
      if (VocabularyCharacteristicArguments == null) {
        throw new IllegalArgumentException("Argument \"VocabularyCharacteristicArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("VocabularyCharacteristicArguments", VocabularyCharacteristicArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AccountingObjectVocabularyCharacteristicArguments getVocabularyCharacteristicArguments(
        ) {
      // Reads the builder's current map value, which reflects the last constructor or setter call.
      return (AccountingObjectVocabularyCharacteristicArguments) arguments.get("VocabularyCharacteristicArguments");
    }
  }
}
