/*
 * Learns the current locale's digit characters and separators by formatting a fixed number with
 * the supplied NumberFormat and picking characters at known positions. That table is then used to
 * turn localized digits back into ASCII. The table is read once in the constructor, so a new
 * instance is needed after the formatter or the locale changes.
 */
package com.melritix.dentak;

import android.util.Log;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class DigitSymbols {
    // 数字はロケールにより「0」以外の文字列
    private String[] digits;
    private final String logTag = getClass().toString();

    public DigitSymbols(NumberFormat formatter){
        loadDigits(formatter);
    }

    private void loadDigits(NumberFormat formatter){
        // ロケールによりセパレータ(GroupSep,DecimalSep)位置が異なるので分岐で対応
        // 0 - 9, グループセパレータ(10), 小数点(11) をロケールから追加

        final BigDecimal SRC = new BigDecimal("12345678.091");
        // Every digit 0 to 9 appears in this value, so each has a position in the formatted text;
        // the positions below assume that all three fraction digits are printed.
        String num = formatter.format(SRC);
        String locale = Locale.getDefault().toString();

        digits = new String[12];
        try {

            // Positions match the layout 1,23,45,678.091: one group of three digits, then groups
            // of two, written in the locale's own digit characters.
            if (locale.equals("bn_BD") || locale.equals("bn_IN") ||
                    locale.equals("ta_IN") || locale.equals("ml_IN")) {
                digits[0] = num.substring(12, 13);
                digits[1] = num.substring(0, 1);
                digits[2] = num.substring(2, 3);
                digits[3] = num.substring(3, 4);
                digits[4] = num.substring(5, 6);
                digits[5] = num.substring(6, 7);
                digits[6] = num.substring(8, 9);
                digits[7] = num.substring(9, 10);
                digits[8] = num.substring(10, 11);
                digits[9] = num.substring(13, 14);
                digits[10] = num.substring(1, 2);
                digits[11] = num.substring(11, 12);

            } else if (locale.equals("hy_AM")) {  // 0,1,2,3....
                digits[0] = "0";
                digits[1] = "1";
                digits[2] = "2";
                digits[3] = "3";
                digits[4] = "4";
                digits[5] = "5";
                digits[6] = "6";
                digits[7] = "7";
                digits[8] = "8";
                digits[9] = "9";
                digits[10] = "";
                digits[11] = num.substring(8, 9);

            } else {// en_US など
                digits[0] = num.substring(11, 12);
                digits[1] = num.substring(0, 1);
                digits[2] = num.substring(1, 2);
                digits[3] = num.substring(3, 4);
                digits[4] = num.substring(4, 5);
                digits[5] = num.substring(5, 6);
                digits[6] = num.substring(7, 8);
                digits[7] = num.substring(8, 9);
                digits[8] = num.substring(9, 10);
                digits[9] = num.substring(12, 13);
                digits[10] = num.substring(2, 3);
                digits[11] = num.substring(10, 11);
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            Log.e(logTag, Locale.getDefault().toString());
            digits[0] = "0";
            digits[1] = "1";
            digits[2] = "2";
            digits[3] = "3";
            digits[4] = "4";
            digits[5] = "5";
            digits[6] = "6";
            digits[7] = "7";
            digits[8] = "8";
            digits[9] = "9";
            digits[10] = ",";
            digits[11] = ".";
        }
    }

    /**
     * Indexes outside 0 to 11 throw ArrayIndexOutOfBoundsException.
     */
    public String getDigit(int i){
        return digits[i];
    }

    /**
     * Digits become ASCII 0 to 9 and separators are copied unchanged. Conversion stops at the
     * first character that matches no entry: that character is kept and the rest is dropped, so
     * "-5" yields "-" and callers remove the sign first. Null yields an empty string.
     */
    public String toAsciiDigits(String text){

        String replaced = "";
        if (text != null) {
            for (int j = 0; j < text.length(); j++) {
                for (int k = 0; k < digits.length; k++) {
                    if (text.substring(j, j + 1).equals(digits[k])) {
                        switch (k) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                replaced += String.valueOf(k);
                                break;
                            case 10:
                                replaced += digits[10];
                                break;
                            case 11:
                                replaced += digits[11];
                                break;
                        }
                    }
                }
                // 変換できない文字があればそこで打ち切る
                if (replaced.length() == j) {
                    return replaced + text.substring(j, j + 1);
                }
            }
        } else {
            return  replaced;
        }
        return replaced;
    }

    /**
     * Empty for the hy_AM table.
     */
    public String getGroupingSeparator(){
        return digits[10];
    }

}
