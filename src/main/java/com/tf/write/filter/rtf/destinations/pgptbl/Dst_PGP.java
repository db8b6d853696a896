/*
 * Takes over after the page-group table switches to it. It ignores the group's text and every
 * control word except one parameterized key.
 */
package com.tf.write.filter.rtf.destinations.pgptbl;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

public class Dst_PGP extends Destination {
    public Dst_PGP(RTFReader reader) {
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
        switch (cw.getKey()) {
            // The value of key 579 is accepted as handled but is discarded.
            case 579:
                return true;
            default:
                return false;
        }
    }

    public void handleText(String text) {
    }

    public void open() {
    }

}
