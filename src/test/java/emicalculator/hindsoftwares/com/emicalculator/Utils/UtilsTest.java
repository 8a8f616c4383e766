/*
 * Checks the shared number helpers: amounts print as rupees with thousands commas and two
 * decimals, and ties round up toward positive infinity, so -1.125 gives -1.12 rather than -1.13.
 */
package emicalculator.hindsoftwares.com.emicalculator.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void formatsRupeesWithTwoDecimals() {
        assertEquals("₹0.00", Utils.getFormattedCurrencyString(0.0));
        assertEquals("₹1,234.57", Utils.getFormattedCurrencyString(1234.567));
    }

    @Test
    public void roundsHalfUpToTwoDecimals() {
        assertEquals(1.13, Utils.roundToPrecision(1.125), 0);
        assertEquals(1.12, Utils.roundToPrecision(1.124), 0);
        assertEquals(-1.12, Utils.roundToPrecision(-1.125), 0);
    }
}
