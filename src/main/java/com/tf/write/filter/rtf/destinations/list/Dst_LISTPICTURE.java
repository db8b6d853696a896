package com.tf.write.filter.rtf.destinations.list;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

/**
 * {\*\listpicture ...}: the pictures of picture bullets. They are not imported; the group and
 * its picture data are skipped, and such levels keep their text bullets.
 */
public class Dst_LISTPICTURE extends Destination {

    public Dst_LISTPICTURE(RTFReader reader) {
        super(reader);
        setNeedSkipData(true);
    }

    public void begingroup() {
    }

    public void endgroup() {
    }

    public void open() {
    }

    public void close() {
    }

    public boolean handleControlWord(ControlWord cw) {
        return true;
    }

    public boolean handleControlWord(ControlWord cw, int param) {
        return true;
    }

    public void handleText(String text) {
    }

    @Override
    public void handleBytes(byte[] bytes) {
    }
}
