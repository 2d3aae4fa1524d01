/*
 * Builds the navigation request from the blind inventories screen to the accounting object screen,
 * carrying one required BlindInventoryDomain value under the key "InventoryArgs". The static
 * factory creates a ToBlindInventoryAccountingObject, and the setter can swap its value. The
 * navigation library then reads getActionId and getArguments to reach the destination with that
 * value in a Bundle. Both the constructor and the setter throw IllegalArgumentException on null,
 * so the request always holds a value.
 */
package ru.ixvelin.union.blindInventories.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.blindInventories.domain.BlindInventoryDomain;

public class BlindInventoriesComposeFragmentDirections {
     /**
      * Private so callers go through the static factory.
      */
     private BlindInventoriesComposeFragmentDirections() {
     }

     public static ToBlindInventoryAccountingObject toBlindInventoryAccountingObject(
               BlindInventoryDomain InventoryArgs) {
          return new ToBlindInventoryAccountingObject(InventoryArgs);
     }

     public static class ToBlindInventoryAccountingObject implements NavDirections {
          /**
           * Keyed by "InventoryArgs"; getArguments writes the Bundle under this same key, so
           * renaming one means renaming the other.
           */
          private final HashMap arguments = new HashMap();

          private ToBlindInventoryAccountingObject(BlindInventoryDomain InventoryArgs) {
               if (InventoryArgs == null) {
                    throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
               } else {
                    this.arguments.put("InventoryArgs", InventoryArgs);
               }
          }

          public ToBlindInventoryAccountingObject setInventoryArgs(BlindInventoryDomain InventoryArgs) {
               if (InventoryArgs == null) {
                    throw new IllegalArgumentException("Argument \"InventoryArgs\" is marked as non-null but was passed a null value.");
               } else {
                    this.arguments.put("InventoryArgs", InventoryArgs);
                    return this;
               }
          }

          /**
           * Uses putParcelable when BlindInventoryDomain implements Parcelable and putSerializable
           * when it only implements Serializable; since the test is on the declared class, every
           * call takes the same branch, and a class that is neither throws
           * UnsupportedOperationException.
           */
          public Bundle getArguments() {
               Bundle __result = new Bundle();
               if (this.arguments.containsKey("InventoryArgs")) {
                    BlindInventoryDomain InventoryArgs = (BlindInventoryDomain)this.arguments.get("InventoryArgs");
                    if (Parcelable.class.isAssignableFrom(BlindInventoryDomain.class) || InventoryArgs == null) {
                         __result.putParcelable("InventoryArgs", (Parcelable)Parcelable.class.cast(InventoryArgs));
                    } else {
                         if (!Serializable.class.isAssignableFrom(BlindInventoryDomain.class)) {
                              throw new UnsupportedOperationException(BlindInventoryDomain.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                         }

                         __result.putSerializable("InventoryArgs", (Serializable)Serializable.class.cast(InventoryArgs));
                    }
               }

               return __result;
          }

          @Override
          public int getActionId() {
               // Action id the navigation library uses to find the destination; it also takes part
               // in equals and hashCode.
               return R.id.to_blindInventoryAccountingObject;
          }

          public BlindInventoryDomain getInventoryArgs() {
               return (BlindInventoryDomain)this.arguments.get("InventoryArgs");
          }

          /**
           * Equality compares key presence first, then the values by the domain object's own
           * equals (null only equals null), then the action id.
           */
          public boolean equals(Object object) {
               if (this == object) {
                    return true;
               } else if (object != null && this.getClass() == object.getClass()) {
                    BlindInventoriesComposeFragmentDirections.ToBlindInventoryAccountingObject that = (BlindInventoriesComposeFragmentDirections.ToBlindInventoryAccountingObject)object;
                    if (this.arguments.containsKey("InventoryArgs") != that.arguments.containsKey("InventoryArgs")) {
                         return false;
                    } else {
                         if (this.getInventoryArgs() != null) {
                              if (!this.getInventoryArgs().equals(that.getInventoryArgs())) {
                                   return false;
                              }
                         } else if (that.getInventoryArgs() != null) {
                              return false;
                         }

                         if (this.getActionId() != that.getActionId()) {
                              return false;
                         } else {
                              return true;
                         }
                    }
               } else {
                    return false;
               }
          }

          /**
           * Mixes the value's hash with the action id using the 31 multiplier: a value hash of 2
           * and an action id of 10 give 31+2 = 33, then 33*31+10 = 1033.
           */
          public int hashCode() {
               int result = 1;
               result = 31 * result + (this.getInventoryArgs() != null ? this.getInventoryArgs().hashCode() : 0);
               result = 31 * result + this.getActionId();
               return result;
          }

          public String toString() {
               return "ToBlindInventoryAccountingObject(actionId=" + this.getActionId() + "){InventoryArgs=" + this.getInventoryArgs() + "}";
          }
     }
}
