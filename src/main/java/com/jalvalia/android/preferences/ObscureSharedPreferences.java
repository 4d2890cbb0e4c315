/*
 * Wraps an ordinary SharedPreferences file so that string and int values are stored encrypted,
 * while booleans, floats and longs are stored as plain decimal or "true"/"false" strings. getPrefs
 * caches one wrapper per file name in a static map. Reads first try the stored value as a String
 * and fall back to the typed getter on ClassCastException, so entries written directly as
 * booleans, ints and so on can still be read. Encryption is PBEWithMD5AndDES: the password comes
 * from the static SECRET, which only setNewKey assigns, and the salt comes from the device serial.
 * Ciphertext is stored as Base64 text.
 */
package com.jalvalia.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import textutils.StringUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * This custom SharedPreferences uses the serial number of the android device to encrypt the shared preferences.
 */
@SuppressWarnings("All")
public class ObscureSharedPreferences implements SharedPreferences
{

    private static final String TAG = ObscureSharedPreferences.class.getSimpleName();
    /**
     * Password characters shared by every cached instance; replacing it through setNewKey changes
     * the key for all of them, and int and string values written under the old key then come back
     * undecrypted.
     */
    private static char[] SECRET;
    /**
     * Set to true by getFloat, getInt and getLong when a stored value cannot be parsed; nothing in
     * this class sets it back to false.
     */
    public static boolean decryptionErrorFlag = false;
    /**
     * When StringUtils2.isNullOrEmpty accepts the key, Build.SERIAL becomes the password instead,
     * so the key then depends on the device.
     */
    public static void setNewKey(String key)
    {
        if(StringUtils2.isNullOrEmpty(key)){
            Log.e(TAG, "Encryption key is not supposed to be null/empty. Using the device build as the encryption key");
            SECRET = Build.SERIAL.toCharArray();
        }
        else{
            SECRET = key.toCharArray();
        }
    }

    /**
     * Scratch field reused by getPrefs; after each call it holds the instance that call returned.
     */
    private static ObscureSharedPreferences preferences;
    /**
     * Keyed by file name alone, so the mode passed on later calls for an already cached name has
     * no effect.
     */
    private static final Map<String, ObscureSharedPreferences> preferencesByFile = new HashMap<>();

    /**
     * Synchronized so that two threads asking for the same new file cannot both create and store a
     * wrapper. The wrapper and its delegate are built from the application context.
     */
    public static synchronized ObscureSharedPreferences getPrefs(Context context, String fileName, int mode){
        preferences = preferencesByFile.get(fileName);
        if(preferences == null){
            preferences = new ObscureSharedPreferences(context.getApplicationContext(), context.getApplicationContext().getSharedPreferences(fileName, mode));
            preferencesByFile.put(fileName, preferences);
        }
        return preferences;

    }

    private Context mContext;
    private SharedPreferences delegate;

    public ObscureSharedPreferences(Context context, SharedPreferences delegate)
    {
        mContext = context;
        this.delegate = delegate;
    }

