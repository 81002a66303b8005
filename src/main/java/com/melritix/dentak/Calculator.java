/*
 * Runs a two-operand decimal calculator on BigDecimal: onKey sends each key label to digit entry,
 * operator, equals, percent, memory or clear handling, which edits currentInput through
 * InputEditor and sends formatted text to the activity through the listener interfaces. Operand A,
 * operand B, the operator and the result sit in currentValues; calculate reads them, checks the
 * result against limits derived from the precision, copies the finished operation into
 * memoryValues and the history, and feeds the result back in as input. initDefaults must run once
 * before any key, since it restores state from SharedPreferences and sets the limits, and
 * saveState writes the same fields back in the layout initDefaults reads.
 */
package com.melritix.dentak;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The precision passed to the constructor drives mathContext2, the number format, the value limits
 * and the formatter alike.
 */
public class Calculator extends CalculatorBase {

    // state
    private String currentInput;
    /**
     * Formatted text last shown in the main slot; saved so the same text reappears after a
     * restart, defaulting to the raw input when nothing was saved.
     */
    private String currentDisplay;
    /**
     * Either modeNumber or modeOperator, naming the kind of the last key; operatorPressed reads it
     * so two operators in a row only replace the operator instead of computing.
     */
    private String keyMode;
    /**
     * "A" while the first operand is entered and "B" after an operator; calculate resets it to "A"
     * only on success, which memoryOp uses to tell that a calculation overflowed.
     */
    private String currentEnterMode;
    private String currentOperator;
    /**
     * Set by calculate before the result is fed in; while it is still set after the editor runs,
     * inputDigit and showError clear it and empty currentInput so the next digit starts from
     * nothing.
     */
    private boolean replaceInput;
    private boolean initialState;
    /**
     * True when the next C/AC press clears everything; false makes clearAll first clear only the
     * entry being typed and then set it back to true.
     */
    private boolean acState;
    /**
     * Largest magnitude allowed, written as precision2 nines; null until updateLimits runs.
     */
    private BigDecimal maxValue;
    /**
     * Smallest non-zero magnitude kept for an over-long result, one unit in the precision2-th
     * decimal place; smaller ones become zero.
     */
    private BigDecimal minValue;

    // ----- constants -----

    // key labels
    private final String keyDigit1 = "1";
    private final String keyDigit2 = "2";
    private final String keyDigit3 = "3";
    private final String keyDigit4 = "4";
    private final String keyDigit5 = "5";
    private final String keyDigit6 = "6";
    private final String keyDigit7 = "7";
    private final String keyDigit8 = "8";
    private final String keyDigit9 = "9";
    private final String keyDigit0 = "0";
    private final String keyDoubleZero = "00";
    private final String keyPlus = "+";
    private final String keyMultiply = "×";
    private final String keyMinus = "-";
    private final String keyDivide = "÷";
    private final String keyEquals = "=";
    private final String keyClearAll = "C/AC";
    private final String keyDecimal = ".";
    private final String keyNegate = "+/-";
    private final String keyBackspace = "BS";
    private final String keyPercent = "%";
    private final String keyMemoryRecall = "mr";
    private final String keyMemoryPlus = "mp";
    private final String keyMemoryMinus = "mm";
    private final String keyMemoryClear = "mc";

    // mode values
    private final String modeNumber = "num";
    private final String modeOperator = "ope";

    // slot indices
    private final int slotMain = 0;
    /**
     * Slot numbers are the viewIndex values passed to DisplayListener.showDisplay: main number,
     * operator sign, memory and formula line; slotMain is also passed to CalcState.setSlot.
     */
    private final int slotOperator = 1;
    private final int slotMemory = 2;
    private final int slotFormula = 3;

    private final boolean floatingMode = false;

    // ----- variables -----

    // memory
    private BigDecimal memory = BigDecimal.ZERO;

    /**
     * initDefaults restores memoryValues only when this is at least 5; calculate raises a lower
     * value to 6 on its first successful result, and saveState stores it.
     */
    private int savedVersion = 0;

    // number formatting
    private NumberFormat numberFormat2 = NumberFormat.getNumberInstance();

    // shared preference keys
    private final String vibrationKey = "vibrationBool";
    private final String themeKey = "themeColor";
    private final String localDigitKey = "useLocalDigit";
    private final String ltrKey = "ltrState";
    private final String valueListKey = "valueList";
    private final String displayKey = "display";
    private final String opeDisplayKey = "ope_display";
    private final String memoryDisplayKey = "memory_display";
    private final String formulaDisplayKey = "formula_display";
    private final String myEnterKey = "my_enter";
    private final String currentOpeKey = "current_ope";
    private final String currentEnterKey = "current_enter";
    private final String keyEnterKey = "key_enter";
    private final String initialKey = "initial";
    private final String answerStateKey = "answer_state";
    private final String acStateKey = "ac_state";
    private final String mapperKey = "mapper";
    private final String historyKey = "history";
    private final String memoryKey = "memory";
    private final String versionKey = "version";
    private final String currentDisplayKey = "current_display";

