/*
 * Collects the text of an object-data group into the base destination's buffer in arrival order.
 * Every control word is reported unhandled, and open, close and the group hooks do nothing.
 */
package com.tf.write.filter.rtf.destinations.object;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.IObjectElt;

/**
 * {\object\objdata}
 * 
 */

public class Dst_OBJDATA extends Destination {
    private IObjectElt object;

    /**
     * Receives the element that Dst_OBJECT holds at the moment its data key arrives.
     */
    public Dst_OBJDATA(RTFReader parser, IObjectElt object) {
        super(parser);
        this.object = object;
    }

    @Override
    public void close() {
    }

    @Override
    public void open() {
    }

    @Override
    public void begingroup() {
    }

    @Override
    public void endgroup() {
    }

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
