/*
 * Looks up a Chinese-language message for an integer status code in a fixed table filled once when
 * the class loads. getErrorCodeMsg is the only way in, and it returns an empty string for codes
 * not in the table.
 */
package com.obrovik.usdk.rfid.util;

import java.util.HashMap;
import java.util.Map;

public class RRErrorCode {

    /**
     * Keys lie between 0x00 and 0xFF; the map is written only by the static block below.
     */
    private static Map<Integer, String> map = new HashMap<Integer, String>();

    static {
        map.put(0x00, "执行成功");
        map.put(0x01, "未询查到电子标签");
        map.put(0x03, "存储器超限或不被支持的PC值，规定存储位置不存在或标签不支持PC值");
        map.put(0x04, "存储器锁定，存储位置锁定永久锁定，且不可写入");
        map.put(0x05, "访问密码错误");
        map.put(0x09, "销毁密码错误");
        map.put(0x0A, "销毁密码不能为全0");
        map.put(0x0B, "电子标签不支持该命令or电源不足，标签电源不足，无法执行存储写入操作");
        map.put(0x0C, "对该命令，访问密码不能为0");
        map.put(0x0D, "电子标签已经被设置了读保护，不能再次设置");
        map.put(0x0E, "电子标签没有被设置读保护，不需要解锁");
        map.put(0x0F, "非特定错误，标签不支持特定错误代码");
        map.put(0x10, "有字节空间被锁定，写入失败");
        map.put(0x11, "不能锁定");
        map.put(0x12, "已经锁定，不能再次锁定");
        map.put(0x13, "参数保存失败,但设置的值在读写模块断电前有效");
        map.put(0xF8, "天线检测错误");
        map.put(0xF9, "命令执行出错");
        map.put(0xFA, "有电子标签，但通信不畅，无法操作");
        map.put(0xFB, "无电子标签可操作");
        map.put(0xFC, "电子标签返回错误代码");
        map.put(0xFD, "命令长度错误");
        map.put(0xFE, "不合法的命令");
        map.put(0xFF, "参数错误");
        map.put(0x30, "通讯错误");
    }
    
    /**
     * The key is an int, so a status held in a signed byte must be masked first. For example,
     * (byte) 0xF8 widens to -8 and misses, while b & 0xFF gives 248, which matches the 0xF8 entry.
     */
    public static String getErrorCodeMsg(int intCode) {
        if (map.containsKey(intCode)) {
            return map.get(intCode);
        }
        return "";
    }

}
