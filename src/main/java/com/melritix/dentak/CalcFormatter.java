/*
 * Turns calculator values into display strings with one default-locale NumberFormat and the
 * DigitSymbols read from it. formatText handles text being typed and keeps a trailing point and
 * typed fraction zeros, while formatNumber and formatMemory format BigDecimal values after
 * stripZeros. The two operation methods build "a op b = c" lines through formatNumber. formatText
 * leaves its minimum fraction digit count on the shared formatter, so later formatNumber calls see
 * it until setMaxFractionDigits replaces the formatter.
 */
package com.melritix.dentak;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;

public class CalcFormatter {

    /**
     * Shared by formatText, formatNumber and formatMemory; formatText sets its minimum fraction
     * digits and leaves them set for the next call.
     */
    private NumberFormat formatter;
    private DigitSymbols digitSymbols;
    private boolean localizeDigits;
    private boolean reverseOutput;

    public CalcFormatter(Context context, AppCompatActivity activity, int maxFractionDigits, boolean localizeDigits, boolean reverseOutput) {
        this.localizeDigits = localizeDigits;
        this.reverseOutput = reverseOutput;
        this.formatter = NumberFormat.getNumberInstance();
        this.formatter.setMaximumFractionDigits(maxFractionDigits);
        this.digitSymbols = new DigitSymbols(formatter);
    }

    public String formatText(String text) {
        // 数値の整形
        boolean negative = false;
        // Only a leading sign is expected, since substring(1) drops the first character whatever
        // it is. The sign is added back after digit conversion because toAsciiDigits stops at the
        // first character it cannot map.
        if (text.contains("-")) {
            // 符号がある場合は除去
            negative = true;
            if (text.length() == 1) {
                // 符号だけの場合は空文字列に変換
                text = "";
            } else {
                // 符号を除去
                text = text.substring(1, text.length());
            }
        }

        if (text.equals("")) {
            // 表示上は0
            text = "0";
        }

        // NumberFormatで読みやすく（桁区切り等）整形されるように
        formatter.setMinimumFractionDigits(0);
        // Example: "3.140" sets the minimum to 3, so the typed zero stays and the result is
        // "3.140", not "3.14".
        if (text.contains(".") && !(text.equals("0.") || text.equals("-0."))) {
            // 0.**の場合以外は小数点以下の数字は最小表示桁数に含める
            String[] parts = text.split("\\.");
            String afterPoint = parts[parts.length - 1];
            formatter.setMinimumFractionDigits(afterPoint.length());
        }

        String result;
        // Example: "1234." becomes "1234.0", formats as "1,234.0" in a locale using those
        // separators, and dropping the last character gives "1,234.", so the typed point stays
        // visible.
        if (text.substring(text.length() - 1, text.length()).equals(".")) {
            // 末尾が小数点の場合
            String num = text + "0";
            formatter.setMinimumFractionDigits(1);
            String numStr = formatter.format(new BigDecimal(num));
            result = numStr.substring(0, numStr.length() - 1);
        } else {
            result = formatter.format(new BigDecimal(text));
        }

        if (!localizeDigits) {
            result = digitSymbols.toAsciiDigits(result);
        }

        if (negative) {
            result = "-" + result;
        }

        return result;
    }

    /**
     * Reads entries 1, 2 and 4 of values, treating null as zero; a non-numeric entry throws
     * NumberFormatException here. resultFlags needs at least two entries, and when both are true
     * only c is returned, reversed.
     */
    public String formatOperationText(ArrayList<Object> values, String op, boolean[] resultFlags) {
        boolean result = resultFlags[0];
        boolean lastDivByZero = resultFlags[1];

        BigDecimal nA = values.get(1) == null ? BigDecimal.ZERO : new BigDecimal(values.get(1).toString());
        BigDecimal nB = values.get(2) == null ? BigDecimal.ZERO : new BigDecimal(values.get(2).toString());
        BigDecimal nC = values.get(4) == null ? BigDecimal.ZERO : new BigDecimal(values.get(4).toString());

        String a = formatNumber(nA);
        String b = formatNumber(nB);
        String c = formatNumber(nC);

        // A negative b is bracketed: 5, "-", -3 and 8 give "5 - (-3) = 8".
        return result && lastDivByZero ?
                new StringBuffer(c).reverse().toString() :
                a + " " + op + " " + (b.contains("-") ? "(" + b + ")" : b) + " = " + c;
    }

    /**
     * Same line built from entries 0, 1 and 3, parsed through toBigDecimal so that an unparseable
     * entry shows as 0 instead of throwing.
     */
    public String formatOperation(ArrayList<Object> values, String op, boolean[] resultFlags) {
        boolean result = resultFlags[0];
        boolean lastDivByZero = resultFlags[1];

        BigDecimal nA = values.get(0) == null ? BigDecimal.ZERO : toBigDecimal(values.get(0));
        BigDecimal nB = values.get(1) == null ? BigDecimal.ZERO : toBigDecimal(values.get(1));
        BigDecimal nC = values.get(3) == null ? BigDecimal.ZERO : toBigDecimal(values.get(3));

        String a = formatNumber(nA);
        String b = formatNumber(nB);
        String c = formatNumber(nC);

        return result && lastDivByZero ?
                new StringBuffer(c).reverse().toString() :
                a + " " + op + " " + (b.contains("-") ? "(" + b + ")" : b) + " = " + c;
    }

