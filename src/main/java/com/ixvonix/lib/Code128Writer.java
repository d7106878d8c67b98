/*
 * Encodes text as a CODE128 bar sequence. encodeBarcode validates the text, then walks it and
 * picks a code set at each position using getDigitRunType lookahead. Code set numbers 99, 100 and
 * 101 double as the indexes of their switch symbols, and 105, 104 and 103 are the matching start
 * symbols. Each chosen index selects widths from Code128Reader.CODE_PATTERNS. A weighted mod-103
 * checksum symbol and the stop symbol 106 are appended, then the widths are expanded into a
 * boolean array.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Map;

/**
 * This object renders a CODE128 code as a {@link BitMatrix}.
 */
public final class Code128Writer extends OneDimensionalCodeWriter {

    /**
     * Classifies the input at start. It returns 1 past the end or for a non-digit, 4 for character
     * 241, 2 for a digit that is last or followed by a non-digit, and 3 for two digits. For "12A":
     * start 0 gives 3, start 1 gives 2, start 2 gives 1, and start 3 gives 1.
     */
    public static int getDigitRunType(CharSequence contents, int start) {
        int len = contents.length();
        if (start >= len) {
            return 1; // INVALID
        }
        char c = contents.charAt(start);
        if (c == (char) 241) {
            return 4;
        }
        if (c < '0' || c > '9') {
            return 1; // CHAR
        }
        if (start + 1 >= len) {
            return 2; // ONE_DIGIT
        }
        c = contents.charAt(start + 1);
        return c < '0' || c > '9' ? (char) 2 : (char) 3;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws LibraryException {
        // Any format other than CODE_128 fails here, before the parent encode runs.
        if (format != BarcodeFormat.CODE_128) {
            throw new IllegalArgumentException("Can only encode CODE_128, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] encodeBarcode(String contents) {
        int length = contents.length();

        // The text length must be 1 to 80. Empty or longer text throws.
        if (length <= 0 || length > 80) {
            throw new IllegalArgumentException(
                    "Contents length should be between 1 and 80 characters, but got " + length);
        }

        // Only ASCII 0–127 and the four function characters 241–244 pass this check.
        for (int index = 0; index < length; index++) {
            char c = contents.charAt(index);
            switch (c) {
                case (char) 241:
                case (char) 242:
                case (char) 243:
                case (char) 244:
                    // function characters
                    break;
                default:
                    if (c > 127) {
                        throw new IllegalArgumentException("Bad character in input: " + c);
                    }
            }
        }

        ArrayList<int[]> ptrns = new ArrayList<>();
        int checkSum = 0;
        int checkWeight = 1;
        // While codeSet is 0, the first symbol chosen is always a start code, because newCodeSet
        // can never be 0.
        int codeSet = 0; // selected code set, 0 until the start code is written
        int position = 0; // position in contents

        while (position < length) {
            //Select code to use
            int newCodeSet;
            int patternIndex;
            int runType = getDigitRunType(contents, position);
            switch (runType) {
                case 2: // ONE_DIGIT
                    newCodeSet = 100;
                    break;

                case 1: // CHAR
                    if (position < contents.length()) {
                        char nextDigit = contents.charAt(position);
                        // Control characters below space force 101. Once in 101, characters below
                        // '`' stay there instead of switching back. Everything else uses 100. For
                        // example, '\t' gives 101 and 'a' gives 100.
                        newCodeSet = (nextDigit < ' ' || (codeSet == 101 && nextDigit < '`')) ?
                                101 : 100;
                    } else {
                        newCodeSet = 100;
                    }
                    break;

                default: // TWO_DIGITS or FNC1
                    if (codeSet == 99) {
                        newCodeSet = 99;
                    } else if (codeSet == 100) {
                        // In 100, a single pair followed by a non-pair stays in 100. A run of
                        // pairs ending in a lone digit also stays, since its odd digit cannot be
                        // encoded in 99. For "1234A", the scan reaches 'A' and picks 99. For
                        // "12345", it reaches the lone '5' and stays in 100.
                        if (runType == 4) {
                            newCodeSet = 100;
                        } else {
                            int lookahead = getDigitRunType(contents, position + 2);
                            switch (lookahead) {
                                case 1: // CHAR
                                case 2: // ONE_DIGIT
                                    newCodeSet = 100;
                                    break;

                                case 4: // FNC1
                                    // Switching to 99 across an FNC1 happens only when a digit
                                    // pair follows the FNC1.
                                    if (getDigitRunType(contents, position + 3) == 3) {
                                        newCodeSet = 99;
                                    } else {
                                        newCodeSet = 100;
                                    }
                                    break;

                                default: // TWO_DIGITS
                                    int lookahead2 = position + 4;
                                    while ((lookahead = getDigitRunType(contents, lookahead2)) == 3) {
                                        lookahead2 += 2;
                                    }
                                    newCodeSet = lookahead == 2 ? 100 : 99;
                            }
                        }
                    } else {
                        if (runType == 4) {
                            // From the start or from 101, an FNC1 is judged by the character after
                            // it: a pair there selects 99, and anything else selects 100.
                            runType = getDigitRunType(contents, position + 1);
                        }
                        newCodeSet = runType == 3 ? 99 : 100;
                    }
            }

            // Get the pattern index
            if (newCodeSet == codeSet) {
                // Encode the current character
                // First handle escapes
                switch (contents.charAt(position)) {
                    // Function characters map to fixed indexes: 241 to 102, 242 to 97, 243 to 96.
                    // 244 maps to 101 in code set 101 and to 100 otherwise.
                    case (char) 241:
                        patternIndex = 102;
                        break;
                    case (char) 242:
                        patternIndex = 97;
                        break;
                    case (char) 243:
                        patternIndex = 96;
                        break;
                    case (char) 244:
                        if (codeSet == 101) {
                            patternIndex = 101;
                        } else {
                            patternIndex = 100;
                        }
                        break;
                    default:
                        // Then handle normal characters otherwise
                        switch (codeSet) {
                            case 99:
                                // The digit pair is parsed as 00–99 and used directly as the
                                // index, so "42" becomes 42. The extra increment consumes both
                                // digits.
                                patternIndex = Integer.parseInt(contents.substring(position, position + 2));
                                position++; // Also incremented below
                                break;

                            case 100:
                                // Index is the character code minus 32, so 'A' (65) gives 33.
                                patternIndex = contents.charAt(position) - ' ';
                                break;

                            default:
                                // 101
                                patternIndex = contents.charAt(position) - ' ';
                                // Control characters go negative and wrap by 96: '\t' (9) gives 9
                                // - 32 = -23, then 73.
                                if (patternIndex < 0) {
                                    patternIndex += '`';
                                }
                        }
                }
                // Position moves only when a character was encoded. After a start or switch
                // symbol, the loop reruns at the same position in the new set.
                position++;
            } else {
                // Should we change the current code?
                // Do we have a code set?
                if (codeSet == 0) {
                    // No, we don't have a code set
                    switch (newCodeSet) {
                        case 99:
                            patternIndex = 105;
                            break;

                        case 100:
                            patternIndex = 104;
                            break;

                        default:
                            // 101
                            patternIndex = 103;
                            break;
                    }
                } else {
                    // Yes, we have a code set
                    patternIndex = newCodeSet;
                }
                codeSet = newCodeSet;
            }

            // Get the pattern
            ptrns.add(Code128Reader.CODE_PATTERNS[patternIndex]);

            // Compute checksum
            checkSum += patternIndex * checkWeight;
            // Weight stays 1 until a character has been consumed, so the start symbol and the
            // first data symbol both weigh 1. For "AB" in set 100: 104·1 + 33·1 + 34·2 = 205, and
            // 205 mod 103 = 102.
            if (position != 0) {
                checkWeight++;
            }
        }

        // Compute and append checksum
        checkSum %= 103;
        ptrns.add(Code128Reader.CODE_PATTERNS[checkSum]);

        // Append stop code
        ptrns.add(Code128Reader.CODE_PATTERNS[106]);

        // Compute code width
        int codeWidth = 0;
        // The total of all module widths sizes the output array exactly.
        for (int[] pattern : ptrns) {
            for (int width : pattern) {
                codeWidth += width;
            }
        }

        // Generate output boolean
        boolean[] result = new boolean[codeWidth];
        int pos = 0;
        for (int[] pattern : ptrns) {
            // Each pattern starts with a true (bar) module, and appendPattern's return value moves
            // pos past it.
            pos += OneDimensionalCodeWriter.appendPattern(result, pos, pattern, true);
        }

        return result;
    }
}
