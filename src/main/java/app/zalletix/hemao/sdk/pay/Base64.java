package app.zalletix.hemao.sdk.pay;

/**
 * This class provides Base64 encoding and decoding operations.
 */
public class Base64 {

    private static final int ONE_BYTE_BITS = 8;

    private static final int TWO_BYTE_BITS = 16;

    private static final int ASCII_LIMIT = 0x80;

    private static final int BITS_PER_GROUP = 24;

    private static final int HIGH_BIT_MASK = 0xFFFFFF80;

    private static final int QUARTET_SIZE = 4;

    /**
     * The standard encoding table size
     */
    private static final int ALPHABET_SIZE = 64;

    /**
     * padding character
     */
    private static char PAD_CHAR = '=';

    /**
     * Decoding table
     */
    private static byte [] DECODE_TABLE = new byte [ASCII_LIMIT];

    /**
     * The encoding table
     */
    private static char [] ENCODE_TABLE  = new char [ALPHABET_SIZE];

    static {

        // Characters outside the Base64 alphabet map to -1, which isBase64Char treats as invalid.
        for (int i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = -1;
        }

        int i;

        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (i = 0, i = 26; i <= 51; i++) {
            ENCODE_TABLE[i] = (char) ('a' + (i - 26));
        }
        for (i = 52; i <= 61; i++) {
            ENCODE_TABLE[i] = (char) ('0' + (i - 52));
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * Tests whether the character is to be filled
     *
     * @param c the character to be tested
     * @return fill returns true, otherwise false is returned
     */
    private static boolean isPadChar(char c){
        return c == PAD_CHAR;
    }

    /**
     * Tests whether the character is the base64 character set
     *
     * @param c the character to be tested
     * @return Base64 character set returns true, otherwise false is returned
     */
    private static boolean isBase64Char(char c) {
        // The range check comes first, so chars of 0x80 and above never index past the 128-entry
        // table.
        return ((c < ASCII_LIMIT) && (DECODE_TABLE [c] != -1));
    }

    /**
     * Encode the bits to Base64
     *
     * @param binaryData the binary data to be encoded
     * @return encoded string. Returns null if the input is null.
     */
    public static String encode(byte [] binaryData) {

        if (binaryData == null) {
            return null;
        }

        // Example: 4 bytes is 32 bits, which gives 1 triplet and 8 leftover bits, so 2 quartets
        // and 8 output chars ending in "==".
        int lengthDataBits = binaryData.length * ONE_BYTE_BITS;
        if (lengthDataBits == 0) {
            return "";
        }
        int fewerThan24bits = lengthDataBits % BITS_PER_GROUP;
        int numberTriplets = lengthDataBits / BITS_PER_GROUP;
        int quartetsNeeded = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
        char encodedData[] = new char[quartetsNeeded << 2];

        byte k = 0, l = 0, b1 = 0, b2 = 0, b3;
        int encodedDataIndex = 0, dataIndex;

        for (int i = 0; i < numberTriplets; i++) {

            dataIndex = i * 3;
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex];

            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            // Java's >> keeps the sign, so for bytes with the top bit set the XOR clears the
            // copied high bits and the 6-bit index stays in 0..63.
            byte val1 = ((b1 & HIGH_BIT_MASK) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);

            byte val2 = ((b2 & HIGH_BIT_MASK) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);

            byte val3 = ((b3 & HIGH_BIT_MASK) == 0) ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);

            encodedData[encodedDataIndex++] = ENCODE_TABLE[val1];

            encodedData[encodedDataIndex++] = ENCODE_TABLE[val2 | (k << 4)];

            encodedData[encodedDataIndex++] = ENCODE_TABLE[(l << 2) | val3];

            encodedData[encodedDataIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // form integral number of 6-bit groups
        dataIndex = numberTriplets * 3;

        // One leftover byte gives two chars and two pads; two leftover bytes give three chars and
        // one pad.
        if (fewerThan24bits == ONE_BYTE_BITS) {
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x03);
            byte val1 = ((b1 & HIGH_BIT_MASK) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedDataIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedDataIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedDataIndex++] = PAD_CHAR;
            encodedData[encodedDataIndex] = PAD_CHAR;
        } else if (fewerThan24bits == TWO_BYTE_BITS) {
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);
            byte val1 = ((b1 & HIGH_BIT_MASK) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & HIGH_BIT_MASK) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            encodedData[encodedDataIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedDataIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedDataIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedDataIndex] = PAD_CHAR;
        }
        return new String(encodedData);
    }

