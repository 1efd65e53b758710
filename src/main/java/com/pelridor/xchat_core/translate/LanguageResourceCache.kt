/*
 * Stores one version number and one JSON-encoded translation map per language in a single MMKV
 * instance, keyed by prefix plus language code. Every storage access runs under one private lock.
 * A generation counter lets callers capture a value early and pass it to save, clear or
 * clearVersion. These refuse to write once invalidateWrites has bumped the counter, so work begun
 * before a logout or language switch cannot land after it. Exceptions and a failed native library
 * load become an empty snapshot or false.
 */
package com.pelridor.xchat_core.translate

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

internal object LanguageResourceCache {

    const val MMKV_ID = "language_resource"
    private const val VERSION_KEY_PREFIX = "language_resource_version_"
    private const val MAP_KEY_PREFIX = "language_resource_map_"
    private val storageLock = Any()
    /**
     * Bumped only under storageLock, so a guarded write either completes before an invalidation or
     * is refused after it.
     */
    private val storageGeneration = LanguageResourceGeneration()
    private val gson = Gson()
    private val mapType: Type = object : TypeToken<Map<String, String>>() {}.type

    data class Snapshot(
        val version: Long,
        val languageMap: Map<String, String>
    ) {
        companion object {
            fun empty(): Snapshot {
                return Snapshot(0, emptyMap())
            }
        }
    }

    fun load(language: String): Snapshot {
        return try {
            synchronized(storageLock) {
                val storage = getStorage() ?: return Snapshot.empty()
                // A missing version reads as 0 and a negative one is clamped to 0; a missing or
                // empty map becomes emptyMap, and toMap copies the Gson result.
                val rawVersion = storage.decodeLong(versionKey(language), 0)
                val json = storage.decodeString(mapKey(language), "")
                val savedMap = if (TextUtils.isEmpty(json)) null else gson.fromJson<Map<String, String>>(json, mapType)
                Snapshot(
                    version = if (rawVersion >= 0) rawVersion else 0,
                    languageMap = if (savedMap.isNullOrEmpty()) emptyMap() else savedMap.toMap()
                )
            }
        } catch (e: Exception) {
            Snapshot.empty()
        }
    }

    fun save(
        language: String,
        version: Long,
        languageMap: Map<String, String>,
        expectedGeneration: Long? = null
    ): Boolean {
        return try {
            synchronized(storageLock) {
                val storage = getStorage() ?: return false
                // A null expectedGeneration skips the generation check entirely.
                if (expectedGeneration != null) {
                    if (!storageGeneration.isCurrent(expectedGeneration)) {
                        return false
                    }
                }
                val currentRawVersion = storage.decodeLong(versionKey(language), 0)
                val currentVersion = if (currentRawVersion >= 0) currentRawVersion else 0
                // An equal version overwrites and only a lower one is refused: stored 5 accepts 5
                // or 6 but rejects 4.
                if (version < currentVersion) {
                    return false
                }
                // The map is written first and the version only if that succeeded, so a failed map
                // write never leaves a raised version behind.
                storage.encode(mapKey(language), gson.toJson(languageMap)) &&
                    storage.encode(versionKey(language), version)
            }
        } catch (e: Exception) {
            false
        }
    }

    fun clear(expectedGeneration: Long): Boolean {
        return synchronized(storageLock) {
            if (!storageGeneration.isCurrent(expectedGeneration)) return false
            val storage = getStorage() ?: return false
            return try {
                // Wipes every language in this instance, not just one.
                storage.clearAll()
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    fun clearVersion(language: String, expectedGeneration: Long): Boolean {
        return synchronized(storageLock) {
            if (!storageGeneration.isCurrent(expectedGeneration)) return false
            val storage = getStorage() ?: return false
            return try {
                storage.removeValueForKey(versionKey(language))
                // Passes if the key is gone after removal; otherwise writes 0 and reads it back,
                // using -1 as default so a missing key cannot pass as 0.
                !storage.containsKey(versionKey(language)) ||
                    storage.encode(versionKey(language), 0L) &&
                        storage.decodeLong(versionKey(language), -1L) == 0L
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Callers capture this before starting async work and pass it back to the guarded write
     * methods.
     */
    fun generation(): Long {
        return storageGeneration.capture()
    }

    fun invalidateWrites() {
        synchronized(storageLock) {
            storageGeneration.invalidate()
        }
    }

    private fun getStorage(): MMKV? {
        return try {
            // Any exception or missing native library makes this null, which every caller treats
            // as failure.
            MMKV.mmkvWithID(MMKV_ID)
        } catch (e: Exception) {
            null
        } catch (e: UnsatisfiedLinkError) {
            null
        }
    }

    private fun versionKey(language: String): String {
        return VERSION_KEY_PREFIX + language
    }

    private fun mapKey(language: String): String {
        return MAP_KEY_PREFIX + language
    }
}
