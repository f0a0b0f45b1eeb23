/*
 * Wraps one private SharedPreferences file. put chooses the typed setter from the value's runtime
 * type, and get chooses the getter from the default's type, so a key must be read with a default
 * of the type it was stored as. SharedPreferences throws ClassCastException when the types differ.
 */
package com.garrilor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 * 所有数据存放在同一个文件中，put根据值的类型选择写入方法
 */
public class SP {

    private SP() {
    }

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，String、Integer、Boolean、Float、Long按各自类型保存，其他类型以toString保存；
     * null值会删除该键
     */
    public static void put(Context context, String key, Object object) {
        // Each put opens its own editor, and apply updates memory at once and writes to disk in
        // the background.
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as text, so a Double 1.5 becomes "1.5" and can only be read
            // back with a String default.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * 获取数据，按默认值的类型读取；没有该键时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or one of an unsupported type, returns null without reading the key.
        return null;
    }

    /**
     * 没有该键时返回""
     */
    public static String getString(Context context, String key) {
        // These typed readers use fixed defaults, so a missing key cannot be told apart from a
        // stored "", 0 or false.
        return getSp(context).getString(key, "");
    }

    /**
     * 没有该键时返回0
     */
    public static long getLong(Context context, String key) {
        return getSp(context).getLong(key, 0L);
    }

    /**
     * 没有该键时返回false
     */
    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }
}
