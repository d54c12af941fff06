/*
 * Encrypts a string with an RSA public key using OAEP padding with SHA-1 and MGF1. The key arrives
 * as Base64 text of an X.509-encoded public key, which parsePublicKey decodes and converts before
 * encrypt initialises the cipher with it. The result is raw ciphertext bytes, left for the caller
 * to encode.
 */
package com.cydania.payments.paymentsdkandroid.crypto;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {

    /**
     * Ciphertext length equals the key's modulus size, for example 256 bytes for a 2048-bit key,
     * and with SHA-1 OAEP the input may hold at most 256 - 2 × 20 - 2 = 214 bytes; longer input
     * makes doFinal throw. Checked cipher exceptions pass straight to the caller.
     */
    public static byte[] encrypt(String input, String key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
        // parsePublicKey swallows key-spec and algorithm errors and returns null, so a malformed
        // key reaches init as null rather than being reported at parse time.
        cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(key));
        return cipher.doFinal(input.getBytes());
    }

    public static PublicKey parsePublicKey(String key) {
        try {
            // java.util.Base64's basic decoder accepts no line breaks, spaces or PEM header lines;
            // those raise IllegalArgumentException, which is not caught here and reaches the
            // caller.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.getDecoder().decode(key.getBytes()));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        // Reached only after one of the two caught exceptions; the stack trace has been printed
        // and null is returned.
        return null;
    }
}
