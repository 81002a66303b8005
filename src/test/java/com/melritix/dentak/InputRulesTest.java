/*
 * Checks the pieces behind text entry and display formatting without an activity. The cases cover
 * the input editor's digit, point, sign and delete edits, and the formatter's grouping, formula
 * line, trimming and memory text. They also cover how the calculation state fills its five slots.
 * The editor is built with 14 as the entry limit, and the append cases probe it.
 */
package com.melritix.dentak;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {
    /**
     * The 14 is the entry limit the append cases below run into.
     */
    private final InputEditor editor = new InputEditor(null, null, null, 14);
    private final CalcFormatter formatter = new CalcFormatter(null, null, 14, false, false);

    /**
     * appendDigit returns an array whose first item is the new text; its three flag arguments are
     * all false here.
     */
    private String append(String text, String digit) {
        return (String) editor.appendDigit(text, digit, false, false, false)[0];
    }

    @Test
    public void appendDigitCountsOnlyDigitsAgainstTheLimit() {
        // A lone 0 or empty text is replaced, not extended.
        assertEquals("7", append("0", "7"));
        assertEquals("7", append("", "7"));
        assertEquals("127", append("12", "7"));
        // At 14 digits a further digit is dropped; a minus sign and a decimal point do not count,
        // so -1234567890123 and 1234567.890123 still take one more.
        assertEquals("12345678901234", append("12345678901234", "5"));
        assertEquals("12345678901234", append("1234567890123", "4"));
        assertEquals("-12345678901234", append("-1234567890123", "4"));
        assertEquals("1234567.8901234", append("1234567.890123", "4"));
        // A two-digit piece that would pass the limit is refused whole rather than cut to fit.
        assertEquals("1234567.890123", append("1234567.890123", "45"));
        // A point may still follow 14 digits, since it is not a digit.
        assertEquals("12345678901234.", append("12345678901234", "."));
        // a shown result is taken even past the limit
        assertEquals("0.01524157652797",
                editor.appendDigit("", "0.01524157652797", true, false, false)[0]);
    }

    @Test
    public void appendDigitEndsInitialStateOnlyOnANonZeroEntry() {
        // The returned items are the text and three flags. Replacing 0 with 5 clears the last two
        // flags, and typing 0 into empty text leaves them set. Adding to 3 with the middle flag
        // already false keeps the last flag set.
        assertArrayEquals(new Object[]{"5", false, false, false}, editor.appendDigit("0", "5", false, true, true));
        assertArrayEquals(new Object[]{"0", false, true, true}, editor.appendDigit("", "0", false, true, true));
        assertArrayEquals(new Object[]{"35", false, false, true}, editor.appendDigit("3", "5", false, false, true));
    }

    @Test
    public void pointSignAndDelete() {
        // A point gets a leading 0 when no digit precedes it, keeps a leading minus, and is
        // ignored if the number already has one.
        String[][] point = {{"", "0."}, {"-", "-0."}, {"0", "0."}, {"-0", "-0."}, {"12", "12."}, {"1.5", "1.5"}, {"-3", "-3."}};
        for (String[] c : point) assertEquals(c[0], c[1], editor.addDecimalPoint(c[0]));
        // Sign toggling treats empty text as 0 and turns it into -0, while a bare minus toggles
        // back to 0.
        String[][] sign = {{"5", "-5"}, {"-5", "5"}, {"", "-0"}, {"0", "-0"}, {"-0", "0"}, {"-", "0"}, {"1.5", "-1.5"}};
        for (String[] c : sign) assertEquals(c[0], c[1], editor.toggleSign(c[0]));
        // Deleting the only digit, signed or not, leaves 0. A trailing point goes like a digit,
        // and 0 and empty text stay as they are.
        String[][] delete = {{"-5", "0"}, {"5", "0"}, {"12", "1"}, {"-12", "-1"}, {"1.", "1"}, {"0", "0"}, {"", ""}};
        for (String[] c : delete) assertEquals(c[0], c[1], editor.deleteLast(c[0]));
    }

    @Test
    public void formatTextKeepsWhatWasTyped() {
        // Grouping commas go into the whole part only, and trailing points and zeros as typed
        // remain. Empty text reads as 0 and a bare minus as -0.
        String[][] cases = {{"1234567", "1,234,567"}, {"12.", "12."}, {"1.50", "1.50"}, {"1234.0", "1,234.0"},
                {"-1234.5", "-1,234.5"}, {"0.", "0."}, {"-0.", "-0."}, {"", "0"}, {"-", "-0"},
                {"0.00000001", "0.00000001"}, {"12345678901234", "12,345,678,901,234"}};
        for (String[] c : cases) assertEquals(c[0], c[1], formatter.formatText(c[0]));
    }

    @Test
    public void formulaLine() {
        ArrayList<Object> slots = new ArrayList<>(Arrays.asList("", new BigDecimal("1234.5"), new BigDecimal("-3"), "-", new BigDecimal("1237.5")));
        // formatText leaves a minimum of two fraction digits behind; the formula must not show them
        formatter.formatText("1.50");
        // Slots 1, 2 and 4 give the first operand, second operand and result, and a negative
        // second operand is wrapped in parentheses.
        assertEquals("1,234.5 - (-3) = 1,237.5", formatter.formatOperationText(slots, "-", new boolean[]{false, false}));
        // Null operand and result print as 0, and the operator printed is the one passed in, not
        // slot 3's "-".
        slots.set(2, null);
        slots.set(4, null);
        assertEquals("1,234.5 × 0 = 0", formatter.formatOperationText(slots, "×", new boolean[]{false, false}));
    }

    @Test
    public void trimStripAndMemoryText() {
        // trimDecimal drops trailing fraction zeros and then a bare point, but keeps the zeros of
        // a whole number such as 1200.
        String[][] trim = {{"123.500", "123.5"}, {"123.0", "123"}, {"100.00", "100"}, {"1200", "1200"}, {"0.10", "0.1"}};
        for (String[] c : trim) assertEquals(c[0], c[1], formatter.trimDecimal(c[0]));
        // stripZeros turns 0.000 into plain ZERO; without that, BigDecimal.equals would fail
        // because it compares scale as well as value.
        assertEquals(BigDecimal.ZERO, formatter.stripZeros(new BigDecimal("0.000")));
        assertEquals(new BigDecimal("1.5"), formatter.stripZeros(new BigDecimal("1.500")));
        // A zero memory at any scale shows as empty text, and any other value gets the M = prefix
        // with grouping and trimmed zeros.
        assertEquals("", formatter.formatMemory(new BigDecimal("0.00")));
        assertEquals("M = -1,234.5", formatter.formatMemory(new BigDecimal("-1234.50")));
        // Calling formatText first shows that memory text, like the formula, ignores the fraction
        // digits it leaves behind.
        formatter.formatText("1.50");
        assertEquals("M = 1,200", formatter.formatMemory(new BigDecimal("1200")));
    }

    @Test
    public void calcStateSlots() {
        CalcState state = new CalcState(new ArrayList<>());
        // The slots list is read after each setSlot without being fetched again, so the list
        // returned reflects later changes.
        ArrayList<Object> slots = state.getSlots();
        // Slot 0 text is stored as a stripped number and, with "A", copied to slot 1: 1.50 becomes
        // 1.5 in both.
        state.setSlot(0, "1.50", "A");
        assertEquals(Arrays.asList(new BigDecimal("1.5"), new BigDecimal("1.5"), null, "", null), slots);
        // With "B" the copy goes to slot 2 instead, and empty text is read as zero.
        state.setSlot(0, "", "B");
        assertEquals(Arrays.asList(BigDecimal.ZERO, new BigDecimal("1.5"), BigDecimal.ZERO, "", null), slots);
        // String writes to slots 1 and 2 leave them unchanged. The operator and a ready BigDecimal
        // are stored. Index 5, past the five slots, is ignored without an exception.
        state.setSlot(1, "9", "A");
        state.setSlot(2, "9", "A");
        state.setSlot(3, "+", "A");
        state.setSlot(4, new BigDecimal("7"), "A");
        state.setSlot(5, "9", "A");
        assertEquals(Arrays.asList(BigDecimal.ZERO, new BigDecimal("1.5"), BigDecimal.ZERO, "+", new BigDecimal("7")), slots);
        state.clear();
        assertEquals(Arrays.asList("", BigDecimal.ZERO, null, "", null), slots);
    }
}
