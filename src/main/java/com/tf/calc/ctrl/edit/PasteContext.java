package com.tf.calc.ctrl.edit;

import com.tf.cvcalc.doc.CVSheet;

import java.util.HashMap;
import java.util.Map;

/**
 *  This is to collect all params which shall be used during pasting phase.
 * 
 *
 */
public class PasteContext {

    /**
     * Keys read here are "sheet", "fill", "mergePaste", "undoNotRedo" and "undoRedo". A flag that
     * was never put reads as false.
     */
    private Map map = new HashMap(4);

    private boolean prepareUndoEdit = true;

    /**
     * Get parameter value with key.
     *
     * @param key
     */
    public Object get(String key) {
        return map.get(key);
    }

    public CVSheet getSheet() {
        return (CVSheet) map.get("sheet");
    }

    /**
     * Flags must be stored as Boolean, or the cast throws ClassCastException.
     */
    public boolean isFill() {
        Boolean b = (Boolean) map.get("fill");
        return b != null ? b.booleanValue() : false;
    }

    public boolean isMergePaste() {
        Boolean b = (Boolean) get("mergePaste");
        return b != null ? b.booleanValue() : false;
    }

    public boolean isUndo() {
        Boolean b = (Boolean) map.get("undoNotRedo");
        return b != null ? b.booleanValue() : false;
    }

    public boolean isUndoRedo() {
        Boolean b = (Boolean) map.get("undoRedo");
        return b != null ? b.booleanValue() : false;
    }

    /**
     * Set parameter with key and value.
     *
     * @param key
     * @param value
     */
    public void put(String key, Object value) {
        map.put(key, value);
    }
}
