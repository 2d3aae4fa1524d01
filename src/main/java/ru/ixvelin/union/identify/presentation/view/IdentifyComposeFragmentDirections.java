/*
 * Builds the navigation actions that lead from one screen to six other destinations, each wrapped
 * as a NavDirections object. Every static factory creates one direction class that pairs a fixed
 * action id from R.id with a single typed argument stored under a fixed string key in its own map.
 * A NavController reads getActionId and getArguments from such an object, and getArguments copies
 * the stored value into a fresh Bundle as a Parcelable or a Serializable. Setters change the
 * stored value in place and return the same instance, so calls can be chained before navigating.
 * Four of the arguments must be non-null and are checked at construction and in the setter; the
 * quick-task and EPC-tag arguments accept null.
 */
package ru.ixvelin.union.identify.presentation.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.ixvelin.union.R;
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments;
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments;
import ru.ixvelin.union.filter.presentation.store.FilterArguments;
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailArguments;
import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments;
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagArguments;

/**
 * Holder of static factories only; each factory hands back a new, independent direction object, so
 * two callers never share argument state.
 */
public class IdentifyComposeFragmentDirections {
  /**
   * Private so the class cannot be instantiated; the static methods are the only entry point.
   */
  private IdentifyComposeFragmentDirections() {
  }

  /**
   * Passing null makes the constructor throw IllegalArgumentException, because the annotation
   * alone is not checked at run time.
   */
  @NonNull
  public static ToDocumentCreate toDocumentCreate(@NonNull DocumentCreateArguments DocumentCreateArguments) {
    return new ToDocumentCreate(DocumentCreateArguments);
  }

  /**
   * Null is accepted here and stored as an explicit entry, so the resulting Bundle still carries
   * the key, with a null value.
   */
  @NonNull
  public static ToQuickTaskCreate toQuickTaskCreate(@Nullable CreateQuickTaskArguments CreateQuickTaskArgs) {
    return new ToQuickTaskCreate(CreateQuickTaskArgs);
  }

  /**
   * The factory name says "Objects" in the plural, but the single argument and its key are both
   * named AccountingObjectDetailArguments.
   */
  @NonNull
  public static ToAccountingObjectsDetails toAccountingObjectsDetails(
      @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments) {
    return new ToAccountingObjectsDetails(AccountingObjectDetailArguments);
  }

  /**
   * The key stored and written to the Bundle is the parameter name
   * NomenclatureDetailComposeFragmentArgs, not the type name, so the receiving side must read that
   * exact key.
   */
  @NonNull
  public static ToNomenclatureDetail toNomenclatureDetail(@NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs) {
    return new ToNomenclatureDetail(NomenclatureDetailComposeFragmentArgs);
  }

  /**
   * Rejects null through the constructor check, the same way as the other non-null factories.
   */
  @NonNull
  public static ToFilter toFilter(@NonNull FilterArguments FilterArguments) {
    return new ToFilter(FilterArguments);
  }

  /**
   * Like the quick-task factory, this accepts null and keeps the key present with a null value.
   */
  @NonNull
  public static ToSearchEpcTagComposeFragment toSearchEpcTagComposeFragment(
      @Nullable SearchEpcTagArguments SearchEpcTagArguments) {
    return new ToSearchEpcTagComposeFragment(SearchEpcTagArguments);
  }

  /**
   * Direction whose single argument is required; once built it always holds a non-null value under
   * its key, because both the constructor and the setter reject null.
   */
  public static class ToDocumentCreate implements NavDirections {
    /**
     * Raw map from argument name to value; the string keys used here must match the ones
     * getArguments writes and the getter reads, or the value is silently lost.
     */
    private final HashMap arguments = new HashMap();

