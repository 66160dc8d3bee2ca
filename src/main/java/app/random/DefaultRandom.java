/*
 * Forwards each call to the shared RandomBase.IMPL, which RandomBase's static initializer picks
 * once by API level, so every DefaultRandom instance, DEFAULT included, draws from one source.
 */
package app.random;

import java.io.Serializable;

/**
 * Passes every call on to {@link RandomBase#IMPL}.
 */
public final class DefaultRandom extends RandomBase implements Serializable {

    @Override
    public final int nextBits(int bitCount) {
        return RandomBase.IMPL.nextBits(bitCount);
    }

    @Override
    public final int nextInt() {
        return RandomBase.IMPL.nextInt();
    }

    @Override
    public final int nextIntBelow(int until) {
        return RandomBase.IMPL.nextIntBelow(until);
    }

    @Override
    public final int nextIntRange(int from, int until) {
        return RandomBase.IMPL.nextIntRange(from, until);
    }
}
