/*
 * Shape content that holds static tables mapping an index to a position keyword. Its export always
 * fails, because exportXML throws InternalError.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class V_shape implements IPictContent, IShapeTypes{

    /**
     * The horizontal and vertical tables have five entries each and share "center", "inside" and
     * "outside" at indices 1, 3 and 4.
     */
    private static final String[] __PosHorz = {"left", "center", "right", "inside", "outside"};
    private static final String[] __PosVert = {"top", "center", "bottom", "inside", "outside"};
    private static final String[] __PosHorzRel = {"margin", "page", "", "char"};
    private static final String[] __PosVertRel = {"margin", "page", "", "line"};

    public V_shape(){
        super();
    }

    @Override
    public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        // Thrown on every call, so the declared checked exceptions never arise from this method.
        throw new InternalError("Badly shrinked");
    }
}
