package com.ixvonix.lib;

/**
 * <p>This class contains utility methods for performing mathematical
 * operations over the Galois Fields. Operations use a given
 * primitive polynomial in calculations.</p>
 *
 * <p>Elements of GF(2^m) are represented as <code>int</code>s.</p>
 */
public final class GaloisField {

    // Field size (power of 2)
    public final int size;
    // Primitive polynomial
    public final int primitive;
    // Generator base (0 or 1)
    public final int generatorBase;
    // Storage for log and exp tables, which are generated during construction
    public final int[] expTable;
    public final int[] logTable;
    // Zero polynomial
    public final GaloisPolynomial zero;

    // Frequently used constants
    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1); // x^12 + x^6 + x^5 + x^3 + x^0
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1); // x^10 + x^3 + x^0
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1); // x^6 + x^1 + x^0
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1); // x^4 + x^1 + x^0
    public static final GaloisField FIELD_256_GEN0 = new GaloisField(0x11D, 256, 0); // x^8 + x^4 + x^3 + x^2 + x^0, generator base 0
    public static final GaloisField FIELD_256_GEN1 = new GaloisField(0x12D, 256, 1); // x^8 + x^5 + x^3 + x^2 + x^0

    /**
     * Create a representation of GF(size) using the given primitive polynomial.
     *
     * @param primitive irreducible polynomial whose coefficients are represented by
     *  the packed bits of an {@code int}
     * @param size the size of the field
     * @param b the factor b in the generator polynomial can be 0- or 1-based
     *  (g(x) = (x+a^b)(x+a^(b+1))...(x+a^(b+2t-1))).
     */
    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        // Both tables have size entries, and expTable[i] holds alpha^i.
        expTable = new int[size];
        logTable = new int[size];

        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            // Once x reaches size, the XOR with the primitive clears the top bit and the mask
            // keeps x below size. In GF(16) with 0x13, 8 doubles to 16, which becomes 16 ^ 0x13 =
            // 3, so expTable[4] = 3.
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // The loop stops at size - 2 because expTable repeats after size - 1 steps. One more step
        // would overwrite logTable[1] with size - 1.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GaloisPolynomial(this, new int[]{0});
        new GaloisPolynomial(this, new int[]{1});
    }

    /**
     * Multiply two field elements
     *
     * @param a first element to multiply
     * @param b second element to multiply
     * @return a * b in the field
     */
    public int multiply(int a, int b) {
        // Zero has no logarithm, so it is handled before the table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo size - 1. In GF(16), 2 * 8 gives log 1 + log 3 = 4, so the product
        // is expTable[4] = 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public String toString() {
        return Analytics2.appendAndBuild(new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','), size, ')');
    }
}
