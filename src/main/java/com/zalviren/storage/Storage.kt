/*
 * Wraps one private SharedPreferences file behind typed get and put calls. The file is opened once
 * in the constructor, named "storage" unless another name is given. Each write, remove and clear
 * opens its own editor and applies it at once, so changes are never batched.
 */
package com.zalviren.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * A generic and convenient wrapper for Android [SharedPreferences] system
 */
class Storage {
  companion object {
    val TAG = Storage::class.java.simpleName
    val NAME: String = "storage"
  }

  private val storage: SharedPreferences
  /**
   * Changing name later does not reopen anything, because storage stays bound to the file opened
   * in the constructor.
   */
  var name: String = NAME
  
  constructor(context: Context): this(context = context, name = NAME)
  
  constructor(context: Context, name: String) {
    this.name = name
    // The preferences file is named after this storage
    storage = context.getSharedPreferences(name, Context.MODE_PRIVATE)
  }

  fun getBoolean(key: String, defaultValue: Boolean): Boolean {
    return storage.getBoolean(key, defaultValue)
  }
  
  fun getFloat(key: String, defaultValue: Float): Float {
    return storage.getFloat(key, defaultValue)
  }
  
  fun getInt(key: String, defaultValue: Int): Int {
    return storage.getInt(key, defaultValue)
  }
  
  fun getLong(key: String, defaultValue: Long): Long {
    return storage.getLong(key, defaultValue)
  }
  
  fun getString(key: String, default: String): String {
    // The elvis fallback keeps the result non-null even if the platform call yields null.
    return storage.getString(key, default) ?: default
  }
  
  fun getStringSet(key: String, default: Set<String>): Set<String> {
    return storage.getStringSet(key, default) ?: default
  }

  fun putBoolean(key: String, value: Boolean) {
    storage.edit().let {
      it.putBoolean(key, value)
      // apply updates memory at once and writes to disk in the background, reporting no failure.
      it.apply()
    }
  }
  
  fun putFloat(key: String, value: Float) {
    storage.edit().let {
      it.putFloat(key, value)
      it.apply()
    }
  }
  
  fun putInt(key: String, value: Int) {
    storage.edit().let {
      it.putInt(key, value)
      it.apply()
    }
  }
  
  fun putLong(key: String, value: Long) {
    storage.edit().let {
      it.putLong(key, value)
      it.apply()
    }
  }
  
  fun putString(key: String, value: String) {
    storage.edit().let {
      it.putString(key, value)
      it.apply()
    }
  }
  
  fun putStringSet(key: String, value: Set<String>) {
    storage.edit().let {
      it.putStringSet(key, value)
      it.apply()
    }
  }
  
  fun remove(key: String) {
    storage.edit().let { 
      it.remove(key)
      it.apply()
    }
  }

  /**
   * Empties only this named file; other names keep their keys.
   */
  fun clear() {
    storage.edit().let {
      it.clear()
      it.apply()
    }
  }
}
