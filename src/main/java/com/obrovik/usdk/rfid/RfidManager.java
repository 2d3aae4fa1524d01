/*
 * Wraps an RFIDStubImpl built in the constructor and forwards each reader operation to it. Every
 * forwarding method catches exceptions, prints the stack trace and returns a fallback instead of
 * throwing: -1, false, "", null or "unknown". Construction starts a background thread that opens a
 * fixed serial port and reports SUCCESS or FAIL to the InitListener. A separate liveness monitor
 * runs a Handler on the main looper that calls isLive every 3 seconds and notifies the
 * LiveListener only when the value changes. A screen broadcast receiver pauses that polling while
 * the screen is off and restarts it when the screen comes on; registerLListener sets this up and
 * unregisterLListener tears it down.
 */
package com.obrovik.usdk.rfid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.milerio.trans.MaskClass;
import com.obrovik.usdk.RFIDStubImpl;
import com.obrovik.usdk.USDKManager;
import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;
import com.obrovik.usdk.rfid.util.DataTransform;
import com.milerio.trans.OtgUtils;

public class RfidManager {
	/**
	 * The stub that every forwarding method delegates to; it is assigned once in the constructor
	 * and never reassigned here, so the null checks below only matter if construction failed
	 * part-way.
	 */
	private RFIDStubImpl mRfidManager;
	private Context mContext;
	private USDKManager.InitListener mStatusListener;