    // --- dependencies ---

    private Context context;
    private AppCompatActivity activity;
    private int precision2;
    private SharedPreferences preferences;

    /**
     * All three listeners are the activity itself, cast in the constructor.
     */
    DisplayListener display;
    HistoryListener history;
    AcStateListener acStateListener;

    // preference flags
    private int versionCode;
    private boolean useLocalDigit;
    private boolean rtlLocale;

    // collections
    private ArrayList<ArrayList<Object>> historyList;

    // helper objects
    private InputEditor inputEditor;
    private CalcFormatter formatter;

    // state slots
    private CalcState currentEntries;
    private CalcState memoryEntries;
    /**
     * Indices 1 to 4 hold operand A, operand B, the operator and the result, as calculate reads
     * them.
     */
    private ArrayList<Object> currentValues;
    /**
     * Same layout as currentValues, holding a copy of the last completed operation; initDefaults
     * redraws the formula line from it. It is separate from the memory value used by the memory
     * keys.
     */
    private ArrayList<Object> memoryValues;
    private MathContext mathContext2;

    /**
     * The activity must implement DisplayListener, HistoryListener and AcStateListener, or the
     * casts below throw ClassCastException. The object is not ready for keys until initDefaults
     * has run.
     */
    public Calculator(Context context, AppCompatActivity activity, int precision) {
        this.context = context;
        this.activity = activity;
        this.precision2 = precision;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        display = (DisplayListener) this.activity;
        history = (HistoryListener) this.activity;
        acStateListener = (AcStateListener) this.activity;

        // get version code
        versionCode = getVersionCode(context);
        useLocalDigit = false;
        rtlLocale = false;

        historyList = new ArrayList<>();

        // create helper objects and value slots
        inputEditor = new InputEditor(this.context, this.activity, preferences, precision2);
        formatter = new CalcFormatter(this.context, this.activity, precision2, useLocalDigit, rtlLocale);
        currentEntries = new CalcState(new ArrayList<Object>());
        memoryEntries = new CalcState(new ArrayList<Object>());
        currentValues = currentEntries.getSlots();
        memoryValues = memoryEntries.getSlots();
        // Division and percent keep precision2 − 1 significant digits, rounding half-even; with
        // precision 10, 1 ÷ 3 gives 0.333333333.
        mathContext2 = new MathContext(precision2 - 1, RoundingMode.HALF_EVEN);
        numberFormat2.setMaximumFractionDigits(precision2);
    }

