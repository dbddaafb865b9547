/*
 * Encrypts text with an RSA public key and decrypts with a private key, each read from a PEM file
 * in the app's assets on every call; ciphertext travels as Base64 text. A failure at any step is
 * printed and turns into an empty string.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;

import java.io.InputStream;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * RSA工具类
 */

public class RsaUtils {

    /**
     * 用公钥加密数据
     *
     * @param context
     * @param plainText 明文
     * @return Base64编码的密文，失败时为空字符串
     */
    public static String encryptWithPublicKey(Context context, String plainText) {
        String cipherText = "";
        InputStream in;   // 密钥输入流
        try {
            in = context.getResources().getAssets().open("rsa_public_key.pem");  // 加载公钥
            PublicKey publicKey = RsaHelper.loadPublicKey(in);
            // getBytes uses the platform default charset, UTF-8 on Android, and decryption decodes
            // with the same default, so the two sides agree.
            byte[] plainBytes = plainText.getBytes();
            byte[] cipherData = RsaHelper.encrypt(plainBytes, publicKey);
            cipherText = Base64Utils.encode(cipherData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    /**
     * 用私钥解密数据
     *
     * @param cipherText Base64编码的密文
     * @return 明文，失败时为空字符串
     */
    public static String decryptWithPrivateKey(Context context, String cipherText) {
        String plainText = "";
        InputStream in;   // 密钥输入流
        try {
            // A null ciphertext skips key loading and returns an empty string.
            if (cipherText != null) {
                in = context.getResources().getAssets().open("pkcs8_rsa_private_key.pem");  //加载密钥
                PrivateKey privateKey = RsaHelper.loadPrivateKey(in);
                // Base64 is undone before decryption, mirroring the encoding in
                // encryptWithPublicKey.
                byte[] cipherData = RsaHelper.decrypt(Base64Utils.decode(cipherText), privateKey);
                plainText = new String(cipherData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plainText;
    }
}
