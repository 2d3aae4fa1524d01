/*
 * Builds the navigation requests that lead from the push-notification screen to four destinations:
 * document creation, transit creation, and two inventory screens. A static factory wraps a
 * required argument object in a small holder class. That holder is a NavDirections, so the
 * navigation framework can read an action id and a Bundle from it. Each holder keeps its one
 * argument in a private map under a fixed string key, which can be replaced through a chaining
 * setter. getArguments copies that value into a fresh Bundle under the same key, choosing parcel
 * or serial form by the declared argument type. Equality, hashing and text output are derived from
 * the argument value and the action id.
 */
package ru.ixvelin.union.pushNotification.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments;
import ru.ixvelin.union.inventory.presentation.store.InventoryArguments;
import ru.ixvelin.union.transit.presentation.store.TransitArguments;

public class PushNotificationFragmentDirections {


  /**
   * The constructor is private so the class only serves as a namespace for the static factories
   * below.
   */
  private PushNotificationFragmentDirections() {
  }


  /**
   * Returns a request for the document-creation action; a null argument makes the holder's
   * constructor throw IllegalArgumentException, so no holder ever starts without its value.
   */
  @NonNull
  public static ToDocumentCreate toDocumentCreate(@NonNull DocumentCreateArguments DocumentCreateArguments) {
    return new ToDocumentCreate(DocumentCreateArguments);
  }


  /**
   * Returns a request for the transit-creation action carrying the given arguments; null is
   * rejected in the constructor with IllegalArgumentException.
   */
  @NonNull
  public static ToTransitCreate toTransitCreate(@NonNull TransitArguments TransitArguments) {
    return new ToTransitCreate(TransitArguments);
  }


  /**
   * Takes the same InventoryArguments type as toInventoryNomenclature; only the action id of the
   * resulting holder tells the two destinations apart.
   */
  @NonNull
  public static ToInventoryAccountingObject toInventoryAccountingObject(
      @NonNull InventoryArguments InventoryArgs) {
    return new ToInventoryAccountingObject(InventoryArgs);
  }


  /**
   * Wraps the inventory arguments for the nomenclature action; the Bundle key is the same
   * "InventoryArgs" used by the accounting-object request.
   */
  @NonNull
  public static ToInventoryNomenclature toInventoryNomenclature(
      @NonNull InventoryArguments InventoryArgs) {
    return new ToInventoryNomenclature(InventoryArgs);
  }

