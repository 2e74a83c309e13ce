/*
 * Persists string and long settings in a private SharedPreferences file and mirrors them in a
 * static in-memory table that every getter reads. GetAllConfig copies the whole file into the
 * table and must run before any getter can see values saved in earlier runs. Each setter and
 * ClearConfig updates the table first and then commits the same change to the file, so the two
 * stay in step within one process.
 */
package com.app.browser.util;

import shell.webapp.browser.Base64Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Hashtable;
import java.util.Map;

/**
 * 配置管理 默认内存存配置默认值 内存缓存
 */
@SuppressWarnings("unused")
public class ConfigStore {

    /**
     * Shared by all callers, and the only source for GetConfig. Hashtable rejects null keys and
     * values, so a null name or null String value throws NullPointerException here before the file
     * is touched.
     */
    public static Hashtable<String, Object> cacheConfig = new Hashtable<>();

    /**
     * Keys already in the table are overwritten by the file's values, and keys that exist only in
     * the table are kept.
     */
    public static void GetAllConfig(Context context) {
        SharedPreferences spfs = context.getSharedPreferences(
                Base64Utils.decodeBase64Text(""), Context.MODE_PRIVATE);
        Map<String, ?> all = spfs.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            cacheConfig.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 保存配置文件
     *
     * @param context    上下文对象
     * @param configName 配置名称
     * @param value      配置值
     */
    public static void SetConfig(Context context, String configName, String value) {
        // The cache is updated first, so a read straight after this call sees the new value even
        // before the file write finishes.
        cacheConfig.put(configName, value);
        SharedPreferences spfs = context.getSharedPreferences(
                Base64Utils.decodeBase64Text(""),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spfs.edit();
        editor.putString(configName, value);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }

    /**
     * 读取配置文件
     *
     * @param context    上下文对象
     * @param configName 配置名称
     * @return 配置值
     */
    public static String GetConfig(Context context, String configName) {
        return GetConfig(context, configName, "");
    }


    public static String GetConfig(Context context, String configName, String defaultValue) {

        // Only the cache is consulted, so before GetAllConfig or a setter runs every key yields
        // the default. The cast throws ClassCastException if the key holds a Long.
        if (configName != null && cacheConfig.containsKey(configName))
            return (String) cacheConfig.get(configName);

        return defaultValue;
    }

    /**
     * 保存配置文件
     *
     * @param context    上下文对象
     * @param configName 配置名称
     * @param value      配置值
     */
    public static void SetConfig(Context context, String configName, long value) {
        // Stored as a boxed Long, which only the long overload of GetConfig can read back.
        cacheConfig.put(configName, value);
        SharedPreferences spfs = context.getSharedPreferences(
                Base64Utils.decodeBase64Text(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spfs.edit();
        editor.putLong(configName, value);
        editor.commit();
    }

    /**
     * 读取配置文件
     *
     * @param context      上下文对象
     * @param configName   配置名称
     * @param defaultValue 默认的配置值
     * @return 配置值
     */
    public static long GetConfig(Context context, String configName, long defaultValue) {
        // Unboxing the cached Object to long throws ClassCastException if the key was saved
        // through the String setter.
        if (configName != null && cacheConfig.containsKey(configName))
            return (long) cacheConfig.get(configName);

        return defaultValue;
    }

    /**
     * 清除一项配置
     *
     * @param context    上下文对象
     * @param configName 配置名称
     */
    public static void ClearConfig(Context context, String configName) {
        // Removed from both the cache and the file, so later getters return their default.
        cacheConfig.remove(configName);
        SharedPreferences spfs = context.getSharedPreferences(
                Base64Utils.decodeBase64Text(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spfs.edit();
        editor.remove(configName);
        editor.commit();
    }
}
