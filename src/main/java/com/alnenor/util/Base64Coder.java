package com.alnenor.util;

/**
 * Utility class for BASE64 encoding and decoding.
 */

public final class Base64Coder {


    public static final int BASE64_ALPHABET_SIZE = 64;

    // Mapping table from 6-bit nibbles to Base64 characters.
    public static char[]    ENCODE_TABLE = new char[BASE64_ALPHABET_SIZE];

    public static final int HALF_WORD_BITS = 16;

    // Mapping table from Base64 characters to 6-bit nibbles.
    public static final int TABLE_SIZE = 128;

    public static byte[] DECODE_TABLE = new byte[TABLE_SIZE];

    public static char PAD_CHAR = '=';


    public static final int BITS_PER_TRIPLET = 24;

    public static final int BITS_PER_BYTE = 8;

    public static final int QUARTET_SIZE = 4;

    // Number with bytes with negative highest bit, but otherwise clear.
    public static final int NEGATIVE_BYTE_FLAG = Byte.MIN_VALUE;


    // static initializer for encode/decode table
    static {
        // make sure we set all the values
        for (int i = 0; i < TABLE_SIZE; i++) {
            // A value of -1 marks a character outside the alphabet, and isBase64Char relies on it.
            DECODE_TABLE[i] = -1;
        }
        // create upper case letter codes
        for (int i = 'Z'; i >= 'A'; i--) {
            // 'A'..'Z' map to 0..25, 'a'..'z' map to 26..51 and '0'..'9' map to 52..61.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        // create lower case letter codes
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        // create digit codes
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        // set map for the non-alphabetic characters used in the encoding
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // setup the encode table
        // create upper case letter codes
        for (int j = 0; j <= 25; j++) {
            ENCODE_TABLE[j] = (char) ('A' + j);
        }
        // create lower case letter codes
        int lc = 0;
        for (int j = 26; j <= 51; j++) {
            ENCODE_TABLE[j] = (char) ('a' + lc);
            lc++;
        }
        // create digit codes
        int dc = 0;
        for (int j = 52; j <= 61; j++) {
            ENCODE_TABLE[j] = (char) ('0' + dc);
            dc++;
        }
        // set map for the non-alphabetic characters used in the encoding
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * Decodes a BASE64 string.
     *
     * @param base64DataString as a string
     * @return null if invalid character, length or padding,
     * else array of bytes.
     */
    public static byte[] decode(String base64DataString) {
        // A null input gives null, not an empty array.
        if (base64DataString == null) {
            return null;
        }

        char[] asciiChars = base64DataString.toCharArray();
        // Whitespace is removed in place. Only the first asciiCharsLength chars are valid after
        // this call.
        int asciiCharsLength = stripWhitespace(asciiChars);

        // After stripping, the length must be a multiple of 4. For example "TWFu" is one quad that
        // gives at most 3 bytes.
        if (asciiCharsLength % QUARTET_SIZE != 0) {
            return null;
        }
        int totalQuadraplets = asciiCharsLength / QUARTET_SIZE;
        // Empty or whitespace-only input decodes to an empty array.
        if (totalQuadraplets == 0) {
            return new byte[0];
        }

        // The buffer is sized for 3 bytes per quad and is trimmed later if the last quad is
        // padded.
        byte decodedData[] = new byte[totalQuadraplets * 3];

        // loop through bytes processing quads of characters
        int asciiCharsIndex = 0;
        int decodedDataIndex = 0;
        int quadIndex = 0;
        // Every quad except the last is processed here, so padding in any earlier quad fails
        // isBase64Char and the method returns null.
        for (; quadIndex < (totalQuadraplets - 1); quadIndex++) {

            char c0 = asciiChars[asciiCharsIndex++];
            if (!isBase64Char(c0)) {
                return null;
            }
            char c1 = asciiChars[asciiCharsIndex++];
            if (!isBase64Char(c1)) {
                return null;
            }
            char c2 = asciiChars[asciiCharsIndex++];
            if (!isBase64Char(c2)) {
                return null;
            }
            char c3 = asciiChars[asciiCharsIndex++];
            if (!isBase64Char(c3)) {
                return null;
            }

            byte b0 = DECODE_TABLE[c0];
            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];


            // For example, "TWFu" maps to 19, 22, 5, 46, which gives bytes 77, 97, 110.
            decodedData[decodedDataIndex++] = (byte) (b0 << 2 | b1 >> 4);
            decodedData[decodedDataIndex++] = (byte) ((b1 & 0xf) << 4 | (b2 >> 2) & 0xf);
            decodedData[decodedDataIndex++] = (byte) (b2 << 6 | b3);
        }

        // at this point we have decoded length - 4 characters.
        char c0 = asciiChars[asciiCharsIndex++];
        if (!isBase64Char(c0)) {
            return null;
        }
        char c1 = asciiChars[asciiCharsIndex++];
        if (!isBase64Char(c1)) {
            return null;
        }
        byte b0 = DECODE_TABLE[c0];
        byte b1 = DECODE_TABLE[c1];

        // The last quad's third and fourth chars decide between no padding, one pad or two pads.
        char quadraplet3 = asciiChars[asciiCharsIndex];
        char quadraplet4 = asciiChars[asciiCharsIndex + 1];

        if (isBase64Char(quadraplet3) && isBase64Char(quadraplet4)) {
            // all 4 quadraplets are valid, no padding, raw fill of buffer
            byte b2 = DECODE_TABLE[quadraplet3];
            byte b3 = DECODE_TABLE[quadraplet4];
            decodedData[decodedDataIndex++] = (byte) (b0 << 2 | b1 >> 4);
            decodedData[decodedDataIndex++] = (byte) ((b1 & 0xf) << 4 | (b2 >> 2) & 0xf);
            decodedData[decodedDataIndex]   = (byte) (b3 | b2 << 6);
            return decodedData;
        } else if (isPadChar(quadraplet3) && isPadChar(quadraplet4)) {
            // two digit padded, two bytes short
            if ((b1 & 0xf) != 0) {
                return null;
            }
            // decodedDataIndex equals copyLength here, so the tail byte goes right after the
            // copied full quads.
            int copyLength = quadIndex * 3;
            byte quarterdecodedData[] = new byte[copyLength + 1];
            System.arraycopy(decodedData, 0, quarterdecodedData, 0, copyLength);
            quarterdecodedData[decodedDataIndex] = (byte) (b0 << 2 | b1 >> 4);
            return quarterdecodedData;

        } else if (isBase64Char(quadraplet3) && isPadChar(quadraplet4)) {
            // three digit padded, one byte short
            byte b2 = DECODE_TABLE[quadraplet3];

            // With one pad the unused low 2 bits of the third char must be zero. For example
            // "TWE=" decodes to 77, 97.
            if ((b2 & 0x3) != 0) {
                return null;
            }

            int copyLength = quadIndex * 3;
            byte quarterdecodedData[] = new byte[copyLength + 2];
            System.arraycopy(decodedData, 0, quarterdecodedData, 0, copyLength);
            quarterdecodedData[decodedDataIndex]     = (byte) (b0 << 2 | b1 >> 4);
            quarterdecodedData[decodedDataIndex + 1] = (byte) ((b2 >> 2) & 0xf | (b1 & 0xf) << 4);
            return quarterdecodedData;
        }

        // padding in third position without padding in fourth, or an invalid character, is invalid
        return null;
    }

    /**
     * Encodes binary data to a BASE64 String
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        int lengthDataBits = binaryData.length * BITS_PER_BYTE;
        if (lengthDataBits == 0) {
            return "";
        }

        // The remainder is always 0, 8 or 16 bits. For example, 5 bytes are 40 bits, which gives
        // one full triplet plus 16 bits, so 8 chars.
        int fewerThan24Bits = lengthDataBits % BITS_PER_TRIPLET;
        int totalTriplets = lengthDataBits / BITS_PER_TRIPLET;
        int totalQuadruplets = fewerThan24Bits != 0 ? totalTriplets + 1 : totalTriplets;
        char encodedData[] = new char[totalQuadruplets * 4];

        byte val1 = 0;
        byte val2 = 0;
        byte val3 = 0;

        int binaryDataIndex = 0;
        int encodedDataIndex = 0;
        for (int i = 0; i < totalTriplets; i++) {
            val1 = binaryData[binaryDataIndex++];
            val2 = binaryData[binaryDataIndex++];
            val3 = binaryData[binaryDataIndex++];

            byte high4Bits = (byte) (val2 & 0xf);
            byte low2Bits  = (byte) (val1 & 0x3);
            // binary data bytes are signed but we need to convert
            // between the signed space and unsigned space.

            // check if high order bit set, then shift right with fill
            // otherwise do normal shift right.
            byte shiftedLeftBits1 = (byte) ((val1 & NEGATIVE_BYTE_FLAG) == 0 ? val1 >> 2 : (val1 >> 2) ^ 0xc0);
            // The XOR masks off the sign-extended ones. For example 0xFF >> 4 gives -1, and XOR
            // 0xf0 then cast to byte gives 15.
            byte shiftedLeftBits2 = (byte) ((val2 & NEGATIVE_BYTE_FLAG) == 0 ? val2 >> 4 : (val2 >> 4) ^ 0xf0);
            byte shiftedLeftBits3 = (byte) ((val3 & NEGATIVE_BYTE_FLAG) == 0 ? val3 >> 6 : (val3 >> 6) ^ 0xfc);

            // For input 0xFF 0xFF 0xFF every index works out to 63, giving "////".
            encodedData[encodedDataIndex++] = ENCODE_TABLE[shiftedLeftBits1];
            encodedData[encodedDataIndex++] = ENCODE_TABLE[shiftedLeftBits2 | (low2Bits << 4)];
            encodedData[encodedDataIndex++] = ENCODE_TABLE[high4Bits << 2 | shiftedLeftBits3];
            encodedData[encodedDataIndex++] = ENCODE_TABLE[val3 & 0x3f];
        }

        switch (fewerThan24Bits) {
            case BITS_PER_BYTE:
                val1 = binaryData[binaryDataIndex];
                byte low2Bits2  = (byte) (val1 & 0x3);
                byte shiftedLeftBits1 = (byte) ((val1 & NEGATIVE_BYTE_FLAG) == 0 ? val1 >> 2 : (val1 >> 2) ^ 0xc0);
                encodedData[encodedDataIndex++] = ENCODE_TABLE[shiftedLeftBits1];
                encodedData[encodedDataIndex++] = ENCODE_TABLE[low2Bits2 << 4];
                // This chained assignment writes PAD_CHAR into both of the last two slots. For
                // example, one byte 77 encodes to "TQ==".
                encodedData[encodedDataIndex++] = encodedData[encodedDataIndex++] = PAD_CHAR;
                break;
            // Two bytes, such as 77, 97, encode to "TWE=". Here low2Bits1 holds the low four bits
            // of the second byte and shiftedLeftBits2 holds the low two bits of the first byte.
            case HALF_WORD_BITS:
                val1 = binaryData[binaryDataIndex++];
                val2 = binaryData[binaryDataIndex];
                byte low2Bits1  = (byte) (val2 & 0xf);
                byte shiftedLeftBits2 = (byte) (val1 & 0x3);
                shiftedLeftBits1 = (byte) ((val1 & NEGATIVE_BYTE_FLAG) == 0 ? val1 >> 2 : (val1 >> 2) ^ 0xc0);
                byte shiftedLeftBits3 = (byte) ((val2 & NEGATIVE_BYTE_FLAG) == 0 ? val2 >> 4 : (val2 >> 4) ^ 0xf0);

                encodedData[encodedDataIndex++] = ENCODE_TABLE[shiftedLeftBits1];
                encodedData[encodedDataIndex++] = ENCODE_TABLE[shiftedLeftBits2 << 4 | shiftedLeftBits3];
                encodedData[encodedDataIndex++] = ENCODE_TABLE[low2Bits1 << 2];
                encodedData[encodedDataIndex]   = PAD_CHAR;
                break;
        }

        return new String(encodedData);
    }


    /**
     * Remove WhiteSpace from MimeEncoded Strings
     *
     * @param data characters to strip whitespace from
     * @return int length of stripped data
     */
    public static int stripWhitespace(char[] data) {
        // A null array gives a length of 0.
        if (data == null) {
            return 0;
        }

        int flushStop = 0;
        for (char asciiChar : data) {
            if (!isWhitespace(asciiChar)) {
                // The array is compacted in place, so the caller's array is overwritten and the
                // stale tail beyond the returned length is left in it.
                data[flushStop++] = asciiChar;
            }
        }
        return flushStop;
    }


    public static boolean isBase64Char(char octect) {
        // The < 128 check must come before the table lookup, or non-ASCII chars would index past
        // the 128-entry table.
        return (octect < 128 && DECODE_TABLE[octect] != -1);
    }

    public static boolean isPadChar(char octet) {
        return octet == PAD_CHAR;
    }

    public static boolean isWhitespace(char octet) {
        // Only space, CR, LF and tab count as whitespace.
        return (octet == 0x20 || octet == 0xd || octet == 0xa || octet == 0x9);
    }

}
