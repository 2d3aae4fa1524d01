/*
 * Defines the nine printer states, each carrying a numeric code, the name of the matching upstream
 * error and an English description. It turns either a UPrinter.PrinterErrorType or a bare code
 * into one of these states, and both lookups fall back to UNKNOWN_ERROR when nothing matches.
 * Instance methods sort a state into ready, error, hardware or connection groups and give a
 * user-facing suggestion, which PrinterStatusMonitor passes to listeners when it reports errors.
 */
package com.selderix.printer;

/**
 * 打印机状态枚举
 */
public enum PrinterStatus {
    
    /**
     * 打印机正常
     */
    OK(0, "PRINTER_OK", "The printer is functioning properly"),
    
    /**
     * 打印机盖子打开
     */
    COVER_OPEN(1, "PRINTER_COVER_OPEN", "Open the paper bin cover"),
    
    /**
     * 缺纸
     */
    NO_PAPER(2, "PRINTER_NO_PAPER", "Out of paper"),
    
    /**
     * 纸张错误
     */
    PAPER_ERROR(3, "PRINTER_PAPER_ERROR", "Paper error"),
    
    /**
     * 未知错误
     */
    UNKNOWN_ERROR(4, "PRINTER_UNKOWN_ERROR", "Unknown error"),
    
    /**
     * 连接丢失
     */
    DISCONNECTED(5, "PRINTER_DISCONNECTED", "Printer not connected"),
    
    /**
     * 通信错误
     */
    COMMUNICATION_ERROR(6, "PRINTER_COMMUNICATION_ERROR", "Communication error"),
    
    /**
     * 打印机繁忙
     */
    BUSY(7, "PRINTER_BUSY", "Printer busy"),
    
    /**
     * 打印机过热
     */
    OVERHEATED(8, "PRINTER_OVERHEATED", "Printer overheating");
    
    /**
     * Codes run from 0 to 8 in declaration order and each is unique, which is what lets fromCode
     * find exactly one match.
     */
    private final int code;
    private final String originalName;
    private final String description;
    
    /**
     * 构造函数
     * 
     * @param code 状态代码
     * @param originalName 原始错误名称
     * @param description 状态描述
     */
    PrinterStatus(int code, String originalName, String description) {
        this.code = code;
        this.originalName = originalName;
        this.description = description;
    }
    
    /**
     * 将原始错误类型转换为当前枚举
     * 
     * @param originalErrorType 原始错误类型
     * @return 对应的PrinterStatus枚举
     */
    public static PrinterStatus fromOriginalErrorType(UPrinter.PrinterErrorType originalErrorType) {
        // Only five of the nine states can come out of this mapping: DISCONNECTED,
        // COMMUNICATION_ERROR, BUSY and OVERHEATED are never returned here. A null argument makes
        // the switch throw NullPointerException.
        switch (originalErrorType) {
            case PRINTER_OK:
                return OK;
            case PRINTER_COVER_OPEN:
                return COVER_OPEN;
            case PRINTER_NO_PAPER:
                return NO_PAPER;
            case PRINTER_PAPER_ERROR:
                return PAPER_ERROR;
            case PRINTER_UNKOWN_ERROR:
                return UNKNOWN_ERROR;
            // Any other constant of the upstream enum also lands on UNKNOWN_ERROR.
            default:
                return UNKNOWN_ERROR;
        }
    }
    
    /**
     * 根据状态码获取枚举
     * 
     * @param code 状态码
     * @return 对应的PrinterStatus枚举，如果未找到返回UNKNOWN_ERROR
     */
    public static PrinterStatus fromCode(int code) {
        // Linear scan over the nine constants; for example, 2 returns NO_PAPER, while 9 or -1
        // match nothing and fall through to UNKNOWN_ERROR below.
        for (PrinterStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNKNOWN_ERROR;
    }
    
    /**
     * 判断是否为正常状态
     * 
     * @return 是否正常
     */
    public boolean isReady() {
        return this == OK;
    }
    
    /**
     * 判断是否为错误状态
     * 
     * @return 是否错误
     */
    public boolean hasError() {
        // DISCONNECTED is left out, so the other seven non-OK states count as errors, including
        // BUSY, UNKNOWN_ERROR and COMMUNICATION_ERROR. The monitor raises onError for each of them
        // on every poll.
        return this != OK && this != DISCONNECTED;
    }
    
    /**
     * 判断是否为硬件错误
     * 
     * @return 是否硬件错误
     */
    public boolean isHardwareError() {
        // BUSY, UNKNOWN_ERROR and the two connection states are not in this group, so a state can
        // be an error without being a hardware error.
        return this == COVER_OPEN || this == NO_PAPER || 
               this == PAPER_ERROR || this == OVERHEATED;
    }
    
    /**
     * 判断是否为连接错误
     * 
     * @return 是否连接错误
     */
    public boolean isConnectionError() {
        return this == DISCONNECTED || this == COMMUNICATION_ERROR;
    }
    
    /**
     * 获取建议的处理措施
     * 
     * @return 处理建议
     */
    public String getSuggestedAction() {
        switch (this) {
            case OK:
                return "Can print normally";
            case COVER_OPEN:
                return "Please close the printer paper compartment cover";
            case NO_PAPER:
                return "Please load the printing paper";
            case PAPER_ERROR:
                return "Please check if the paper is installed correctly";
            case OVERHEATED:
                return "Please wait for the printer to cool down";
            case DISCONNECTED:
                return "Please check the printer connection";
            case COMMUNICATION_ERROR:
                return "Please check the communication connection and try again";
            case BUSY:
                return "Please wait for the printer to complete the current task";
            // Reached only by UNKNOWN_ERROR, the one constant without its own case.
            default:
                return "Please restart the printer and try again";
        }
    }
    
    // Getter methods
    public int getCode() {
        return code;
    }
    
    public String getOriginalName() {
        return originalName;
    }
    
    public String getDescription() {
        return description;
    }
    
    @Override
    public String toString() {
        // For NO_PAPER, for example, this gives "Out of paper (2)".
        return description + " (" + code + ")";
    }
}
