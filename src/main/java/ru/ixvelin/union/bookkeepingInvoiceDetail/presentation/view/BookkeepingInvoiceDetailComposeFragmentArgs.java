/*
 * Holds the single required BookkeepingInvoiceDetailArguments object that the bookkeeping invoice
 * detail screen receives, kept in a private map under a key spelled like that type. The receiving
 * side rebuilds it with fromBundle or fromSavedStateHandle, the sending side assembles it with
 * Builder, and toBundle or toSavedStateHandle write it back out under the same key. All of these
 * entry paths throw on a missing or null value, so an instance always carries a non-null argument.
 * equals, hashCode and toString look only at that argument.
 */
package ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store.BookkeepingInvoiceDetailArguments;

public class BookkeepingInvoiceDetailComposeFragmentArgs implements NavArgs {
  /**
   * The map has one meaningful entry. Its key string must match exactly in every method here, or
   * reads silently yield null.
   */
  private final HashMap arguments = new HashMap();

  private BookkeepingInvoiceDetailComposeFragmentArgs() {
  }

  private BookkeepingInvoiceDetailComposeFragmentArgs(HashMap argumentsMap) {
    // Takes a snapshot of the builder's map, so later setter calls on that builder leave this
    // object unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BookkeepingInvoiceDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BookkeepingInvoiceDetailComposeFragmentArgs __result = new BookkeepingInvoiceDetailComposeFragmentArgs();
    // Without this class's loader on the bundle, reading back a stored app class such as
    // BookkeepingInvoiceDetailArguments may fail to find that class.
    bundle.setClassLoader(BookkeepingInvoiceDetailComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("BookkeepingInvoiceDetailArguments")) {
      // The capability test is on the declared class, so its outcome is the same for every call.
      // If the type is neither Parcelable nor Serializable, reading always fails with
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(BookkeepingInvoiceDetailArguments.class) || Serializable.class.isAssignableFrom(BookkeepingInvoiceDetailArguments.class)) {
        // The local variable reuses the type's name. The class literals below still refer to the
        // type, because Java reads a simple name followed by .class as a type name.
        BookkeepingInvoiceDetailArguments BookkeepingInvoiceDetailArguments = (BookkeepingInvoiceDetailArguments) bundle.get("BookkeepingInvoiceDetailArguments");
        // A key present with a null value is treated as an error, just like a missing key.
        if (BookkeepingInvoiceDetailArguments == null) {
          throw new IllegalArgumentException("Argument \"BookkeepingInvoiceDetailArguments\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("BookkeepingInvoiceDetailArguments", BookkeepingInvoiceDetailArguments);
      } else {
        throw new UnsupportedOperationException(BookkeepingInvoiceDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // No default exists, so the absence of the key ends construction with an exception.
      throw new IllegalArgumentException("Required argument \"BookkeepingInvoiceDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BookkeepingInvoiceDetailComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BookkeepingInvoiceDetailComposeFragmentArgs __result = new BookkeepingInvoiceDetailComposeFragmentArgs();
    if (savedStateHandle.contains("BookkeepingInvoiceDetailArguments")) {
      // This path skips the Parcelable or Serializable test that fromBundle makes. A value of a
      // different type stored under the key ends in ClassCastException at this cast.
      BookkeepingInvoiceDetailArguments BookkeepingInvoiceDetailArguments = (BookkeepingInvoiceDetailArguments) savedStateHandle.get("BookkeepingInvoiceDetailArguments");
      if (BookkeepingInvoiceDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"BookkeepingInvoiceDetailArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("BookkeepingInvoiceDetailArguments", BookkeepingInvoiceDetailArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"BookkeepingInvoiceDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public BookkeepingInvoiceDetailArguments getBookkeepingInvoiceDetailArguments() {
    // Returns whatever is mapped without checking it; the construction paths already ensured the
    // value is non-null.
    return (BookkeepingInvoiceDetailArguments) arguments.get("BookkeepingInvoiceDetailArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("BookkeepingInvoiceDetailArguments")) {
      BookkeepingInvoiceDetailArguments BookkeepingInvoiceDetailArguments = (BookkeepingInvoiceDetailArguments) arguments.get("BookkeepingInvoiceDetailArguments");
      // The check on the declared class comes first, so a type that is both Parcelable and
      // Serializable goes through putParcelable. A null value would also reach putParcelable as
      // null.
      if (Parcelable.class.isAssignableFrom(BookkeepingInvoiceDetailArguments.class) || BookkeepingInvoiceDetailArguments == null) {
        __result.putParcelable("BookkeepingInvoiceDetailArguments", (Parcelable) Parcelable.class.cast(BookkeepingInvoiceDetailArguments));
      } else if (Serializable.class.isAssignableFrom(BookkeepingInvoiceDetailArguments.class)) {
        // This branch is reached only when the type is Serializable but not Parcelable.
        __result.putSerializable("BookkeepingInvoiceDetailArguments", (Serializable) Serializable.class.cast(BookkeepingInvoiceDetailArguments));
      } else {
        // Reached only if the type supports neither form, the same case that fromBundle rejects.
        throw new UnsupportedOperationException(BookkeepingInvoiceDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("BookkeepingInvoiceDetailArguments")) {
      BookkeepingInvoiceDetailArguments BookkeepingInvoiceDetailArguments = (BookkeepingInvoiceDetailArguments) arguments.get("BookkeepingInvoiceDetailArguments");
      // Follows the same Parcelable-then-Serializable order as toBundle, so both outputs store the
      // value in the same form.
      if (Parcelable.class.isAssignableFrom(BookkeepingInvoiceDetailArguments.class) || BookkeepingInvoiceDetailArguments == null) {
        __result.set("BookkeepingInvoiceDetailArguments", (Parcelable) Parcelable.class.cast(BookkeepingInvoiceDetailArguments));
      } else if (Serializable.class.isAssignableFrom(BookkeepingInvoiceDetailArguments.class)) {
        __result.set("BookkeepingInvoiceDetailArguments", (Serializable) Serializable.class.cast(BookkeepingInvoiceDetailArguments));
      } else {
        throw new UnsupportedOperationException(BookkeepingInvoiceDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    BookkeepingInvoiceDetailComposeFragmentArgs that = (BookkeepingInvoiceDetailComposeFragmentArgs) object;
    // If only one side holds the key, the two are unequal, even though a missing key and a null
    // value would look the same through the getter.
    if (arguments.containsKey("BookkeepingInvoiceDetailArguments") != that.arguments.containsKey("BookkeepingInvoiceDetailArguments")) {
      return false;
    }
    // Falls back to the argument type's own equals, so two instances compare equal exactly when
    // their argument objects do.
    if (getBookkeepingInvoiceDetailArguments() != null ? !getBookkeepingInvoiceDetailArguments().equals(that.getBookkeepingInvoiceDetailArguments()) : that.getBookkeepingInvoiceDetailArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: an argument whose hashCode is 7 gives 31 * 1 + 7 = 38, and a null argument
    // gives 31.
    result = 31 * result + (getBookkeepingInvoiceDetailArguments() != null ? getBookkeepingInvoiceDetailArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BookkeepingInvoiceDetailComposeFragmentArgs{"
        + "BookkeepingInvoiceDetailArguments=" + getBookkeepingInvoiceDetailArguments()
        + "}";
  }

  public static final class Builder {
    /**
     * Separate from the args instance's map, so building or editing never changes an existing
     * instance.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Use this on the sending side when the argument is first known; null is rejected at once.
     */
    public Builder(@NonNull BookkeepingInvoiceDetailArguments BookkeepingInvoiceDetailArguments) {
      if (BookkeepingInvoiceDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"BookkeepingInvoiceDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("BookkeepingInvoiceDetailArguments", BookkeepingInvoiceDetailArguments);
    }

    public Builder(@NonNull BookkeepingInvoiceDetailComposeFragmentArgs original) {
      // Copies the original's map references into a fresh map; the argument object itself is
      // shared, so later edits through setBookkeepingInvoiceDetailArguments affect only this
      // builder.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public BookkeepingInvoiceDetailComposeFragmentArgs build() {
      // Every build() makes a fresh instance with its own copy, so repeated calls produce
      // independent objects.
      BookkeepingInvoiceDetailComposeFragmentArgs result = new BookkeepingInvoiceDetailComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBookkeepingInvoiceDetailArguments(
        @NonNull BookkeepingInvoiceDetailArguments BookkeepingInvoiceDetailArguments) {
      // The same null rejection as the constructor keeps the builder's entry non-null until
      // build().
      if (BookkeepingInvoiceDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"BookkeepingInvoiceDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("BookkeepingInvoiceDetailArguments", BookkeepingInvoiceDetailArguments);
      // Returns this builder, so calls can be chained before build().
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BookkeepingInvoiceDetailArguments getBookkeepingInvoiceDetailArguments() {
      // Reads the builder's current value, reflecting the latest setter call.
      return (BookkeepingInvoiceDetailArguments) arguments.get("BookkeepingInvoiceDetailArguments");
    }
  }
}
