/*
 * Polls the printer on the Android main thread at a fixed interval and passes each result to
 * registered listeners. startMonitoring posts a runnable that calls checkStatus and reposts itself
 * for as long as isMonitoring stays true. stopMonitoring clears that flag and removes any pending
 * post. checkStatus compares each reading with lastStatus and sends onStatusChanged only when the
 * state changes, but sends onError on every poll that sees an error state. An exception from the
 * SDK is reported as a COMMUNICATION_ERROR.
 */
package com.selderix.printer;

import android.os.Handler;
import android.os.Looper;

import com.selderix.printer.listener.PrinterStatusListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 打印机状态监控器
 * 提供实时状态监控和事件通知功能
 */
public class PrinterStatusMonitor {
    
    private static final String TAG = "PrinterStatusMonitor";
    
    private final UPrinterManager printerSDK;
    private final Handler mainHandler;
    /**
     * CopyOnWriteArrayList lets listeners be added or removed, even from inside a callback, while
     * a notification loop iterates over its own snapshot.
     */
    private final List<PrinterStatusListener> listeners;
    
    private boolean isMonitoring = false;
    private int monitoringInterval = 2000; // 默认2秒检查一次
    /**
     * Because this starts at DISCONNECTED, a first reading of OK triggers an onStatusChanged call,
     * while a first reading of DISCONNECTED triggers none.
     */
    private PrinterStatus lastStatus = PrinterStatus.DISCONNECTED;
    
    private final Runnable statusCheckRunnable = new Runnable() {
        @Override
        public void run() {
            checkStatus();
            if (isMonitoring) {
                // monitoringInterval is read again on each repost, so a new value from
                // setMonitoringInterval takes effect from the next cycle on.
                mainHandler.postDelayed(this, monitoringInterval);
            }
        }
    };
    
    public PrinterStatusMonitor(UPrinterManager printerSDK) {
        this.printerSDK = printerSDK;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.listeners = new CopyOnWriteArrayList<>();
    }
    
    /**
     * 开始状态监控
     */
    public void startMonitoring() {
        // Prevents a second runnable chain from being posted, which would double the polling rate.
        if (isMonitoring) {
            return;
        }
        
        isMonitoring = true;
        mainHandler.post(statusCheckRunnable);
    }
    
    /**
     * 停止状态监控
     */
    public void stopMonitoring() {
        isMonitoring = false;
        mainHandler.removeCallbacks(statusCheckRunnable);
    }
    
    /**
     * 设置监控间隔
     * 
     * @param intervalMs 间隔时间(毫秒)
     */
    public void setMonitoringInterval(int intervalMs) {
        if (intervalMs < 500) {
            throw new IllegalArgumentException("监控间隔不能小于500毫秒");
        }
        this.monitoringInterval = intervalMs;
    }
    
    /**
     * 添加状态监听器
     * 
     * @param listener 监听器
     */
    public void addStatusListener(PrinterStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    /**
     * 移除状态监听器
     * 
     * @param listener 监听器
     */
    public void removeStatusListener(PrinterStatusListener listener) {
        listeners.remove(listener);
    }
    
    /**
     * 检查打印机状态
     */
    private void checkStatus() {
        try {
            // If getPrinterStatus throws, lastStatus keeps its old value and only onError with
            // code 6 is sent, so no status change is recorded.
            PrinterStatus currentStatus = printerSDK.getPrinterStatus();
            
            // 如果状态发生变化，通知监听器
            if (currentStatus != lastStatus) {
                // Listeners are notified before lastStatus is updated, so a listener that calls
                // getLastStatus inside onStatusChanged still sees the previous state.
                notifyStatusChanged(currentStatus);
                lastStatus = currentStatus;
            }
            
            // 如果有错误状态，发送错误通知
            if (currentStatus.hasError()) {
                notifyError(currentStatus);
            }
            
        } catch (Exception e) {
            // 如果检查状态时发生异常，认为连接有问题
            notifyError(PrinterStatus.COMMUNICATION_ERROR);
        }
    }
    
    /**
     * 通知状态变化
     */
    private void notifyStatusChanged(PrinterStatus status) {
        for (PrinterStatusListener listener : listeners) {
            try {
                listener.onStatusChanged(status);
            } catch (Exception e) {
                // 忽略监听器异常，避免影响其他监听器
            }
        }
    }
    
    /**
     * 通知错误
     */
    private void notifyError(PrinterStatus errorStatus) {
        for (PrinterStatusListener listener : listeners) {
            try {
                // Listeners receive the numeric code and the suggested action text rather than the
                // enum itself.
                listener.onError(errorStatus.getCode(), errorStatus.getSuggestedAction());
            } catch (Exception e) {
                // 忽略监听器异常，避免影响其他监听器
            }
        }
    }
    
    /**
     * 检查是否正在监控
     * 
     * @return 是否正在监控
     */
    public boolean isMonitoring() {
        return isMonitoring;
    }
    
    /**
     * 获取当前监控的最后状态
     * 
     * @return 最后检查的状态
     */
    public PrinterStatus getLastStatus() {
        return lastStatus;
    }
}
