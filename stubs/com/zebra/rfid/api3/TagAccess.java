/*
 * readEvent and stopAccess do nothing, so no read ever reports a tag, and writeWait always throws
 * OperationFailureException, where the SDK works through a connected reader.
 */
package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's tag memory access (a device). Without a reader every
 * access fails.
 */
public class TagAccess {
    public void readEvent(ReadAccessParams params, Object accessFilter, Object antennaInfo)
            throws InvalidUsageException, OperationFailureException {
    }

    public void stopAccess() throws InvalidUsageException, OperationFailureException {
    }

    public void writeWait(String epc, WriteAccessParams params, Object accessFilter, Object antennaInfo)
            throws InvalidUsageException, OperationFailureException {
        throw new OperationFailureException("reader not connected");
    }

    public class ReadAccessParams {
        private int offset;
        private long accessPassword;

        /**
         * The memory bank is discarded here, unlike in WriteAccessParams, which keeps it.
         */
        public void setMemoryBank(MEMORY_BANK memoryBank) {
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }
    }

    public class WriteAccessParams {
        private long accessPassword;
        private MEMORY_BANK memoryBank;
        private int offset;
        private String writeData;
        private int writeDataLength;

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setWriteData(String writeData) {
            this.writeData = writeData;
        }

        public int getWriteDataLength() {
            return writeDataLength;
        }

        public void setWriteDataLength(int writeDataLength) {
            this.writeDataLength = writeDataLength;
        }
    }
}
