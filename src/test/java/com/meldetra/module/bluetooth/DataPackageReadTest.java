/*
 * Feeds DataPackageRead byte chunks as separate notifications and checks three things: append()
 * returns false for a chunk that does not start with 0x04, pull() gives null until the frame is
 * whole, and a whole frame is given out only once.
 */
package com.meldetra.module.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataPackageReadTest {

    @Test
    public void frameSplitOverTwoNotificationsIsAssembled() {
        DataPackageRead read = new DataPackageRead();
        assertFalse("a frame starts only with 0x04", read.append(new byte[]{0x01, 0x00}));
        read.append(new byte[]{0x04, 0x00, 0x03, 0x0A});
        assertNull("incomplete frame", read.pull());
        // Completes the frame: 04, length 00 03, payload 0A 0B 0C, then status 01 and one last
        // byte.
        read.append(new byte[]{0x0B, 0x0C, 0x01, 0x23});
        DataPackage dp = read.pull();
        assertArrayEquals(new byte[]{0x0A, 0x0B, 0x0C}, dp.RELY);
        assertEquals(0x01, dp.STATUS[0]);
        assertNull("the frame was consumed", read.pull());
    }
}
