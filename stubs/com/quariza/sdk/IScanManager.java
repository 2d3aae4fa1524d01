package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Quariza scan service's AIDL interface (a device service). Only the methods that
 * the committed ScanManager calls. No such service runs here, so Stub.asInterface gives null and
 * ScanManager reports the service as absent.
 */
public interface IScanManager {
    void enableAllSymbologies(boolean enable) throws RemoteException;

    boolean exportScanSetting(String filePath) throws RemoteException;

    int getAppendChar() throws RemoteException;

    String getBroadcastConfig(int type) throws RemoteException;

    int getCodeIDType() throws RemoteException;

    String getCodeParam(String codeId, String property) throws RemoteException;

    long getContinueScanInterval() throws RemoteException;

    int getDecoderType() throws RemoteException;

    int getEscapeMode() throws RemoteException;

    boolean getFloatkeyEnable() throws RemoteException;

    int getKeyboardType() throws RemoteException;

    boolean getLaunchBrowserEnable() throws RemoteException;

    int getMultiCount() throws RemoteException;

    boolean getMultiDecodeEnable() throws RemoteException;

    boolean getMultiFixedEnable() throws RemoteException;

    String getMultiSeparator() throws RemoteException;

    boolean getOutputRecoverable() throws RemoteException;

    int getParameterInt(int id) throws RemoteException;

    String getParameterString(int id) throws RemoteException;

    boolean getRepeatDecodeEnable() throws RemoteException;

    long getRepeatDecodeTimeout() throws RemoteException;

    Map getReplaceContent() throws RemoteException;

    boolean getReplaceEnable() throws RemoteException;

    boolean getScanCopyEnable() throws RemoteException;

    boolean getScanEnable() throws RemoteException;

    String getScanEncode() throws RemoteException;

    String getScanEngineInfo() throws RemoteException;

    boolean getScanLedEnable() throws RemoteException;

    int getScanMode() throws RemoteException;

    String getScanPrefix() throws RemoteException;

    boolean getScanPrefixEnable() throws RemoteException;

    int getScanResultOutputMode() throws RemoteException;

    String getScanSuffix() throws RemoteException;

    boolean getScanSuffixEnable() throws RemoteException;

    long getScanTimeout() throws RemoteException;

    List<String> getSupportedProperty(String symbology) throws RemoteException;

    List<String> getSupportedSymbology() throws RemoteException;

    String getSymbologyProperty(String symbology, String property) throws RemoteException;

    int getUdiDataType() throws RemoteException;

    boolean importScanSetting(String filePath) throws RemoteException;

    boolean isHexOutput() throws RemoteException;

    boolean isScanSoundSupported() throws RemoteException;

    boolean isScanVibrateSupported() throws RemoteException;

    int keyScan(boolean isDown) throws RemoteException;

    boolean restoreSymbologys() throws RemoteException;

    void setAppendChar(int appendChar) throws RemoteException;

    void setBroadcastConfig(int type, String config) throws RemoteException;

    void setCodeIDType(int type) throws RemoteException;

    boolean setCodeParam(String codeId, String property, String value) throws RemoteException;

    void setContinueScanInterval(long interval) throws RemoteException;

    void setEscapeMode(int mode) throws RemoteException;

    void setFloatkeyEnable(boolean enable) throws RemoteException;

    void setHexOutput(boolean enable) throws RemoteException;

    void setKeyboardType(int inputDevice) throws RemoteException;

    void setLaunchBrowserEnable(boolean enable) throws RemoteException;

    void setMultiCount(int count) throws RemoteException;

    void setMultiDecodeEnable(boolean enable) throws RemoteException;

    void setMultiFixedEnable(boolean enable) throws RemoteException;

    void setMultiSeparator(String separator) throws RemoteException;

    void setOutputRecoverable(boolean recoverableSupported) throws RemoteException;

    boolean setParameterInt(int id, int value) throws RemoteException;

    boolean setParameterString(int id, String value) throws RemoteException;

    void setRepeatDecodeEnable(boolean enabled) throws RemoteException;

    void setRepeatDecodeTimeout(long timeout) throws RemoteException;

    void setReplaceContent(String prefixContent, String suffixContent) throws RemoteException;

    void setReplaceEnable(boolean enable) throws RemoteException;

    void setScanCopyEnable(boolean enable) throws RemoteException;

    void setScanEnable(boolean enabled) throws RemoteException;

    void setScanEncode(String type) throws RemoteException;

    void setScanLedEnable(boolean enable) throws RemoteException;

    void setScanMode(int mode) throws RemoteException;

    void setScanPrefix(String prefix) throws RemoteException;

    void setScanPrefixEnable(boolean enable) throws RemoteException;

    void setScanResultOutputMode(int outputMode) throws RemoteException;

    void setScanSoundSupported(boolean soundSupported) throws RemoteException;

    void setScanSuffix(String suffix) throws RemoteException;

    void setScanSuffixEnable(boolean enable) throws RemoteException;

    void setScanTimeout(long timeout) throws RemoteException;

    void setScanVibrateSupported(boolean vibrateSupported) throws RemoteException;

    boolean setSymbologyProperty(String symbology, String property, String value) throws RemoteException;

    void setUdiDataType(int type) throws RemoteException;

    void stopDecode() throws RemoteException;



    abstract class Stub {
        /**
         * asInterface gives null for every binder here, unlike a generated AIDL Stub, which gives
         * null only for a null binder and otherwise returns a local object or a proxy to the
         * service.
         */
        public static IScanManager asInterface(IBinder binder) {
            return null;
        }
    }
}
