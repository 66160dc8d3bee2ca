package app.random;

import java.util.Random;

/**
 * Base class for generators that take their values from a {@link java.util.Random}.
 */
public abstract class JavaUtilRandom extends RandomBase {

    public abstract Random impl();

    @Override
    public final int nextBits(int bitCount) {
        // For bitCount 0, the shift by 32 would act as a shift by 0, so the mask (all ones only
        // when bitCount > 0) forces 0.
        return (-bitCount >> 31) & (impl().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt() {
        return impl().nextInt();
    }

    @Override
    public final int nextIntBelow(int until) {
        return impl().nextInt(until);
    }
}
