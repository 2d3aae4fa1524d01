/*
 * Holds the single required argument of the project detail screen, a ProjectDetailArguments value
 * under the key "ProjectDetailArguments". This is the key that
 * ProjectComposeFragmentDirections.ToProjectDetail puts into its Bundle. fromBundle and
 * fromSavedStateHandle read and check the value, toBundle and toSavedStateHandle write it back
 * under the same key, and the nested Builder makes an instance from a value in code. None of the
 * readers returns an instance without a non-null value.
 */
package ru.ixvelin.union.projectDetail.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.projectDetail.presentation.store.ProjectDetailArguments;

public class ProjectDetailComposeFragmentArgs implements NavArgs {
  /**
   * Maps the argument name to its value. Every method uses the literal "ProjectDetailArguments",
   * which must stay equal to the key used by the sending action.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Creates an empty instance, filled by the static readers before it is handed out.
   */
  private ProjectDetailComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ProjectDetailComposeFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the builder's entries so that the built instance and the builder do not share one
    // map.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ProjectDetailComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProjectDetailComposeFragmentArgs __result = new ProjectDetailComposeFragmentArgs();
    // Sets the class loader first so the Bundle can find the app's ProjectDetailArguments class
    // when unparcelling the value.
    bundle.setClassLoader(ProjectDetailComposeFragmentArgs.class.getClassLoader());
    // Without the key the method throws, since there is no default to fall back on.
    if (bundle.containsKey("ProjectDetailArguments")) {
      // The type must be Parcelable or Serializable to have been stored in a Bundle at all.
      // Otherwise UnsupportedOperationException is thrown before any value is read.
      if (Parcelable.class.isAssignableFrom(ProjectDetailArguments.class) || Serializable.class.isAssignableFrom(ProjectDetailArguments.class)) {
        ProjectDetailArguments ProjectDetailArguments = (ProjectDetailArguments) bundle.get("ProjectDetailArguments");
        // A null stored under the key is treated like a bad argument, so callers can rely on
        // getProjectDetailArguments being non-null.
        if (ProjectDetailArguments == null) {
          throw new IllegalArgumentException("Argument \"ProjectDetailArguments\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("ProjectDetailArguments", ProjectDetailArguments);
      } else {
        throw new UnsupportedOperationException(ProjectDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"ProjectDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ProjectDetailComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ProjectDetailComposeFragmentArgs __result = new ProjectDetailComposeFragmentArgs();
    // Performs the same presence and null checks as fromBundle. A value of the wrong type fails
    // with ClassCastException at the assignment below.
    if (savedStateHandle.contains("ProjectDetailArguments")) {
      ProjectDetailArguments ProjectDetailArguments = savedStateHandle.get("ProjectDetailArguments");
      if (ProjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"ProjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ProjectDetailArguments", ProjectDetailArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"ProjectDetailArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ProjectDetailArguments getProjectDetailArguments() {
    // Yields null only if the key was never put, which none of the readers or the value-taking
    // Builder constructor allows.
    return (ProjectDetailArguments) arguments.get("ProjectDetailArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    // If the key is absent, an empty Bundle is returned instead of an error.
    if (arguments.containsKey("ProjectDetailArguments")) {
      ProjectDetailArguments ProjectDetailArguments = (ProjectDetailArguments) arguments.get("ProjectDetailArguments");
      // Takes the Parcelable branch when the type is Parcelable or the value is null. The
      // Serializable branch is reached only for a non-null value of a non-Parcelable type.
      if (Parcelable.class.isAssignableFrom(ProjectDetailArguments.class) || ProjectDetailArguments == null) {
        __outBundle.putParcelable("ProjectDetailArguments", (Parcelable) Parcelable.class.cast(ProjectDetailArguments));
      } else if (Serializable.class.isAssignableFrom(ProjectDetailArguments.class)) {
        __outBundle.putSerializable("ProjectDetailArguments", (Serializable) Serializable.class.cast(ProjectDetailArguments));
      } else {
        throw new UnsupportedOperationException(ProjectDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    // Writes the same key as toBundle, so the resulting handle can be passed to
    // fromSavedStateHandle.
    if (arguments.containsKey("ProjectDetailArguments")) {
      ProjectDetailArguments ProjectDetailArguments = (ProjectDetailArguments) arguments.get("ProjectDetailArguments");
      if (Parcelable.class.isAssignableFrom(ProjectDetailArguments.class) || ProjectDetailArguments == null) {
        __outSavedStateHandle.set("ProjectDetailArguments", (Parcelable) Parcelable.class.cast(ProjectDetailArguments));
      } else if (Serializable.class.isAssignableFrom(ProjectDetailArguments.class)) {
        __outSavedStateHandle.set("ProjectDetailArguments", (Serializable) Serializable.class.cast(ProjectDetailArguments));
      } else {
        throw new UnsupportedOperationException(ProjectDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outSavedStateHandle;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ProjectDetailComposeFragmentArgs that = (ProjectDetailComposeFragmentArgs) object;
    // Compares key presence first, then the values with null-aware equals.
    if (arguments.containsKey("ProjectDetailArguments") != that.arguments.containsKey("ProjectDetailArguments")) {
      return false;
    }
    if (getProjectDetailArguments() != null ? !getProjectDetailArguments().equals(that.getProjectDetailArguments()) : that.getProjectDetailArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a value with hashCode h this is 31 + h, or 31 when the value is null.
    result = 31 * result + (getProjectDetailArguments() != null ? getProjectDetailArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProjectDetailComposeFragmentArgs{"
        + "ProjectDetailArguments=" + getProjectDetailArguments()
        +"}";
  }

  @SuppressWarnings("WeakerAccess")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Refuses null so that build never yields an instance without a value.
     */
    public Builder(@NonNull ProjectDetailArguments ProjectDetailArguments) {
      if (ProjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"ProjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ProjectDetailArguments", ProjectDetailArguments);
    }

    /**
     * Starts from another instance's entries. The ProjectDetailArguments object itself is shared,
     * not duplicated.
     */
    public Builder(@NonNull ProjectDetailComposeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ProjectDetailComposeFragmentArgs build() {
      // Because the constructor copies the map, further setProjectDetailArguments calls affect
      // only later builds.
      ProjectDetailComposeFragmentArgs result = new ProjectDetailComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setProjectDetailArguments(@NonNull ProjectDetailArguments ProjectDetailArguments) {
      if (ProjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"ProjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ProjectDetailArguments", ProjectDetailArguments);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ProjectDetailArguments getProjectDetailArguments() {
      return (ProjectDetailArguments) arguments.get("ProjectDetailArguments");
    }
  }
}
