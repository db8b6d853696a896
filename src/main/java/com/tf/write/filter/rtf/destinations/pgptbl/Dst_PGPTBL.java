/*
 * Reads the page-group properties table. Its only effect is to give the reader a new page-group
 * destination when key 820 arrives; text and parameterized words are ignored.
 */
package com.tf.write.filter.rtf.destinations.pgptbl;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

/**
 * The class to handle the PAGE GROUP PROPERTIES TABLE group.
 */
public class Dst_PGPTBL extends Destination {
    public Dst_PGPTBL(RTFReader reader) {
        super(reader);
    }

    public void begingroup() {
    }

    public void close() {
    }

    public void endgroup() {
    }

    public boolean handleControlWord(ControlWord cw) {
        switch (cw.getKey()) {
            case 820: // switches to the page group destination
                // A fresh Dst_PGP is built for each occurrence and passed to changeDestination.
                // This object keeps no state, so nothing is carried over.
                getReader().changeDestination(new Dst_PGP(getReader()));
                return true;
            default:
                return false;
        }
    }

    public boolean handleControlWord(ControlWord cw, int value) {
        return false;
    }

    public void handleText(String text) {
    }

    public void open() {
    }

}
