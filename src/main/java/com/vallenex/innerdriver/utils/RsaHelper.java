/*
 * Keys are read from PEM streams by skipping the dash-framed lines, joining the rest and
 * Base64-decoding it into an X.509 or PKCS8 spec. encrypt and decrypt both run doFinal over
 * fixed-size slices of the input and join the outputs.
 */
package com.vallenex.innerdriver.utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA密钥读取与分段加解密（PKCS1填充，明文按 密钥长度-11 字节分段）
 */
public class RsaHelper {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** 读取PEM格式（X.509）公钥 */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(readPem(in)));
    }

    /** 读取PEM格式（PKCS8）私钥 */
    public static PrivateKey loadPrivateKey(InputStream in) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(readPem(in)));
    }

    public static byte[] encrypt(byte[] data, PublicKey key) throws Exception {
        // Plaintext slices are the key size minus 11 bytes of PKCS1 padding. A 2048-bit key gives
        // 256 - 11 = 245-byte slices, and each slice yields one 256-byte block.
        return doFinal(Cipher.ENCRYPT_MODE, key, data, blockSize(key) - 11);
    }

    public static byte[] decrypt(byte[] data, PrivateKey key) throws Exception {
        // Ciphertext is cut into whole key-size blocks, so its length must be a multiple of that
        // size, which is what encrypt produces.
        return doFinal(Cipher.DECRYPT_MODE, key, data, blockSize(key));
    }

    private static int blockSize(Key key) {
        // The modulus bits are rounded up to bytes: (2048 + 7) / 8 = 256. The cast requires an RSA
        // key.
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static byte[] doFinal(int mode, Key key, byte[] data, int chunk) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty data skips the loop and returns an empty array. The last slice is shorter when the
        // length is not a multiple of chunk. One cipher serves all slices because each doFinal
        // returns it to its initialized state.
        for (int offset = 0; offset < data.length; offset += chunk) {
            out.write(cipher.doFinal(data, offset, Math.min(chunk, data.length - offset)));
        }
        return out.toByteArray();
    }

    private static byte[] readPem(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder body = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Header and footer lines that start with dashes are skipped, and each body line is
            // trimmed before it is appended.
            if (!line.startsWith("-----")) {
                body.append(line.trim());
            }
        }
        reader.close();
        return Base64Utils.decode(body.toString());
    }
}
