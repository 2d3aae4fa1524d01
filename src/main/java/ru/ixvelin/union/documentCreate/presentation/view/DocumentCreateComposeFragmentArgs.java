/*
 * Holds the single required DocumentCreateArguments value for the document-create screen and
 * converts it to and from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle
 * read the value, throw IllegalArgumentException on a missing key or a null value, and store it in
 * a private map. toBundle and toSavedStateHandle write it back under the same key, so each pair
 * round-trips. Builder starts from an existing instance or a non-null value, and build produces a
 * new instance from a copy of the builder's map.
 */
package ru.ixvelin.union.documentCreate.presentation.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments;

public class DocumentCreateComposeFragmentArgs implements NavArgs {
  /**
   * Map keyed by argument name. The static readers and the map-copying constructor are the only
   * code that fills it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used by the static readers, which then put the entry themselves.
   */
  @SuppressWarnings("unchecked")
  private DocumentCreateComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DocumentCreateComposeFragmentArgs(HashMap argumentsMap) {
    // Copies the entries with putAll, so later edits to a Builder's map leave the built instance
    // unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DocumentCreateComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DocumentCreateComposeFragmentArgs __result = new DocumentCreateComposeFragmentArgs();
    // Sets the bundle's class loader to this app's loader, so app-defined Parcelable or
    // Serializable classes can be unmarshalled when the value is read.
    bundle.setClassLoader(DocumentCreateComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("DocumentCreateArguments")) {
      // Throws if the declared type is neither Parcelable nor Serializable, before any read is
      // attempted.
      if (!Parcelable.class.isAssignableFrom(DocumentCreateArguments.class) && !Serializable.class.isAssignableFrom(DocumentCreateArguments.class)) {
        throw new UnsupportedOperationException(DocumentCreateArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      DocumentCreateArguments DocumentCreateArguments;
      // Bundle.get returns Object, so the cast throws ClassCastException if a value of another
      // type sits under this key.
      DocumentCreateArguments = (DocumentCreateArguments) bundle.get("DocumentCreateArguments");
      // A present key holding null is rejected, and so is a missing key below. In both cases no
      // instance is returned.
      if (DocumentCreateArguments == null) {
        throw new IllegalArgumentException("Argument \"DocumentCreateArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("DocumentCreateArguments", DocumentCreateArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"DocumentCreateArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DocumentCreateComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DocumentCreateComposeFragmentArgs __result = new DocumentCreateComposeFragmentArgs();
    // Reads the value straight from the handle. A missing key or a null value throws, just as in
    // fromBundle.
    if (savedStateHandle.contains("DocumentCreateArguments")) {
      DocumentCreateArguments DocumentCreateArguments;
      DocumentCreateArguments = (DocumentCreateArguments) savedStateHandle.get("DocumentCreateArguments");
      if (DocumentCreateArguments == null) {
        throw new IllegalArgumentException("Argument \"DocumentCreateArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("DocumentCreateArguments", DocumentCreateArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"DocumentCreateArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DocumentCreateArguments getDocumentCreateArguments() {
    // Non-null for every instance made here, because the readers and all Builder paths reject null
    // before storing.
    return (DocumentCreateArguments) arguments.get("DocumentCreateArguments");
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // True for every instance these paths create. The value is written as Serializable only when
    // its type is not Parcelable and the value is non-null; otherwise it is written as Parcelable.
    if (arguments.containsKey("DocumentCreateArguments")) {
      DocumentCreateArguments DocumentCreateArguments = (DocumentCreateArguments) arguments.get("DocumentCreateArguments");
      // Check that any type that can be null is indeed not null
      if (!Parcelable.class.isAssignableFrom(DocumentCreateArguments.class) && DocumentCreateArguments != null) {
        if (Serializable.class.isAssignableFrom(DocumentCreateArguments.class)) {
          __result.putSerializable("DocumentCreateArguments", (Serializable) Serializable.class.cast(DocumentCreateArguments));
        } else {
          // The type is neither Parcelable nor Serializable, so a Bundle cannot hold it.
          throw new UnsupportedOperationException(DocumentCreateArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putParcelable("DocumentCreateArguments", (Parcelable) Parcelable.class.cast(DocumentCreateArguments));
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // A fresh handle gets the same key and value that fromSavedStateHandle reads back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("DocumentCreateArguments")) {
      DocumentCreateArguments DocumentCreateArguments = (DocumentCreateArguments) arguments.get("DocumentCreateArguments");
      // Check that any type that can be null is indeed not null
      if (!Parcelable.class.isAssignableFrom(DocumentCreateArguments.class) && DocumentCreateArguments != null) {
        if (Serializable.class.isAssignableFrom(DocumentCreateArguments.class)) {
          __result.set("DocumentCreateArguments", (Serializable) Serializable.class.cast(DocumentCreateArguments));
        } else {
          throw new UnsupportedOperationException(DocumentCreateArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.set("DocumentCreateArguments", (Parcelable) Parcelable.class.cast(DocumentCreateArguments));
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
    DocumentCreateComposeFragmentArgs that = (DocumentCreateComposeFragmentArgs) object;
    if (arguments.containsKey("DocumentCreateArguments") != that.arguments.containsKey("DocumentCreateArguments")) {
      return false;
    }
    // Null-safe value comparison. Equal values make two instances equal, since this class has no
    // action id to compare.
    if (getDocumentCreateArguments() != null ? !getDocumentCreateArguments().equals(that.getDocumentCreateArguments()) : that.getDocumentCreateArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With value hash h the result is 31 * 1 + h. For example, h = 5 gives 36, and a null value
    // gives 31.
    result = 31 * result + (getDocumentCreateArguments() != null ? getDocumentCreateArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DocumentCreateComposeFragmentArgs{"
        + "DocumentCreateArguments=" + getDocumentCreateArguments()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(DocumentCreateComposeFragmentArgs original) {
      // Copies the original's entries, so edits through this builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DocumentCreateArguments DocumentCreateArguments) {
      // This run-time check enforces the NonNull contract, since the annotation alone does not
      // stop a null argument.
      if (DocumentCreateArguments == null) {
        throw new IllegalArgumentException("Argument \"DocumentCreateArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DocumentCreateArguments", DocumentCreateArguments);
    }

    @NonNull
    public DocumentCreateComposeFragmentArgs build() {
      // Passes the map to the private constructor, which copies it. The builder can therefore keep
      // being edited and build again.
      DocumentCreateComposeFragmentArgs result = new DocumentCreateComposeFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDocumentCreateArguments(@NonNull DocumentCreateArguments DocumentCreateArguments) {
      if (DocumentCreateArguments == null) {
        throw new IllegalArgumentException("Argument \"DocumentCreateArguments\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the previous value under the same key and returns this for chaining.
      this.arguments.put("DocumentCreateArguments", DocumentCreateArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DocumentCreateArguments getDocumentCreateArguments() {
      return (DocumentCreateArguments) arguments.get("DocumentCreateArguments");
    }
  }
}
