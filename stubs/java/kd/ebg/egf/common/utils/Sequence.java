// Stand-in for the bank-gateway framework: unique request ids.
package kd.ebg.egf.common.utils;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {

    private static final AtomicLong COUNTER = new AtomicLong();

    /**
     * The time in milliseconds (always 13 digits) followed by a counter that never repeats.
     */
    public static String genSequence() {
        return System.currentTimeMillis() + String.valueOf(COUNTER.incrementAndGet());
    }
}
