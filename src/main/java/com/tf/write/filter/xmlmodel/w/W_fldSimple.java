/*
 * Satisfies IRunLevelElement without working behavior: each of its three methods throws
 * InternalError, so exporting this element or setting its fragment flags fails at runtime.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;

public class W_fldSimple implements IRunLevelElement {
    /**
     * Any document holding this element stops exporting here with an error instead of writing
     * output.
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer xmlout) 
    throws InvalidFormatException, IOException {
    	throw new InternalError("Badly shrinked");
    }

    /*
     * @see IRunLevelElement#setEndFragment(boolean)
     */
    public void setEndFragment(boolean frag) {
    	throw new InternalError("Badly shrinked");
    }

    /*
     * @see IRunLevelElement#setStartFragment(boolean)
     */
    public void setStartFragment(boolean frag) {
    	throw new InternalError("Badly shrinked");
    }
}
