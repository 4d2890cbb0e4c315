/*
 * Wraps an encrypted SharedPreferences file with typed getters and savers for the user profile,
 * sync times, printer, location and display settings. The constructor builds the master key first
 * and then opens the store, so every later call reads and writes encrypted entries. Object values
 * such as the profile, Bluetooth device and address are stored as Gson JSON strings and parsed
 * back on read, while scalar values go straight into the store. Most savers write with commit,
 * which blocks until the value is on disk, but saveLocationAddress and the defaults batch in
 * saveLoginDefaults use apply.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.dordefen.TILE_SIZE
import com.dordefen.menupilot.model.BluetoothDeviceViewModel
import com.dordefen.menupilot.model.LocationAddress
import com.dordefen.menupilot.model.UserProfile
import com.dordefen.menupilot.splash.SplashActivity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class PrefsStore(applicationContext: Context) {
    val sharedPrefs: SharedPreferences
    lateinit var gson: Gson

    init {
        // On API 23 and above, the master key uses the alias from SplashActivity.getEncryptionKey
        // with an AES-GCM spec and no padding. Below that, a key with the default alias and the
        // AES256_GCM scheme is built.
        val masterKey = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val key = SplashActivity.getEncryptionKey()?.let { keyAlias ->
                val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(MasterKey.DEFAULT_AES_GCM_MASTER_KEY_SIZE)
                    .build()
                MasterKey.Builder(applicationContext, keyAlias)
                    .setKeyGenParameterSpec(keyGenParameterSpec)
                    .build()
            }
            // A null alias aborts construction, so on newer platforms no PrefsStore exists without
            // a key.
            if (key == null) throw RuntimeException("Could not decrypt SharedPreference")
            key
        } else {
            MasterKey.Builder(applicationContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        }
        // Pref names are encrypted deterministically with AES256_SIV so lookups by name still
        // work, and values are encrypted with AES256_GCM.
        sharedPrefs = EncryptedSharedPreferences.create(
            applicationContext,
            "menupilot_tv",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        gson = Gson()
    }

    fun getUserName(): String? {
        val prefJson = sharedPrefs.getString(KEY_USER_PROFILE, "")

        // A missing or empty profile gives null. A stored but malformed profile makes Gson throw
        // here, because nothing is caught.
        if (prefJson == null || prefJson.isEmpty()) {
            return null
        }

        val userProfile = gson.fromJson(
            prefJson,
            UserProfile::class.java
        )
        return userProfile.username
    }

    fun saveUserProfile(userProfile: UserProfile) {
        val sharedPrefEditor = sharedPrefs.edit()
        sharedPrefEditor.putString(KEY_USER_PROFILE, gson.toJson(userProfile))
        sharedPrefEditor.commit()
    }

    fun getUserProfile(): UserProfile {
        val prefJson = sharedPrefs.getString(KEY_USER_PROFILE, "")

        return if (prefJson == null || prefJson.isEmpty()) {
            // This default profile is used before any login and carries the same two trailing
            // flags that saveLoginDefaults writes.
            UserProfile("", "", "", "", "", true, false)
        } else
            gson.fromJson(
                prefJson,
                UserProfile::class.java
            )
    }

    fun saveBoolean(KEY: String?, value: Boolean) {
        val sharedPrefEditor = sharedPrefs.edit()
        sharedPrefEditor.putBoolean(KEY, value)
        sharedPrefEditor.commit()
    }

    fun saveString(KEY: String?, value: String?) {
        val sharedPrefEditor = sharedPrefs.edit()
        sharedPrefEditor.putString(KEY, value)
        sharedPrefEditor.commit()
    }

    fun saveInt(KEY: String?, value: Int) {
        val sharedPrefEditor = sharedPrefs.edit()
        sharedPrefEditor.putInt(KEY, value)
        sharedPrefEditor.commit()
    }

    fun saveFavouriteItem(isFav: Boolean) {
        val sharedPrefEditor = sharedPrefs.edit()
        sharedPrefEditor.putBoolean(FAVOURITE_ITEM_PREF, isFav)
        sharedPrefEditor.commit()
    }

    /**
     * The user's PIN, joined to the user name as the function calls' password; empty until one is
     * stored.
     */
    fun getPin(): String? {
        return sharedPrefs.getString("user_pin", "")
    }

    fun isVersionBadgeHidden(): Boolean {
        return sharedPrefs.getBoolean("version_badge_hidden", false)
    }

    fun isFavouriteItem(): Boolean {
        return sharedPrefs.getBoolean(FAVOURITE_ITEM_PREF, false)
    }

    fun saveSearchFromItemDetail(isFav: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(KEY_IS_SEARCH_FROM_ITEMDETAIL, isFav)
        editor.commit()
    }

    fun getLanguageCode(): Int? {
        // Reads the same key that saveLanguageCode writes. It returns 0 when nothing is stored, so
        // the result is never null.
        return sharedPrefs.getInt("language_code", 0)
    }

    fun saveLanguageCode(languageCode: Int) {
        val sharedPrefEditor = sharedPrefs.edit()
        sharedPrefEditor.putInt(KEY_LANGUAGE_CODE, languageCode)
        sharedPrefEditor.commit()
    }

    fun getString(key: String?, defaultValue: String): String {
        // A missing key returns defaultValue, and a null result is mapped to an empty string.
        return sharedPrefs.getString(key, defaultValue) ?: ""
    }

    fun getBooleanValue(key: String?, defaultVal: Boolean): Boolean {
        Log.d(TAG, "getBooleanValue: $key")
        return sharedPrefs.getBoolean(key, defaultVal)
    }

    fun getHistorySyncEnable(): Boolean {
        // Until another value is stored, history sync defaults to on and the label count defaults
        // to 20.
        return sharedPrefs.getBoolean("key_history_sync_enable", true)
    }

    fun getHistorySyncLabelCount(): Int {
        return sharedPrefs.getInt("key_history_sync_label_count", 20)
    }

    fun getLastSyncTime(): String? {
        return sharedPrefs.getString(KEY_LAST_SYNC_TIME, "")
    }

    fun saveLastSyncTime(dateTime: String) {
        val sharedPrefEditor = sharedPrefs.edit()
        // Saving an empty string clears the main key but leaves the about key with the last
        // non-empty time.
        sharedPrefEditor.putString(KEY_LAST_SYNC_TIME, dateTime)

        // a non-empty sync time is also kept under the about key
        if (dateTime.isNotEmpty()) {
            sharedPrefEditor.putString(KEY_LAST_SYNC_TIME_ABOUT, dateTime)
        }
        sharedPrefEditor.commit()
    }

    fun saveBluetoothDevice(bluetoothDevice: BluetoothDeviceViewModel) {
        val sharedPrefEditor = sharedPrefs.edit()
        val prefJson = gson.toJson(bluetoothDevice)
        sharedPrefEditor.putString(KEY_LAST_CONNECTED_PRINTER, prefJson)
        Log.d(TAG, "saveBluetoothDevice:prefJson $prefJson")
        sharedPrefEditor.commit()
    }

    fun clearBluetoothDevice() {
        val sharedPrefEditor = sharedPrefs.edit()
        // SharedPreferences treats a null string as a removal, so fetchBluetoothDevice then reads
        // the empty default and returns null.
        sharedPrefEditor.putString(KEY_LAST_CONNECTED_PRINTER, null)
        Log.d(TAG, "clearBluetoothDevice")
        sharedPrefEditor.commit()
    }

    fun fetchBluetoothDevice(): BluetoothDeviceViewModel? {
        val prefJson = sharedPrefs.getString(KEY_LAST_CONNECTED_PRINTER, "")
        Log.d(TAG, "fetchBluetoothDevice:prefJson $prefJson")

        if (prefJson == null || prefJson.isEmpty()) {
            return null
        }

        // Unparseable JSON, or any other failure while parsing, gives null instead of an
        // exception.
        return try {
            gson.fromJson(
                prefJson,
                BluetoothDeviceViewModel::class.java
            )
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getAppVersion(): String? {
        val appVersion = sharedPrefs.getString("app_version", "")
        return appVersion
    }

    fun saveAnySyncTime(timeMs: Long) {
        val sharedPrefEditor = sharedPrefs.edit()
        sharedPrefEditor.putLong(KEY_ANY_SYNC_TIME, timeMs)
        sharedPrefEditor.commit()
    }

    val isAnySyncDue: Boolean
        get() {
            val currTime = System.currentTimeMillis()
            // With no stored time the default is 0, so the elapsed time is the whole epoch offset
            // and a sync is due at once.
            val lastSyncAnyTimeMs = sharedPrefs.getLong(KEY_ANY_SYNC_TIME, 0)
            val elapsedTimeInMs = currTime - lastSyncAnyTimeMs
            // 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms, which fits in an Int before it is
            // widened. A sync exactly 24 hours old is not yet due, because the test is strictly
            // greater than.
            val sync24HoursInMs = (24 * 60 * 60 * 1000).toLong()
            return elapsedTimeInMs > sync24HoursInMs
        }

    fun saveLocationAddress(address: LocationAddress) {
        val sharedPrefEditor = sharedPrefs.edit()
        sharedPrefEditor.putString(KEY_LOCATION_ADDRESS, gson.toJson(address))
        // apply writes in the background, unlike the commit used by most other savers.
        sharedPrefEditor.apply()
    }

    fun getLocationAddress(): LocationAddress {
        val prefJson = sharedPrefs.getString(KEY_LOCATION_ADDRESS, "")
        // Only an empty string selects the blank address; any other stored text is passed to Gson.
        if (prefJson == "") {
            val address =
                LocationAddress("", "", "", "", "", "")
            return address
        } else {
            return gson.fromJson(
                prefJson,
                LocationAddress::class.java
            )
        }

    }

    fun getLocationId(): String? {
        return sharedPrefs.getString(KEY_LOCATION_ID, "")
    }


    fun getLocationName(): String? {
        return sharedPrefs.getString(KEY_LOCATION_NAME, "")
    }

    companion object {
        private const val TAG = "TAG"
        private const val KEY_USER_PROFILE = "user_profile"
        private const val KEY_LAST_CONNECTED_PRINTER = "last_connected_printer"
        private const val KEY_LAST_SYNC_TIME = "last_sync_time"
        private const val KEY_IS_SEARCH_FROM_ITEMDETAIL = "key_is_search_from_itemdetail"
        private const val FAVOURITE_ITEM_PREF = "FAVOURITE_ITEM_PREF"

        // time of the last sync, used to check whether a day has passed since then
        private const val KEY_ANY_SYNC_TIME = "any_sync_time"

        private const val KEY_LOCATION_ADDRESS = "location_address"

        private const val KEY_LOCATION_ID = "location_id"

        private const val KEY_LOCATION_NAME = "location_name"

        private const val KEY_LAST_SYNC_TIME_ABOUT = "last_sync_time_about"
        private const val KEY_LANGUAGE_CODE = "language_code"

        /**
         * Writes the profile for a fresh login, then resets sort order, tile size, language, last
         * sync time, date and time formats and the print history user id in one batch.
         */
        fun saveLoginDefaults(
            prefs: PrefsStore,
            userName: String,
            email: String,
            password: String,
            firstName: String,
            lastName: String
        ) {
            val userProfile = UserProfile(
                userName,
                email,
                password,
                firstName,
                lastName,
                true, false
            )
            // The profile is committed on its own before the batch of defaults below is applied.
            prefs.saveUserProfile(userProfile)

            val editor = prefs.sharedPrefs.edit()
            editor.putBoolean("SORT_ASC", true)
            editor.putInt("TILE_SIZE", TILE_SIZE.REGULAR.columns)
            editor.putInt(KEY_LANGUAGE_CODE, 0)
            // Clears only the main sync time; the about copy kept by saveLastSyncTime is not
            // touched.
            editor.putString(
                KEY_LAST_SYNC_TIME,
                ""
            )

            editor.putString("selected_date_format", "MM/dd/yy")
            editor.putString("selected_time_format", "hh:mm a")

            editor.putString(
                "print_history_user_id", ""
            )

            editor.apply()


        }
    }
}
