/*
 * Parcelable holder for ruleID, symId, symAll and a map from string keys to integers. Only the
 * three integers go into a parcel, written and read in the same order: symAll, then symId, then
 * ruleID. The map is not parcelled, so an object rebuilt through CREATOR starts with the empty map
 * from the field initializer.
 */
package com.quariza.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ADFCriteriaSymbology implements Parcelable {
    public static final String TABLE_CRITERIA_SYMBOLOGY = "adf_symbology";

    public static final String ID = "_id";

    public static final String RULE_ID = "rule_id";

    public static final String ALL = "all_value";
    /**
     * -1 until set, while symId and symAll default to 0.
     */
    int ruleID = -1;
    private int symId;
    private int symAll;
    private HashMap<String, Integer> symMap = new HashMap<>();

    public int getRuleID() {
        return ruleID;
    }

    public void setRuleID(int ruleID) {
        this.ruleID = ruleID;
    }

    public void setSymId(int symId) {
        this.symId = symId;
    }

    public int getSymAll() {
        return symAll;
    }

    public void setSymAll(int symAll) {
        this.symAll = symAll;
    }

    public HashMap<String, Integer> getSymMap() {
        return symMap;
    }

    /**
     * Stores the given map itself, not a copy, so later changes by the caller show through. It
     * also accepts null, which toString handles.
     */
    public void setSymMap(HashMap<String, Integer> symMap) {
        this.symMap = symMap;
    }

    @Override
    public String toString() {
        // Example: symAll 3 and map {a=1} give "symAll='3', a='1', " with a trailing comma and
        // space. Entries follow HashMap order, and a null map gives an empty string.
        String adfSymb = "";
        if (null != symMap) {
            adfSymb += "symAll=" + "'" + symAll + "', ";
            for (Map.Entry<String, Integer> entry : symMap.entrySet()) {
                adfSymb += entry.getKey() + "=" + "'" + entry.getValue() + "', ";
            }
        }
        return adfSymb;
    }

    public static final Creator<ADFCriteriaSymbology> CREATOR = new Creator<ADFCriteriaSymbology>() {
        @Override
        public ADFCriteriaSymbology createFromParcel(Parcel in) {
            return new ADFCriteriaSymbology(in);
        }

        @Override
        public ADFCriteriaSymbology[] newArray(int size) {
            return new ADFCriteriaSymbology[size];
        }
    };

    protected ADFCriteriaSymbology(Parcel in) {
        // These reads must keep the exact order of writeToParcel, or the values land in the wrong
        // fields.
        symAll = in.readInt();
        symId = in.readInt();
        ruleID = in.readInt();
    }

    public ADFCriteriaSymbology() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(symAll);
        dest.writeInt(symId);
        dest.writeInt(ruleID);
    }

    @Override
    public int describeContents() {
        // 0 because only plain ints are written, with no file descriptors.
        return 0;
    }
}
