/*
 * Checks the calculator's arithmetic rules end to end by pressing keys on a freshly started main
 * screen and reading back the display and the formula line. It borrows the key-pressing and
 * text-reading helpers of the activity test. That test's start must run before any press, because
 * it builds the activity those helpers look into. Within one test each check adds to the state the
 * previous checks left.
 */
package com.melritix.dentak;

import static org.junit.Assert.assertEquals;

import com.tklinkco.mycalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorRulesTest {
    private final MainActivityTest app = new MainActivityTest();

    @Before
    public void setUp() {
        // Builds and idles a new activity before each test; press and text have no activity to
        // read without it.
        app.start();
    }

    /**
     * The key sequence doubles as the assertion message, so a failing check names the presses that
     * led to it.
     */
    private void check(String keys, String display, String formula) {
        app.press(keys);
        assertEquals(keys, display, app.text(R.id.display));
        assertEquals(keys, formula, app.text(R.id.textView_formula));
    }

    @Test
    public void fourOperationsShowResultAndFormula() {
        check("2 + 3 =", "5", "2 + 3 = 5");
        check("7 - 9 =", "-2", "7 - 9 = -2");
        check("6 × 7 =", "42", "6 × 7 = 42");
        check("8 ÷ 2 =", "4", "8 ÷ 2 = 4");
        check("1 2 3 4 × 1 0 0 0 =", "1,234,000", "1,234 × 1,000 = 1,234,000");
        // +/- after the second operand negates it, and the formula wraps a negative second operand
        // in parentheses.
        check("5 - 3 +/- =", "8", "5 - (-3) = 8");
    }

    @Test
    public void repeatedEqualsReusesTheLastOperand() {
        check("5 + 4 =", "9", "5 + 4 = 9");
        // A lone equals repeats the last operator and operand on the previous result: 9 + 4 = 13.
        check("=", "13", "9 + 4 = 13");
    }

    @Test
    public void oneOperandForms() {
        // With no second operand, + reuses the first, - subtracts it from zero and ÷ divides one
        // by it, so 4 gives 1 ÷ 4 = 0.25; 0 ÷ 0 gives 0, not an error.
        check("5 + =", "10", "5 + 5 = 10");
        check("5 - =", "-5", "0 - 5 = -5");
        check("4 ÷ =", "0.25", "1 ÷ 4 = 0.25");
        check("0 ÷ =", "0", "0 ÷ 0 = 0");
    }

    @Test
    public void divisionRoundsToThirteenDigitsAndByZeroGivesZero() {
        // Quotients keep 13 fraction digits with the last one rounded, so 2 ÷ 3 ends in 7.
        check("1 ÷ 3 =", "0.3333333333333", "1 ÷ 3 = 0.3333333333333");
        check("2 ÷ 3 =", "0.6666666666667", "2 ÷ 3 = 0.6666666666667");
        // Dividing by zero shows 0 rather than E.
        check("5 ÷ 0 =", "0", "5 ÷ 0 = 0");
    }

    @Test
    public void resultLimits() {
        // Results longer than the display are rounded to fit; 0.0000001 × 0.00000001 is 1e-15 and
        // collapses to 0.
        check("0 . 0 0 0 0 0 0 1 × 0 . 0 0 0 0 0 0 0 1 =", "0", "0.0000001 × 0.00000001 = 0");
        check("1 2 3 4 5 . 6 7 7 × 1 . 2 3 4 5 6 7 8 =", "15,241.575293401",
                "12,345.677 × 1.2345678 = 15,241.575293401");
        check("0 . 1 2 3 4 5 6 7 8 × =", "0.01524157652797",
                "0.12345678 × 0.12345678 = 0.01524157652797");
        // half-even: 14999999999998.5 rounds down to the even digit
        check("2 9 9 9 9 9 9 9 9 9 9 9 9 . 7 × 5 =", "14,999,999,999,998",
                "2,999,999,999,999.7 × 5 = 14,999,999,999,998");
    }

    @Test
    public void percentOfTheSecondOperand() {
        // After +, the percent key replaces the second operand with that share of the first: 0.8 ×
        // 1.25 / 100 = 0.01.
        app.press("0 . 8 + 1 . 2 5 %");
        assertEquals("0.01", app.text(R.id.display));
        // After ×, percent only divides the entry by 100, so 10 becomes 0.1. The first C/AC clears
        // the entry and the second clears everything.
        app.press("C/AC C/AC 2 0 0 × 1 0 %");
        assertEquals("0.1", app.text(R.id.display));
        check("=", "20", "200 × 0.1 = 20");
    }

    @Test
    public void memoryAfterAnOperatorAndAtTheLimits() {
        // Memory plus with an operator pending first completes the operation, so 2 + 3 = 5 is
        // shown before 5 goes to memory.
        app.press("2 + 3 mp");
        assertEquals("5", app.text(R.id.display));
        assertEquals("2 + 3 = 5", app.text(R.id.textView_formula));
        assertEquals("M = 5", app.text(R.id.textView_memory));
        // A memory add that would pass 14 digits leaves memory at 14 nines, and the same holds for
        // the negative side.
        app.press("mc 9 9 9 9 9 9 9 9 9 9 9 9 9 9 mp mp");
        assertEquals("M = 99,999,999,999,999", app.text(R.id.textView_memory));
        app.press("mc mm mm");
        assertEquals("M = -99,999,999,999,999", app.text(R.id.textView_memory));
        // The pending operation overflows to E, and nothing reaches memory, which stays empty
        // after mc.
        app.press("mc 9 9 9 9 9 9 9 9 9 9 9 9 9 9 × 9 mp");
        assertEquals("E", app.text(R.id.display));
        assertEquals("", app.text(R.id.textView_memory));
    }

    @Test
    public void clearInModeAKeepsTheFormulaAndEqualsNeedsAnOperator() {
        // After a finished calculation, a new entry followed by C/AC clears only that entry; the
        // formula keeps the last calculation.
        app.press("1 + 2 = 5 C/AC");
        assertEquals("0", app.text(R.id.display));
        assertEquals("1 + 2 = 3", app.text(R.id.textView_formula));
        // Equals with no operator pending leaves the typed 4 shown and the formula unchanged.
        check("4 =", "4", "1 + 2 = 3");
    }

    @Test
    public void doubleZeroAppendsWithinTheLimit() {
        // 00 is added only when both zeros fit in 14 digits; at 13 digits (1234567001234) it adds
        // nothing.
        app.press("1 2 3 4 5 6 7 00");
        assertEquals("123,456,700", app.text(R.id.display));
        app.press("1 2 3 4 00");
        assertEquals("1,234,567,001,234", app.text(R.id.display));
    }
}
