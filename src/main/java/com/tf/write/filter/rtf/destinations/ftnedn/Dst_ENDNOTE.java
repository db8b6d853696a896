package com.tf.write.filter.rtf.destinations.ftnedn;

import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.PAR;
import com.tf.write.filter.xmlmodel.w.W_endnote;

/**
 * {\footnote\ftnalt ...}: an endnote's paragraphs, read like a footnote's.
 */
public class Dst_ENDNOTE extends Dst_FOOTNOTE {

    public Dst_ENDNOTE(RTFReader reader, PAR bodyPar) {
        super(reader, bodyPar, new W_endnote());
    }
}
