/*
 * Ignores a blip-identifier group: both control-word overloads return false and its text is
 * discarded.
 */
package com.tf.write.filter.rtf.destinations.picture;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

/**
 * The class to handle the blipuid group.
 */
public class Dst_BLIPUID extends Destination {
    public Dst_BLIPUID(RTFReader reader) {
        super(reader);
    }

    public void begingroup() {
    }

    public void close() {
    }

    public void endgroup() {
    }

    public boolean handleControlWord(ControlWord cw) {
        return false;
    }

    public boolean handleControlWord(ControlWord cw, int value) {
        return false;
    }

    /**
     * The identifier text is dropped here and is not recorded on any shape.
     */
    public void handleText(String text) {
    }

    public void open() {
    }
}
