/*
 * Holds a null-safe emptiness test for strings; the private constructor prevents instances.
 */
package com.ta.utdid2.common.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * null或长度为0时返回true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