	/**
	 * Message code for one liveness poll; it is both posted and removed by this value, so
	 * removeMessages with it cancels every pending poll.
	 */
	private static final int GET_ISLIVESTATUS=0;
	private USDKManager.LiveListener mLiveListener;
	private BroadcastReceiver screenReceiver;
	private IntentFilter intentFilter;
	/**
	 * Built lazily by startListenLL on the main looper and set back to null by
	 * unregisterLListener; the screen receiver checks it for null before posting.
	 */
	private Handler mHandler;
	/**
	 * Last liveness value sent to the listener; it starts false, so a first poll that also returns
	 * false sends no callback at all.
	 */
	private boolean isLiveStatus;
	/**
	 * Returns without storing the listener when there is no context. The receiver is created and
	 * registered only the first time; later calls just replace the listener and post another poll
	 * through startListenLL.
	 */
	public void registerLListener(USDKManager.LiveListener mLiveListener) {
		if (mContext==null) return;
		this.mLiveListener = mLiveListener;
		if (screenReceiver==null){
			screenReceiver=new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Screen on posts an immediate poll; screen off removes every pending poll,
					// which ends the 3 second chain because each poll only comes from a queued
					// message.
					if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
						//开屏
						if (mHandler!=null){
							// Does nothing before startListenLL has built the handler or after
							// unregisterLListener cleared it.
							mHandler.sendEmptyMessage(GET_ISLIVESTATUS);
						}
					} else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
						//灭屏
						if (mHandler!=null) {
							mHandler.removeMessages(GET_ISLIVESTATUS);
						}
					}
				}
			};
			intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			// Registered only while screenReceiver is null, so unregisterLListener must run before
			// a fresh registration can happen.
			mContext.registerReceiver(screenReceiver, intentFilter);
		}
		// Starts polling at once, whatever the current screen state.
		startListenLL();
	}
	/**
	 * Needs both a listener and a context, otherwise it returns without polling. The handler is
	 * created once and bound to the main looper, so handleMessage, and with it isLive and the
	 * listener callback, run on the main thread.
	 */
	public void startListenLL(){
		if (mLiveListener==null){
			return;
		}
		if (mContext==null){
			return;
		}
		if (mHandler==null) {
			mHandler = new Handler(mContext.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
						case GET_ISLIVESTATUS:
							Log.e("TAG", "handleMessage: ....11111222");
							// isLive goes through the stub and yields false when the stub is
							// missing or throws, so a failure after a live reading is reported to
							// the listener as not live.
							boolean islive = isLive();
							Log.e("TAG", "handleMessage: ....000000000");
							// Only transitions are reported: readings of false, true, true, false
							// give callbacks true and then false, two in all.
							if (islive!=isLiveStatus){
								mLiveListener.OnIsLive(islive);
								isLiveStatus=islive;
							}
							// Each poll queues the next one 3000 ms later, so the chain keeps
							// running until the messages are removed.
							mHandler.sendEmptyMessageDelayed(GET_ISLIVESTATUS, 3 * 1000);
							break;
					}
				}
			};
		}
		// Posts the first poll immediately rather than waiting 3 seconds.
		mHandler.sendEmptyMessage(GET_ISLIVESTATUS);
	}
	/**
	 * Cancels the queued polls but keeps the handler and the screen receiver, so a later screen-on
	 * broadcast starts polling again.
	 */
	public void stopListenLL(){
		if (mHandler!=null){
			mHandler.removeMessages(GET_ISLIVESTATUS);
		}
	}
	/**
	 * Handler cleanup is skipped when no handler exists. Setting the handler to null makes the next
	 * startListenLL build a fresh one. The screen receiver is unregistered whenever one is
	 * registered. mLiveListener is kept.
	 */
	public void unregisterLListener(){
		if (mHandler!=null) {
			mHandler.removeMessages(GET_ISLIVESTATUS);
			mHandler=null;
		}
		if (mContext!=null && screenReceiver!=null){
			mContext.unregisterReceiver(screenReceiver);
			intentFilter = null;
			screenReceiver = null;
		}
	}
	/**
	 * init runs straight from the constructor, so the InitListener can be called on the worker
	 * thread even before the constructor's caller has stored the returned object.
	 */
	public RfidManager(Context context, USDKManager.InitListener statusListener) {
		this.mContext=context;
		mRfidManager = new RFIDStubImpl(mContext);
		mStatusListener=statusListener;
		init();
	}
	public void init() {
		new Thread(){
			@Override
			public void run() {
				try {
					System.currentTimeMillis();
					// Port path and baud rate are fixed here; connectCom returns false both when
					// the stub reports failure and when it throws.
					boolean isConnect = connectCom("/dev/ttyHSL0", 115200);
					if (isConnect) {
						if (mStatusListener!=null){
							// A half-second pause comes before SUCCESS is reported; FAIL is
							// reported without a pause.
							SystemClock.sleep(500);
							mStatusListener.onStatus(USDKManager.STATUS.SUCCESS);
						}
					}else {
						// On failure the GPIO is switched off before FAIL is sent to the listener.
						release();
						if (mStatusListener!=null){
							mStatusListener.onStatus(USDKManager.STATUS.FAIL);
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Only turns the GPIO off through OtgUtils; it does not call disConnect on the stub.
	 */
	public void release() {
		OtgUtils.set53GPIOEnabled(false);
	}
	/**
	 * Same pattern as most methods below: the stub's result passes through unchanged, and -1 is
	 * returned when the stub is null or the call throws, so callers cannot tell a failure from a
	 * stub that itself returns -1.
	 */
	public int sendCommand(byte[] cmd) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.sendCommand(cmd);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	/**
	 * Used by init for the serial link; false means either a refused connection or an exception.
	 */
	public boolean connectCom(String comn, int baudrate) {
		boolean tag = false;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.connectCom(comn, baudrate);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	/**
	 * Network counterpart of connectCom, with the same false-on-failure rule.
	 */
	public boolean connect(String ip, int port, String mac) {
		boolean tag = false;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.connect(ip, port, mac);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	/**
	 * No result is returned, so a failed disconnect is visible only in the log.
	 */
	public void disConnect() {
		if (mRfidManager != null) {
			try {
				mRfidManager.disConnect();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public boolean isConnected() {
		boolean tag = false;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.isConnected();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int cancelAccessEpcMatch() {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.cancelAccessEpcMatch();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int clearTagMask() {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.clearTagMask();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	/**
	 * Logs each call before forwarding; the opt byte reaches the stub unchanged.
	 */
	public int startInventory(byte opt) {
		Log.e("TAG", "startInventory:........ ");
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.startInventory(opt);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int stopInventory() {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.stopInventory();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int getAccessEpcMatch() {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.getAccessEpcMatch();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	/**
	 * Falls back to "" on failure, but a null returned by the stub passes through, so callers may
	 * see either.
	 */
	public String getFirmwareVersion() {
		String tag = "";
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.getFirmwareVersion();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	/**
	 * Returns null on failure; callers must check before reading the result.
	 */
	public RfidDate getFrequencyRegion() {
		RfidDate tag = null;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.getFrequencyRegion();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	/**
	 * Null on failure, otherwise the stub's array as returned.
	 */
	public byte[] getIdentifier() {
		byte[] tag = null;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.getIdentifier();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int getInventoryBuffer() {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.getInventoryBuffer();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int getInventoryBufferTagCount() {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.getInventoryBufferTagCount();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int getOutputPower() {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.getOutputPower();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int getReaderIdentifier() {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.getReaderIdentifier();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public RfidDate getReaderTemperature() {
		RfidDate tag = null;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.getReaderTemperature();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int iso180006BInventory() {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.iso180006BInventory();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	/**
	 * The UID and address are passed through without checks; validation, if any, is up to the
	 * stub.
	 */
	public int iso180006BLockTag(byte[] correctTagUid, byte udAddr) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.iso180006BLockTag(correctTagUid, udAddr);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int iso180006BQueryLockTag(byte[] uid, byte udAddr) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.iso180006BQueryLockTag(uid, udAddr);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int iso180006BReadTag(byte[] uid, byte address, byte bLength) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.iso180006BReadTag(uid, address, bLength);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int iso180006BWriteTag(byte[] uid, byte startaddr, byte blocknums, byte[] data) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.iso180006BWriteTag(uid, startaddr, blocknums, data);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int killTag(String epc, byte[] killPwd) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.killTag(epc, killPwd);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int lockTag(String epc, byte[] accessPwd, byte lockMembank, byte lockType) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.lockTag(epc, accessPwd, lockMembank, lockType);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	/**
	 * Returns "" when the read fails here, unlike readDataByTid, which returns null.
	 */
	public String readTag(String epc, byte mem, byte wordAddr, byte num, byte[] pwd) {
		String tag = "";
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.readTag(epc, mem, wordAddr, num, pwd);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int realTimeInventory(byte repeat) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.realTimeInventory(repeat);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int reset() {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.reset();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int setAccessEpcMatch(byte epcMatchLen, byte[] epcMatch) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.setAccessEpcMatch(epcMatchLen, epcMatch);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int setFrequencyRegion(byte MaxFre, byte MinFre, byte beep) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.setFrequencyRegion(MaxFre, MinFre, beep);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int setOutputPower(byte power) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.setOutputPower(power);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	/**
	 * Forwards the raw int arguments, while addMask packs the same kind of values into bytes
	 * itself.
	 */
	public int setTagMask(int filterMem, int filterStartAddr, int filterLen, String maskData) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.setTagMask(filterMem, filterStartAddr, filterLen, maskData);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int setTrigger(boolean isEnable) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.setTrigger(isEnable);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int writeTag(String epc, byte[] pwd, byte mem, byte dataAddr, byte dataNum, byte[] data) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.writeTag(epc, pwd, mem, dataAddr, dataNum, data);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	/**
	 * Has no null check on the stub; a null stub raises a NullPointerException that the generic
	 * catch absorbs, leaving "unknown".
	 */
	public String getModule() {
		String tag = "unknown";
		try {
			tag = mRfidManager.getModule();
		} catch (RemoteException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return tag;
	}
	public String getModuleFirmware() {
		String tag = "unknown";
		try {
			tag = mRfidManager.getModuleFirmware();
		} catch (RemoteException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return tag;
	}

	/**
	 * The callback is keyed by its hashCode, so unregisterCallback must receive the same object
	 * for the keys to match. A null callback throws inside the try, and nothing is registered.
	 */
	public void registerCallback(IRfidCallback cb) {
		if (mRfidManager != null) {
			try {
				mRfidManager.registerCallback(cb, cb.hashCode());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Passes the same hashCode key that registerCallback used for this object.
	 */
	public void unregisterCallback(IRfidCallback cb) {
		if (mRfidManager != null) {
			try {
				mRfidManager.unregisterCallback(cb, cb.hashCode());
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Unlike registerCallback, no key is passed; the callback object alone identifies it.
	 */
	public void tag6BCallback(ITag6BCallback cb) {
		if (mRfidManager != null) {
			try {
				mRfidManager.tag6BCallback(cb);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void cancelTag6BCallback(ITag6BCallback cb) {
		if (mRfidManager != null) {
			try {
				mRfidManager.cancelTag6BCallback(cb);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The two EPC strings are forwarded unchanged; any format conversion happens in the stub.
	 */
	public int writeEpcString(String currentEpcString, String newEpcString) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.writeEpcString(currentEpcString, newEpcString);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int writeEpc(byte ENum, byte[] EPC, byte[] Pwd) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.writeEpc(ENum, EPC, Pwd);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public String readTagOnce(byte mem, byte wordAddr) {
		String tag = "";
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.readTagOnce(mem, wordAddr);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int writeTagByTid(String tid, byte mem, byte wordAddr, byte[] pwd, String data) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.writeTagByTid(tid, mem, wordAddr, pwd, data);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int setScanInterval(int type) {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.setScanInterval(type);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	public int getScanInterval() {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.getScanInterval();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}
	/**
	 * Returns nothing, so a failed mode change shows only in the log.
	 */
	public void setQueryMode(int Mode) {
		if (mRfidManager != null) {
			try {
				mRfidManager.setQueryMode(Mode);
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public int getQueryMode() {
		int tag = -1;
		if (mRfidManager != null) {
			try {
				tag = mRfidManager.getQueryMode();
			} catch (RemoteException | NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tag;
	}


	/**
	 * Forwards to GetReaderType; -1 means the stub is missing or the call threw.
	 */
	public int getReaderType() {
		int type = -1;
		if (mRfidManager != null) {
			try {
				type = mRfidManager.GetReaderType();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return type;
	}
	public int startRead() {
		int type = -1;
		if (mRfidManager != null) {
			try {
				type = mRfidManager.startRead();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return type;
	}


	/**
	 * Fire-and-forget: gives no result and reports failures only through the log.
	 */
	public void scanRfid() {
		if (mRfidManager != null) {
			try {
				mRfidManager.scanRfid();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setInventoryParameter(RfidParameter parameter) {
		if (mRfidManager != null) {
			try {
				mRfidManager.setInventoryParameter(parameter);
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Null when the stub is missing or throws.
	 */
	public RfidParameter getInventoryParameter() {
		RfidParameter parameter=null;
		if (mRfidManager != null) {
			try {
				parameter=mRfidManager.getInventoryParameter();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return parameter;
	}

	//获取设备Id
	public String getDeviceId() {
		String deviceId = "";
		if (mRfidManager != null) {
			try {
				deviceId = mRfidManager.getDeviceId();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deviceId;
	}
	/**
	 * Passes the five region values to the stub unchanged and returns its result, or -1 on
	 * failure.
	 */
	public int setCustomRegion(byte mode, int start_frequency, int end_frequency, int spacing,int channel_count){
		int type = -1;
		if (mRfidManager != null) {
			try {
				type = mRfidManager.setCustomRegion(mode, start_frequency, end_frequency, spacing,channel_count);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return type;
	}
	/**
	 * Null on failure; otherwise the stub's bean is returned as is.
	 */
	public CustomRegionBean getCustomRegion(){
		CustomRegionBean type = null;
		if (mRfidManager != null) {
			try {
				type = mRfidManager.getCustomRegion();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return type;
	}
	/**
	 * Null on failure; otherwise the stub's byte array.
	 */
	public byte[] getProfile(){
		byte[] type = null;
		if (mRfidManager != null) {
			try {
				type = mRfidManager.getProfile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return type;
	}
	public int setProfile(byte profile_item){
		int type = -1;
		if (mRfidManager != null) {
			try {
				type=mRfidManager.setProfile(profile_item);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return type;
	}
	
	/**
	 * Packs the start address big-endian into two bytes: 0x0120 becomes {0x01, 0x20}, and bits
	 * above 16 are dropped. Memory bank and length are cast to byte, so 300 becomes 44. The hex
	 * mask string goes through DataTransform. Any exception, such as a conversion failure, means
	 * the mask is silently not added.
	 */
	public void addMask(int filterMem, int filterStartAddr, int filterLen, String maskData) {
		if (mRfidManager != null) {
			try {
				MaskClass mask = new MaskClass();
				mask.MaskAdr[0] = (byte) (filterStartAddr >> 8);
				mask.MaskAdr[1] = (byte) filterStartAddr;
				mask.MaskMem = (byte) filterMem;
				mask.MaskLen = (byte) filterLen;
				mask.MaskData = DataTransform.hexStringToBytes(maskData);
				mRfidManager.addMask(mask);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Clears masks on the stub; errors show only in the log.
	 */
	public void clearMask() {
		if (mRfidManager != null) {
			try {
				mRfidManager.clearMask();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The password arrives as a hex string and is converted to bytes before the call; a conversion
	 * error is caught like a stub error, and both return null.
	 */
	public String readDataByTid(String tid, byte memBank, byte address, byte length, String psw) {
		if (mRfidManager != null) {
			try {
				byte password[] = DataTransform.hexStringToBytes(psw);
				return mRfidManager.readDataByTid(tid, memBank, address, length, password);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns the stub's result directly from inside the try, or -1 when the stub is null or
	 * throws.
	 */
	public int setFocus(int value) {
		if (mRfidManager != null) {
			try {
				return mRfidManager.setFocus(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}
	/**
	 * -1 on failure, so callers cannot tell it from a stub that returns -1.
	 */
	public int getFocus() {
		if (mRfidManager != null) {
			try {
				return mRfidManager.getFocus();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}
	/**
	 * False both when the reader is not live and when the call fails; the liveness poll cannot
	 * tell these apart.
	 */
	public boolean isLive() {
		if (mRfidManager != null) {
			try {
				return mRfidManager.isLive();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	/**
	 * Same pass-through pattern as setFocus, with -1 on failure.
	 */
	public int setRange(int value) {
		if (mRfidManager != null) {
			try {
				return mRfidManager.setRange(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}
	/**
	 * -1 when the stub is missing or throws.
	 */
	public int getRange() {
		if (mRfidManager != null) {
			try {
				return mRfidManager.getRange();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}
}
