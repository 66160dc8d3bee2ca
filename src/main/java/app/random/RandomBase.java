package app.random;

import platform.PlatformRandom;
import sdk.SdkInfo;

/**
 * Base class for the random number generators.
 */
public abstract class RandomBase {

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public int nextIntRange(int from, int until) {
        if (until <= from) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
        int range = until - from;
        // The range overflowed: draw until a value falls inside [from, until).
        if (range <= 0 && range != Integer.MIN_VALUE) {
            int value;
            do {
                value = nextInt();
            } while (from > value || value >= until);
            return value;
        }
        int offset;
        // A power-of-two range needs no rejection: range 8 gives 31 - 28 = 3 bits, so offsets
        // 0..7. Integer.MIN_VALUE, a span of 2^31, also lands here and takes 31 bits.
        if ((-range & range) == range) {
            offset = nextBits(31 - Integer.numberOfLeadingZeros(range));
        } else {
            int bits;
            do {
                bits = nextInt() >>> 1;
                offset = bits % range;
            } while (range - 1 + (bits - offset) < 0);
        }
        return from + offset;
    }

    public abstract int nextIntBelow(int until);

    public static final DefaultRandom DEFAULT = new DefaultRandom();
    public static final JavaUtilRandom IMPL;

    static {
        // The thread-local provider is used only when the API level is known and below 34.
        Integer apiLevel = SdkInfo.apiLevel;
        IMPL = apiLevel != null && apiLevel.intValue() < 34 ? new ThreadLocalRandomProvider() : new PlatformRandom();
    }
}
