/*
 * Carries one required ImageViewerArguments value into the image viewer screen, stored in a
 * private map under the key "ImageViewerArguments". fromBundle and fromSavedStateHandle read the
 * value back and throw if it is missing or null. toBundle and toSavedStateHandle write it out
 * under the same key, so a round trip gives an equal instance. The nested Builder fills its own
 * map, and the private map constructor copies that map. Equality, hashing and text all read the
 * value through getImageViewerArguments.
 */
package ru.ixvelin.union.imageViewer.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerArguments;

public class ImageViewerComposeFragmentArgs
    implements NavArgs {
  /**
   * Holds at most one entry, under "ImageViewerArguments". Instances built by the factories or by
   * a Builder created from a value always have it set to a non-null value.
   */
  private final HashMap arguments = new HashMap();

  private ImageViewerComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ImageViewerComposeFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later setImageViewerArguments calls on
    // the supplying Builder do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ImageViewerComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ImageViewerComposeFragmentArgs __result = new ImageViewerComposeFragmentArgs();
    // Lets the Bundle unparcel the app's own argument class; with the default loader, reading a
    // custom type can fail with a class-not-found error.
    bundle.setClassLoader(ImageViewerComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("ImageViewerArguments")) {
      // The value is read only when its declared type can be carried by a Bundle. Otherwise the
      // call throws UnsupportedOperationException before touching the bundle's contents.
      if (Parcelable.class.isAssignableFrom(ImageViewerArguments.class) ||
          Serializable.class.isAssignableFrom(ImageViewerArguments.class)) {
        ImageViewerArguments imageViewerArguments = (ImageViewerArguments) bundle.get("ImageViewerArguments");
        if (imageViewerArguments == null) {
          throw new IllegalArgumentException("Argument \"ImageViewerArguments\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("ImageViewerArguments", imageViewerArguments);
      } else {
        throw new UnsupportedOperationException(ImageViewerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"ImageViewerArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ImageViewerComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ImageViewerComposeFragmentArgs __result = new ImageViewerComposeFragmentArgs();
    // Unlike fromBundle, this path makes no Parcelable or Serializable check and casts the stored
    // value directly.
    if (savedStateHandle.contains("ImageViewerArguments")) {
      ImageViewerArguments imageViewerArguments = (ImageViewerArguments) savedStateHandle.get("ImageViewerArguments");
      if (imageViewerArguments == null) {
        throw new IllegalArgumentException("Argument \"ImageViewerArguments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ImageViewerArguments", imageViewerArguments);
    } else {
      throw new IllegalArgumentException("Required argument \"ImageViewerArguments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public ImageViewerArguments getImageViewerArguments() {
    // Returns null only when the map has no entry; instances from the factories always have one.
    return (ImageViewerArguments) arguments.get("ImageViewerArguments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("ImageViewerArguments")) {
      ImageViewerArguments imageViewerArguments = (ImageViewerArguments) arguments.get("ImageViewerArguments");
      // A null value also takes the Parcelable branch, because Parcelable.class.cast lets null
      // through. It is then written as a null parcelable instead of failing.
      if (Parcelable.class.isAssignableFrom(ImageViewerArguments.class) ||
          imageViewerArguments == null) {
        __result.putParcelable("ImageViewerArguments", (Parcelable) Parcelable.class.cast(imageViewerArguments));
      } else if (Serializable.class.isAssignableFrom(ImageViewerArguments.class)) {
        __result.putSerializable("ImageViewerArguments", (Serializable) Serializable.class.cast(imageViewerArguments));
      } else {
        throw new UnsupportedOperationException(ImageViewerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Uses the same type choice as toBundle, but stores the value with SavedStateHandle.set under
    // the key that fromSavedStateHandle reads.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("ImageViewerArguments")) {
      ImageViewerArguments imageViewerArguments = (ImageViewerArguments) arguments.get("ImageViewerArguments");
      if (Parcelable.class.isAssignableFrom(ImageViewerArguments.class) ||
          imageViewerArguments == null) {
        __result.set("ImageViewerArguments", (Parcelable) Parcelable.class.cast(imageViewerArguments));
      } else if (Serializable.class.isAssignableFrom(ImageViewerArguments.class)) {
        __result.set("ImageViewerArguments", (Serializable) Serializable.class.cast(imageViewerArguments));
      } else {
        throw new UnsupportedOperationException(ImageViewerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ImageViewerComposeFragmentArgs that = (ImageViewerComposeFragmentArgs) object;
    // Presence is compared first, so an instance holding the key with a null value differs from
    // one without the key, even though both getters return null.
    if (arguments.containsKey("ImageViewerArguments") != that.arguments.containsKey("ImageViewerArguments")) {
      return false;
    }
    if (getImageViewerArguments() != null ? !getImageViewerArguments().equals(that.getImageViewerArguments()) : that.getImageViewerArguments() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Mixes one field into a start of 1. A value hashCode of 5 gives 31 * 1 + 5 = 36, and a null
    // or absent value gives 31.
    result = 31 * result + (getImageViewerArguments() != null ? getImageViewerArguments().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ImageViewerComposeFragmentArgs{"
        + "ImageViewerArguments=" + getImageViewerArguments()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull ImageViewerArguments ImageViewerArguments) {
      if (ImageViewerArguments == null) {
        throw new IllegalArgumentException("Argument \"ImageViewerArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ImageViewerArguments", ImageViewerArguments);
    }

    public Builder(@NonNull ImageViewerComposeFragmentArgs original) {
      // Copies the original's entries, so setting a new value here leaves the original unchanged;
      // the copied value is not null-checked.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ImageViewerComposeFragmentArgs build() {
      // Each call makes a new instance from the current map, so one builder can produce several
      // independent instances.
      ImageViewerComposeFragmentArgs result = new ImageViewerComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setImageViewerArguments(@NonNull ImageViewerArguments ImageViewerArguments) {
      if (ImageViewerArguments == null) {
        throw new IllegalArgumentException("Argument \"ImageViewerArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ImageViewerArguments", ImageViewerArguments);
      return this;
    }

    @NonNull
    public ImageViewerArguments getImageViewerArguments() {
      return (ImageViewerArguments) arguments.get("ImageViewerArguments");
    }
  }
}
