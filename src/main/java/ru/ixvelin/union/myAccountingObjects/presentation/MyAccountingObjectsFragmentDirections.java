package ru.ixvelin.union.myAccountingObjects.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments;

public class MyAccountingObjectsFragmentDirections {
  private MyAccountingObjectsFragmentDirections() {
  }

  @NonNull
  public static ToDocumentCreate toDocumentCreate(@NonNull DocumentCreateArguments DocumentCreateArguments) {
    return new ToDocumentCreate(DocumentCreateArguments);
  }

  public static class ToDocumentCreate implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToDocumentCreate(@NonNull DocumentCreateArguments DocumentCreateArguments) {
      // Rejects null when the request is built, so the caller fails here instead of at the
      // destination.
      if (DocumentCreateArguments == null) {
        throw new IllegalArgumentException("Argument \"DocumentCreateArguments\" is marked as non-null but was passed a null value.");
      }
      arguments.put("DocumentCreateArguments", DocumentCreateArguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToDocumentCreate setDocumentCreateArguments(@NonNull DocumentCreateArguments DocumentCreateArguments) {
      // Uses the same null guard as the constructor, which keeps the map entry non-null for the
      // lifetime of the object.
      if (DocumentCreateArguments == null) {
        throw new IllegalArgumentException("Argument \"DocumentCreateArguments\" is marked as non-null but was passed a null value.");
      }
      arguments.put("DocumentCreateArguments", DocumentCreateArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("DocumentCreateArguments")) {
        DocumentCreateArguments DocumentCreateArguments = (DocumentCreateArguments) arguments.get("DocumentCreateArguments");
        // A non-null value of a Parcelable class is stored with putParcelable. Otherwise a
        // Serializable class falls back to putSerializable. The null part of the test cannot be
        // reached here, because both entry points reject null.
        if (Parcelable.class.isAssignableFrom(DocumentCreateArguments.class) || DocumentCreateArguments == null) {
          __result.putParcelable("DocumentCreateArguments", (Parcelable) Parcelable.class.cast(DocumentCreateArguments));
        } else if (Serializable.class.isAssignableFrom(DocumentCreateArguments.class)) {
          __result.putSerializable("DocumentCreateArguments", (Serializable) Serializable.class.cast(DocumentCreateArguments));
        } else {
          // Thrown only if the declared class implements neither interface. Since the class is
          // fixed, this branch fails on every call or on none.
          throw new UnsupportedOperationException(DocumentCreateArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_documentCreate;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DocumentCreateArguments getDocumentCreateArguments() {
      return (DocumentCreateArguments) arguments.get("DocumentCreateArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToDocumentCreate that = (ToDocumentCreate) object;
      // Key presence is compared before the values, because get returns null both for a missing
      // key and for a key mapped to null.
      if (arguments.containsKey("DocumentCreateArguments") != that.arguments.containsKey("DocumentCreateArguments")) {
        return false;
      }
      if (getDocumentCreateArguments() != null ? !getDocumentCreateArguments().equals(that.getDocumentCreateArguments()) : that.getDocumentCreateArguments() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With argument hash h and action id a, the result is 31*(31+h)+a. For example, h=5 gives
      // 31*36+a = 1116+a.
      result = 31 * result + (getDocumentCreateArguments() != null ? getDocumentCreateArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToDocumentCreate(actionId=" + getActionId() + "){"
          + "DocumentCreateArguments=" + getDocumentCreateArguments()
          + "}";
    }
  }
}
