/*
 * Keeps calculator state in a five-entry list supplied by the caller and held by reference, so
 * getSlots returns that same list and changes made through it are seen here. setSlot parses typed
 * input into entry 0 and copies it into an operand entry, while entries 3 and 4 take values
 * unchanged.
 */
package com.melritix.dentak;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CalcState {

    /*
        0:text A
        1:operandA
        2:operandB
        3:操作説明の文字列
        4:結果
     */

    private ArrayList<Object> slots;

    /**
     * The list should arrive empty, because the defaults are appended and any earlier entries
     * would push them past the indices used below.
     */
    public CalcState(ArrayList<Object> slots) {
        fillDefaults(slots);
        this.slots = slots;
    }

    public ArrayList<Object> getSlots() {
        return slots;
    }

    private void fillDefaults(ArrayList<Object> slots) {
        slots.add("");
        slots.add(BigDecimal.ZERO);
        slots.add(null);
        slots.add("");
        slots.add(null);
    }

    public void clear(){
        slots.set(0,"");
        slots.set(1, BigDecimal.ZERO);
        slots.set(2, null);
        slots.set(3,"");
        slots.set(4,null);
    }

    /**
     * Example: setSlot(0, "1.50", "A") stores 1.5 in entries 0 and 1, and an empty value counts as
     * "0". Indices 1 and 2 are ignored, as is any index not below the list size.
     */
    public void setSlot(int index, Object value, String target){
        if (index<slots.size()) {
            String val = String.valueOf(value).equals("") ? "0" : String.valueOf(value);
            BigDecimal bD = BigDecimal.ZERO;
            switch (index){
                case 0:
                    if (new BigDecimal(val) != null){
                        bD = new BigDecimal(val).stripTrailingZeros();
                    }
                    slots.set(index, bD.stripTrailingZeros());
                    switch (target){
                        case "A":
                            slots.set(1, bD.stripTrailingZeros());
                            break;
                        case "B":
                            slots.set(2, bD.stripTrailingZeros());
                            break;
                    }
                    break;
                case 3:  // trail message
                case 4:  // result
                    slots.set(index, value);
                    break;

                default:
                    break;
            }
        }
    }
}
