/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, taking the key and IV as UTF-8 text,
 * and returns the ciphertext as Base64, or null when any step throws.
 */
package com.cydania.payments.paymentsdkandroid.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String encrypt(String data, String key, String iv) {
        try {
            // The IV's UTF-8 bytes must be exactly 16, the AES block size, and the key's must be
            // 16, 24 or 32; any other length makes init throw, which ends in the null return.
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);

            byte[] encrypted = cipher.doFinal(data.getBytes());
            // Base64.DEFAULT wraps long output with line breaks and adds a trailing newline; for
            // example, 20 bytes of plaintext pad to 32 bytes of ciphertext, giving 44 Base64
            // characters before the newline.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached only after an exception has been caught and printed, so callers must treat null
        // as failure.
        return null;
    }
}
