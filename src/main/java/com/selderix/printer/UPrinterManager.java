package com.selderix.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.selderix.printer.exception.PrinterException;
import com.selderix.printer.listener.PrinterStatusListener;

import java.util.List;

/**
 * 打印机管理器 专为Urovo K388打印机设计
 * 封装UPrinter和UPrint，通过一个director统一管理打印机
 * 实现单例模式
 */
public class UPrinterManager {

    private static final String TAG = "SelderixPrinterSDK";
    
    /**
     * volatile makes the double-checked locking below work: without it another thread could see a
     * non-null instance before its constructor has finished.
     */
    private static volatile UPrinterManager instance;
    
    private UPrinter printer;
    private UPrint print;
    private Context context;
    private boolean isConnected = false;
    private PrinterStatusListener statusListener;
    
    /**
     * 私有构造函数
     * @param context 应用上下文
     */
    private UPrinterManager(Context context) {
        // The singleton lives as long as the process, so it keeps the application context rather
        // than the caller's context. Holding the caller's context could keep an Activity alive.
        this.context = context.getApplicationContext();
        this.printer = new UPrinter();
        this.print = new UPrint();
    }
    
    /**
     * 获取打印机管理器实例
     * @param context 应用上下文
     * @return 打印机管理器实例
     */
    public static UPrinterManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UPrinterManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used. Later calls with a different
                    // context get the existing instance and their context is ignored.
                    instance = new UPrinterManager(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * 获取打印机管理器实例（需要先调用 getInstance(Context) 进行初始化）
     * @return 打印机管理器实例
     */
    public static UPrinterManager getInstance() {
        // This overload never creates the manager. It throws until getInstance(Context) or
        // initialize(Context) has run once.
        if (instance == null) {
            throw new IllegalStateException("UPrinterManager must be initialized first with getInstance(Context context)");
        }
        return instance;
    }
    
    /**
     * 初始化打印机管理器
     * @param context 应用上下文
     */
    public static void initialize(Context context) {
        // Same lazy creation as getInstance(Context), without returning the instance. Calling it
        // after the manager exists does nothing.
        if (instance == null) {
            synchronized (UPrinterManager.class) {
                if (instance == null) {
                    instance = new UPrinterManager(context);
                }
            }
        }
    }
    
    /**
     * 连接打印机
     * @throws PrinterException 连接失败
     */
    public void connect() throws PrinterException {
        // A second connect() without disconnect() in between throws rather than reopening the
        // printer.
        if (isConnected) {
            throw new PrinterException("Printer connected");
        }

        try {
                printer.open();
                // The flag is set only after open() returns normally. Because onConnected() runs
                // inside the same try, an exception from the listener is also caught: the flag is
                // reset to false and the exception is rethrown as a PrinterException.
                isConnected = true;
                
                // 通知状态监听器
                if (statusListener != null) {
                    statusListener.onConnected();
                }
        } catch (Exception e) {
            isConnected = false;
            throw new PrinterException("Failed to connect to printer: " + e.getMessage(), e);
        }
    }

    
    /**
     * 断开连接
     */
    public void disconnect() {
        // Does nothing when not connected, so onDisconnected() fires only on a real
        // connected-to-disconnected change.
        if (isConnected) {
            printer.close();
            isConnected = false;
            
            // 通知状态监听器
            if (statusListener != null) {
                statusListener.onDisconnected();
            }
        }
    }
    
    /**
     * 检查是否已连接
     * @return 是否已连接
     */
    public boolean isConnected() {
        return isConnected;
    }
    
    /**
     * 获取打印机状态
     * @return 打印机状态
     */
    public PrinterStatus getPrinterStatus() {
        // While disconnected the printer is not queried at all.
        if (!isConnected) {
            return PrinterStatus.DISCONNECTED;
        }
        
        try {
            // Any exception from the status query is mapped to UNKNOWN_ERROR, so this method never
            // throws from the device call.
            int status = printer.status();
            return PrinterStatus.fromCode(status);
        } catch (Exception e) {
            return PrinterStatus.UNKNOWN_ERROR;
        }
    }
    
    /**
     * 获取打印机状态描述
     * @return 打印机状态描述
     */
    public String getPrinterStatusDescription() {
        return getPrinterStatus().getDescription();
    }
    
    /**
     * 设置打印机状态监听器
     * @param listener 监听器
     */
    public void setPrinterStatusListener(PrinterStatusListener listener) {
        this.statusListener = listener;
    }
    
    /**
     * 直接写入打印机数据
     * @param data 打印数据
     * @return 是否成功
     */
    public boolean printByData(byte[] data) {
        // The direct-write methods report "not connected" by returning false, not by throwing.
        if (!isConnected) {
            return false;
        }
        // data must be non-null; its whole length is always written.
        return printer.write(data, data.length);
    }
    
    /**
     * 直接写入打印文本
     * @param text 打印文本
     * @return 是否成功
     */
    public boolean printByText(String text) {
        if (!isConnected) {
            return false;
        }
        // Every text sent this way is written to the log at error level.
        Log.e(TAG, "printByText: "+text );
        return printer.write(text);
    }
    
    /**
     * 刷新打印机缓冲区
     */
    public void flushBuffer() {
        if (isConnected) {
            printer.flush();
        }
    }

    /**
     * 设置打印浓度
     * @param concentration 浓度等级（0-3）
     */
    public void setContrast(int concentration) {
        // Accepts 0 to 3 inclusive. contRast(int) below passes any value through unchecked.
        if (concentration < 0 || concentration > 3) {
            throw new IllegalArgumentException("The concentration level must be between 0-3");
        }
        print.contRast(concentration);
    }

    /**
     * 设置打印速度
     * @param speed 速度等级（0-5）
     */
    public void setSpeed(int speed) {
        // Accepts 0 to 5 inclusive. speed(int) below passes any value through unchecked.
        if (speed < 0 || speed > 5) {
            throw new IllegalArgumentException("The speed level must be between 0-5");
        }
        print.speed(speed);
    }

    /**
     * 设置加粗
     * @param bold 加粗值
     */
    public void setBold(int bold) {
        print.setBold(bold);
    }

    /**
     * 设置打印等待
     * @param num 等待值
     */
    public void setPrintWait(int num) {
        print.printWait(num);
    }

    /**
     * 获取SDK版本
     * @return 版本信息
     */
    public String getSDKVersion() {
        // A fixed string describing this wrapper. The library's own version comes from version().
        return "Selderix K388 Printer SDK v1.0.0";
    }
    
    /**
     * 释放资源
     */
    public void release() {
        // disconnect() must run before the fields are cleared. It needs printer to call close(),
        // and the listener still gets onDisconnected() before it is dropped. After this, methods
        // that use printer or print throw NullPointerException.
        disconnect();
        printer = null;
        print = null;
        statusListener = null;
        synchronized (UPrinterManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
    
    // ===== 来自 UPrint 的方法 =====
    
    /**
     * 开始打印指定页码
     * @param startPage 开始页码
     * @param endPage 结束页码
     * @return 打印结果
     */
    public String print(int startPage, int endPage) {
        // None of the UPrint delegates from here on check isConnected. They run whether or not
        // connect() succeeded.
        return print.print(startPage, endPage);
    }
    
    /**
     * 打印并返回字节数据
     * @param startPage 开始页码
     * @param endPage 结束页码
     * @return 字节数据
     */
    public byte[] printByte(int startPage, int endPage) {
        return print.printByte(startPage, endPage);
    }
    
    /**
     * 设置打印时间/延迟
     * @param time 时间值
     */
    public void setPrintTime(int time) {
        print.setPrintTime(time);
    }
    
    /**
     * 禁止打印指定字节（保留图片）
     * @param sw 开始字节
     * @param ew 结束字节
     */
    public void noPrint(int sw, int ew) {
        print.noPrint(sw, ew);
    }
    
    /**
     * 禁止打印所有图片
     */
    public void noPrint() {
        print.noPrint();
    }
    
    /**
     * 打印标签
     * @return 打印结果
     */
    public String print() {
        return print.print();
    }
    
    /**
     * 获取打印字符串
     * @return 打印字符串
     */
    public String getPrintPrintStr() {
        return print.getPrintPrintStr();
    }
    
    /**
     * 设置页面默认值
     * @param labelHeight 标签高度
     * @param labelWidth 标签宽度
     */
    public void pageSetup(int labelHeight, int labelWidth) {
        print.pageSetup(labelHeight, labelWidth);
    }
    
    /**
     * 设置页面默认值
     * @param x 起始X坐标
     * @param y 起始Y坐标
     * @param width 标签宽度
     * @param height 标签高度
     */
    public void pageSetup(int x, int y, int width, int height) {
        print.pageSetup(x, y, width, height);
    }
    
    /**
     * 画框
     * @param hStart 水平起始点
     * @param vStart 垂直起始点
     * @param hEnd 水平结束点
     * @param vEnd 垂直结束点
     * @param lineThickness 框线厚度
     */
    public void drawBox(int hStart, int vStart, int hEnd, int vEnd, int lineThickness) {
        print.drawBox(hStart, vStart, hEnd, vEnd, lineThickness);
    }
    
    /**
     * 画线
     * @param x 起始X坐标
     * @param y 起始Y坐标
     * @param xend 结束X坐标
     * @param yend 结束Y坐标
     * @param width 线宽
     * @param pitch 线高
     */
    public void drawLine(int x, int y, int xend, int yend, int width, boolean pitch) {
        print.drawLine(x, y, xend, yend, width, pitch);
    }
    
    /**
     * 绘制文本
     * @param x 起始X坐标
     * @param y 起始Y坐标
     * @param textStr 要输出的文本
     * @param rotation 文本旋转角度
     * @param xScale 文本的水平(宽度)缩放
     * @param yScale 文本的垂直(高度)缩放
     * @param isBold 是否加粗
     * @param isUnderline 是否加下划线
     */
    public void drawText(int x, int y, String textStr, int rotation, int xScale, int yScale, boolean isBold, boolean isUnderline) {
        print.drawText(x, y, textStr, rotation, xScale, yScale, isBold, isUnderline);
    }
    
    /**
     * 绘制文本
     * @param x 起始X坐标
     * @param y 起始Y坐标
     * @param textStr 要输出的文本
     * @param rotation 文本旋转角度
     * @param xScale 文本的水平(宽度)缩放
     * @param yScale 文本的垂直(高度)缩放
     * @param font 字体
     * @param isBold 是否加粗
     * @param isUnderline 是否加下划线
     */
    public void drawText(int x, int y, String textStr, int rotation, int xScale, int yScale, 
                         int font, boolean isBold, boolean isUnderline) {
        print.drawText(x, y, textStr, rotation, xScale, yScale, font, isBold, isUnderline);
    }
    
    /**
     * 绘制文本
     * @param x 起始X坐标
     * @param y 起始Y坐标
     * @param textStr 要输出的文本
     * @param font 字体名称
     * @param rotation 文本旋转角度
     * @param xScale 文本的水平(宽度)缩放
     * @param yScale 文本的垂直(高度)缩放
     * @param isBold 是否加粗
     * @param isUnderline 是否加下划线
     */
    public void drawText(int x, int y, String textStr, String font, int rotation, int xScale, 
                         int yScale, boolean isBold, boolean isUnderline) {
        print.drawText(x, y, textStr, font, rotation, xScale, yScale, isBold, isUnderline);
    }
    
    /**
     * 绘制条形码
     * @param x 起始X坐标
     * @param y 起始Y坐标
     * @param codeStr 条码输出的字符
     * @param codeType 条形码类型
     * @param width 条形码的最小元素单位宽度
     * @param height 条形码高度
     * @param digit 是否输出数字
     */
    public void drawBarCode(int x, int y, String codeStr, int codeType, int width, int height, int digit) {
        print.drawBarCode(x, y, codeStr, codeType, width, height, digit);
    }
    
    /**
     * 绘制二维码
     * @param x 起始X坐标
     * @param y 起始Y坐标
     * @param codeStr 二维码输出的字符
     * @param dim 二维码尺寸因子
     * @param dql 二维码纠错等级
     * @param p3WidthRatio P3/P2比率
     */
    public void drawQrCode(int x, int y, String codeStr, int dim, int dql, int p3WidthRatio) {
        print.drawQrCode(x, y, codeStr, dim, dql, p3WidthRatio);
    }
    
    /**
     * 画图
     * @param x 起始X坐标
     * @param y 起始Y坐标
     * @param img Bitmap图片
     */
    public void drawGraphic(int x, int y, Bitmap img) {
        print.drawGraphic(x, y, img);
    }
    
    /**
     * 打印文件中的图片
     * @param x 起始X坐标
     * @param y 起始Y坐标
     * @param imagePath 图片路径
     */
    public void drawImageFormFile(int x, int y, String imagePath) {
        print.drawImageFormFile(x, y, imagePath);
    }
    
    /**
     * 反色区域
     * @param x 起始X坐标
     * @param y 起始Y坐标
     * @param thickness 厚度
     * @param width 宽度
     * @param height 高度
     */
    public void drawINVERSE(int x, int y, int thickness, int width, int height) {
        print.drawINVERSE(x, y, thickness, width, height);
    }
    
    /**
     * 开始前输出行
     * @param line 输出指定行数
     */
    public void prefeed(int line) {
        print.prefeed(line);
    }
    
    /**
     * 结束后输出行
     * @param line 输出指定行数
     */
    public void postfeed(int line) {
        print.postfeed(line);
    }
    
    /**
     * 左对齐
     */
    public void alignLeft() {
        print.alignLeft();
    }
    
    /**
     * 右对齐
     */
    public void alignRight() {
        print.alignRight();
    }
    
    /**
     * 居中对齐
     */
    public void alignCenter() {
        print.alignCenter();
    }
    
    /**
     * 结束打印
     */
    public void end() {
        print.end();
    }
    
    /**
     * 关于
     */
    public void about() {
        print.about();
    }
    
    /**
     * 设置打印份数
     * @param copy 打印的副本
     */
    public void count(int copy) {
        print.count(copy);
    }
    
    /**
     * 位图打印设置
     * @param x 水平方向
     * @param y 垂直方向
     */
    public void setMag(int x, int y) {
        print.setMag(x, y);
    }
    
    /**
     * 设置打印速度
     * @param speed 速度等级
     */
    public void setSP(int speed) {
        print.setSP(speed);
    }
    
    /**
     * 设置页面步长
     */
    public void setPace() {
        print.setPace();
    }
    
    /**
     * 设置打印浓度（不校验范围）
     * @param concentration 浓度等级
     */
    public void contRast(int concentration) {
        // Unchecked counterpart of setContrast(int).
        print.contRast(concentration);
    }
    
    /**
     * 设置打印速度（不校验范围）
     * @param speed 速度等级
     */
    public void speed(int speed) {
        // Unchecked counterpart of setSpeed(int).
        print.speed(speed);
    }
    
    /**
     * 设置打印等待
     * @param num 等待值
     */
    public void printWait(int num) {
        print.printWait(num);
    }
    
    /**
     * 绘制条形码文本
     * @param x 水平方向
     * @param y 垂直方向
     * @param unitWidth 水平移动单位
     * @param bRotate 旋转
     * @param baudRate 波特率
     * @param height 文本高度
     * @param digit 是否打印人可读文本
     * @param nUnderline 是否支持下划线
     * @param print 打印参数
     * @param text 要打印的文本
     */
    public void barcodeText(int x, int y, int unitWidth, int bRotate, int baudRate, 
                           int height, int digit, int nUnderline, int print, String text) {
        // The parameter named print hides the field, so the field has to be reached through this.
        this.print.barcodeText(x, y, unitWidth, bRotate, baudRate, height, digit, nUnderline, print, text);
    }
    
    /**
     * 绘制连接元素
     * @param x 水平方向
     * @param y 垂直方向
     * @param data 文本集合
     * @param height 文本行距
     */
    public void textConcatenation(int x, int y,
            List<_PrinterPageImpl.CONCAT> data, int height) {
        print.textConcatenation(x, y, data, height);

    }
    
    /**
     * 打印多行文字
     * @param x 起始X坐标
     * @param y 起始Y坐标
     * @param width 文本宽度
     * @param xScale 文本水平缩放
     * @param yScale 文本垂直缩放
     * @param spaceWidth 每行文本的行距
     * @param multStr 多行文字数组
     */
    public void multLine(int x, int y, int width, int xScale, int yScale, 
                        int spaceWidth, String...multStr) {
        print.multLine(x, y, width, xScale, yScale, spaceWidth, multStr);
    }
    
    /**
     * 设置灰色深度
     * @param level 深度等级
     */
    public void backGround(int level) {
        print.backGround(level);
    }
    
    /**
     * 打印多行字符
     * @param x 开始打印时的横坐标
     * @param y 开始打印时的纵坐标
     * @param width 字符宽度
     * @param height 字符高度
     * @param style 输出的字符样式
     * @param textStr 要打印的字符
     * @param eachLine 每行的字符数
     */
    public void bkText(int x, int y, int width, int height, int style, String textStr, int eachLine) {
        print.bkText(x, y, width, height, style, textStr, eachLine);
    }
    
    /**
     * 查询动态库版本信息
     * @return 版本信息
     */
    public String version() {
        return print.version();
    }

    /**
     * 写入数据到RFID标签
     * @param area RFID区域
     * @param address 起始地址
     * @param lengthInWord 多组2字节的长度
     * @param data 写入的字节数据
     * @param orgLength 写入数据实际字节的长度
     * @return 返回写入是否成功
     */
    public boolean rfidWrite(int area, int address, int lengthInWord, byte[] data, int orgLength) {
        // lengthInWord counts 2-byte words and orgLength counts bytes. For example, 5 data bytes
        // take 3 words. Like the other RFID calls, this one does not check isConnected.
        return printer.rfid_write(area, address, lengthInWord, data, orgLength);
    }

    /**
     * 读取RFID标签数据
     * @param area RFID区域
     * @param address 起始地址
     * @param lengthInWord 多组2字节的长度
     * @param dst 读取的字节数据
     * @param orgLength 读取数据的长度
     * @return 返回读取是否成功
     */
    public boolean rfidRead(int area, int address, int lengthInWord, byte[] dst, int orgLength) {
        // dst receives the data read, so it must be non-null and able to hold orgLength bytes.
        return printer.rfid_read(area, address, lengthInWord, dst, orgLength);
    }

    /**
     * 设置RFID读取功率
     * @param value 功率值（0-28）
     * @return 执行结果
     */
    public boolean setReadPower(int value) {
        // The range is inclusive: 28 is accepted and 29 throws before the device is called.
        if (value < 0 || value > 28) {
            throw new IllegalArgumentException("The power value must be within the range of 0-28");
        }
        return printer.setReadPower(value);
    }

    /**
     * 设置RFID写入功率
     * @param value 功率值（0-28）
     * @return 执行结果
     */
    public boolean setWritePower(int value) {
        // Same inclusive 0 to 28 range as the read power.
        if (value < 0 || value > 28) {
            throw new IllegalArgumentException("The power value must be within the range of 0-28");
        }
        return printer.setWritePower(value);
    }

    /**
     * 获取当前RFID读取功率
     * @return 读取功率
     */
    public int getReadPower() {
        return printer.getReadPower();
    }

    /**
     * 获取当前RFID写入功率
     * @return 写入功率
     */
    public int getWritePower() {
        return printer.getWritePower();
    }

    /**
     * 获取目前的设置功率
     * @return 当前标签功率
     */
    public int getCurLabelPower() {
        return printer.getCurLabelPower();
    }

    /**
     * 获取当前RFID卡状态
     * @return RFID卡状态
     */
    public boolean getRfidCardState() {
        return printer.getRfidCardState();
    }
    
}
