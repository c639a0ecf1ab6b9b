/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, using the fixed
 * key and IV constants, and carries the ciphertext as Base64 text. decode reverses encode only
 * when both use the same constants. Each call builds its key and cipher from scratch, so no state
 * is shared between calls.
 */
package com.fentevel.app.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtils2 {
    /**
     * DESedeKeySpec reads the first 24 bytes of this string, encoded in the platform default
     * charset, and throws if there are fewer.
     */
    private static final String secretKey = "REPLACE_WITH_24BYTE_KEY_";
    /**
     * Eight bytes, which is the DES block size that CBC requires for its IV.
     */
    private static final String iv = "01234567";
    private static final String encoding = "utf-8";

    public static String encode(String plainText) throws Exception {
        DESedeKeySpec KS_3Key = new DESedeKeySpec(secretKey.getBytes());
        SecretKey KEY_3Key = SecretKeyFactory.getInstance("desede").generateSecret(KS_3Key);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec parameterSpec = new IvParameterSpec(iv.getBytes());
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, KEY_3Key, parameterSpec);
        byte[] cipherText = cipher.doFinal(plainText.getBytes(encoding));
        // NO_WRAP keeps the result on one line; decode's DEFAULT flag still accepts it.
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    public static String decode(String keyText) throws Exception {
        DESedeKeySpec KS_3Key = new DESedeKeySpec(secretKey.getBytes());
        SecretKey KEY_3Key = SecretKeyFactory.getInstance("desede").generateSecret(KS_3Key);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec parameterSpec = new IvParameterSpec(iv.getBytes());
        // Mode 2 is Cipher.DECRYPT_MODE. A wrong key, wrong IV or damaged input usually surfaces
        // from doFinal as a padding exception, which the method passes on to its caller.
        cipher.init(2, KEY_3Key, parameterSpec);
        byte[] cipherText = cipher.doFinal(Base64.decode(keyText, Base64.DEFAULT));
        return new String(cipherText, encoding);
    }


}
