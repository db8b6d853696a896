/*
 * Collects the sides of a wx:borders element and creates each side at most once. Each make method
 * sets a bit in __flag on its first call, so a repeated call returns the side already made, along
 * with any settings given to it. exportXML writes the sides that were made, in the order top,
 * left, bottom, right.
 */
package com.tf.write.filter.xmlmodel.wx;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.BorderGrpSide;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class WX_borders implements IXMLExporter {
    // bit flags of created sides: 1 top, 2 bottom, 4 left, 8 right
    protected byte  __flag = 0;
    protected BorderGrpSide __top_bdr = null;
    protected BorderGrpSide __bottom_bdr = null;
    protected BorderGrpSide __left_bdr = null;
    protected BorderGrpSide __right_bdr = null;
    protected BorderGrpSide __between_bdr = null;
    protected BorderGrpSide __bar_bdr = null;

    /**
     * Bit 2 marks the bottom side; for example, after makeTopBorder and makeBottomBorder, __flag
     * is 3.
     */
    public BorderGrpSide makeBottomBorder() {
        if ((__flag & 2) == 0) {
            __flag |= 2;
            __bottom_bdr = new BorderGrpSide("bottom");
        }
        return __bottom_bdr;
    }

    public BorderGrpSide makeLeftBorder() {
        if ((__flag & 4) == 0) {
            __flag |= 4;
            __left_bdr = new BorderGrpSide("left");
        }
        return __left_bdr;
    }

    public BorderGrpSide makeRightBorder() {
        if ((__flag & 8) == 0) {
            __flag |= 8;
            __right_bdr = new BorderGrpSide("right");
        }
        return __right_bdr;
    }

    public BorderGrpSide makeTopBorder() {
        if ((__flag & 1) == 0) {
            __flag |= 1;
            __top_bdr = new BorderGrpSide("top");
        }
        return __top_bdr;
    }

    /**
     * Writes wx:borders with the sides made so far, top, left, bottom, right.
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer output) throws IOException {
        // The wrapper is written even when no side was made, which gives an empty wx:borders
        // element.
        output.writeStartElement("wx:borders");
        if (__top_bdr != null) __top_bdr.exportXML(doc, output);
        if (__left_bdr != null) __left_bdr.exportXML(doc, output);
        if (__bottom_bdr != null) __bottom_bdr.exportXML(doc, output);
        if (__right_bdr != null) __right_bdr.exportXML(doc, output);
        output.writeEndElement();
    }
}
