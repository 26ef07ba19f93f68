// Stand-in for Tencent MMKV: its native store cannot load on the JVM, so each store is the app's SharedPreferences of that id.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

class MMKV private constructor(private val sp: SharedPreferences) {
    fun encode(key: String, value: String?) = sp.edit().putString(key, value).commit()
    fun encode(key: String, value: Int) = sp.edit().putInt(key, value).commit()

    /** Kept as Base64 of the parcel's bytes; null removes the key. */
    fun encode(key: String, value: Parcelable?): Boolean {
        val p = Parcel.obtain()
        try {
            value?.writeToParcel(p, 0)
            return encode(key, value?.let { Base64.encodeToString(p.marshall(), Base64.NO_WRAP) })
        } finally {
            p.recycle()
        }
    }

    fun decodeString(key: String): String? = sp.getString(key, null)
    fun decodeInt(key: String) = sp.getInt(key, 0)

    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = Base64.decode(decodeString(key) ?: return null, Base64.NO_WRAP)
        val p = Parcel.obtain()
        try {
            p.unmarshall(bytes, 0, bytes.size)
            p.setDataPosition(0)
            return (tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>).createFromParcel(p)
        } finally {
            p.recycle()
        }
    }

    fun clearAll() {
        sp.edit().clear().commit()
    }

    companion object {
        private lateinit var app: Context

        /** Keeps the application, so each (test) application gets its own stores. */
        @JvmStatic
        fun initialize(context: Context): String {
            app = context.applicationContext
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String) = MMKV(app.getSharedPreferences(mmapID, Context.MODE_PRIVATE))
    }
}
