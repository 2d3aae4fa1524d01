/*
 * Holds the one required navigation argument for the quick-task creation screen and moves it
 * between an Android Bundle, a SavedStateHandle and a typed getter. Incoming arguments are read
 * with fromBundle or fromSavedStateHandle. Both throw when the "CreateQuickTaskArgs" key is
 * absent, so an instance read this way always carries that key. The nested Builder creates
 * instances on the sending side, and toBundle or toSavedStateHandle turn them back into platform
 * containers. Every path stores the value in one raw HashMap under the same string key, so
 * renaming that key in only one method would make reads return null.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments;

public class QuickTasksCreateFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. The getter, equals and both converters all read it, so the key
   * must stay "CreateQuickTaskArgs" everywhere.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private QuickTasksCreateFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private QuickTasksCreateFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries into this instance's own map, so later changes to the Builder
    // do not alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static QuickTasksCreateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuickTasksCreateFragmentArgs __result = new QuickTasksCreateFragmentArgs();
    // Sets this class's loader before reading so the Bundle can unmarshal the app-defined argument
    // class, which the default loader may not find.
    bundle.setClassLoader(QuickTasksCreateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("CreateQuickTaskArgs")) {
      CreateQuickTaskArguments CreateQuickTaskArgs;
      // Checks the declared type, not the stored value, so a type that is neither Parcelable nor
      // Serializable fails here before anything is read.
      if (!Parcelable.class.isAssignableFrom(CreateQuickTaskArguments.class) && !Serializable.class.isAssignableFrom(CreateQuickTaskArguments.class)) {
        throw new UnsupportedOperationException(CreateQuickTaskArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns Object, and the cast throws ClassCastException if another type was
      // stored under this key.
      CreateQuickTaskArgs = (CreateQuickTaskArguments) bundle.get("CreateQuickTaskArgs");
      __result.arguments.put("CreateQuickTaskArgs", CreateQuickTaskArgs);
    } else {
      // This argument has no default, so a missing key is an error rather than a null entry.
      throw new IllegalArgumentException("Required argument \"CreateQuickTaskArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static QuickTasksCreateFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    QuickTasksCreateFragmentArgs __result = new QuickTasksCreateFragmentArgs();
    // Unlike fromBundle, there is no class-loader step or type check, because SavedStateHandle
    // returns the stored object directly.
    if (savedStateHandle.contains("CreateQuickTaskArgs")) {
      CreateQuickTaskArguments CreateQuickTaskArgs;
      CreateQuickTaskArgs = savedStateHandle.get("CreateQuickTaskArgs");
      __result.arguments.put("CreateQuickTaskArgs", CreateQuickTaskArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"CreateQuickTaskArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "GetterOnBuilder"})
  @NonNull
  public CreateQuickTaskArguments getCreateQuickTaskArgs() {
    // Reads straight from the map with an unchecked cast; no unpacking happens here.
    return (CreateQuickTaskArguments) arguments.get("CreateQuickTaskArgs");
  }

  @SuppressWarnings({"unchecked", "GetterOnBuilder"})
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An instance without the key yields an empty Bundle rather than an error.
    if (arguments.containsKey("CreateQuickTaskArgs")) {
      CreateQuickTaskArguments CreateQuickTaskArgs = (CreateQuickTaskArguments) arguments.get("CreateQuickTaskArgs");
      // A null value goes through putParcelable, because casting null to Parcelable succeeds.
      // Serializable is tried only for a non-null value of a non-Parcelable type.
      if (Parcelable.class.isAssignableFrom(CreateQuickTaskArguments.class) || CreateQuickTaskArgs == null) {
        __result.putParcelable("CreateQuickTaskArgs", Parcelable.class.cast(CreateQuickTaskArgs));
      } else if (Serializable.class.isAssignableFrom(CreateQuickTaskArguments.class)) {
        __result.putSerializable("CreateQuickTaskArgs", Serializable.class.cast(CreateQuickTaskArgs));
      } else {
        throw new UnsupportedOperationException(CreateQuickTaskArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "GetterOnBuilder"})
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("CreateQuickTaskArgs")) {
      CreateQuickTaskArguments CreateQuickTaskArgs = (CreateQuickTaskArguments) arguments.get("CreateQuickTaskArgs");
      // Uses the same type choice as toBundle, so the handle holds the value in the form that
      // fromSavedStateHandle later reads back.
      if (Parcelable.class.isAssignableFrom(CreateQuickTaskArguments.class) || CreateQuickTaskArgs == null) {
        __result.set("CreateQuickTaskArgs", Parcelable.class.cast(CreateQuickTaskArgs));
      } else if (Serializable.class.isAssignableFrom(CreateQuickTaskArguments.class)) {
        __result.set("CreateQuickTaskArgs", Serializable.class.cast(CreateQuickTaskArgs));
      } else {
        throw new UnsupportedOperationException(CreateQuickTaskArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    QuickTasksCreateFragmentArgs that = (QuickTasksCreateFragmentArgs) object;
    // Key presence is compared first, so an instance holding the key with a null value differs
    // from one without the key, even though both getters return null.
    if (arguments.containsKey("CreateQuickTaskArgs") != that.arguments.containsKey("CreateQuickTaskArgs")) {
      return false;
    }
    if (getCreateQuickTaskArgs() != null ? !getCreateQuickTaskArgs().equals(that.getCreateQuickTaskArgs()) : that.getCreateQuickTaskArgs() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Because result starts at 1, the hash is 31 plus the argument's hash, or exactly 31 when the
    // argument is null.
    result = 31 * result + (getCreateQuickTaskArgs() != null ? getCreateQuickTaskArgs().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "QuickTasksCreateFragmentArgs{"
        + "CreateQuickTaskArgs=" + getCreateQuickTaskArgs()
        + "}";
  }

  /**
   * Creates instances either from a required argument or from an existing instance. The setter
   * replaces the value and returns the builder so calls can be chained.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CreateQuickTaskArguments CreateQuickTaskArgs) {
      this.arguments.put("CreateQuickTaskArgs", CreateQuickTaskArgs);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull QuickTasksCreateFragmentArgs original) {
      // Starts from a copy of the original's map, so setting a value here leaves the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public QuickTasksCreateFragmentArgs build() {
      // Each build call creates a new instance with its own copy of the current entries, so one
      // Builder can produce several independent instances.
      QuickTasksCreateFragmentArgs result = new QuickTasksCreateFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCreateQuickTaskArgs(@NonNull CreateQuickTaskArguments CreateQuickTaskArgs) {
      this.arguments.put("CreateQuickTaskArgs", CreateQuickTaskArgs);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @NonNull
    public CreateQuickTaskArguments getCreateQuickTaskArgs() {
      return (CreateQuickTaskArguments) arguments.get("CreateQuickTaskArgs");
    }
  }
}
