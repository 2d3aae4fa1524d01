/*
 * Builds the navigation request from the producer screen to the producer detail screen.
 * toProducerDetail wraps a non-null ProducerDetailArguments in a ToProducerDetail, which reports
 * the action id R.id.to_producerDetail and packs the value into a Bundle. The bundle key is the
 * string "ProducerDetailComposeFragmentArgs", not the type name ProducerDetailArguments. Any code
 * that reads the argument on the detail side must therefore use that same key.
 */
package ru.ixvelin.union.producer.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailArguments;

public class ProducerComposeFragmentDirections {
  /**
   * The constructor is private, so the class is used only through toProducerDetail.
   */
  private ProducerComposeFragmentDirections() {
  }

  @NonNull
  public static ToProducerDetail toProducerDetail(
      @NonNull ProducerDetailArguments ProducerDetailComposeFragmentArgs) {
    return new ToProducerDetail(ProducerDetailComposeFragmentArgs);
  }

  public static class ToProducerDetail implements NavDirections {
    /**
     * Holds one entry under "ProducerDetailComposeFragmentArgs"; the constructor always fills it
     * with a non-null value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToProducerDetail(@NonNull ProducerDetailArguments ProducerDetailComposeFragmentArgs) {
      // Rejects null at construction, so every instance carries a value.
      if (ProducerDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"ProducerDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ProducerDetailComposeFragmentArgs", ProducerDetailComposeFragmentArgs);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToProducerDetail setProducerDetailComposeFragmentArgs(
        @NonNull ProducerDetailArguments ProducerDetailComposeFragmentArgs) {
      // Applies the same null check as the constructor, replaces the value in place and returns
      // this for chaining.
      if (ProducerDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"ProducerDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ProducerDetailComposeFragmentArgs", ProducerDetailComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is present in every instance, so this block always runs and the bundle always ends
      // up with one entry.
      if (arguments.containsKey("ProducerDetailComposeFragmentArgs")) {
        ProducerDetailArguments ProducerDetailComposeFragmentArgs = (ProducerDetailArguments) arguments.get("ProducerDetailComposeFragmentArgs");
        // Parcelable is chosen before Serializable; a type that implements neither makes this
        // method throw UnsupportedOperationException instead of returning a bundle.
        if (Parcelable.class.isAssignableFrom(ProducerDetailArguments.class) || ProducerDetailComposeFragmentArgs == null) {
          __result.putParcelable("ProducerDetailComposeFragmentArgs", Parcelable.class.cast(ProducerDetailComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(ProducerDetailArguments.class)) {
          __result.putSerializable("ProducerDetailComposeFragmentArgs", Serializable.class.cast(ProducerDetailComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(ProducerDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the action; the navigation library pairs it with the bundle from
      // getArguments.
      return R.id.to_producerDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ProducerDetailArguments getProducerDetailComposeFragmentArgs() {
      return (ProducerDetailArguments) arguments.get("ProducerDetailComposeFragmentArgs");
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
      ToProducerDetail that = (ToProducerDetail) object;
      if (arguments.containsKey("ProducerDetailComposeFragmentArgs") != that.arguments.containsKey("ProducerDetailComposeFragmentArgs")) {
        return false;
      }
      // Null-aware comparison that delegates to ProducerDetailArguments.equals.
      if (getProducerDetailComposeFragmentArgs() != null ? !getProducerDetailComposeFragmentArgs().equals(that.getProducerDetailComposeFragmentArgs()) : that.getProducerDetailComposeFragmentArgs() != null) {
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
      result = 31 * result + (getProducerDetailComposeFragmentArgs() != null ? getProducerDetailComposeFragmentArgs().hashCode() : 0);
      // With argument hash h and action id a, the result is 31 * (31 + h) + a; for h = 0 this is
      // 961 + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // Prints the action id as a number, followed by the argument's own toString.
      return "ToProducerDetail(actionId=" + getActionId() + "){"
          + "ProducerDetailComposeFragmentArgs=" + getProducerDetailComposeFragmentArgs()
          + "}";
    }
  }
}
