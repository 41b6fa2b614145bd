/*
 * Checks ConnectorStatusPair's queue-length counter, which can go below zero, and
 * compareAndSetTimeStamp, which moves the stamp to the current time only when the given interval
 * has passed since the stored stamp and reports whether it did.
 */
package com.solrevik.idp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConnectorStatusPairTest {

    @Test
    public void queueLengthMovesBothWays() {
        ConnectorStatusPair pair = new ConnectorStatusPair(0, 0L);
        assertEquals(1, pair.incrementAndGetQLength());
        assertEquals(0, pair.decrementAndGetQLength());
        assertEquals(-1, pair.decrementAndGetQLength());
        assertEquals(-1, pair.getQLength());
    }

    @Test
    public void timeStampIsSetOnlyOnceTheIntervalHasPassed() {
        long before = System.currentTimeMillis();
        ConnectorStatusPair pair = new ConnectorStatusPair(0, before - 1000);
        // The stamp is about 1000 ms old, so a 60000 ms interval has not passed and the stamp
        // stays; with a 500 ms interval it has passed, and the stamp moves to the present.
        assertFalse(pair.compareAndSetTimeStamp(60000));
        assertEquals(before - 1000, pair.getTimeStamp());
        assertTrue(pair.compareAndSetTimeStamp(500));
        assertTrue(pair.getTimeStamp() >= before);
    }
}
