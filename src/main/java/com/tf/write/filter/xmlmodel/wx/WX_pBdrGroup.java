/*
 * Stands for a paragraph border group that is both a paragraph-level element and a container of
 * them. WX_sect forwards newly added paragraphs to addParaLevelElement while a group is open.
 * Every method here throws InternalError, so any call ends with an Error rather than with the
 * checked exceptions that are declared.
 */
package com.tf.write.filter.xmlmodel.wx;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.IParaLevelElementContainer;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.util.Vector;

public class WX_pBdrGroup implements IParaLevelElementContainer, IParaLevelElement {
    public void addParaLevelElement(IParaLevelElement paraElt) {
        throw new InternalError("Badly shrinked");
    }
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer output) throws InvalidFormatException, IOException {
        throw new InternalError("Badly shrinked");
    }
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer output, W_sectPr parent) throws IOException, InvalidFormatException {
        throw new InternalError("Badly shrinked");
    }
    public Vector<IParaLevelElement> getParaLevelElement() {
        throw new InternalError("Badly shrinked");
    }
    public void setStartFragment(boolean b) {
        throw new InternalError("Badly shrinked");
    }
}
