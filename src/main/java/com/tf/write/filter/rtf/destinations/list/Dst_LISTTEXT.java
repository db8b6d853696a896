/*
 * Collects the text of a list-text group and, on close, stores the joined text on the given list
 * properties. A valued control word carrying a font index sets the list font name from the
 * reader's font table. Text arrives through handleText, so close must run after every chunk has
 * been appended.
 */
package com.tf.write.filter.rtf.destinations.list;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.W_listPr;

public class Dst_LISTTEXT extends Destination {
    private W_listPr listPr = null;
    /**
     * the constructor
     * @param parser
     */
    public Dst_LISTTEXT(RTFReader parser, W_listPr listPr) {
        super(parser);
        this.listPr = listPr;

    }

    @Override
    public void close() {
        // getText returns the chunks appended by handleText, joined in arrival order.
        listPr.set_t(getText());
    }

    @Override
    public void open() {}

    @Override
    public void begingroup() {}

    @Override
    public void endgroup() {}
    
    @Override
    public boolean handleControlWord(ControlWord controlWord, int painter_id) {
        boolean isHandled = true;
        switch(controlWord.getKey()){

        // The parameter is used as a font index; an unknown index leaves the font unchanged but
        // the word still counts as handled.
        case 420:
            if (getReader().getFont(painter_id) != null) {
                listPr.set_font(getReader().getFont(painter_id).get_name());
            }
            break;

        default:
            isHandled = false;
            break;
        }
        return isHandled;
    }

    @Override
    public boolean handleControlWord(ControlWord controlWord) {
        // Words without a parameter are never handled here.
        return false;
    }

    @Override
    public void handleText(String text) {
        this.appendText(text); 
    }
}