    /**
     * On a NumberFormatException the text is logged and zero is returned; callers pass only
     * non-null values.
     */
    private BigDecimal toBigDecimal(Object text){
        BigDecimal bD = BigDecimal.ZERO;
        try {
            bD = new BigDecimal(text.toString());
        } catch (NumberFormatException e) {
            Log.e("getBigDecimal", text.toString());
        } catch (ClassCastException e) {
            Log.e("getBigDecimal", text.toString());
        }
        return bD;
    }

    /**
     * "123.400" gives "123.4" and "123.0" gives "123". Text without the locale point is untouched,
     * so "1200" keeps its zeros, and only ASCII "0" is matched.
     */
    public String trimDecimal(String text) {
        // 末尾をトリムする 123.0 → 123
        // 11: 小数点
        String point = digitSymbols.getDigit(11);
        if (text.contains(point) && text.substring(text.length() - 1).equals("0")) {
            for (int i = 0; i < text.length(); i++) {
                text = text.substring(0, text.length() - 1);
                if (!text.substring(text.length() - 1).equals("0")) {
                    break;
                }
            }
            if (text.substring(text.length() - 1).equals(point)){
                text = text.substring(0, text.length() - 1);
            }
        }
        return text;
    }

    /**
     * Lowers the scale one step at a time until setScale would need rounding; that throws, ends
     * the loop and keeps the last exact value. Example: 1.500 goes to 1.50, then 1.5, then
     * setScale(0) throws, giving 1.5; 1200 continues into a negative scale as 1.2E+3.
     */
    public BigDecimal stripZeros(BigDecimal number){
        // Zero is handled apart because lowering its scale never needs rounding, so the loop below
        // would never throw and never end.
        if (number.compareTo(BigDecimal.ZERO) == 0 ) {
            number = BigDecimal.ZERO.stripTrailingZeros();
        } else {
            try {  // setScale throws ArithmeticException when rounding would be needed
                if (number.compareTo(number.setScale(number.scale() - 1)) == 0) {
                    BigDecimal wkNum =  number;
                    // wkNum keeps the original scale and equals compares scale, so the condition
                    // stays true after the first step and only the exception ends the loop.
                    do {
                        number = number.setScale(number.scale() - 1);
                    } while (!wkNum.equals(number));
                }
            } catch (ArithmeticException ignored){}
        }
        return number;
    }

    public String formatNumber(BigDecimal bD){

        String result;
        boolean isMinus = false;

        if (bD.compareTo(BigDecimal.ZERO) < 0){
            bD = bD.negate();
            isMinus = true;
        }
        BigDecimal num = stripZeros(bD);

        result = formatter.format(num);
        if (!localizeDigits) {
            result = digitSymbols.toAsciiDigits(formatter.format(num));
        }

        // 末尾が0の場合はそれらは表示仕様外なので除去
        if (result.contains(digitSymbols.getDigit(11))
                && result.substring(result.length() - 1).equals("0")) {
            // Reached when the shared formatter padded zeros back on, for example from a minimum
            // left by formatText("1.000") turning 2.5 into "2.500". A fresh formatter with its
            // maximum set to the stripped scale and no minimum prints "2.5".
            NumberFormat formatter1 = NumberFormat.getNumberInstance();
            formatter1.setMaximumFractionDigits(num.scale());
            result = formatter1.format(num);
            if (!localizeDigits) {
                result = digitSymbols.toAsciiDigits(formatter1.format(num));
            }
        }

        if (isMinus && !result.startsWith("-")) {
            result = "-" + result ;
        }

        // The whole string is reversed, so the sign ends up last: "-1,234.5" becomes "5.432,1-".
        if (reverseOutput && localizeDigits){
            return new StringBuffer(result).reverse().toString();
        }
        return result;
    }

    /**
     * A zero value gives an empty string; otherwise the result is "M = " with the sign, and
     * trimDecimal removes trailing fraction zeros.
     */
    public String formatMemory(BigDecimal bD) {

        String result = "";
        BigDecimal num = stripZeros(bD);
        boolean negative = false;

        if (num.compareTo(BigDecimal.ZERO) != 0) {
            if (num.compareTo(BigDecimal.ZERO) < 0){
                num = num.negate();
                negative = true;
            }
            result = formatter.format(num);
            if (!localizeDigits) {
                result = digitSymbols.toAsciiDigits(formatter.format(num));
            }
            result = trimDecimal(result);
            result = "M = " + (negative ? "-" + result : result);
        }
        return result ;
    }

    /**
     * A new formatter also clears any minimum fraction digits left by formatText, and DigitSymbols
     * is rebuilt against it.
     */
    public void setMaxFractionDigits(int maxFractionDigits) {
        formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(maxFractionDigits);
        digitSymbols = new DigitSymbols(formatter);
    }

    public String getGroupingSeparator() {
        return digitSymbols.getGroupingSeparator();
    }
}
