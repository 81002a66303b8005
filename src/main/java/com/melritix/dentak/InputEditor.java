/*
 * Edits the text of the number being typed as plain strings: appending digits or a point within a
 * digit limit, toggling a leading minus and deleting the last character. "0", "-0" and "" are
 * treated as empty input. appendDigit returns its text and flags together in an array because it
 * changes several values at once; the other methods return only the new text.
 */
package com.melritix.dentak;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

public class InputEditor {
    private Context context;
    private AppCompatActivity owner;
    private SharedPreferences prefs;
    /**
     * Largest digit count allowed, not counting the sign or the decimal point.
     */
    private int maxDigits;

    public InputEditor(Context context, AppCompatActivity owner, SharedPreferences prefs, int maxDigits){
        this.context = context;
        this.owner = owner;
        this.maxDigits = maxDigits;
        this.prefs = prefs;
    }

    /**
     * Returns {text, replaceInput, initialState, acState}. The digit is added only if the digit
     * count stays within maxDigits or replaceInput is set.
     */
    public Object[] appendDigit(String text, String digitString,
                                 boolean replaceInput, boolean initialState, boolean acState) {
        // 数字を追加

        // インプットの桁数を制限
        if (fitsLimit(text, digitString) || replaceInput) {
            // replaceInput only lifts the length check; the existing text is still extended below,
            // not discarded. A point goes through addDecimalPoint, which ignores a second point.
            if (digitString.equals(".")) {
                text = addDecimalPoint(text);
            } else {
                // "0" and "" are replaced rather than extended, so "0" plus "7" gives "7", not
                // "07", and "-0" plus "7" gives "-7".
                if (text.equals("0") || text.equals("")) {
                    text = digitString;
                } else {
                    text = text.equals("-0") ? "-" + digitString : text + digitString;
                }
            }
        }
        // ＝後の次の入力で結果情報をフォーマット
        if (initialState && !text.equals("0")) {
            // Any text other than "0" clears both flags, even when the limit refused the digit;
            // typing 0 leaves them set.
            initialState = false;
            acState = false;
        }
        return new Object[]{text, replaceInput, initialState, acState};
    }

    /**
     * When text is "0" it will be replaced, so only the new digit is counted. With maxDigits 3,
     * "12" plus "3" counts 3 and fits, "123" plus "4" counts 4 and is refused, and "12" plus "."
     * counts 2.
     */
    private boolean fitsLimit(String text, String digitString) {
        boolean isEnableAppendDigit;
        int preLen;

        if (text.equals("0")){
            preLen = countDigits(digitString);
            isEnableAppendDigit = preLen <= maxDigits;
        } else {
            preLen = countDigits(text + digitString);
            isEnableAppendDigit = preLen <= maxDigits;
        }

        return isEnableAppendDigit;
    }

    /**
     * Counts the characters after the last "-" with every "." removed: "-12.5" gives 3 and "."
     * alone gives 0.
     */
    private int countDigits(String text) {
        int srcLen = text.length();
        if (text.contains("-")){
            String[] strBC = text.split("-");
            text = strBC[strBC.length - 1];
            srcLen = text.length();
        }

        if (text.contains(".")) {
            if (text.equals(".")) {
                srcLen = 0;
            } else {
                String[] temp = text.split("\\.");
                String wk = temp[0];
                for (int j = 1; j < temp.length; j++) {
                    wk += temp[j];
                }
                srcLen = wk.length();
            }
        }
        return srcLen;
    }

    public String addDecimalPoint(String text) {
        if (!text.contains(".")) {
            // 小数点がない場合だけ
            if (text.equals("0") || text.equals("-0") || text.equals("") || text.equals("-")) {
                // -0→-0.などエラー対応
                // 0→0.
                // ""→0.
                // -→-0.
                text = text.contains("-") ? "-0." : "0." ;
            } else {
                text += ".";
            }
        }
        return text;
    }

    /**
     * Only a leading sign is expected, since substring(1) drops the first character. "-" and "-0"
     * become "0", and "" and "0" become "-0" so the minus shows before any digit is typed.
     */
    public String toggleSign(String text){
        // 符号を反転

        if (text.contains("-")) {
            text = text.equals("-") || text.equals("-0") ? "0" : text.substring(1, text.length());
        } else {
            text = text.equals("") || text.equals("0") ? "-0" : "-" + text;
        }
        return text;
    }

    /**
     * The result is never an empty string or a bare sign: "5" and "-5" become "0", and "-12"
     * becomes "-1". A trailing point is removed like a digit, so "-0." becomes "-0".
     */
    public String deleteLast(String text) {
        // 最後の１文字を削除
        if (!text.equals("0") && !text.equals("")) {
            if (text.contains("-") && text.length() == 2) {
                // 負数の場合で最後の１文字
                text = "0";
            } else if (!text.contains("-") && text.length() == 1) {
                // 負数のマイナスを除いて最後の１文字
                text = "0";
            } else {
                text = text.substring(0, text.length() - 1);
            }
        }
        return text;
    }


}
