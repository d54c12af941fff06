/*
 * Returns strings of a requested length, drawn uniformly from 62 letters and digits, using one
 * SecureRandom shared by every call.
 */
package com.cydania.payments.paymentsdkandroid.util;

import java.security.SecureRandom;

public class RandomStringGenerator {

    private static SecureRandom random = new SecureRandom();
    private static final String ALPHA_UPPER = "abcdefghijklmnopqrstuvwxyz".toUpperCase();
    /**
     * 26 lowercase + 26 uppercase + 10 digits = 62 characters; the pick below indexes into this
     * string.
     */
    private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyz" + ALPHA_UPPER + "0123456789";

    public static String generate(final  int length) {

        // Zero or negative lengths are rejected, so an empty string is never returned.
        if (length < 1) throw new IllegalArgumentException();
        StringBuilder builder = new StringBuilder(length);

        for (int i = 0; i < length; ++i) {
            // nextInt(62) yields 0 to 61 with equal chance, so each character is equally likely; a
            // length of 16 gives 62 to the 16th power, about 4.8 × 10^28, possible strings.
            int n = random.nextInt(ALPHANUMERIC.length());
            char c = ALPHANUMERIC.charAt(n);
            builder.append(c);
        }
        return builder.toString();
    }
}
