package com.vallenex.innerdriver.utils;

import android.content.Context;

/**
 * The wire encryption: a request's parameter string is RSA-encrypted with the public key in
 * assets/rsa_public_key.pem and Base64-encoded; a reply is Base64-decoded and decrypted with the
 * private key in assets/pkcs8_rsa_private_key.pem (see RsaUtils). A failure gives "".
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