    /**
     * Restores the session from the default SharedPreferences and pushes it to the main, memory,
     * formula and history views, then sets the value limits. It must run once before onKey; until
     * then currentInput, maxValue and minValue are null.
     */
    public void initDefaults() {
        currentInput = preferences.getString(myEnterKey, "0");
        display.showDisplay(formatter.formatText(currentInput), slotMain);

        // The memory is saved with toPlainString, which this BigDecimal constructor parses back.
        memory = new BigDecimal(preferences.getString(memoryKey, "0"));
        display.showDisplay(formatter.formatMemory(memory), slotMemory);

        currentOperator = preferences.getString(currentOpeKey, "");
        // The second showDisplay below replaces the raw input text shown just above whenever
        // formatted text was saved.
        currentDisplay = preferences.getString(currentDisplayKey, currentInput);

        display.showDisplay(currentDisplay, slotMain);

        currentEnterMode = preferences.getString(currentEnterKey, "A");
        keyMode = preferences.getString(keyEnterKey, modeNumber);
        savedVersion = preferences.getInt(versionKey, 0);
        acState = preferences.getBoolean(acStateKey, true);
        initialState = preferences.getBoolean(initialKey, true);
        useLocalDigit = preferences.getBoolean(localDigitKey, true);
        acStateListener.setAcState(acState);

        // Fallback when nothing is saved, in saveState's layout: entries 0 to 3 are A, B, operator
        // and result of the current calculation, and 4 to 7 the same for memoryValues.
        ArrayList<Object> defaultList = new ArrayList<>();
        defaultList.add(BigDecimal.ZERO);
        defaultList.add(null);
        defaultList.add("");
        defaultList.add(null);
        defaultList.add(BigDecimal.ZERO);
        defaultList.add(null);
        defaultList.add("");
        defaultList.add(null);

        JsonHelper jsonParser = new JsonHelper();
        String defaultJson = jsonParser.toJson(defaultList);
        // Numbers come back from JSON as strings and are parsed into BigDecimal, while null
        // entries stay null; saved entry n fills index n + 1.
        ArrayList<Object> currentList = jsonParser.fromJsonList(preferences.getString(valueListKey, defaultJson));

        // initialize current entries
        if (currentList.get(0) != null) {
            // A null saved A leaves index 1 as it was, whereas a null B or result is copied in as
            // null.
            currentValues.set(1, (currentList.get(0) != null ? new BigDecimal((String) currentList.get(0)) : currentList.get(0)));
        }
        currentValues.set(2, (currentList.get(1) != null ? new BigDecimal((String) currentList.get(1)) : currentList.get(1)));
        currentValues.set(3, (currentList.get(2)).toString());
        currentValues.set(4, (currentList.get(3) != null ? new BigDecimal((String) currentList.get(3)) : currentList.get(3)));

        // initialize memory entries
        if (currentList.size() > 4 && savedVersion >= 5) {
            // The memory operation is restored only when the saved list has more than four entries
            // and savedVersion is at least 5, after which the formula line is redrawn from it.
            memoryValues.set(1, (currentList.get(4) != null ? new BigDecimal((String) currentList.get(4)) : currentList.get(4)));
            memoryValues.set(2, (currentList.get(5) != null ? new BigDecimal((String) currentList.get(5)) : currentList.get(5)));
            memoryValues.set(3, (currentList.get(6)).toString());
            memoryValues.set(4, (currentList.get(7) != null ? new BigDecimal((String) currentList.get(7)) : currentList.get(7)));

            String formulaText = formatter.formatOperationText(memoryValues, memoryValues.get(3).toString(), new boolean[]{false, false});
            display.showDisplay(formulaText, slotFormula);
        }

        // restore history
        ArrayList<ArrayList<Object>> historyTemp = jsonParser.fromJsonNestedList(preferences.getString(historyKey, ""));
        // A parse result of null is treated as an empty history.
        if (historyTemp == null) {
            historyTemp = new ArrayList<>();
        }
        if (historyTemp.size() != 0) {
            historyList = new ArrayList<>();
            // Stored history is newest first. Walking from the last index hands entries to the
            // view oldest first, while add(0, …) rebuilds historyList newest first as addHistory
            // keeps it; stored [c, b, a] shows a, b, c and leaves [c, b, a].
            for (int i = historyTemp.size() - 1; i >= 0; i--) {
                ArrayList<Object> entry = historyTemp.get(i);
                String historyText = formatter.formatOperation(entry, entry.get(2).toString(), new boolean[]{false, false});
                history.appendHistory(historyText);
                historyList.add(0, entry);
            }
        }

        // check RTL state
        if (useLocalDigit && (Locale.getDefault().toString().equals("ar_EG") || Locale.getDefault().toString().equals("fa_IR") || Locale.getDefault().toString().equals("ar_IL"))) {
            // Set only when local digits are enabled and the default locale is one of the three
            // listed.
            rtlLocale = true;
        }
        // updateLimits at the end sets maxValue and minValue, which calculate and clampMemory
        // compare against.
        formatter.setMaxFractionDigits(precision2);

        // compute value limits
        updateLimits();
    }

    /**
     * Writes the session fields back under the keys initDefaults reads, and commits synchronously
     * so they are stored when this returns. History is not written here; addHistory saves it on
     * each new entry.
     */
    public void saveState() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(myEnterKey, currentInput);
        editor.putString(memoryKey, memory.toPlainString());
        editor.putString(currentOpeKey, currentOperator);
        editor.putString(currentEnterKey, currentEnterMode);
        editor.putString(keyEnterKey, keyMode);
        editor.putString(currentDisplayKey, currentDisplay);
        editor.putInt(versionKey, savedVersion);
        editor.putBoolean(acStateKey, acState);
        editor.putBoolean(initialKey, initialState);

        // Order must match what initDefaults reads: current A, B, operator and result, then the
        // same four from memoryValues.
        ArrayList<Object> jsonList = new ArrayList<>();
        jsonList.add(currentValues.get(1));
        jsonList.add(currentValues.get(2));
        jsonList.add(currentValues.get(3));
        jsonList.add(currentValues.get(4));
        jsonList.add(memoryValues.get(1));
        jsonList.add(memoryValues.get(2));
        jsonList.add(memoryValues.get(3));
        jsonList.add(memoryValues.get(4));