  public static class ToDocumentCreate implements NavDirections {
    /**
     * Raw map holding values as Object under string keys, so the getters cast back to the argument
     * type; it holds the single key set by the constructor.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Stores the value under "DocumentCreateArguments", the same key getArguments writes to the
     * Bundle, so a reader of that Bundle must look it up by this exact string.
     */
    @SuppressWarnings("unchecked")
    private ToDocumentCreate(@NonNull DocumentCreateArguments DocumentCreateArguments) {
      if (DocumentCreateArguments == null) {
        throw new IllegalArgumentException(
            "Argument \"DocumentCreateArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DocumentCreateArguments", DocumentCreateArguments);
    }

    /**
     * Replaces the stored value and returns this holder so calls can be chained; null is refused
     * with the same exception as in the constructor, keeping the getter's non-null contract.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToDocumentCreate setDocumentCreateArguments(
        @NonNull DocumentCreateArguments DocumentCreateArguments) {
      if (DocumentCreateArguments == null) {
        throw new IllegalArgumentException(
            "Argument \"DocumentCreateArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DocumentCreateArguments", DocumentCreateArguments);
      return this;
    }

    /**
     * Builds a new Bundle on each call, so changes made to the returned Bundle do not reach the
     * holder and later setter calls are seen on the next call.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("DocumentCreateArguments")) {
        DocumentCreateArguments DocumentCreateArguments =
            (DocumentCreateArguments) arguments.get("DocumentCreateArguments");
        // The test uses the declared class DocumentCreateArguments, not the runtime object, so
        // every call takes the same branch; a null value would also go through putParcelable.
        if (Parcelable.class.isAssignableFrom(DocumentCreateArguments.class)
            || DocumentCreateArguments == null) {
          __outBundle
              .putParcelable("DocumentCreateArguments",
                  (Parcelable) DocumentCreateArguments);
        } else if (Serializable.class.isAssignableFrom(DocumentCreateArguments.class)) {
          __outBundle
              .putSerializable("DocumentCreateArguments",
                  Serializable.class.cast(DocumentCreateArguments));
        } else {
          // Reached only when the declared type is neither Parcelable nor Serializable, in which
          // case every call to getArguments throws.
          throw new UnsupportedOperationException(
              DocumentCreateArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    /**
     * The navigation framework looks up the action by this resource id; it is the same for every
     * instance of this class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.to_documentCreate;
    }

    /**
     * Casts the map entry back to its type; the constructor and setter refuse null, so the value
     * returned is the one last stored.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public DocumentCreateArguments getDocumentCreateArguments() {
      return (DocumentCreateArguments) arguments.get("DocumentCreateArguments");
    }

    /**
     * Two requests are equal when they are of the same class, both hold the key, their argument
     * values are equal by equals and their action ids match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToDocumentCreate that = (ToDocumentCreate) object;
      if (arguments.containsKey("DocumentCreateArguments") != that.arguments.containsKey("DocumentCreateArguments")) {
        return false;
      }
      // Compares argument values by their own equals, treating two nulls as equal, so the result
      // depends on how DocumentCreateArguments defines equality.
      if (getDocumentCreateArguments() != null ? !getDocumentCreateArguments().equals(that.getDocumentCreateArguments()) : that.getDocumentCreateArguments() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the argument hash and the action id as 31 * (31 * 1 + h) + id, that is 961 + 31h +
     * id; with h = 0 the result is 961 + id.
     */
    @Override
    public int hashCode() {
      int result = 1;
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

  /**
   * Carries one TransitArguments value to the transit-creation destination, with the same
   * key-in-map layout and Bundle conversion as the document request.
   */
  public static class ToTransitCreate implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToTransitCreate(@NonNull TransitArguments TransitArguments) {
      if (TransitArguments == null) {
        throw new IllegalArgumentException(
            "Argument \"TransitArguments\" is marked as non-null but was passed a null value.");
      }
      // The key "TransitArguments" is used both here and in getArguments, so the Bundle entry
      // carries this name.
      this.arguments.put("TransitArguments", TransitArguments);
    }

    /**
     * Overwrites the single stored value and returns this holder for chaining; null is refused.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToTransitCreate setTransitArguments(@NonNull TransitArguments TransitArguments) {
      if (TransitArguments == null) {
        throw new IllegalArgumentException(
            "Argument \"TransitArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("TransitArguments", TransitArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("TransitArguments")) {
        TransitArguments TransitArguments =
            (TransitArguments) arguments.get("TransitArguments");
        // Branch chosen from the declared TransitArguments class: Parcelable types are put as
        // parcels, otherwise Serializable types as serial data, otherwise the call throws.
        if (Parcelable.class.isAssignableFrom(TransitArguments.class)
            || TransitArguments == null) {
          __outBundle
              .putParcelable("TransitArguments",
                  (Parcelable) TransitArguments);
        } else if (Serializable.class.isAssignableFrom(TransitArguments.class)) {
          __outBundle
              .putSerializable("TransitArguments",
                  Serializable.class.cast(TransitArguments));
        } else {
          throw new UnsupportedOperationException(
              TransitArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    /**
     * Returns the fixed resource id of the transit-creation action for every instance.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.to_transitCreate;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TransitArguments getTransitArguments() {
      return (TransitArguments) arguments.get("TransitArguments");
    }

    /**
     * Equality follows the same rule as the document request: same class, same key presence, equal
     * argument values and the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToTransitCreate that = (ToTransitCreate) object;
      if (arguments.containsKey("TransitArguments") != that.arguments.containsKey("TransitArguments")) {
        return false;
      }
      if (getTransitArguments() != null ? !getTransitArguments().equals(that.getTransitArguments()) : that.getTransitArguments() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Same formula as the other holders: 961 + 31 * hash of the arguments + action id, with 0 used
     * for a null value.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTransitArguments() != null ? getTransitArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToTransitCreate(actionId=" + getActionId() + "){"
          + "TransitArguments=" + getTransitArguments()
          + "}";
    }
  }

  /**
   * Carries InventoryArguments to the accounting-object destination; it shares the "InventoryArgs"
   * key and type with ToInventoryNomenclature.
   */
  public static class ToInventoryAccountingObject implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToInventoryAccountingObject(@NonNull InventoryArguments InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException(
            "Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      // Stores the value under "InventoryArgs"; since both inventory holders use this key, a
      // reader of the Bundle cannot tell them apart by key alone.
      this.arguments.put("InventoryArgs", InventoryArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToInventoryAccountingObject setInventoryArgs(@NonNull InventoryArguments InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException(
            "Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryArgs", InventoryArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("InventoryArgs")) {
        InventoryArguments InventoryArgs =
            (InventoryArguments) arguments.get("InventoryArgs");
        // Parcelable is tried first, so a type that implements both Parcelable and Serializable is
        // always stored as a parcel.
        if (Parcelable.class.isAssignableFrom(InventoryArguments.class)
            || InventoryArgs == null) {
          __outBundle
              .putParcelable("InventoryArgs", (Parcelable) InventoryArgs);
        } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
          __outBundle
              .putSerializable("InventoryArgs", Serializable.class.cast(InventoryArgs));
        } else {
          throw new UnsupportedOperationException(
              InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    /**
     * This id is what separates this request from ToInventoryNomenclature, which carries the same
     * argument type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.to_inventoryAccountingObject;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InventoryArguments getInventoryArgs() {
      return (InventoryArguments) arguments.get("InventoryArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      // The earlier getClass check means a nomenclature request holding the same arguments is
      // never equal to this one, even though both use the same key.
      ToInventoryAccountingObject that = (ToInventoryAccountingObject) object;
      if (arguments.containsKey("InventoryArgs") != that.arguments.containsKey("InventoryArgs")) {
        return false;
      }
      if (getInventoryArgs() != null ? !getInventoryArgs().equals(that.getInventoryArgs()) : that.getInventoryArgs() != null) {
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
      // Adds 31 times the hash of the inventory arguments to 961, then the action id; for two
      // inventory holders with equal arguments the hashes differ by the difference of their action
      // ids.
      result = 31 * result + (getInventoryArgs() != null ? getInventoryArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToInventoryAccountingObject(actionId=" + getActionId() + "){"
          + "InventoryArgs=" + getInventoryArgs()
          + "}";
    }
  }

  /**
   * Carries InventoryArguments to the nomenclature destination; it differs from
   * ToInventoryAccountingObject only in class and action id.
   */
  public static class ToInventoryNomenclature implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToInventoryNomenclature(@NonNull InventoryArguments InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException(
            "Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      // Same key as the accounting-object request, so the value lands under "InventoryArgs" in the
      // Bundle.
      this.arguments.put("InventoryArgs", InventoryArgs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToInventoryNomenclature setInventoryArgs(@NonNull InventoryArguments InventoryArgs) {
      if (InventoryArgs == null) {
        throw new IllegalArgumentException(
            "Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("InventoryArgs", InventoryArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("InventoryArgs")) {
        InventoryArguments InventoryArgs =
            (InventoryArguments) arguments.get("InventoryArgs");
        // The declared type decides the branch, so the Bundle form is the same for every instance;
        // a type that is neither parcel nor serial makes each call throw.
        if (Parcelable.class.isAssignableFrom(InventoryArguments.class)
            || InventoryArgs == null) {
          __outBundle
              .putParcelable("InventoryArgs", (Parcelable) InventoryArgs);
        } else if (Serializable.class.isAssignableFrom(InventoryArguments.class)) {
          __outBundle
              .putSerializable("InventoryArgs", Serializable.class.cast(InventoryArgs));
        } else {
          throw new UnsupportedOperationException(
              InventoryArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    /**
     * Returns the nomenclature action id, the only value that leads navigation here and not to the
     * accounting-object screen.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.to_inventoryNomenclature;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InventoryArguments getInventoryArgs() {
      return (InventoryArguments) arguments.get("InventoryArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      // The cast is checked by the preceding getClass comparison, so it cannot fail here.
      ToInventoryNomenclature that = (ToInventoryNomenclature) object;
      if (arguments.containsKey("InventoryArgs") != that.arguments.containsKey("InventoryArgs")) {
        return false;
      }
      if (getInventoryArgs() != null ? !getInventoryArgs().equals(that.getInventoryArgs()) : that.getInventoryArgs() != null) {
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
      // Hash built the same way as in the other holders, from the argument hash and this class's
      // action id.
      result = 31 * result + (getInventoryArgs() != null ? getInventoryArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text form names this class and the action id, then the arguments through their own
      // toString.
      return "ToInventoryNomenclature(actionId=" + getActionId() + "){"
          + "InventoryArgs=" + getInventoryArgs()
          + "}";
    }
  }
}