    /**
     * Reverses encrypt: it Base64-decodes the text, derives the key from SECRET and decrypts with
     * the same salt and iteration count. Any failure, such as text that is not Base64 or a wrong
     * key, returns the input unchanged. For example, a plain "42" written by an unwrapped file
     * comes back as "42".
     */
    public String decrypt(String value)
    {
        try {
            final byte[] bytes = value != null ? Base64.decode(value.getBytes(UTF8), Base64.DEFAULT) : new byte[0];
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey key = keyFactory.generateSecret(new PBEKeySpec(SECRET));
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            // Arrays.copyOf truncates the serial to 8 bytes or pads it with zero bytes, so a
            // serial "AB12" gives the salt A,B,1,2,0,0,0,0. The salt and the 20 iterations must
            // match encrypt exactly.
            pbeCipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(Arrays.copyOf(Build.SERIAL.getBytes(UTF8), 8), 20));
            return new String(pbeCipher.doFinal(bytes), UTF8);
        } catch (Exception e) {
            // the stored value may not be encrypted, so it is returned unchanged
            Log.e(TAG, "Could not decrypt value. Value may be in plain text.");
            return value;
        }
    }

    /**
     * A null value is encrypted as the empty string, so it later reads back as "" rather than as
     * the caller's default. NO_WRAP keeps the Base64 on one line. Unlike decrypt, failures are
     * rethrown unchecked.
     */
    public String encrypt(String value)
    {
        try {
            final byte[] bytes = value != null ? value.getBytes(UTF8) : new byte[0];
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey key = keyFactory.generateSecret(new PBEKeySpec(SECRET));
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            pbeCipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(Arrays.copyOf(Build.SERIAL.getBytes(UTF8), 8), 20));
            return new String(Base64.encode(pbeCipher.doFinal(bytes), Base64.NO_WRAP), UTF8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Key names are never encrypted, so the delegate can be asked directly.
     */
    public boolean contains(String key) {
        return delegate.contains(key);
    }

    /**
     * Each call wraps a fresh delegate editor, so separate editors batch their changes
     * independently.
     */
    public Editor edit() {
        return new Editor();
    }

    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException("Currently getStringSet is not supported");
    }

    /**
     * putBoolean stores "true" or "false" in plain text. Boolean.parseBoolean turns any other
     * string, including ciphertext, into false. A boolean stored natively raises
     * ClassCastException and is read through the typed getter.
     */
    public boolean getBoolean(String key, boolean defValue)
    {
        String v = null;
        try
        {
            v = delegate.getString(key, null);
        }
        catch (ClassCastException ex)
        {
            return delegate.getBoolean(key, defValue);
        }
        return v != null ? Boolean.parseBoolean(v) : defValue;
    }

    /**
     * Parses the stored string directly, matching putFloat's plain text. Unparseable text sets
     * decryptionErrorFlag and yields defValue.
     */
    public float getFloat(String key, float defValue)
    {
        String v = null;
        try
        {
            v = delegate.getString(key, null);
        }
        catch (ClassCastException ex)
        {
            return delegate.getFloat(key, defValue);
        }
        try
        {
            return v != null ? Float.parseFloat(v) : defValue;
        }
        catch (NumberFormatException e)
        {
            Log.e(TAG, e.getLocalizedMessage(), e);
            Log.e(TAG, "Failed to decrypt float value. Possible wrong decryption key");
            decryptionErrorFlag = true;
            return defValue;
        }
    }

    /**
     * Decrypts before parsing because putInt encrypts. Text written under a different key comes
     * back from decrypt unchanged, fails parseInt, sets the flag and yields defValue.
     */
    public int getInt(String key, int defValue)
    {
        String v = null;
        try
        {
            v = delegate.getString(key, null);
        }
        catch (ClassCastException ex)
        {
            return delegate.getInt(key, defValue);
        }
        try
        {
            return v != null ? Integer.parseInt(decrypt(v)) : defValue;
        }
        catch (NumberFormatException e)
        {
            Log.e(TAG, e.getLocalizedMessage(), e);
            Log.e(TAG, "Failed to decrypt int value. Possible wrong decryption key");
            decryptionErrorFlag = true;
            return defValue;
        }
    }

    /**
     * Catches every Exception on the string read, not only ClassCastException, before falling back
     * to the typed getter.
     */
    public long getLong(String key, long defValue)
    {
        String v = null;
        try
        {
            v = delegate.getString(key, null);
        }
        catch (Exception ex)
        {
            return delegate.getLong(key, defValue);
        }
        try
        {
            return v != null ? Long.parseLong(v) : defValue;
        }
        catch (NumberFormatException e)
        {
            Log.e(TAG, e.getLocalizedMessage(), e);
            Log.e(TAG, "Failed to decrypt long value. Possible wrong decryption key");
            decryptionErrorFlag = true;
            return defValue;
        }
    }

    public String getString(String key, String defValue)
    {
        String v = null;
        try
        {
            v = delegate.getString(key, null);
            // A missing key returns defValue as is, without passing it through decrypt.
            v = v != null ? decrypt(v) : defValue;
        }
        catch (ClassCastException e)
        {
            v = delegate.getString(key, defValue);
        }
        return v;
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        throw new UnsupportedOperationException("Currently getStringSet is not supported");
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // The delegate reports changes with itself as the SharedPreferences argument, so listeners
        // that read values from it see the stored, possibly encrypted, text.
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * An obscuring wrapper for SharedPreferences.Editor.
     */
    public class Editor implements SharedPreferences.Editor
    {
        /**
         * Editor of the underlying file; anything written straight through this public field skips
         * encryption.
         */
        public SharedPreferences.Editor delegate;

        public Editor()
        {
            this.delegate = ObscureSharedPreferences.this.delegate.edit();
        }

        public SharedPreferences.Editor putBoolean(String key, boolean value)
        {
            // Stored in plain text; getBoolean parses it without decrypting.
            delegate.putString(key, Boolean.toString(value));
            return this;
        }

        public SharedPreferences.Editor putFloat(String key, float value)
        {
            // Plain decimal text, matching getFloat, which does not decrypt.
            delegate.putString(key, Float.toString(value));
            return this;
        }

        public SharedPreferences.Editor putInt(String key, int value)
        {
            // For example, 7 is stored as encrypt("7"); getInt decrypts it and parses it back.
            delegate.putString(key, encrypt(Integer.toString(value)));
            return this;
        }

        public SharedPreferences.Editor putLong(String key, long value)
        {
            // Plain decimal text, matching getLong.
            delegate.putString(key, Long.toString(value));
            return this;
        }

        public SharedPreferences.Editor putString(String key, String value)
        {
            // A null value is stored as the encrypted empty string, not as a removal.
            delegate.putString(key, encrypt(value));
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String s, Set<String> set) {
            return null;
        }

        /**
         * Asynchronous write; commit below blocks and reports success.
         */
        public void apply()
        {
            delegate.apply();
        }

        public SharedPreferences.Editor clear()
        {
            // Removes every entry in the underlying file once applied or committed, including
            // entries not written through this wrapper.
            delegate.clear();
            return this;
        }

        public boolean commit()
        {
            return delegate.commit();
        }

        public SharedPreferences.Editor remove(String s)
        {
            delegate.remove(s);
            return this;
        }
    }

    /**
     * Charset name passed to getBytes and new String in encrypt and decrypt; as a static constant
     * it is usable before its declaration point.
     */
    private static final String UTF8 = "UTF-8";
}
