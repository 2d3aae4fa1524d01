package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's reader operations (a device): no tags are ever read.
 */
public class Actions {
    public final Inventory Inventory = new Inventory();
    public final TagAccess TagAccess = new TagAccess();
    public final TagLocationing TagLocationing = new TagLocationing();

    public void purgeTags() {
    }

    public TagData[] getReadTags(int count) {
        return null;
    }

    public static class Inventory {
        /**
         * perform() starts no inventory here, unlike a Zebra reader, so getReadTags keeps giving
         * null.
         */
        public void perform() throws InvalidUsageException, OperationFailureException {
        }

        public void stop() throws InvalidUsageException, OperationFailureException {
        }
    }

    public static class TagLocationing {
        public void Perform(String epc, Object accessFilter, Object antennaInfo)
                throws InvalidUsageException, OperationFailureException {
        }

        public void Stop() throws InvalidUsageException, OperationFailureException {
        }
    }
}
