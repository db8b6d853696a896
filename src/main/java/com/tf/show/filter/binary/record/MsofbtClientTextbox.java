package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;

/**
 * The client textbox container of a shape: it holds the text records of the shape's text.
 */
public class MsofbtClientTextbox extends MContainer {

    public MsofbtClientTextbox(MHeader header) {
        super(header);
    }
}
