/*
 * Reads Word positioning properties from an OPT record by property ID and replaces a -1 result
 * with a default for each property. The two absolute positions and the option word default to 0,
 * and the two relative fields default to 2. The converters' convertExOpt methods pass their
 * MsofbtExOPT records to these methods.
 */
package com.tf.write.filter.doc.drawing;

import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.util.FlagSet;
import com.tf.write.drawing.WordDrawingConstants;

public class WordOptManager implements WordDrawingConstants {

    public final static int getPositionHorz(MsofbtOPT record) {
        int value = (int) record.getAttrValue(911L);
        // For example, a stored 1 is returned unchanged, and the converters then drop the
        // horizontal position and zero x unless a horizontal relative field is defined.
        if (value == -1) {
            value = 0;
        }
        return value;
    }

    public final static int getPositionHorzRelative(MsofbtOPT record) {
        int value = (int) record.getAttrValue(912L);
        if (value == -1) {
            value = 2;
        }
        return value;
    }

    public final static int getPositionOption(MsofbtOPT record) {
        int value = (int) record.getAttrValue(959L);
        if (value == -1) {
            value = 0; 
        }
        return value;
    }

    public final static int getPositionVert(MsofbtOPT record) {
        int value = (int) record.getAttrValue(913L);        
        if (value == -1) {
            value = 0;
        }
        return value;
    }

    public final static int getPositionVertRelative(MsofbtOPT record) {
        int value = (int) record.getAttrValue(914L);           
        if (value == -1) {
            value = 2;
        }
        return value;
    }
    
    /**
     * Both flag readers use the same option word, so a -1 option value makes both read their flags
     * from 0. This method checks flag position 15 and isAllowOverlap checks position 9; both
     * return FlagSet's int state, not a boolean.
     */
    public final static int isAllowInCell(MsofbtOPT record) {
        int positionOption = getPositionOption(record);        
        return FlagSet.getFlagState(positionOption, 15);
    }

    public final static int isAllowOverlap(MsofbtOPT record) {
        int positionOption = getPositionOption(record);        
        return FlagSet.getFlagState(positionOption, 9);
    }
}
