/*
 * Checks that RsaUtils round-trips text with the key pair it loads through the context, what it
 * returns on failure, and that SharedPrefsUtils stores values AES-encrypted in the "myprefs" file.
 */
package com.vallenex.innerdriver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RSA with the shipped key pair, and the prefs that AesCipher encrypts. */
@RunWith(RobolectricTestRunner.class)
public class CryptoPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rsaRoundTripsALongQueryWithTheShippedKeys() {
        // Forty extra pairs with non-ASCII values make the input long and multi-byte, so the round
        // trip covers more than a short ASCII string.
        StringBuilder query = new StringBuilder("driver_id=7&token=abc");
        for (int i = 0; i < 40; i++) {
            query.append("&k").append(i).append("=值").append(i);
        }
        String cipher = RsaUtils.encryptWithPublicKey(context, query.toString());
        assertNotEquals("", cipher);
        assertEquals(query.toString(), RsaUtils.decryptWithPrivateKey(context, cipher));
    }

    @Test
    public void rsaFailuresGiveEmptyText() {
        // Null input and a Base64 value that is not valid cipher text both give "" instead of
        // throwing.
        assertEquals("", RsaUtils.decryptWithPrivateKey(context, null));
        assertEquals("", RsaUtils.decryptWithPrivateKey(context, "bm90IHJzYQ=="));
    }

    @Test
    public void prefsAreStoredEncryptedAndReadBack() {
        SharedPrefsUtils.saveString(context, "token", "t-123");
        // The file is read directly to see the stored form, which must differ from the plain
        // value; AesCipher then decrypts it back.
        SharedPreferences raw = context.getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        assertNotNull(raw.getString("token", null));
        assertNotEquals("t-123", raw.getString("token", null));
        assertEquals("t-123", SharedPrefsUtils.getString2(context, "token"));
        assertEquals("", SharedPrefsUtils.getString2(context, "missing"));
        assertEquals("t-123", AesCipher.getInstance(context).decrypt(raw.getString("token", null)));
    }
}
