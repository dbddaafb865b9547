package com.vallenex.innerdriver.utils;

import android.content.Context;

/**
 * 请求与响应的加解密：请求参数串用 assets/rsa_public_key.pem 的公钥 RSA 加密后 Base64 编码，
 * 响应串 Base64 解码后用 assets/pkcs8_rsa_private_key.pem 的私钥解密（见 RsaUtils）。
 * 失败时返回空字符串。
 */
public class CryptoUtils {

    public static String encrypt(Context context, String plainText) {
        return RsaUtils.encryptWithPublicKey(context, plainText);
    }

    public static String decrypt(Context context, String cipherText) {
        return RsaUtils.decryptWithPrivateKey(context, cipherText);
    }

    public static String encode(Context context, String plainText) {
        return encrypt(context, plainText);
    }

    public static String decode(Context context, String cipherText) {
        return decrypt(context, cipherText);
    }
}