    /**
     * Decode the Base64 to the normal character
     *
     * @param encoded also Base64 encoded string
     * @return decoded bytes, or null if the data is not valid Base64
     */
    public static byte [] decode(String encoded) {

        if (encoded == null) {
            return null;
        }
        char[] base64Data = encoded.toCharArray();
        // remove white spaces
        int len = removeWhitespace(base64Data);

        // After whitespace is removed the length must be a multiple of 4, so unpadded input is
        // rejected.
        if (len % QUARTET_SIZE != 0) {
            return null;
        }
        int numberQuadruple = (len / QUARTET_SIZE );

        if (numberQuadruple == 0) {
            return new byte[0];
        }

        byte [] decodedData = new byte[numberQuadruple * 3];
        char d1, d2, d3, d4;
        int i = 0, j = 0;

        // decode the character is divisible by 4
        for (; i < numberQuadruple - 1; i++) {

            if (!isBase64Char(d1 = base64Data[j++]) || !isBase64Char(d2 = base64Data[j++])
                    || !isBase64Char(d3 = base64Data[j++]) || !isBase64Char(d4 = base64Data[j++])){
                return null;
            }
            byte b1 = DECODE_TABLE[d1];
            byte b2 = DECODE_TABLE[d2];
            byte b3 = DECODE_TABLE[d3];
            byte b4 = DECODE_TABLE[d4];
            decodedData[i * 3] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[i * 3 + 1] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[i * 3 + 2] = (byte) (b3 << 6 | b4);
        }

        if (!isBase64Char(d1 = base64Data[j++]) || !isBase64Char(d2 = base64Data[j++])) {
            return null;
        }

        byte b1 = DECODE_TABLE[d1];
        byte b2 = DECODE_TABLE[d2];
        d3 = base64Data[j++];
        d4 = base64Data[j++];

        if (!isBase64Char(d3) || !isBase64Char(d4)) {
            if (isPadChar(d3) && isPadChar(d4)) {// both characters are filled
                // With "==" the low 4 bits of the second char carry no data and must be zero, or
                // the input is rejected.
                if ((b2 & 0xf) != 0) {// characters without 4 bits, illegal encoding data
                    return null;
                }
                // The result is shortened to the real length: 3 bytes per full quartet plus 1 or 2
                // bytes from the padded one.
                byte[] tmp = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[i * 3] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            } else if (!isPadChar(d3) && isPadChar(d4)) {//single padding character
                byte b3 = DECODE_TABLE [d3];
                // With a single "=" the low 2 bits of the third char must be zero.
                if ((b3 & 0x3) != 0) {// 2低位bit,解析错误
                    return null;
                }
                byte[] tmp = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[i * 3] = (byte) (b1 << 2 | b2 >> 4);
                tmp[i * 3 + 1] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return tmp;
            } else {// data error, data error, decoding failure
                return null;
            }
        } else {
            byte b3 = DECODE_TABLE[d3];
            byte b4 = DECODE_TABLE[d4];
            decodedData[i * 3] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[i * 3 + 1] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[i * 3 + 2] = (byte) (b4 | b3 << 6);
            return decodedData;
        }
    }

    /**
     * Remove the whitespace characters in the variant, does not validate the effectiveness of the characters.
     * Remove white spaces (spaces, line breaks, carriage returns, etc.)
     *
     * @param data the data to remove whitespaces
     * @return the length of the data after removing whitespaces
     */
    private static int removeWhitespace(char[] data) {

        // The array is compacted in place, and only the first newSize chars are meaningful
        // afterwards.
        if (data == null) {
            return 0;
        }
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    /**
     * Test is whitespace. Space, line breaks, carriage returns, etc.
     *
     * @param c the character to be tested
     * @return if whitesapce returns true, otherwise false
     */
    private static boolean isWhitespace(char c) {
        return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
    }
}
