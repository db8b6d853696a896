/*
 * Accumulates the text of its group in the base destination's buffer and reports every control
 * word as unhandled. Nothing in this class reads the collected text, and open, close and the group
 * hooks do nothing.
 */
package com.tf.write.filter.rtf.destinations.nextfile;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

public class Dst_NEXTFILE extends Destination {

    public Dst_NEXTFILE(RTFReader parser) {
        super(parser);
    }

    @Override
    public void close() {}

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
