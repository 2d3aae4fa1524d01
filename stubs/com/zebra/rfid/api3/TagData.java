package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's read tag (a device).
 */
public class TagData {
    public final LocationInfo LocationInfo = new LocationInfo();
    private final String tagID;

    public TagData(String tagID) {
        this.tagID = tagID;
    }

    public String getTagID() {
        return tagID;
    }

    public boolean isContainsLocationInfo() {
        return false;
    }

    public static class LocationInfo {
        public short getRelativeDistance() {
            return 0;
        }
    }
}
