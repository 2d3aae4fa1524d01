/*
 * Carries one required navigation argument, an AccountingObjectAdditionalFieldsArguments value
 * stored under the key "VocabularyAdditionalFieldsArguments". It converts that value between typed
 * code and a Bundle or SavedStateHandle. fromBundle and fromSavedStateHandle read and check the
 * key, throwing IllegalArgumentException when it is absent or null, while toBundle and
 * toSavedStateHandle write it back out. The Builder fills a map of the same shape and passes it to
 * the private map constructor, so every path relies on the same key string. equals, hashCode and
 * toString look only at this one value.
 */
package ru.ixvelin.union.accountingObjectAdditionalFields.presentation.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store.AccountingObjectAdditionalFieldsArguments;

public class AccountingObjectAdditionalFieldsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; every writer puts only the one key, and the fromBundle,
   * fromSavedStateHandle and value-taking Builder paths either store a non-null value or throw.
   */
  private final HashMap arguments = new HashMap();

  private AccountingObjectAdditionalFieldsFragmentArgs() {
  }

  private AccountingObjectAdditionalFieldsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later setter calls on the Builder do not
    // change an instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static AccountingObjectAdditionalFieldsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AccountingObjectAdditionalFieldsFragmentArgs __result = new AccountingObjectAdditionalFieldsFragmentArgs();
    // Points the Bundle at the app's class loader before reading, so it can unparcel an
    // app-defined class instead of failing to find it.
    bundle.setClassLoader(AccountingObjectAdditionalFieldsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("VocabularyAdditionalFieldsArguments")) {
      // This check depends only on the class and not on the stored value, so for a given build it
      // either always passes or always throws.
      if (!Parcelable.class.isAssignableFrom(AccountingObjectAdditionalFieldsArguments.class) && !Serializable.class.isAssignableFrom(AccountingObjectAdditionalFieldsArguments.class)) {
        throw new UnsupportedOperationException(AccountingObjectAdditionalFieldsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      AccountingObjectAdditionalFieldsArguments VocabularyAdditionalFieldsArguments;
      VocabularyAdditionalFieldsArguments = (AccountingObjectAdditionalFieldsArguments) bundle.get("VocabularyAdditionalFieldsArguments");
      // A key that is present but holds null is rejected just like a missing key, so the getter
      // never returns null for an instance made here.
      if (VocabularyAdditionalFieldsArguments == null) {
        throw new IllegalArgumentException("Argument \"VocabularyAdditionalFieldsArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("VocabularyAdditionalFieldsArguments", VocabularyAdditionalFieldsArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"VocabularyAdditionalFieldsArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static AccountingObjectAdditionalFieldsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AccountingObjectAdditionalFieldsFragmentArgs __result = new AccountingObjectAdditionalFieldsFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and does not check for Parcelable or
    // Serializable; the stored object is cast directly.
    if (savedStateHandle.contains("VocabularyAdditionalFieldsArguments")) {
      AccountingObjectAdditionalFieldsArguments VocabularyAdditionalFieldsArguments;
      VocabularyAdditionalFieldsArguments = (AccountingObjectAdditionalFieldsArguments) savedStateHandle.get("VocabularyAdditionalFieldsArguments");
      if (VocabularyAdditionalFieldsArguments == null) {
        throw new IllegalArgumentException("Argument \"VocabularyAdditionalFieldsArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("VocabularyAdditionalFieldsArguments", VocabularyAdditionalFieldsArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"VocabularyAdditionalFieldsArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public AccountingObjectAdditionalFieldsArguments getVocabularyAdditionalFieldsArguments() {
    // Returns null only when the map lacks the key, and no construction path in this class leaves
    // it missing.
    return (AccountingObjectAdditionalFieldsArguments) arguments.get("VocabularyAdditionalFieldsArguments");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    // A missing key leaves the Bundle empty instead of throwing, and fromBundle would then reject
    // that Bundle.
    Bundle __result = new Bundle();
    if (arguments.containsKey("VocabularyAdditionalFieldsArguments")) {
      AccountingObjectAdditionalFieldsArguments VocabularyAdditionalFieldsArguments;
      VocabularyAdditionalFieldsArguments = (AccountingObjectAdditionalFieldsArguments) arguments.get("VocabularyAdditionalFieldsArguments");
      // Serializable is chosen only when the class is not Parcelable and the value is non-null. In
      // every other case, including a null value, putParcelable is used, so a Parcelable class
      // always takes that route.
      if (!Parcelable.class.isAssignableFrom(AccountingObjectAdditionalFieldsArguments.class) && VocabularyAdditionalFieldsArguments != null) {
        if (Serializable.class.isAssignableFrom(AccountingObjectAdditionalFieldsArguments.class)) {
          __result.putSerializable("VocabularyAdditionalFieldsArguments", Serializable.class.cast(VocabularyAdditionalFieldsArguments));
        } else {
          throw new UnsupportedOperationException(AccountingObjectAdditionalFieldsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putParcelable("VocabularyAdditionalFieldsArguments", Parcelable.class.cast(VocabularyAdditionalFieldsArguments));
      }
    }
    return __result;
  }

  @SuppressLint("RestrictedApi")
  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Follows toBundle step by step but stores through set, using the same Parcelable-first choice
    // and the same exception for unsupported classes.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("VocabularyAdditionalFieldsArguments")) {
      AccountingObjectAdditionalFieldsArguments VocabularyAdditionalFieldsArguments;
      VocabularyAdditionalFieldsArguments = (AccountingObjectAdditionalFieldsArguments) arguments.get("VocabularyAdditionalFieldsArguments");
      if (!Parcelable.class.isAssignableFrom(AccountingObjectAdditionalFieldsArguments.class) && VocabularyAdditionalFieldsArguments != null) {
        if (Serializable.class.isAssignableFrom(AccountingObjectAdditionalFieldsArguments.class)) {
          __result.set("VocabularyAdditionalFieldsArguments", Serializable.class.cast(VocabularyAdditionalFieldsArguments));
        } else {
          throw new UnsupportedOperationException(AccountingObjectAdditionalFieldsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.set("VocabularyAdditionalFieldsArguments", Parcelable.class.cast(VocabularyAdditionalFieldsArguments));
      }
    }
    return __result;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AccountingObjectAdditionalFieldsFragmentArgs that = (AccountingObjectAdditionalFieldsFragmentArgs) object;
    // Compares key presence before values, so a missing key and a stored null still count as
    // different, even though the getter returns null for both.
    if (arguments.containsKey("VocabularyAdditionalFieldsArguments") != that.arguments.containsKey("VocabularyAdditionalFieldsArguments")) {
      return false;
    }
    if (getVocabularyAdditionalFieldsArguments() != null ? !getVocabularyAdditionalFieldsArguments().equals(that.getVocabularyAdditionalFieldsArguments()) : that.getVocabularyAdditionalFieldsArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in the value's hash. For example, a value hash of 5 gives 31 * 1 + 5
    // = 36, and a null value gives 31. Equal instances hold equal values, so this stays consistent
    // with equals.
    result = 31 * result + (getVocabularyAdditionalFieldsArguments() != null ? getVocabularyAdditionalFieldsArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccountingObjectAdditionalFieldsFragmentArgs{"
        + "VocabularyAdditionalFieldsArguments=" + getVocabularyAdditionalFieldsArguments()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so changes made through this Builder leave the original
     * instance untouched.
     */
    public Builder(@NonNull AccountingObjectAdditionalFieldsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Applies the same non-null rule as fromBundle, but at construction time, so an invalid
     * Builder fails before build is called.
     */
    public Builder(@NonNull AccountingObjectAdditionalFieldsArguments VocabularyAdditionalFieldsArguments) {
      if (VocabularyAdditionalFieldsArguments == null) {
        throw new IllegalArgumentException("Argument \"VocabularyAdditionalFieldsArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("VocabularyAdditionalFieldsArguments", VocabularyAdditionalFieldsArguments);
    }

    @NonNull
    public AccountingObjectAdditionalFieldsFragmentArgs build() {
      // Passes the Builder's map to the copying constructor. Calling build twice therefore gives
      // two separate instances, and later setter calls affect only later builds.
      AccountingObjectAdditionalFieldsFragmentArgs result = new AccountingObjectAdditionalFieldsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVocabularyAdditionalFieldsArguments(
        @NonNull AccountingObjectAdditionalFieldsArguments VocabularyAdditionalFieldsArguments) {
      if (VocabularyAdditionalFieldsArguments == null) {
        throw new IllegalArgumentException("Argument \"VocabularyAdditionalFieldsArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("VocabularyAdditionalFieldsArguments", VocabularyAdditionalFieldsArguments);
      // Returns the same Builder so setter calls can be chained before build.
      return this;
    }

    @NonNull
    public AccountingObjectAdditionalFieldsArguments getVocabularyAdditionalFieldsArguments() {
      // Reads from the Builder's own map rather than from any instance it has built.
      return (AccountingObjectAdditionalFieldsArguments) arguments.get("VocabularyAdditionalFieldsArguments");
    }
  }
}
