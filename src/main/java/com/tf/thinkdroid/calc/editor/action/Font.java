/*
 * Applies one font change to the current sheet's selection, chosen by the type value fixed at
 * construction: font size, font color, or a toggle of bold, italic, superscript or subscript. For
 * size and color, doIt reads the chosen value from the action extras. For each toggle, it reads
 * the selection's current state through a freshly built CVFormatGetter and sets the opposite
 * state.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.content.Intent;

import com.tf.awt.Color;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.util.CVFormatGetter;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.view.editor.RowHeightUpdateMgr;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public class Font extends CalcEditorAction {

    /**
     * Holds the constructor's type argument, not the id passed to the superclass. doIt switches on
     * it: 0 to 5 each select one branch, and any other value does nothing.
     */
    private int id;
    
    public Font(TFActivity activity, int id, int type) {
        super(activity, id);
        this.id = type;
    }
    

    /**
     * A new getter is built and loaded for each toggle, so it reflects the format of whatever
     * range is selected at the moment of the call.
     */
    private CVFormatGetter getCurrentFormatGetter(CVBook book) {
        CVFormatGetter formatGetter = new CVFormatGetter(book);
        formatGetter.readSelectionRange();
        
        return formatGetter;
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        Sheet sheet = getActivity().getEditorBookView().getCurrentSheet();
    
        switch(id) {
            
        // The size arrives as a string, so "12" sets size 12. The row-height update runs after the
        // size change so rows are measured with the new font, and only then is sizeChanged fired.
        // A string that does not parse as a short throws before the sheet is touched, so nothing
        // changes.
        case 0:
        {
            Object obj = getExtraSelected(extras);
        
            if (obj instanceof String) {
                    
                try {
                    sheet.setFontSize(Short.parseShort((String)obj));
                    
                    RowHeightUpdateMgr rowHeightUpdateMgr = new RowHeightUpdateMgr(sheet.getBook());
                    rowHeightUpdateMgr.update(sheet.getSelection());
                    fireEvent(sheet, "sizeChanged", null, null);
                    
                    
                } catch (Exception e) {
                }
            
    
            }
        }
        break;
            
        case 1:
        {
            // Stays -1 when the selection is neither an Integer RGB value nor the automatic
            // marker, and the guard below then skips the update.
            byte colorIdx = -1;
            Object obj = getExtraSelected(extras);
            if (obj instanceof Integer) {
                int rgb = ((Integer)obj).intValue();
                // An RGB integer is mapped to its index in the book's palette, and that index is
                // what the sheet stores.
                colorIdx = sheet.getBook().getPalette().getIndex(new Color(rgb));
            } else if(obj == SELECTED_AUTOMATIC) {
                boolean isAuto = false;
                Intent intent = getExtraIntent(extras);
                if(intent != null) {
                    // Without an intent, the flag stays false and the non-automatic index is used.
                    isAuto = intent.getBooleanExtra("automatic", false);
                }
                // palette index 56 marks the automatic font color
                if(isAuto) {
                    colorIdx = 56;
                } else {
                    colorIdx = 0;
                }
            }
                
            // The book view gets focus back only when a color was actually set.
            if (colorIdx >= 0){
                sheet.setFontColor(colorIdx);
                getActivity().getEditorBookView().requestFocus();
            }
        }
        break;
    
        case 2:
        {
            CVFormatGetter formatGetter = getCurrentFormatGetter(sheet.getBook());
            // A value of 1 turns bold off and any other value turns it on, so repeated calls
            // alternate. The italic, superscript and subscript cases below follow the same rule
            // with their own getters.
            if (formatGetter.getBold() == 1)
                sheet.setBold(false);
            else 
                sheet.setBold(true);
        }
        break;
        
        case 3:
        {
            CVFormatGetter formatGetter = getCurrentFormatGetter(sheet.getBook());
            if (formatGetter.getItalic() == 1)
                sheet.setItalic(false);
            else 
                sheet.setItalic(true);
        }
        break;
        
        case 4:
        {
            CVFormatGetter formatGetter = getCurrentFormatGetter(sheet.getBook());
            if (formatGetter.getSuper() == 1)
                sheet.setSuperScript(false);
            else 
                sheet.setSuperScript(true);
        }
        break;
                
        case 5:
        {
            CVFormatGetter formatGetter = getCurrentFormatGetter(sheet.getBook());
            if (formatGetter.getSub() == 1)
                sheet.setSubScript(false);
            else 
                sheet.setSubScript(true);
        }
        break;
        }
    }
}
