/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * uppercase hex. Key and IV are derived on each call through KeyTransform.transform, the IV from a
 * Base64 constant. Both public methods return null on any failure instead of throwing.
 */
package com.ta.utdid2.util.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String encrypt(String str) {
        byte[] encryptedBytes = null;
        try {
            // Uses the platform default charset; any exception, including a null input, leaves
            // encryptedBytes null so null is returned.
            encryptedBytes = encryptBytes(getKey(), str.getBytes());
        } catch (Exception e) {
        }
        if (encryptedBytes != null) {
            return bytesToHex(encryptedBytes);
        }
        return null;
    }

    public static String decrypt(String str) {
        try {
            // Bad hex, a wrong key or bad padding all end in the catch and yield null.
            return new String(decryptBytes(getKey(), hexToBytes(str)));
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] getKey() throws Exception {
        byte[] rawKeyBytes = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
        rawKeyBytes = KeyTransform.transform(rawKeyBytes);
        return rawKeyBytes;
    }

    private static byte[] decryptBytes(byte[] keyb, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(keyb, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE; encryptBytes uses 1, ENCRYPT_MODE, with the same key and
        // IV so output round-trips.
        cipher.init(2, skeySpec, new IvParameterSpec(getIv()));
        return cipher.doFinal(encrypted);
    }

    private static byte[] encryptBytes(byte[] keyb, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(keyb, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(1, skeySpec, new IvParameterSpec(getIv()));
        return cipher.doFinal(clear);
    }

    private static byte[] getIv() {
        try {
            byte[] ivRaw = Base64Codec.decode("IUQSvE6r1TfFPdPEjfklLw==".getBytes("UTF-8"), 2);
            if (ivRaw != null) {
                ivRaw = KeyTransform.transform(ivRaw);
                return ivRaw;
            }
        } catch (Exception e) {
        }
        // Reached if decoding throws or returns null; a 16-byte array keeps the IV at the AES
        // block length.
        return new byte[16];
    }

    private static byte[] hexToBytes(String data) {
        int stringLength = data.length();
        // An odd-length string drops its last character: "0A1" gives one byte, 0x0A.
        int len = stringLength / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) Integer.valueOf(data.substring(i * 2, (i * 2) + 2), 16).intValue();
        }
        return result;
    }

    private static String bytesToHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(buf.length * 2);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer buffer, byte n) {
        // Shifting sign-extends negative bytes, so the mask keeps only the high nibble: byte -1
        // (0xFF) gives 15 then 15, "FF".
        buffer.append("0123456789ABCDEF".charAt((n >> 4) & 15));
        buffer.append("0123456789ABCDEF".charAt(n & 15));
    }
}
