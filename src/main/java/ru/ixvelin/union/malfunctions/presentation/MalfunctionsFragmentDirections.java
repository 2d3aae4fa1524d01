/*
 * Builds navigation directions for three actions from the malfunctions screen: documents menu with
 * no arguments, parameter creation with a CreateParamArguments value, and detail with a
 * MalfunctionDetailArguments value. ToParamCreate and ToDetail have private constructors, so the
 * static factories are the only way to create them. Both classes reject null at construction and
 * in their setters. Each direction keeps its value in a raw HashMap and packs it into a Bundle in
 * getArguments, which a navigation controller reads together with getActionId. The detail key
 * "MalfunctionDetailArgs" is the same key that MalfunctionDetailFragmentArgs reads on the
 * receiving side.
 */
package ru.ixvelin.union.malfunctions.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.createParams.domain.CreateParamArguments;
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailArguments;

public class MalfunctionsFragmentDirections {
  private MalfunctionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections toDocumentsMenu() {
    // No arguments are attached, so this action carries an empty bundle.
    return new ActionOnlyNavDirections(R.id.to_documentsMenu);
  }

  @NonNull
  public static ToParamCreate toParamCreate(@NonNull CreateParamArguments CreateParamArgs) {
    return new ToParamCreate(CreateParamArgs);
  }

  @NonNull
  public static ToDetail toDetail(@NonNull MalfunctionDetailArguments MalfunctionDetailArgs) {
    return new ToDetail(MalfunctionDetailArgs);
  }

  public static class ToParamCreate implements NavDirections {
    /**
     * Holds only the "CreateParamArgs" entry. The map is raw, so every read casts the value back.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Annotations are not enforced at run time, so this explicit check is what turns a null
     * argument into IllegalArgumentException.
     */
    private ToParamCreate(@NonNull CreateParamArguments CreateParamArgs) {
      if (CreateParamArgs == null) {
        throw new IllegalArgumentException("Argument \"CreateParamArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("CreateParamArgs", CreateParamArgs);
    }

    @NonNull
    public ToParamCreate setCreateParamArgs(@NonNull CreateParamArguments CreateParamArgs) {
      if (CreateParamArgs == null) {
        throw new IllegalArgumentException("Argument \"CreateParamArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("CreateParamArgs", CreateParamArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("CreateParamArgs")) {
        CreateParamArguments CreateParamArgs = (CreateParamArguments) arguments.get("CreateParamArgs");
        // Uses putParcelable when the declared type implements Parcelable and putSerializable
        // otherwise. The receiving screen must read with the same key string.
        if (Parcelable.class.isAssignableFrom(CreateParamArguments.class) || CreateParamArgs == null) {
          __outBundle.putParcelable("CreateParamArgs", (Parcelable) Parcelable.class.cast(CreateParamArgs));
        } else if (Serializable.class.isAssignableFrom(CreateParamArguments.class)) {
          __outBundle.putSerializable("CreateParamArgs", (Serializable) Serializable.class.cast(CreateParamArgs));
        } else {
          // Fires when getArguments is called, not at construction, if the type implements neither
          // interface.
          throw new UnsupportedOperationException(CreateParamArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // The action id selects which graph action runs, and the bundle from getArguments travels
      // with it.
      return R.id.to_paramCreate;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CreateParamArguments getCreateParamArgs() {
      return (CreateParamArguments) arguments.get("CreateParamArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToParamCreate that = (ToParamCreate) object;
      // A key mapped to null is treated as different from an absent key.
      if (arguments.containsKey("CreateParamArgs") != that.arguments.containsKey("CreateParamArgs")) {
        return false;
      }
      if (getCreateParamArgs() != null ? !getCreateParamArgs().equals(that.getCreateParamArgs()) : that.getCreateParamArgs() != null) {
        return false;
      }
      // The action id is compared too, although every instance of this class returns the same id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCreateParamArgs() != null ? getCreateParamArgs().hashCode() : 0);
      // Combines the argument hash and the action id. With a null argument the result is 31 * (31
      // * 1 + 0) + id, which is 961 + id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToParamCreate(actionId=" + getActionId() + "){"
          + "CreateParamArgs=" + getCreateParamArgs()
          + "}";
    }
  }

  /**
   * Same shape as ToParamCreate, but carries the detail argument under the key that
   * MalfunctionDetailFragmentArgs.fromBundle expects.
   */
  public static class ToDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Reached only through toDetail, so every instance passes this null check.
     */
    private ToDetail(@NonNull MalfunctionDetailArguments MalfunctionDetailArgs) {
      if (MalfunctionDetailArgs == null) {
        throw new IllegalArgumentException("Argument \"MalfunctionDetailArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MalfunctionDetailArgs", MalfunctionDetailArgs);
    }

    @NonNull
    public ToDetail setMalfunctionDetailArgs(@NonNull MalfunctionDetailArguments MalfunctionDetailArgs) {
      if (MalfunctionDetailArgs == null) {
        throw new IllegalArgumentException("Argument \"MalfunctionDetailArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MalfunctionDetailArgs", MalfunctionDetailArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("MalfunctionDetailArgs")) {
        MalfunctionDetailArguments MalfunctionDetailArgs = (MalfunctionDetailArguments) arguments.get("MalfunctionDetailArgs");
        // Same Parcelable-first choice as MalfunctionDetailFragmentArgs.toBundle, so both sides
        // store the value the same way.
        if (Parcelable.class.isAssignableFrom(MalfunctionDetailArguments.class) || MalfunctionDetailArgs == null) {
          __outBundle.putParcelable("MalfunctionDetailArgs", (Parcelable) Parcelable.class.cast(MalfunctionDetailArgs));
        } else if (Serializable.class.isAssignableFrom(MalfunctionDetailArguments.class)) {
          __outBundle.putSerializable("MalfunctionDetailArgs", (Serializable) Serializable.class.cast(MalfunctionDetailArgs));
        } else {
          throw new UnsupportedOperationException(MalfunctionDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // The argument bundle built above travels with this action id to the detail destination.
      return R.id.to_detail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MalfunctionDetailArguments getMalfunctionDetailArgs() {
      return (MalfunctionDetailArguments) arguments.get("MalfunctionDetailArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToDetail that = (ToDetail) object;
      // Checks key presence, then the value, then the action id, in the same order as
      // ToParamCreate.equals.
      if (arguments.containsKey("MalfunctionDetailArgs") != that.arguments.containsKey("MalfunctionDetailArgs")) {
        return false;
      }
      if (getMalfunctionDetailArgs() != null ? !getMalfunctionDetailArgs().equals(that.getMalfunctionDetailArgs()) : that.getMalfunctionDetailArgs() != null) {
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
      // The hash follows the stored argument, so replacing it through the setter changes the hash
      // of an instance already placed in a hash-based collection.
      result = 31 * result + (getMalfunctionDetailArgs() != null ? getMalfunctionDetailArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The argument part of the text comes from MalfunctionDetailArguments.toString.
      return "ToDetail(actionId=" + getActionId() + "){"
          + "MalfunctionDetailArgs=" + getMalfunctionDetailArgs()
          + "}";
    }
  }
}
