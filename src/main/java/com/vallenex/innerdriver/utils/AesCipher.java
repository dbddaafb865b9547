/*
 * Derives an AES key from the device and uses it to turn strings into Base64 ciphertext and back.
 * The one shared instance is built from a Context: getDeviceId picks the hardware serial or falls
 * back to the Android ID, sha256Hex hashes that with a fixed suffix, and the first 16 hex
 * characters become the key that both encrypt and decrypt use. Both operations catch every
 * exception and return null on failure, so callers must check for null.
 */
package com.vallenex.innerdriver.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class AesCipher {
    /**
     * Created lazily and shared. The key is fixed by the Context given to the first getInstance
     * call; Contexts passed to later calls are ignored.
     */
    private static AesCipher instance;
    private static final String TAG = AesCipher.class.getSimpleName();
    private String key;

    private AesCipher(Context context) {
        String deviceId = this.getDeviceId(context);
        // The 64-character hex digest is cut to its first 16 characters, which as ASCII bytes give
        // a 16-byte AES-128 key. A null device ID still hashes, because string concatenation turns
        // it into "null" followed by the suffix.
        key = sha256Hex(deviceId + "KEY_SALT_PLACEHOLDER").substring(0, 16);
    }

    public static AesCipher getInstance(Context context) {
        if (instance == null) {
            synchronized (AesCipher.class) {
                // Checked again inside the lock, so two threads that both pass the first check
                // build only one instance.
                if (instance == null) {
                    instance = new AesCipher(context);
                }
            }
        }

        return instance;
    }

    @SuppressLint("HardwareIds")
    private String getDeviceId(Context context){
        String serial = null;

        try {
            // The field is read through reflection, and any failure leaves serial null so that the
            // ANDROID_ID fallback below runs.
            Field field = Build.class.getField("SERIAL");
            serial = (String) field.get(null);
        } catch (Exception e) {
            serial = null;
        }

        if (TextUtils.isEmpty(serial)) {
            serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return serial;
    }

    private String sha256Hex(String text) {
        // Null or empty text gives null instead of a digest.
        if (text == null || text.length() <= 0) {
            return null;
        }

        String hexCode = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(text.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();

            // Each byte is masked with 0xFF so that negative bytes become 0–255, and one-digit
            // values get a leading zero. For example, 0x0A gives "a", which becomes "0a", so each
            // byte adds exactly two characters.
            for (int i = 0; i < messageDigest.length; i++) {
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);

                if (shaHex.length() == 1) {
                    hexString.append('0');
                }

                hexString.append(shaHex);
            }

            hexCode = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hexCode;
    }

    public String encrypt(String plainText){
        String result = null;

        try{
            Cipher cipher= Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(plainText.getBytes());
            // NO_WRAP keeps the output on one line, and decrypt must decode with the same flag.
            result = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        }catch(Exception e){
            e.printStackTrace();
        }

        return result;
    }

    public String decrypt(String encrypted) {
        String result = null;

        try {
            byte[] raw = Base64.decode(encrypted, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] original = cipher.doFinal(raw);
            // Bytes are turned back into text with the platform default charset, matching the
            // getBytes call in encrypt.
            result = new String(original);
        }catch(Exception e){
            e.printStackTrace();
        }

        return result;
    }
}
