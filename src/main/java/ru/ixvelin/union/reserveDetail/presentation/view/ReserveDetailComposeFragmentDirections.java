/*
 * Provides the single navigation request from the reserve detail screen to the label type screen.
 * toLabelType wraps a LabelTypeArguments, which must not be null, into a NavDirections with the
 * action id R.id.to_labelType. The value sits in a private map and is copied into a new Bundle
 * under the key "LabelTypeArguments" each time getArguments is called. The Bundle method,
 * putParcelable or putSerializable, is chosen from the declared type.
 */
package ru.ixvelin.union.reserveDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.labelType.presentation.store.LabelTypeArguments;

public class ReserveDetailComposeFragmentDirections {
  private ReserveDetailComposeFragmentDirections() {
  }

  @NonNull
  public static ToLabelType toLabelType(@NonNull LabelTypeArguments LabelTypeArguments) {
    return new ToLabelType(LabelTypeArguments);
  }

  public static class ToLabelType implements NavDirections {
    @NonNull private final HashMap arguments = new HashMap();

    private ToLabelType(@NonNull LabelTypeArguments LabelTypeArguments) {
      // Null is rejected here and in the setter, so the map always holds a non-null value under
      // the key.
      if (LabelTypeArguments == null) {
        throw new IllegalArgumentException("Argument \"LabelTypeArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("LabelTypeArguments", LabelTypeArguments);
    }

    @NonNull
    public ToLabelType setLabelTypeArguments(@NonNull LabelTypeArguments LabelTypeArguments) {
      if (LabelTypeArguments == null) {
        throw new IllegalArgumentException("Argument \"LabelTypeArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("LabelTypeArguments", LabelTypeArguments);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("LabelTypeArguments")) {
        LabelTypeArguments LabelTypeArguments = (LabelTypeArguments) arguments.get("LabelTypeArguments");
        // The declared class decides the branch. A type that is neither Parcelable nor
        // Serializable throws only when the Bundle is requested, not when the direction is
        // created.
        if (Parcelable.class.isAssignableFrom(LabelTypeArguments.class) || LabelTypeArguments == null) {
          __outArguments.putParcelable("LabelTypeArguments", (Parcelable) Parcelable.class.cast(LabelTypeArguments));
        } else if (Serializable.class.isAssignableFrom(LabelTypeArguments.class)) {
          __outArguments.putSerializable("LabelTypeArguments", (Serializable) Serializable.class.cast(LabelTypeArguments));
        } else {
          throw new UnsupportedOperationException(LabelTypeArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.to_labelType;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public LabelTypeArguments getLabelTypeArguments() {
      return (LabelTypeArguments) arguments.get("LabelTypeArguments");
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
      ToLabelType that = (ToLabelType) object;
      if (arguments.containsKey("LabelTypeArguments") != that.arguments.containsKey("LabelTypeArguments")) {
        return false;
      }
      // Equality needs the same key presence, an equal argument under a null-safe comparison and
      // the same action id.
      if (getLabelTypeArguments() != null ? !getLabelTypeArguments().equals(that.getLabelTypeArguments()) : that.getLabelTypeArguments() != null) {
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
      // This matches equals. For an argument hash h the result is 961 + 31h plus the action id.
      result = 31 * result + (getLabelTypeArguments() != null ? getLabelTypeArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToLabelType(actionId=" + getActionId() + "){"
          + "LabelTypeArguments=" + getLabelTypeArguments()
          + "}";
    }
  }
}
