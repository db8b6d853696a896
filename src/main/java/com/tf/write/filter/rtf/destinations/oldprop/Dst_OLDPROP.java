/*
 * Swallows an old-property group: the lifecycle hooks and the text callback are empty, so any text
 * inside the group is dropped.
 */
package com.tf.write.filter.rtf.destinations.oldprop;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

public class Dst_OLDPROP extends Destination {
    public Dst_OLDPROP(RTFReader reader) {
        super(reader);
    }

    public void begingroup() {
    }

    public void close() {
    }

    public void endgroup() {
    }

    /**
     * Both overloads report every control word as unhandled by returning false. A new case above
     * the default is where handling would begin.
     */
    public boolean handleControlWord(ControlWord cw) {
        switch (cw.getKey()) {
            default:
                return false;
        }
    }

    public boolean handleControlWord(ControlWord cw, int value) {
        switch (cw.getKey()) {
            default:
                return false;
        }
    }

    public void handleText(String text) {
    }

    public void open() {
    }
}
