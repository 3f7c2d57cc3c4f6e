/*
 * Runs seq 1 50000, about 290 kB of output, through ShellUtils.execCmd: it must exit 0 within the
 * timeout, keep the output by default and give null when the third argument is false.
 */
package com.belmevex.weita.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ShellUtilsTest {

    @Test(timeout = 30000)
    public void aCommandWithMoreOutputThanThePipeHoldsEnds() {
        ShellUtils.CommandResult kept = ShellUtils.execCmd("seq 1 50000", false);
        assertEquals(0, kept.result);
        // 49999 and 50000 are joined with no line break.
        assertTrue(kept.successMsg.endsWith("4999950000"));
        ShellUtils.CommandResult dropped = ShellUtils.execCmd("seq 1 50000", false, false);
        assertEquals(0, dropped.result);
        assertNull(dropped.successMsg);
    }
}
