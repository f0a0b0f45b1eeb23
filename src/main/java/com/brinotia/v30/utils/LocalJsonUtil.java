/*
 * Reads a whole assets file as UTF-8 text and returns it as one string.
 */
package com.brinotia.v30.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets目录下的json文件
 */
public class LocalJsonUtil {

    /**
     * @param fileName assets下的文件名，如location.json
     * @return 文件内容，读取失败时为已读到的部分（可能为空字符串）
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // Try-with-resources closes the reader on success and on failure alike.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so the lines are joined with no breaks between
                // them.
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
