/*
 * Gathers the text of a numbering-text group by appending each chunk to the destination's buffer,
 * and on close writes the whole buffer to the paragraph list properties as their text. No control
 * word is handled.
 */
package com.tf.write.filter.rtf.destinations.list;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.W_listPr;

public class Dst_PNTEXT extends Destination {
    private W_listPr listPr = null;

    public Dst_PNTEXT(RTFReader parser, W_listPr listPr) {
        super(parser);
        this.listPr = listPr;

    }

    @Override
    public void close() {
        // Close runs once the group ends, so set_t receives all chunks joined in arrival order.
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
        return false;
    }

    @Override
    public boolean handleControlWord(ControlWord controlWord) {
        return false;
    }

    @Override
    public void handleText(String text) {
        this.appendText(text); 
		
    }

}
