/*
 * Computes the MD5 digest of a byte array and renders it as a 32-character lowercase hex string
 * using HEX_DIGITS.
 */
package app.util;

import java.security.MessageDigest;

public final class Md5Util {

  //=================================================================================================
  // Constant
  //=================================================================================================

  public static final char[] HEX_DIGITS = new char[]{
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
  };

  // Returns the lowercase hex MD5 of the given bytes, or null on failure
  public static String toHex(byte[] digest) {
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(digest);
      byte[] data = md.digest();
      char str[] = new char[16 * 2];
      int k = 0;
      // An MD5 digest is always 16 bytes, so the buffer is a fixed 32 characters.
      for (int i = 0; i < 16; i++) {
        byte byte0 = data[i];
        // The mask keeps the shifted byte in 0..15. For example, byte 0xAB (-85) gives indexes 10
        // and 11, which produce "ab".
        str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
        str[k++] = HEX_DIGITS[byte0 & 0xf];
      }
      return new String(str);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