    private ToDocumentCreate(@NonNull DocumentCreateArguments DocumentCreateArguments) {
      // Explicit check because @NonNull is only an annotation; without it a null would pass and
      // surface later in getArguments or the getter.
      if (DocumentCreateArguments == null) {
        throw new IllegalArgumentException("Argument \"DocumentCreateArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DocumentCreateArguments", DocumentCreateArguments);
    }

    @NonNull
    public ToDocumentCreate setDocumentCreateArguments(
        @NonNull DocumentCreateArguments DocumentCreateArguments) {
      if (DocumentCreateArguments == null) {
        throw new IllegalArgumentException("Argument \"DocumentCreateArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DocumentCreateArguments", DocumentCreateArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing a returned Bundle never alters the stored
      // argument map.
      Bundle __result = new Bundle();
      // The constructor always puts this key, so this test is true for every instance; it only
      // matters if the map were ever left without the key.
      if (arguments.containsKey("DocumentCreateArguments")) {
        DocumentCreateArguments DocumentCreateArguments = (DocumentCreateArguments) arguments.get("DocumentCreateArguments");
        // The test looks at the declared class, not the runtime object, so the branch taken is the
        // same on every call; a null value always goes to putParcelable, and
        // Parcelable.class.cast(null) yields null.
        if (Parcelable.class.isAssignableFrom(DocumentCreateArguments.class) || DocumentCreateArguments == null) {
          __result.putParcelable("DocumentCreateArguments", Parcelable.class.cast(DocumentCreateArguments));
        } else if (Serializable.class.isAssignableFrom(DocumentCreateArguments.class)) {
          __result.putSerializable("DocumentCreateArguments", Serializable.class.cast(DocumentCreateArguments));
        } else {
          // Raised only when getArguments runs, not at construction, if the argument type is
          // neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(DocumentCreateArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Constant for this class; equals and hashCode still fold it in.
      return R.id.to_documentCreate;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DocumentCreateArguments getDocumentCreateArguments() {
      // Returns the same object that was stored, not a copy; never null here, because the
      // constructor and setter refuse null.
      return (DocumentCreateArguments) arguments.get("DocumentCreateArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Exact class comparison rather than instanceof, so instances of a subclass never compare
      // equal to this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToDocumentCreate that = (ToDocumentCreate) object;
      // Presence is compared separately from value, so a missing key and a key mapped to null are
      // not treated as the same.
      if (arguments.containsKey("DocumentCreateArguments") != that.arguments.containsKey("DocumentCreateArguments")) {
        return false;
      }
      // Null-safe comparison: both null counts as equal; otherwise the argument's own equals
      // decides.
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
      // Mixes the argument hash with the action id; for an argument hash of 5 the result is 31 *
      // (31 * 1 + 5) + id = 1116 + id.
      result = 31 * result + (getDocumentCreateArguments() != null ? getDocumentCreateArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Gives the action id and the argument's own toString, which prints "null" when no value is
      // held.
      return "ToDocumentCreate(actionId=" + getActionId() + "){"
          + "DocumentCreateArguments=" + getDocumentCreateArguments()
          + "}";
    }
  }

  /**
   * Direction whose argument may be null; unlike the required ones, it performs no validation
   * anywhere.
   */
  public static class ToQuickTaskCreate implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToQuickTaskCreate(@Nullable CreateQuickTaskArguments CreateQuickTaskArgs) {
      // Stores the value even when it is null, so containsKey is true and getArguments always
      // writes the key.
      this.arguments.put("CreateQuickTaskArgs", CreateQuickTaskArgs);
    }

    @NonNull
    public ToQuickTaskCreate setCreateQuickTaskArgs(
        @Nullable CreateQuickTaskArguments CreateQuickTaskArgs) {
      // Accepts null as well, which replaces any earlier value with an explicit null entry.
      this.arguments.put("CreateQuickTaskArgs", CreateQuickTaskArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("CreateQuickTaskArgs")) {
        CreateQuickTaskArguments CreateQuickTaskArgs = (CreateQuickTaskArguments) arguments.get("CreateQuickTaskArgs");
        // A null value enters this first branch whatever the declared type implements, so the
        // Bundle holds the key mapped to null instead of leaving it out.
        if (Parcelable.class.isAssignableFrom(CreateQuickTaskArguments.class) || CreateQuickTaskArgs == null) {
          __result.putParcelable("CreateQuickTaskArgs", Parcelable.class.cast(CreateQuickTaskArgs));
        } else if (Serializable.class.isAssignableFrom(CreateQuickTaskArguments.class)) {
          __result.putSerializable("CreateQuickTaskArgs", Serializable.class.cast(CreateQuickTaskArgs));
        } else {
          // Reached only for a non-null value whose declared type implements neither interface.
          throw new UnsupportedOperationException(CreateQuickTaskArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_quickTaskCreate;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public CreateQuickTaskArguments getCreateQuickTaskArgs() {
      // Can return null when null was passed to the factory or the setter.
      return (CreateQuickTaskArguments) arguments.get("CreateQuickTaskArgs");
    }

    @Override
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
      // With both sides null this check passes, so two quick-task directions built from null are
      // equal.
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
      // A null argument contributes 0, giving 31 * 31 + id = 961 + id.
      result = 31 * result + (getCreateQuickTaskArgs() != null ? getCreateQuickTaskArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints "CreateQuickTaskArgs=null" when the argument is absent.
      return "ToQuickTaskCreate(actionId=" + getActionId() + "){"
          + "CreateQuickTaskArgs=" + getCreateQuickTaskArgs()
          + "}";
    }
  }

  /**
   * Required-argument direction; a null value is stopped before it reaches the map.
   */
  public static class ToAccountingObjectsDetails implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToAccountingObjectsDetails(
        @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments) {
      // Fails fast in the constructor so a broken direction object never exists.
      if (AccountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
    }

    @NonNull
    public ToAccountingObjectsDetails setAccountingObjectDetailArguments(
        @NonNull AccountingObjectDetailArguments AccountingObjectDetailArguments) {
      // The setter repeats the check, because it is a second path by which a value can enter the
      // map.
      if (AccountingObjectDetailArguments == null) {
        throw new IllegalArgumentException("Argument \"AccountingObjectDetailArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountingObjectDetailArguments", AccountingObjectDetailArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("AccountingObjectDetailArguments")) {
        // The local variable shares its name with the type; on the next line,
        // AccountingObjectDetailArguments.class refers to the type, while the == null test refers
        // to the variable.
        AccountingObjectDetailArguments AccountingObjectDetailArguments = (AccountingObjectDetailArguments) arguments.get("AccountingObjectDetailArguments");
        if (Parcelable.class.isAssignableFrom(AccountingObjectDetailArguments.class) || AccountingObjectDetailArguments == null) {
          __result.putParcelable("AccountingObjectDetailArguments", Parcelable.class.cast(AccountingObjectDetailArguments));
        } else if (Serializable.class.isAssignableFrom(AccountingObjectDetailArguments.class)) {
          __result.putSerializable("AccountingObjectDetailArguments", Serializable.class.cast(AccountingObjectDetailArguments));
        } else {
          // Signals at Bundle-building time that the argument type cannot be placed in a Bundle.
          throw new UnsupportedOperationException(AccountingObjectDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_accountingObjectsDetails;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public AccountingObjectDetailArguments getAccountingObjectDetailArguments() {
      // Non-null by the same constructor and setter checks.
      return (AccountingObjectDetailArguments) arguments.get("AccountingObjectDetailArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToAccountingObjectsDetails that = (ToAccountingObjectsDetails) object;
      // Always equal here for two instances of this class, since both constructors put the key.
      if (arguments.containsKey("AccountingObjectDetailArguments") != that.arguments.containsKey("AccountingObjectDetailArguments")) {
        return false;
      }
      if (getAccountingObjectDetailArguments() != null ? !getAccountingObjectDetailArguments().equals(that.getAccountingObjectDetailArguments()) : that.getAccountingObjectDetailArguments() != null) {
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
      // Same hashing scheme as the other directions, so hashCode agrees with equals.
      result = 31 * result + (getAccountingObjectDetailArguments() != null ? getAccountingObjectDetailArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToAccountingObjectsDetails(actionId=" + getActionId() + "){"
          + "AccountingObjectDetailArguments=" + getAccountingObjectDetailArguments()
          + "}";
    }
  }

  /**
   * Required-argument direction whose key and accessor names differ from its argument type name.
   */
  public static class ToNomenclatureDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToNomenclatureDetail(
        @NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs) {
      // The error message names the key, not the type, which helps match it to the receiving
      // screen.
      if (NomenclatureDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NomenclatureDetailComposeFragmentArgs", NomenclatureDetailComposeFragmentArgs);
    }

    @NonNull
    public ToNomenclatureDetail setNomenclatureDetailComposeFragmentArgs(
        @NonNull NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs) {
      if (NomenclatureDetailComposeFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"NomenclatureDetailComposeFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("NomenclatureDetailComposeFragmentArgs", NomenclatureDetailComposeFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
        NomenclatureDetailArguments NomenclatureDetailComposeFragmentArgs = (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
        // Key and type names differ, so the Bundle key written here is
        // NomenclatureDetailComposeFragmentArgs.
        if (Parcelable.class.isAssignableFrom(NomenclatureDetailArguments.class) || NomenclatureDetailComposeFragmentArgs == null) {
          __result.putParcelable("NomenclatureDetailComposeFragmentArgs", Parcelable.class.cast(NomenclatureDetailComposeFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(NomenclatureDetailArguments.class)) {
          __result.putSerializable("NomenclatureDetailComposeFragmentArgs", Serializable.class.cast(NomenclatureDetailComposeFragmentArgs));
        } else {
          throw new UnsupportedOperationException(NomenclatureDetailArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_nomenclatureDetail;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public NomenclatureDetailArguments getNomenclatureDetailComposeFragmentArgs() {
      // Reads by the parameter-derived key; renaming that key in only one place would make this
      // return null.
      return (NomenclatureDetailArguments) arguments.get("NomenclatureDetailComposeFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToNomenclatureDetail that = (ToNomenclatureDetail) object;
      if (arguments.containsKey("NomenclatureDetailComposeFragmentArgs") != that.arguments.containsKey("NomenclatureDetailComposeFragmentArgs")) {
        return false;
      }
      // Compares arguments with their own equals, so equality depends on how that type defines it.
      if (getNomenclatureDetailComposeFragmentArgs() != null ? !getNomenclatureDetailComposeFragmentArgs().equals(that.getNomenclatureDetailComposeFragmentArgs()) : that.getNomenclatureDetailComposeFragmentArgs() != null) {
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
      result = 31 * result + (getNomenclatureDetailComposeFragmentArgs() != null ? getNomenclatureDetailComposeFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToNomenclatureDetail(actionId=" + getActionId() + "){"
          + "NomenclatureDetailComposeFragmentArgs=" + getNomenclatureDetailComposeFragmentArgs()
          + "}";
    }
  }

  /**
   * Required-argument direction for the filter destination.
   */
  public static class ToFilter implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToFilter(@NonNull FilterArguments FilterArguments) {
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      // The value stored here is what later goes into the Bundle.
      this.arguments.put("FilterArguments", FilterArguments);
    }

    @NonNull
    public ToFilter setFilterArguments(@NonNull FilterArguments FilterArguments) {
      if (FilterArguments == null) {
        throw new IllegalArgumentException("Argument \"FilterArguments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FilterArguments", FilterArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("FilterArguments")) {
        FilterArguments FilterArguments = (FilterArguments) arguments.get("FilterArguments");
        // Parcelable is tried before Serializable, so a type that implements both is written with
        // putParcelable.
        if (Parcelable.class.isAssignableFrom(FilterArguments.class) || FilterArguments == null) {
          __result.putParcelable("FilterArguments", Parcelable.class.cast(FilterArguments));
        } else if (Serializable.class.isAssignableFrom(FilterArguments.class)) {
          __result.putSerializable("FilterArguments", Serializable.class.cast(FilterArguments));
        } else {
          throw new UnsupportedOperationException(FilterArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The action id constant is spelled with a capital F, unlike the others; it is used as it
      // stands.
      return R.id.to_Filter;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FilterArguments getFilterArguments() {
      return (FilterArguments) arguments.get("FilterArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToFilter that = (ToFilter) object;
      if (arguments.containsKey("FilterArguments") != that.arguments.containsKey("FilterArguments")) {
        return false;
      }
      // Checks the argument first, then the action id, and stops at the first difference.
      if (getFilterArguments() != null ? !getFilterArguments().equals(that.getFilterArguments()) : that.getFilterArguments() != null) {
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
      // An equal argument always gives the same hash here, because the action id is constant.
      result = 31 * result + (getFilterArguments() != null ? getFilterArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToFilter(actionId=" + getActionId() + "){"
          + "FilterArguments=" + getFilterArguments()
          + "}";
    }
  }

  /**
   * Direction with a nullable argument; it mirrors the quick-task direction in how null is
   * handled.
   */
  public static class ToSearchEpcTagComposeFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToSearchEpcTagComposeFragment(
        @Nullable SearchEpcTagArguments SearchEpcTagArguments) {
      // Null is stored as an explicit entry, not skipped.
      this.arguments.put("SearchEpcTagArguments", SearchEpcTagArguments);
    }

    @NonNull
    public ToSearchEpcTagComposeFragment setSearchEpcTagArguments(
        @Nullable SearchEpcTagArguments SearchEpcTagArguments) {
      // Can reset the argument to null after construction.
      this.arguments.put("SearchEpcTagArguments", SearchEpcTagArguments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("SearchEpcTagArguments")) {
        SearchEpcTagArguments SearchEpcTagArguments = (SearchEpcTagArguments) arguments.get("SearchEpcTagArguments");
        // A null value is written as a null Parcelable under the key.
        if (Parcelable.class.isAssignableFrom(SearchEpcTagArguments.class) || SearchEpcTagArguments == null) {
          __result.putParcelable("SearchEpcTagArguments", Parcelable.class.cast(SearchEpcTagArguments));
        } else if (Serializable.class.isAssignableFrom(SearchEpcTagArguments.class)) {
          __result.putSerializable("SearchEpcTagArguments", Serializable.class.cast(SearchEpcTagArguments));
        } else {
          throw new UnsupportedOperationException(SearchEpcTagArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_searchEpcTagComposeFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public SearchEpcTagArguments getSearchEpcTagArguments() {
      // May return null, matching the @Nullable factory and setter.
      return (SearchEpcTagArguments) arguments.get("SearchEpcTagArguments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToSearchEpcTagComposeFragment that = (ToSearchEpcTagComposeFragment) object;
      if (arguments.containsKey("SearchEpcTagArguments") != that.arguments.containsKey("SearchEpcTagArguments")) {
        return false;
      }
      // Null on both sides counts as equal, as in the quick-task direction.
      if (getSearchEpcTagArguments() != null ? !getSearchEpcTagArguments().equals(that.getSearchEpcTagArguments()) : that.getSearchEpcTagArguments() != null) {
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
      // A null argument adds 0, so the hash depends only on the action id.
      result = 31 * result + (getSearchEpcTagArguments() != null ? getSearchEpcTagArguments().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and the argument, or "null" when none is held.
      return "ToSearchEpcTagComposeFragment(actionId=" + getActionId() + "){"
          + "SearchEpcTagArguments=" + getSearchEpcTagArguments()
          + "}";
    }
  }
}
