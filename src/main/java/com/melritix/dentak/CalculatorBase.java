/*
 * Holds a default precision of 14 digits, a MathContext of 13 significant digits rounding
 * half-even, and a number format capped at 14 fraction digits, all set once at construction; every
 * field is private, so subclasses cannot read them.
 */
package com.melritix.dentak;

import java.math.MathContext;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;

public class CalculatorBase {

    private int precision;
    private MathContext mathContext;
    private NumberFormat numberFormat = NumberFormat.getNumberInstance();
    private ArrayList<Object> values = new ArrayList<>();

    public CalculatorBase() {
        applyDefaultPrecision();
    }

    private void applyDefaultPrecision() {
        setPrecision(14);
    }

    private void setPrecision(int precision) {
        this.precision = precision;
        mathContext = new MathContext(this.precision -1, RoundingMode.HALF_EVEN);
        numberFormat.setMaximumFractionDigits(this.precision);
    }
}
