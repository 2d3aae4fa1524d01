/*
 * Drives a magnetic stripe reader through a remote service obtained from
 * DeviceServer.getIIdtechService(), and turns raw swipe data into track strings and card-number
 * details. DeviceMsrOpen wraps the caller's callback in a binder stub. When the service delivers
 * onResultData, the stub copies the bytes into the static mReadDataBuf before it forwards the
 * event. DeviceMsrGetData then splits that shared buffer at 0x0D into up to three tracks and packs
 * them into an IdtechResult, so it only has data after a swipe has been delivered. Firmware
 * updates follow a start, chunked send, end sequence. Service failures are logged and turned into
 * 0, null, "" or false.
 */
package device.sdk;

import android.os.RemoteException;
import android.util.Log;

import device.common.IIdtechResultCallback;
import device.common.IdtechResult;
import device.common.IdtechResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class IdtechManager {
    
    private static final String TAG = IdtechManager.class.getSimpleName();

    private enum MSR_Module {
        IDTECH
    }

    private static MSR_Module mMsrModule = MSR_Module.IDTECH;
    /**
     * Last swipe data delivered by the service, shared by every instance because it is static. It
     * is null until the first onResultData, and each later delivery replaces it.
     */
    private static byte[] mReadDataBuf;
    private static IdtechManager mInstance = null;

    /**
     * Lazily creates a shared instance. The constructor is public, so separate instances can
     * exist, but they all read the same static buffer.
     */
    public static IdtechManager getInstance() {
        if (mInstance == null) {
            mInstance = new IdtechManager();
        }
        return mInstance;
    }

    public IdtechManager() {
        try {
            // A type of 3 is treated as the IDTECH reader. Any other value only logs an error, and
            // the object stays usable either way; a RemoteException is printed and construction
            // continues.
            int ret = DeviceServer.getIDeviceService().getMsrType();
            if (ret == 3) {
                mMsrModule = MSR_Module.IDTECH;
                Log.i(TAG, "IdtechManager Created");
            } else {
                Log.e(TAG, "IdtechManager Create Failed");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binder stub handed to the service in DeviceMsrOpen; it relays service events to the caller's
     * IdtechResultCallback.
     */
    private static class IdtechResultCallbackWrapper extends IIdtechResultCallback.Stub {
        private IdtechResultCallback mCallback;

        public IdtechResultCallbackWrapper(IdtechResultCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onResult(int cmd, int result) {
            Log.v(TAG, "onResult () cmd=" + cmd + "/status=" + result);
        }

        @Override
        public void onResultData(int cmd, int result, byte[] data) {
            Log.d(TAG, "onResultData () +++++++++++++++++++++++++++");
            Log.d(TAG, "onResultData () cmd=" + cmd + "/status=" + result);
            Log.d(TAG, "onResultData () trackdata length=" + (data == null ? 0 : data.length));
            Log.d(TAG, "onResultData () --------------------------");
            // The buffer is stored before the caller is notified, so a callback that calls
            // DeviceMsrGetData sees this swipe's data. A null data array makes msr_SetData throw
            // before either callback runs.
            msr_SetData(data);
            mCallback.onResult(cmd, result);
            mCallback.onResultData(cmd, result, data);
        }
    }

    /**
     * Opens the MSR
     * @param callback
     * @return status from the service, 0 on error
     */
    public int DeviceMsrOpen(IdtechResultCallback callback) {

        // A new wrapper is made on each open, and it captures the caller's callback for the
        // service to invoke later.
        IdtechResultCallbackWrapper cb = new IdtechResultCallbackWrapper(callback);
        int openStatus = 0;

        try {
            Log.i(TAG, "DeviceMsrOpen " + " call => IIdtechService().msr_Open");
            openStatus = DeviceServer.getIIdtechService().msr_Open(cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return openStatus;
    }

    /**
     * Closes the MSR
     * @return status from the service, 0 on error
     */
    public int DeviceMsrClose() {
        int ret = 0;
        try {
            Log.i(TAG, "DeviceMsrClose " + " call => IIdtechService().msr_Close");
            ret = DeviceServer.getIIdtechService().msr_Close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * @return status from the service, 0 on error
     */
    public int DeviceMsrStartRead() {
        int ret = 0;
        try {
            Log.i(TAG, "DeviceMsrStartRead " + " call => IIdtechService().msr_StartRead");
            ret = DeviceServer.getIIdtechService().msr_StartRead();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * @param track read mode, only logged
     * @return status from the service, 0 on error
     */
    public int DeviceMsrStartRead(int track) {
        int ret = 0;

        Log.i(TAG, "DeviceMsrStartRead mode=" + track);

        try {
            Log.i(TAG, "DeviceMsrStartRead mode call => IIdtechService().msr_StartRead()");
            // Makes the same service call as the no-argument overload.
            ret = DeviceServer.getIIdtechService().msr_StartRead();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * @return status from the service, 0 on error
     */
    public int DeviceMsrStopRead() {
        int ret = 0;
        try {
            Log.i(TAG, "DeviceMsrStopRead " + " call => IIdtechService().msr_StopRead()");
            ret = DeviceServer.getIIdtechService().msr_StopRead();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Sends a raw command to the MSR
     */

    public byte[] SendCommand(byte[] input) {
        // Stays null if the service call throws; bytesToHex then logs "NULL" for it.
        byte[] output = null;

        Log.i(TAG, "SendCommand fData=" + bytesToHex(input));

        try {
            output = DeviceServer.getIIdtechService().msr_Command(input);
            Log.e(TAG, "SendCommand resultData=" + bytesToHex(output));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "SendCommand error ---");
        }

        return output;
    }

    /**
     * To get MSR Data
     * @param read_track bit mask of tracks to read (1, 2, 4)
     * @return IdtechResult
     */
    public IdtechResult DeviceMsrGetData(int read_track) {

        // Every field defaults to an empty string, empty array or 0, so tracks that are skipped or
        // missing come back as empty values.
        String track1_text = new String();
        String track2_text = new String();
        String track3_text = new String();

        byte[] track1_Buf = new byte[0];
        byte[] track2_Buf = new byte[0];
        byte[] track3_Buf = new byte[0];

        String displayCardNo = new String();
        String tag = TAG;
        int track1_len = 0;
        int cardLength = 0;

        Log.d(tag, "DeviceMsrGetData()+++ read_track" + read_track);

        try {
            // Splits the last stored swipe at carriage-return bytes, and each piece's position
            // decides which track it is. If no swipe has been stored or it is empty, the result is
            // null and all defaults are returned. Pieces after the third are iterated but ignored.
            List<byte[]> tracks = bytesSplit(mReadDataBuf, (byte)0x0d);
            if (tracks == null) {
                Log.e(tag, "DeviceMsrGetData -> track is NULL");
            } else {
                int i = 0;
                while (i < tracks.size()) {
                    byte[] track = tracks.get(i);

                    Log.v(tag, "DeviceMsrGetData -> track" + (i+1) + " length=" + (track == null ? 0 : track.length));

                    if (i == 0) {
                        // read_track is a bit mask: 1 selects track 1, 2 selects track 2 and 4
                        // selects track 3. For example, read_track=5 (1|4) fills tracks 1 and 3,
                        // while track 2 and the card-number fields keep their defaults.
                        if ((read_track & 1) == 1) {
                            track1_Buf = tracks.get(0);
                            track1_len = track1_Buf.length;
                            track1_text = new String(track1_Buf);
                        } else {
                            Log.i(tag, "DeviceMsrGetData -> skip track1");
                        }
                    } else if (i == 1) {
                        if ((read_track & 2) == 2) {
                            track2_Buf = tracks.get(1);
                            track2_text = new String(track2_Buf);

                            // Card-number details come only from track 2. If no number is found,
                            // displayCardNo becomes null and cardLength 0.
                            String cardNo = getCardNumber(track2_text);
                            displayCardNo = getDisplayCardNo(cardNo);
                            cardLength = getCardLength(cardNo);
                        } else {
                            Log.i(tag, "DeviceMsrGetData -> skip track2");
                        }
                    } else if (i == 2) {
                        if ((read_track & 4) == 4) {
                            track3_Buf = tracks.get(2);
                            track3_text = new String(track3_Buf);
                        } else {
                            Log.i(tag, "DeviceMsrGetData -> skip track3");
                        }
                    }

                    i++;
                }
            }
        } catch (Exception e) {
            // Values gathered before an exception are kept, and the result is still built from
            // them.
            e.printStackTrace();
        }

        IdtechResult idtechResult = new IdtechResult();
        idtechResult.setMsrReadType(read_track);
        idtechResult.setMsrTrack1(track1_text);
        idtechResult.setMsrTrack2(track2_text);
        idtechResult.setMsrTrack3(track3_text);

        idtechResult.setDisplayCardNo(displayCardNo);
        idtechResult.setCardLength(cardLength);

        // track1_len equals track1_Buf.length whenever track 1 is read, and stays 0 otherwise.
        idtechResult.setMsrTrack1BufLen(track1_len);
        idtechResult.setMsrTrack2BufLen(track2_Buf.length);
        idtechResult.setMsrTrack3BufLen(track3_Buf.length);

        idtechResult.setMsrTrack1Buf(track1_Buf);
        idtechResult.setMsrTrack2Buf(track2_Buf);
        idtechResult.setMsrTrack3Buf(track3_Buf);

        return idtechResult;
    }

    /**
     * Get firmware version from IDTech Library
     * @return String
     */
    public String getFirmwareVersion() {

        // Returned unchanged when the service call throws.
        String firmwareVersion = "";

        try {
            Log.i(TAG, "getFirmwareVersion  call => IIdtechService().getFirmwareVersion()");
            firmwareVersion = DeviceServer.getIIdtechService().getFirmwareVersion();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return firmwareVersion;
    }

    /**
     * Sends the firmware file to the MSR in 4 KB chunks
     * @param fwFile patch file
     * @return true if update success
     * @throws IOException
     * @throws java.io.FileNotFoundException
     */
    public boolean updateFirmware(File fwFile) throws IOException, FileNotFoundException {
        // Chunk size: the file is sent 4096 bytes at a time.
        int nextSze = 4 * 1024;
        int totalSze;

        try {
            if (fwFile != null && fwFile.exists()) {

                // Nothing is read or sent unless the service accepts the start request.
                if (!DeviceServer.getIIdtechService().msr_startFirmwareUpdate()) {
                    Log.e(TAG, "IdtechMsr Firmware update:: start fail!");
                    return false;
                } else {

                    totalSze = (int) fwFile.length();
                    FileInputStream inputStream = new FileInputStream(fwFile);
                    byte[] data = new byte[nextSze];
                    boolean sent = true;

                    while (true) {
                        // The final read is usually short, so the actual count is passed along
                        // with the full buffer. For example, a 10000-byte file is sent as 4096,
                        // 4096 and 1808 bytes.
                        int read = inputStream.read(data, 0, nextSze);
                        if (read < 0) {
                            break;
                        }
                        // On a rejected chunk, sending stops but the update is still ended below.
                        if (!DeviceServer.getIIdtechService().msr_sendFirmwareData(data, read)) {
                            Log.e(TAG, "IdtechMsr Firmware update:: send data fail!");
                            sent = false;
                            break;
                        }
                    }
                    inputStream.close();

                    // The end request is always made once the start succeeded. True requires both
                    // that every chunk was accepted and that the end succeeded.
                    if (!DeviceServer.getIIdtechService().msr_endFirmwareUpdate()) {
                        Log.e(TAG, "IdtechMsr Firmware update:: end fail!");
                        return false;
                    } else {
                        return sent;
                    }
                }
            } else {
                Log.e(TAG, "IdtechMsr Firmware update:: file is not exists");
                return false;
            }

        } catch (Exception e) {
            // Any exception, including a read error, is reported as false rather than thrown to
            // the caller.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the track data received from the callback
     * @param trackdata data
     */
    private static void msr_SetData(byte[] trackdata) {
        // Copies the bytes, so changes the service side makes to the delivered array do not alter
        // the stored swipe.
        mReadDataBuf = new byte[trackdata.length];
        System.arraycopy(trackdata, 0, mReadDataBuf, 0,
                trackdata.length);
    }

    /**
     * Reset MSR
     * @param actionCode
     * @return int
     */
    public int DeviceMsrReset(int actionCode) {
        // 0 is returned if the service call throws; otherwise the service's status is returned.
        int ret = 0;
        Log.d(TAG, "DeviceMsrReset on=" + actionCode + "/call=> IIdtechService().msr_reset");
        try {
            ret = DeviceServer.getIIdtechService().msr_reset(actionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The card number is the text before the first '='. It is accepted only when that '=' sits at
     * index 14 or later, so text with no '=' (index -1) or a shorter prefix yields null. For
     * example, 16 digits followed by '=' give a 16-character number.
     */
    String getCardNumber(String track2txt) {

        String cardNo = null;

        if (null != track2txt && !track2txt.isEmpty()) {
            int index = track2txt.indexOf("=");

            // Card number precedes the '=' separator
            if (14 <= index) {
                cardNo = track2txt.substring(0, index);
            } else {
                Log.w(TAG, "getCardNumber: invalid card number index in track2 (index=" + index + ")");
            }
        }

        Log.d(TAG, "getCardNumber track2Length=" + (track2txt == null ? 0 : track2txt.length())
                + "/cardNumberFound=" + (cardNo != null));
        // These log lines call the two helpers once more; DeviceMsrGetData calls them again on the
        // returned value.
        Log.d(TAG, "getDisplayCardNo=" + getDisplayCardNo(cardNo));
        Log.d(TAG, "getCardLength=" + getCardLength(cardNo));

        return cardNo;
    }

    /**
     * Returns the last four characters, or null for null or empty input. Values from getCardNumber
     * are at least 14 characters long, so the substring is always in range.
     */
    String getDisplayCardNo(String cardNo) {
        Log.d(TAG, "getDisplayCardNo cardNoLength=" + (cardNo == null ? 0 : cardNo.length()));
        String displayCardNo = null;
        if (null != cardNo && !cardNo.isEmpty()) {
            displayCardNo = cardNo.substring(cardNo.length() - 4);
        }
        return displayCardNo;
    }

    /**
     * Returns 0 for null or empty input, which is the value DeviceMsrGetData stores when no card
     * number was found.
     */
    int getCardLength(String cardNo) {
        Log.d(TAG, "getCardLength cardNoPresent=" + (cardNo != null));
        if (null == cardNo || cardNo.isEmpty()) {
            return 0;
        }

        return cardNo.length();
    }

    /**
     * @param data bytes data
     * @param delimiter split delimiter
     * @return Splited Byte Array
     */
    private List<byte[]> bytesSplit(byte[] data, byte delimiter) {
        // Returns null for null or empty input. Otherwise n delimiters give n+1 pieces with the
        // delimiters removed, and adjacent delimiters give empty pieces. For example,
        // {0x41,0x0D,0x0D,0x42} becomes [0x41], [], [0x42].
        List<byte[]> byteArrList = new LinkedList<byte[]>();
        int lastIdx = 0;
        if (data == null || data.length == 0) {
            return null;
        }

        Log.i(TAG, "bytesSplit length=" + data.length);

        for (int i = 0; i < data.length; i++) {
            if (data[i] == delimiter) {
                byteArrList.add(Arrays.copyOfRange(data, lastIdx, i));
                lastIdx = i + 1;
            }
        }
        // The tail after the last delimiter is always added, so data that ends with a delimiter
        // gives a final empty piece.
        byteArrList.add(Arrays.copyOfRange(data, lastIdx, data.length));

        return byteArrList;
    }

    /**
     * Bytes to HexString
     * @param arrayBytes byte array
     * @return Hex String
     */
    private static String bytesToHex(byte[] arrayBytes) {

        final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

        if (arrayBytes == null) {
            return "NULL";
        }
        char[] hexChars = new char[arrayBytes.length * 2];
        for (int j = 0; j < arrayBytes.length; j++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes 255 and prints as "FF".
            // v>>>4 picks the high nibble and v&0x0F the low one.
            int v = arrayBytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }
}
