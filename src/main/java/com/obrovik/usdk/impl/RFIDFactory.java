package com.obrovik.usdk.impl;

import com.milerio.trans.MaskClass;
import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;

/**
 * Common contract for an RFID reader backend. Callers work only through these methods, so a method
 * added here needs a body in every implementing class.
 */
public interface RFIDFactory {

    /**
     * 开始连接配
     *
     * @param comPort
     * @param baudRate
     */
    boolean connectCom(String comPort, int baudRate);

    /**
     * 断开连接
     */
    void disConnect();

    /**
     * Connection state. It is reported on its own, apart from isReaderInit and isLive.
     */
    boolean isConnected();

    /**
     * 发送RFID指令
     *
     * @param cmd
     * @return
     */
    int sendCommand(byte[] cmd);

    /**
     * 获取出厂S/N
     */
    byte[] getIdentifier();

    /**
     * 获取模组
     *
     * @param
     * @return
     */
    String getModule();

    /**
     * 获取设备ID
     *
     * @param
     * @return
     */
    String getDeviceId();

    /**
     * 获取当前的固件版本
     *
     * @return
     */
    String getFirmwareVersion();

    /**
     * 复位
     *
     * @return
     */
    int reset();

    /**
     * 设置频率
     *
     * @param startFre
     * @param endFre
     * @param spacing
     * @return
     */

    int setFrequencyRegion(byte startFre, byte endFre, byte spacing);

    /**
     * 获取频率
     */
    RfidDate getFrequencyRegion();

    /**
     * 设置功率
     *
     * @param power
     * @return
     */
    int setOutputPower(byte power);

    /**
     * 获取功率
     *
     * @return
     */
    int getOutputPower();


    /**
     * 获取读写模块温度
     */
    RfidDate getReaderTemperature();

    boolean isLive();

    /**
     * @param efroNum
     * @return
     */
    int startInventory(byte efroNum);

    /**
     * 停止盘存
     *
     * @return
     */
    int stopInventory();

    /**
     * @param efroNum
     * @return
     */
    int realTimeInventory(byte efroNum);

    /**
     * 开始读取
     *
     * @return
     */
    int startRead();

    /**
     * Reads one memory bank from a start position. Unlike readTag, it takes no access password and
     * no EPC to select the tag.
     */
    String readTagOnce(byte memBank, byte start);

    /**
     * 读编码
     *
     * @param passWord
     * @param memBankData 0-3 EPC Bank:reserved
     * @param wordPtrAddr
     * @param numberData  长度
     * @param epcData     编码
     * @return
     */
    String readTag(String passWord, byte memBankData, byte wordPtrAddr, byte numberData, byte[] epcData);

    /**
     * 写编码
     *
     * @param passWord
     * @param memBankData Reserved:0 EPC:1 TID:2 Userdata:3
     * @param wordPtrAddr
     * @param numberData
     * @param epcData
     * @return
     */
    int writeTag(String passWord, byte[] epcData, byte memBankData, byte wordPtrAddr, byte numberData, byte[] passward);

    /**
     * 按照TID读编码
     *
     * @param
     * @return
     */
    String readDataByTid(String tid, byte memBank, byte start, byte length, byte[] passward);

    /**
     * 按照TID写编码
     *
     * @param
     * @return
     */
    int writeTagByTid(String tid, byte memBank, byte start, byte[] passward, String data);

    /**
     * 按照epc写编码
     */
    int writeEpcString(String passWord, String epcData);

    /**
     * Unlike writeEpcString, this takes the password and the EPC as raw bytes rather than strings.
     */
    int writeEpc(byte accessPwd, byte[] passward, byte[] epcData);

    int lockTag(String passWord, byte[] epcData, byte bLockMem, byte bLockType);

    int killTag(String passWord, byte[] epcData);

    /**
     * Reads the EPC match filter that setAccessEpcMatch sets and cancelAccessEpcMatch removes.
     */
    int getAccessEpcMatch();

    /**
     * 设置特定epc写标签
     *
     * @param epcLength
     * @param epcData
     * @return
     */
    int setAccessEpcMatch(byte epcLength, byte[] epcData);

    /**
     * Undoes setAccessEpcMatch, so later tag access is no longer limited to the matched EPC.
     */
    int cancelAccessEpcMatch();

    /**
     * 标签掩码
     */
    @Deprecated
    int setTagMask(int startAddr, int maskLen, int maskFlag, String maskData);
    /**
     * 标签掩码
     */
    @Deprecated
    int clearTagMask();

    /**
     * This is the mask call to use in place of the deprecated setTagMask and clearTagMask pair.
     * Masks added here are dropped through clearMask.
     */
    void addMask(MaskClass maskClass);

    void clearMask();

    void scanRfid();
    /**
     *连读间隔时间
     */
    int setScanInterval(int scanInterval);

    int getScanInterval();

    /**
     *扫码距离
     */
    int setRange(int distance);

    int getRange();

    /**
     *读写模式设置
     */
    void setQueryMode(int mode);

    /**
     *获取读写模式
     */
    int getQueryMode();

    /**
     *盘点参数设置
     */
    void setInventoryParameter(RfidParameter mProfile);

    /**
     *获取盘点参数
     */
    RfidParameter getInventoryParameter();

    /**
     *设置聚焦
     */
    int setFocus(int mode);

    int getFocus();

    /**
     *设置导频
     */
    int setProfile(byte model);

    byte[] getProfile();

    //设置自定义频段
    int setCustomRegion(byte mode, int startFrequency, int maxChannel, int single, int step);

    CustomRegionBean getCustomRegion();

    //模块类型
    int GetReaderType();

    /**
     * The iso180006B methods form a separate group for ISO 18000-6B tags, which are addressed by
     * the ID in cID rather than by EPC.
     */
    int iso180006BQueryLockTag(byte[] cID, byte bLockType);

    int iso180006BLockTag(byte[] cID, byte bLockType);

    int iso180006BInventory();

    int iso180006BReadTag(byte[] cID, byte address, byte bCount);

    int iso180006BWriteTag(byte[] cID, byte address, byte bCount, byte[] data);

    /**
     * Registers the listener for the ISO 18000-6B group. It pairs with cancelTag6BCallback, which
     * takes the same object.
     */
    void tag6BCallback(ITag6BCallback callback);

    void cancelTag6BCallback(ITag6BCallback callback);

    /**
     * 注册回调接口
     *
     * @param callback
     */
    void registerCallback(IRfidCallback callback, int moduleId);

    /**
     * 取消注册回调接口
     *
     * @param callback
     */
    void unregisterCallback(IRfidCallback callback, int moduleId);

    /**
     * 开启OTG
     *
     * @return true 开启OTG成功转态   false,设置失败
     */
    boolean setOtgEnable(boolean enabled);

    /**
     * Implementations check this before each reader operation and return a failure value when it
     * is false.
     */
    boolean isReaderInit();
}