        JsonHelper jsonParser = new JsonHelper();
        String jsonString = jsonParser.toJsonObject(jsonList);
        editor.putString(valueListKey, jsonString);
        editor.commit();
    }

    // ----- tap handlers -----

    public void onKey(String tag) {
        // Dispatches one key label; unknown labels do nothing. The case labels compile only
        // because the key fields are final Strings with literal initializers, which makes them
        // constant expressions; the switches in calculate, percent and memoryOp rely on the same.
        switch (tag) {
            case keyDigit0:
            case keyDigit1:
            case keyDigit2:
            case keyDigit3:
            case keyDigit4:
            case keyDigit5:
            case keyDigit6:
            case keyDigit7:
            case keyDigit8:
            case keyDigit9:
            case keyDecimal:
                inputDigit(tag);
                break;
            case keyDoubleZero:
                // 00 is ignored while the input is zero or empty, so a number never starts with
                // it. Otherwise it follows inputDigit's steps, except that the AC state is not
                // pushed to the listener and replaceInput is not reset afterwards.
                if (currentInput.equals("0") ||
                        currentInput.equals("-0") ||
                        currentInput.equals("") ||
                        currentInput.equals("-0")) {
                    // 00 disabled
                } else {
                    Object[] inputState = inputEditor.appendDigit(currentInput, tag, replaceInput, initialState, acState);
                    applyInputState(inputState);
                    currentEntries.setSlot(slotMain, currentInput, currentEnterMode);
                    currentDisplay = formatter.formatText(currentInput);
                    display.showDisplay(currentDisplay, slotMain);
                    keyMode = modeNumber;
                }
                break;
            case keyPlus:
            case keyMinus:
            case keyMultiply:
            case keyDivide:
                operatorPressed(tag);
                break;
            case keyEquals:
                evaluate();
                break;
            case keyClearAll:
                clearAll();
                break;
            case keyBackspace:
                // Backspace edits the text only; keyMode and replaceInput stay as they were.
                currentInput = inputEditor.deleteLast(currentInput);
                currentEntries.setSlot(slotMain, currentInput, currentEnterMode);
                currentDisplay = formatter.formatText(currentInput);
                display.showDisplay(currentDisplay, slotMain);
                break;
            case keyMemoryRecall:
            case keyMemoryPlus:
            case keyMemoryMinus:
            case keyMemoryClear:
                memoryOp(tag);
                // The memory view is refreshed after every memory key, even when the value did not
                // change.
                display.showDisplay(formatter.formatMemory(memory), slotMemory);
                break;
            case keyNegate:
                // Negating counts as number entry: keyMode becomes modeNumber and replaceInput is
                // cleared, as after typing a digit.
                currentInput = inputEditor.toggleSign(currentInput);
                currentEntries.setSlot(slotMain, currentInput, currentEnterMode);
                keyMode = modeNumber;
                replaceInput = false;
                currentDisplay = formatter.formatText(currentInput);
                display.showDisplay(currentDisplay, slotMain);
                break;
            case keyPercent:
                percent();
                break;
        }
    }

    /**
     * Feeds one key, or a whole computed number as text (results, percent, memory recall), through
     * InputEditor; callers that inject a number set currentInput to "" first so the editor starts
     * from empty. The slot, AC state and main display are then updated from the editor's result.
     */
    private void inputDigit(String key) {
        Object[] inputState = inputEditor.appendDigit(currentInput, key, replaceInput, initialState, acState);
        applyInputState(inputState);
        currentEntries.setSlot(slotMain, currentInput, currentEnterMode);
        acStateListener.setAcState(acState);
        currentDisplay = formatter.formatText(currentInput);
        display.showDisplay(currentDisplay, slotMain);
        // If the editor left replaceInput set, the display keeps the shown number while
        // currentInput is emptied, so the next digit begins a new number.
        if (replaceInput) {
            replaceInput = false;
            currentInput = "";
        }
        keyMode = modeNumber;
    }

    /**
     * Only the main text changes to "E"; calculate has already put back A and B before calling
     * this.
     */
    private void showError() {
        display.showDisplay("E", slotMain);
        if (replaceInput) {
            replaceInput = false;
            currentInput = "";
        }
    }

    /**
     * The editor returns [text, replace flag, initial flag, AC flag]; entries 1 to 3 must be
     * Boolean or the casts throw.
     */
    private void applyInputState(Object[] inputState) {
        currentInput = inputState[0].toString();
        replaceInput = ((Boolean) inputState[1]).booleanValue();
        initialState = ((Boolean) inputState[2]).booleanValue();
        acState = ((Boolean) inputState[3]).booleanValue();
    }

    // ----- operator handling -----

    private void operatorPressed(String operator) {
        // An operator key ends the operand being typed, so its text is dropped here.
        currentInput = "";
        // Chained operation: when B holds a value, the last key was not an operator and B is being
        // entered, the pending operator runs first. With 2 + 3 ×, the × key computes 2 + 3 before
        // taking ×; with 2 + ×, keyMode is modeOperator, so only the operator changes.
        if (currentValues.get(2) != null && !keyMode.equals(modeOperator) &&
                currentEnterMode.equals("B")) {
            calculate(currentOperator);
        }
        // B is emptied so the next operand is typed fresh, also right after a chained result.
        currentValues.set(2, null);
        setOperator(operator);
        currentEnterMode = "B";
        keyMode = modeOperator;
    }

    /**
     * The operator is stored both as currentOperator, used by evaluate, and at index 3, used by
     * calculate's formula text and history.
     */
    private void setOperator(String operator) {
        currentOperator = operator;
        display.showDisplay(currentOperator, slotOperator);
        currentValues.set(3, currentOperator);
    }

    /**
     * = does nothing until an operator has been chosen. The operator and B are not cleared here,
     * so pressing = again runs calculate with the same operator and B.
     */
    private void evaluate() {
        if (!currentOperator.equals("")) {
            calculate(currentOperator);
            display.showDisplay("", slotOperator);
        }
    }

    // ----- calculation -----

    private void calculate(String operator) {
        // Computes A operator B from currentValues, or a one-operand form when B is null, rounds
        // and range-checks the result, then stores it at index 4, shows the formula, records
        // history and feeds the result in as input. An out-of-range result is not stored: A and B
        // are put back and "E" is shown.
        int totalDigit = 0;
        int divisor = 0;
        int result;
        BigDecimal answer = BigDecimal.ZERO;
        BigDecimal a = BigDecimal.ZERO;
        BigDecimal b = BigDecimal.ZERO;
        // Indices 1 and 2 take a snapshot of A and B so an overflow can restore them.
        ArrayList<Object> prevValues = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            prevValues.add(BigDecimal.ZERO);
        }

        // check A
        if (currentValues.get(1) != null) {
            // Reading through toString accepts A whether it is stored as text or as a number.
            a = new BigDecimal(currentValues.get(1).toString());
            prevValues.set(1, currentValues.get(1));
        } else {
            // A missing A counts as zero and is stored as zero, but the snapshot keeps null so an
            // overflow puts back null.
            currentValues.set(1, BigDecimal.ZERO);
            prevValues.set(1, null);
        }

        // check B
        if (currentValues.get(2) != null) {
            b = new BigDecimal(currentValues.get(2).toString());
            prevValues.set(2, currentValues.get(2));

            // Two-operand case: result 0 leaves B as entered.
            switch (operator) {
                case keyPlus:
                    result = 0;
                    answer = a.add(b);
                    break;
                case keyMinus:
                    result = 0;
                    answer = a.subtract(b);
                    break;
                case keyMultiply:
                    result = 0;
                    if (b.equals(BigDecimal.ZERO)) {
                        answer = BigDecimal.ZERO;
                    } else {
                        answer = a.multiply(b);
                    }
                    break;
                case keyDivide:
                    result = 0;
                    try {
                        // Zero on either side yields 0, so divide only sees non-zero operands. If
                        // divide still throws, answer stays zero and the flow continues.
                        if (a.equals(BigDecimal.ZERO) && b.equals(BigDecimal.ZERO)) {
                            answer = BigDecimal.ZERO;
                        } else if (a.equals(BigDecimal.ZERO) || b.equals(BigDecimal.ZERO)) {
                            answer = BigDecimal.ZERO;
                        } else {
                            answer = a.divide(b, mathContext2);
                        }
                    } catch (ArithmeticException e) {
                        Log.d("calc", "a");
                        Log.e(getClass().toString(), "a = " + a.toPlainString());
                        Log.e(getClass().toString(), "b = " + b.toPlainString());
                        e.printStackTrace();
                    }
                    break;
                default:
                    result = 0;
            }
        } else {
            // No B, as after 4 + =: A stands in for both sides. With A = 4, + gives 8 with B = 4;
            // − gives −4 with A set to 0 so the formula reads 0 − 4; × gives 16; ÷ gives 0.25 with
            // A set to 1 so it reads 1 ÷ 4, and A = 0 gives 0 with both set to 0. result 1 marks
            // this case.
            switch (operator) {
                case keyPlus:
                    answer = a.add(a);
                    currentValues.set(2, a);
                    result = 1;
                    break;
                case keyMinus:
                    answer = a.negate();
                    currentValues.set(1, BigDecimal.ZERO);
                    currentValues.set(2, a);
                    result = 1;
                    break;
                case keyMultiply:
                    if (a.equals(BigDecimal.ZERO) || a.equals(BigDecimal.ZERO)) {
                        answer = BigDecimal.ZERO;
                    } else {
                        answer = a.multiply(a);
                    }
                    currentValues.set(2, a);
                    result = 1;
                    break;
                case keyDivide:
                    if (a.equals(BigDecimal.ZERO) && a.equals(BigDecimal.ZERO)) {
                        answer = BigDecimal.ZERO;
                        currentValues.set(1, BigDecimal.ZERO);
                        currentValues.set(2, BigDecimal.ZERO);
                        result = 1;
                    } else if (a.equals(BigDecimal.ZERO) || a.equals(BigDecimal.ZERO)) {
                        answer = BigDecimal.ZERO;
                        currentValues.set(1, BigDecimal.ZERO);
                        currentValues.set(2, BigDecimal.ZERO);
                        result = 1;
                    } else {
                        try {
                            answer = BigDecimal.ONE.divide(a, mathContext2);
                            currentValues.set(1, BigDecimal.ONE);
                            currentValues.set(2, a);
                            result = 1;
                        } catch (ArithmeticException e) {
                            Log.d("calc", "b");
                            Log.e(getClass().toString(), "a = " + a.toPlainString());
                            Log.e(getClass().toString(), "b = " + a.toPlainString());
                            e.printStackTrace();
                            result = 1;
                        }
                    }
                    break;
                default:
                    result = 1;
            }
        }

        // Trailing zeros are dropped first so they do not count toward the digit limit below.
        answer = roundToPrecision(answer);

        // Only a non-zero result longer than precision2 digits is checked; shorter ones pass
        // unchanged.
        if (countDigits(answer) > precision2 && answer.compareTo(BigDecimal.ZERO) != 0) {
            // Too large: A and B go back to their snapshot, "E" is shown and the method returns
            // before mode, result, history or memoryValues change, so currentEnterMode keeps its
            // value.
            if (answer.abs().compareTo(maxValue) > 0) {
                if (prevValues.get(1) == null) {
                    currentValues.set(1, null);
                } else {
                    currentValues.set(1, prevValues.get(1));
                }
                if (prevValues.get(2) != null) {
                    currentValues.set(2, prevValues.get(2));
                }
                showError();
                return;
            } else if (answer.abs().compareTo(minValue) < 0) {
                // Too small to show: with precision 10, 0.00000000001 is below 0.0000000001 and
                // becomes 0.
                answer = BigDecimal.ZERO;
            } else {
                // Otherwise the fraction is cut so integer and fraction digits add up to
                // precision2. With precision 10, 12345.678901234 has a 5-digit integer part, so it
                // is set to scale 5: 12345.67890.
                BigDecimal[] divValue = answer.divideAndRemainder(BigDecimal.ONE);
                if (divValue[0].compareTo(BigDecimal.ZERO) == 0) {
                    // divisor is 0, so a zero integer part gives scale precision2:
                    // 0.12345678901234 becomes 0.1234567890 at precision 10.
                    totalDigit = divisor;
                } else {
                    totalDigit = divValue[0].setScale(0).precision();
                }
                answer = answer.setScale(precision2 - totalDigit, RoundingMode.HALF_EVEN);
            }
        }

        currentValues.set(4, answer);
        currentEnterMode = "A";
        currentInput = "";
        String formulaText = formatter.formatOperationText(currentValues, currentValues.get(3).toString(), new boolean[]{false, false});
        display.showDisplay(formulaText, slotFormula);

        // memoryValues copies the finished operation so initDefaults can redraw this formula line
        // after a restart.
        for (int i = 1; i <= 4; i++) {
            memoryValues.set(i, currentValues.get(i));
        }
        // Marks the saved layout as holding memoryValues, which initDefaults requires before
        // restoring them.
        if (savedVersion < 5) {
            savedVersion = 6;
        }
        // History gets its own list of the four values, so later changes to currentValues do not
        // alter the stored entry.
        ArrayList<Object> tempValues = new ArrayList<>();
        tempValues.add(currentValues.get(1));
        tempValues.add(currentValues.get(2));
        tempValues.add(currentValues.get(3));
        tempValues.add(currentValues.get(4));
        addHistory(tempValues, formulaText);

        // replaceInput is set before the result is fed in as input, so inputDigit handles it as a
        // result rather than typed digits.
        replaceInput = true;
        // The result is passed through the formatter's zero stripping and trimming before being
        // fed in.
        String resultText = formatter.trimDecimal(formatter.stripZeros(answer).toPlainString());
        inputDigit(resultText);

        // In the one-operand cases B is set to the original A once more after inputDigit has run,
        // so a repeated = uses it again.
        if (result == 1) {
            currentValues.set(2, a);
        }
    }

    // ----- % -----

    private void percent() {
        // Turns a value into a percentage and feeds it back in; nothing happens while the input is
        // zero, "-" or empty. In mode A it is A / 100, so A = 50 gives 0.5; in mode B the result
        // depends on the operator.
        BigDecimal answer;
        switch (currentEnterMode) {
            case "A":
                if (!currentInput.equals("0") &&
                        !currentInput.equals("-0") &&
                        !currentInput.equals("") &&
                        !currentInput.equals("-")) {
                    try {
                        currentInput = "";
                        // It divides the stored A, not the typed text.
                        answer = ((BigDecimal) currentValues.get(1)).divide(new BigDecimal("100"), mathContext2);
                        inputDigit(formatter.stripZeros(answer).toPlainString());
                    } catch (ClassCastException e) {
                        try {
                            Log.e("percent,a", currentValues.get(1).toString());
                        } catch (NullPointerException e2) {
                            Log.e("percent,a", "null");
                        }
                    }
                }
                break;
            case "B":
                if (!currentInput.equals("0") &&
                        !currentInput.equals("-0") &&
                        !currentInput.equals("") &&
                        !currentInput.equals("-")) {
                    try {
                        currentInput = "";
                        answer = BigDecimal.ZERO;
                        BigDecimal a = (BigDecimal) currentValues.get(1);
                        BigDecimal b = BigDecimal.ZERO;

                        // Before a second operand exists, A stands in for B.
                        if (currentValues.get(2) != null) {
                            b = (BigDecimal) currentValues.get(2);
                        } else {
                            b = (BigDecimal) currentValues.get(1);
                        }

                        // For + and −: A × B / 100, so 200 + 10 % yields 20. For × and ÷: B / 100,
                        // so 200 × 10 % yields 0.1. Any other operator leaves 0.
                        switch (currentOperator) {
                            case keyPlus:
                            case keyMinus:
                                answer = a.multiply(b).divide(new BigDecimal("100"), mathContext2);
                                break;
                            case keyMultiply:
                            case keyDivide:
                                answer = b.divide(new BigDecimal("100"), mathContext2);
                                break;
                        }

                        inputDigit(formatter.stripZeros(answer).toPlainString());
                    } catch (ClassCastException e) {
                        // A cast failure is only logged; currentInput is already empty at that
                        // point and no number is fed in.
                        try {
                            Log.e("percent,b-1", currentValues.get(1).toString());
                        } catch (NullPointerException e2) {
                            Log.e("percent,b-1", "null");
                        }
                        try {
                            Log.e("percent,b-2", currentValues.get(2).toString());
                        } catch (NullPointerException e3) {
                            Log.e("percent,b-2", "null");
                        }
                    }
                }
                break;
        }
    }

    // ----- memory -----

    private void memoryOp(String operator) {
        // Handles MR, M+, M− and MC on the memory value; M+ and M− first settle a pending
        // operation in mode B.
        int result;
        switch (operator) {
            case keyMemoryRecall:
                // Recall replaces the input with the memory value by feeding its plain text
                // through inputDigit.
                if (!memory.equals(BigDecimal.ZERO) || memory != null) {
                    currentInput = "";
                    inputDigit(memory.toPlainString());
                }
                break;
            case keyMemoryPlus:
            case keyMemoryMinus:
                if (currentInput.equals("0") &&
                        currentInput.equals("-0") &&
                        currentInput.equals("0.") &&
                        !currentInput.equals("-0.")) {
                    break;
                }
                switch (currentEnterMode) {
                    case "A":
                        result = -1;
                        // Mode A adds or subtracts A as stored at index 1, not the typed text,
                        // then clamps the memory.
                        BigDecimal a = new BigDecimal(currentValues.get(1).toString());

                        switch (operator) {
                            case keyMemoryPlus:
                                result = 0;
                                break;
                            case keyMemoryMinus:
                                result = 1;
                                break;
                        }

                        switch (result) {
                            case 0:
                                memory = memory.add(a);
                                clampMemory();
                                break;
                            case 1:
                                memory = memory.subtract(a);
                                clampMemory();
                                break;
                        }
                        break;
                    case "B":
                        // When the pending calculation completes it sets mode A, and the recursive
                        // call then applies its result through the A branch. An overflow leaves
                        // mode B, and the memory is then left as it was.
                        evaluate();
                        if (currentEnterMode.equals("B")) {
                            break;
                        }
                        result = -1;
                        switch (operator) {
                            case keyMemoryPlus:
                                result = 0;
                                break;
                            case keyMemoryMinus:
                                result = 1;
                                break;
                        }
                        switch (result) {
                            case 0:
                                memoryOp(keyMemoryPlus);
                                break;
                            case 1:
                                memoryOp(keyMemoryMinus);
                                break;
                        }
                        break;
                    default:
                        BigDecimal value = BigDecimal.ZERO;
                        break;
                }
                break;
            case keyMemoryClear:
                // MC resets the memory to zero; onKey then refreshes the memory view.
                memory = BigDecimal.ZERO;
                break;
        }
    }

    /**
     * Limits the memory to ±maxValue keeping its sign: with maxValue 999, 1200 becomes 999 and
     * −1500 becomes −999.
     */
    private void clampMemory() {
        if (memory.abs().compareTo(maxValue) > 0) {
            if (memory.signum() == 1) {
                memory = maxValue;
            }
            if (memory.signum() == -1) {
                memory = maxValue.negate();
            }
        }
    }

    // ----- clear -----

    private void clearAll() {
        // C/AC acts in two steps: while acState is false the first press clears only the current
        // entry and sets acState, and the next press clears everything.
        if (acState) {
            clearState(true);
        } else {
            switch (currentEnterMode) {
                case "A":
                    clearState(false);
                    break;
                case "B":
                    // In mode B only B is dropped and 0 shown; A and the operator stay, so another
                    // second operand can be typed.
                    currentValues.set(2, null);
                    currentInput = "";
                    inputDigit("0");
                    break;
            }
            acState = true;
            acStateListener.setAcState(acState);
        }
    }

    /**
     * Empties the current slots and operator, returns to mode A and shows 0. The flag decides
     * whether keyMode, replaceInput and the formula line are reset too; the history list is not
     * touched. currentInput and initialState are reset before inputDigit("0") so the editor starts
     * from a clean entry.
     */
    private void clearState(boolean clearHistory) {
        currentEntries.clear();
        currentOperator = "";
        display.showDisplay(currentOperator, slotOperator);
        currentEnterMode = "A";
        currentInput = "";
        initialState = true;
        inputDigit("0");
        if (clearHistory) {
            keyMode = modeNumber;
            if (replaceInput) {
                replaceInput = false;
            }
            display.showDisplay("", slotFormula);
        }
    }

    // ---- history ----

    public void addHistory(ArrayList<Object> value, String string) {
        // A null text adds nothing. Otherwise the text goes to the view, the values go to index 0
        // so the list stays newest first, and the whole list is saved with apply, which writes in
        // the background.
        if (string != null) {
            history.appendHistory(string);
            historyList.add(0, value);

            JsonHelper jsonParser = new JsonHelper();
            String jsonString = jsonParser.toJsonObject(historyList);
            preferences.edit().putString(historyKey, jsonString).apply();
        }
    }

    /**
     * Empties the stored history and commits the empty list synchronously; entries already in the
     * history view are not removed here.
     */
    public void clearHistory() {
        historyList.clear();
        historyList = new ArrayList<>();
        JsonHelper jsonParser = new JsonHelper();
        String jsonString = jsonParser.toJsonObject(historyList);
        preferences.edit().putString(historyKey, jsonString).commit();
    }

    public boolean isAcState() {
        return acState;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int result = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            result = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getSeparator() {
        return formatter.getGroupingSeparator();
    }

    // ----- limit management -----

    public void updateLimits() {
        // Builds the limits as text from precision2: with 3, maxValue is 999 and minValue 0.001.
        StringBuffer stringBuffer = new StringBuffer("9");
        StringBuffer minBuffer = new StringBuffer("0.");
        for (int i = 0; i < precision2 - 1; i++) {
            stringBuffer.append("9");
            minBuffer.append("0");
        }
        minBuffer.append("1");
        maxValue = new BigDecimal(stringBuffer.toString());
        minValue = new BigDecimal(minBuffer.toString());
    }

    // Drops trailing zeros until a further rescale would need rounding.
    private BigDecimal roundToPrecision(BigDecimal value) {
        // Zero is returned as is, since every rescale of zero is exact and the loop below would
        // not stop on rounding.
        if (value.compareTo(BigDecimal.ZERO) != 0) {
            try {
                // Padding to precision2 decimals throws, and is skipped, when the value already
                // has more fraction digits.
                value = value.setScale(precision2);
            } catch (ArithmeticException e) {
            }
            try {
                // Each step drops one more trailing digit until one would need rounding: 2.50 ends
                // as 2.5, and 1200 as 12E+2 with scale −2, which toPlainString still prints as
                // 1200.
                while (true) {
                    value = value.setScale(value.scale() - 1);
                }
            } catch (ArithmeticException e) {
            }
        }
        return value;
    }

    /**
     * Counts the digits of the plain text after trimming: 12.5 gives 3, 0.0125 gives 4 since only
     * the leading 0 and the point are removed, and 1200 gives 4 as whole numbers are counted in
     * full.
     */
    private int countDigits(BigDecimal value) {
        String digits = roundToPrecision(value).abs().toPlainString();
        if (digits.contains(".")) {
            if (digits.startsWith("0")) {
                digits = digits.substring(1, digits.length());
            }
            digits = digits.replace(".", "");
        }
        return digits.length();
    }

    /**
     * Implemented by the activity; appendHistory receives the formatted formula text of each
     * entry.
     */
    public interface HistoryListener {
        void appendHistory(String text);
    }

    public interface AcStateListener {
        void setAcState(boolean acState);
    }

    /**
     * viewIndex is one of the slot constants.
     */
    public interface DisplayListener {
        void showDisplay(String text, int viewIndex);
    }
}
