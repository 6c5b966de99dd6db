/*
 * Wraps one MMKV store, opened in multi-process mode, as a typed key-value store. put picks the
 * storage call by the value's runtime type, and each getter reads back with a default. The init
 * block sets MMKV's root to the app's internal files path before the store is first opened.
 */
package com.pelsalio.moyuapp.utils

import com.blankj.utilcode.util.PathUtils
import com.tencent.mmkv.MMKV

object SpUtils {

    /**
     * Lazy, so the store opens on first use, after the init block has run MMKV.initialize; a plain
     * initializer would run first, in declaration order.
     */
    private val kv: MMKV by lazy { MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE) }

    @JvmStatic
    fun put(key: String, any: Any?) {
        // Only Int, String, Long, Float and Boolean are accepted; null or any other type, such as
        // a Double, throws IllegalStateException.
        when (any) {
            is Int -> kv.putInt(key, any)
            is String -> kv.putString(key, any)
            is Long -> kv.putLong(key, any)
            is Float -> kv.putFloat(key, any)
            is Boolean -> kv.putBoolean(key, any)
            else -> throw IllegalStateException("${any?.javaClass?.simpleName} Not Supported By CniaoSpUtils")
        }
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int = 0) = kv.getInt(key, defaultValue)

    @JvmStatic
    fun getString(key: String, defaultValue: String? = null): String? = kv.getString(key, defaultValue)

    @JvmStatic
    fun getLong(key: String, defaultValue: Long = 0L) = kv.getLong(key, defaultValue)

    @JvmStatic
    fun getFloat(key: String, defaultValue: Float = 0f) = kv.getFloat(key, defaultValue)

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false) = kv.getBoolean(key, defaultValue)

    init {
        MMKV.initialize(PathUtils.getInternalAppFilesPath())
    }
}
