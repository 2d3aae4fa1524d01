package ru.ixvelin.union.quickTasks.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments;
import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskArguments;

public class QuickTasksFragmentDirections {
  /**
   * The private constructor leaves the class as a holder of static factories only.
   */
  private QuickTasksFragmentDirections() {
  }

  @NonNull
  public static ToQuickTaskDetail toQuickTaskDetail(@NonNull QuickTaskArguments QuickTaskArguments) {
    return new ToQuickTaskDetail(QuickTaskArguments);
  }

  @NonNull
  public static ToQuickTaskCreate toQuickTaskCreate(CreateQuickTaskArguments CreateQuickTaskArgs) {
    return new ToQuickTaskCreate(CreateQuickTaskArgs);
  }

  @NonNull
  public static NavDirections toDocumentsMenu() {
    // ActionOnlyNavDirections supplies an empty Bundle, so this navigation carries only the action
    // id.
    return new ActionOnlyNavDirections(R.id.to_documentsMenu);
  }

  public static class ToQuickTaskDetail implements NavDirections {
    /**
     * The map is a raw HashMap, so every read casts back to QuickTaskArguments; the constructor
     * fills the single key, so it is present on every instance.
     */
    @NonNull private final HashMap arguments = new HashMap();

    private ToQuickTaskDetail(@NonNull QuickTaskArguments QuickTaskArguments) {
      // @NonNull is only a lint hint and is not enforced at run time, so this explicit check is
      // what stops a null from being stored.
      if (QuickTaskArguments == null) {
        throw new IllegalArgumentException("Argument \"QuickTaskArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("QuickTaskArguments", QuickTaskArguments);
    }

    @NonNull
    public ToQuickTaskDetail setQuickTaskArguments(@NonNull QuickTaskArguments QuickTaskArguments) {
      if (QuickTaskArguments == null) {
        throw new IllegalArgumentException("Argument \"QuickTaskArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("QuickTaskArguments", QuickTaskArguments);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("QuickTaskArguments")) {
        QuickTaskArguments QuickTaskArguments = (QuickTaskArguments) arguments.get("QuickTaskArguments");
        // The branch is picked from the declared class, not from the runtime object. A Parcelable
        // type goes through putParcelable, and a Serializable type through putSerializable. A type
        // that is neither fails here, when getArguments is called, not when the direction is
        // built. A null value short-circuits into the Parcelable branch, and casting null
        // succeeds.
        if (Parcelable.class.isAssignableFrom(QuickTaskArguments.class) || QuickTaskArguments == null) {
          __outArguments.putParcelable("QuickTaskArguments", (Parcelable) Parcelable.class.cast(QuickTaskArguments));
        } else if (Serializable.class.isAssignableFrom(QuickTaskArguments.class)) {
          __outArguments.putSerializable("QuickTaskArguments", (Serializable) Serializable.class.cast(QuickTaskArguments));
        } else {
          throw new UnsupportedOperationException(QuickTaskArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.to_quickTaskDetail;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public QuickTaskArguments getQuickTaskArguments() {
      return (QuickTaskArguments) arguments.get("QuickTaskArguments");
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
      ToQuickTaskDetail that = (ToQuickTaskDetail) object;
      // Two directions are equal only if the key presence, the argument (compared with a null-safe
      // equals) and the action id all match.
      if (arguments.containsKey("QuickTaskArguments") != that.arguments.containsKey("QuickTaskArguments")) {
        return false;
      }
      if (getQuickTaskArguments() != null ? !getQuickTaskArguments().equals(that.getQuickTaskArguments()) : that.getQuickTaskArguments() != null) {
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
      // The hash is built from the same fields equals compares, so equal directions hash alike.
      // For an argument hash h and action id a the result is 31*(31*1 + h) + a = 961 + 31h + a.
      result = 31 * result + (getQuickTaskArguments() != null ? getQuickTaskArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text shows the action id and the argument's own toString, which prints null if the
      // value is null.
      return "ToQuickTaskDetail(actionId=" + getActionId() + "){"
          + "QuickTaskArguments=" + getQuickTaskArguments()
          + "}";
    }
  }

  public static class ToQuickTaskCreate implements NavDirections {
    @NonNull private final HashMap arguments = new HashMap();

    private ToQuickTaskCreate(CreateQuickTaskArguments CreateQuickTaskArgs) {
      // Unlike the detail direction, null is stored as is, so containsKey stays true and
      // getArguments writes a null entry under the key.
      this.arguments.put("CreateQuickTaskArgs", CreateQuickTaskArgs);
    }

    @NonNull
    public ToQuickTaskCreate setCreateQuickTaskArgs(CreateQuickTaskArguments CreateQuickTaskArgs) {
      this.arguments.put("CreateQuickTaskArgs", CreateQuickTaskArgs);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("CreateQuickTaskArgs")) {
        CreateQuickTaskArguments CreateQuickTaskArgs = (CreateQuickTaskArguments) arguments.get("CreateQuickTaskArgs");
        // A null argument takes the Parcelable branch whatever the declared type implements, so
        // the Bundle gets a null value rather than a missing key.
        if (Parcelable.class.isAssignableFrom(CreateQuickTaskArguments.class) || CreateQuickTaskArgs == null) {
          __outArguments.putParcelable("CreateQuickTaskArgs", (Parcelable) Parcelable.class.cast(CreateQuickTaskArgs));
        } else if (Serializable.class.isAssignableFrom(CreateQuickTaskArguments.class)) {
          __outArguments.putSerializable("CreateQuickTaskArgs", (Serializable) Serializable.class.cast(CreateQuickTaskArgs));
        } else {
          throw new UnsupportedOperationException(CreateQuickTaskArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.to_quickTaskCreate;
    }

    @SuppressWarnings("unchecked")
    public CreateQuickTaskArguments getCreateQuickTaskArgs() {
      return (CreateQuickTaskArguments) arguments.get("CreateQuickTaskArgs");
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
      ToQuickTaskCreate that = (ToQuickTaskCreate) object;
      if (arguments.containsKey("CreateQuickTaskArgs") != that.arguments.containsKey("CreateQuickTaskArgs")) {
        return false;
      }
      // The argument is compared with a null-safe equals, so two directions that both hold null
      // are equal if their action ids match.
      if (getCreateQuickTaskArgs() != null ? !getCreateQuickTaskArgs().equals(that.getCreateQuickTaskArgs()) : that.getCreateQuickTaskArgs() != null) {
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
      // This mirrors the detail direction: a null argument adds 0, so a null argument with action
      // id a hashes to 961 + a.
      result = 31 * result + (getCreateQuickTaskArgs() != null ? getCreateQuickTaskArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToQuickTaskCreate(actionId=" + getActionId() + "){"
          + "CreateQuickTaskArgs=" + getCreateQuickTaskArgs()
          + "}";
    }
  }
}
