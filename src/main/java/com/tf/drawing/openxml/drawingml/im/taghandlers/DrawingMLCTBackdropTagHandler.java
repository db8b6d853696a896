/*
 * Reads a backdrop made of an anchor point, two vectors named norm and up, and an extension list.
 * start creates the empty backdrop. getNewHandler creates one child handler for each recognized
 * name, each with this handler as its parent. notifyElementEnd stores the finished child's object
 * through the setter for that name. The norm and up children share one handler type but reach
 * different setters, chosen only by tag name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackdrop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTVector3D;

import org.xml.sax.Attributes;

public class DrawingMLCTBackdropTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTBackdrop>
{
    /**
     * There is one flag per child name. Each flips to true when that child's handler is made and
     * is never reset, so a repeated anchor, norm, up or extLst gets null and only the first
     * occurrence of each is kept.
     */
    private boolean isReadAnchor = false;
    private boolean isReadNorm = false;
    private boolean isReadUp = false;
    private boolean isReadExtLst = false;

    public DrawingMLCTBackdropTagHandler(IDrawingMLImportObjectFactory factory)
    {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String name)
    {
        DrawingMLTagHandler newTagHandler = null;

        // The else-if chain tests one name at a time. If a name matches but its flag is already
        // set, control falls through to the later tests, which cannot match, so null is returned.
        if (name.compareTo("anchor") == 0 && this.isReadAnchor == false)
        {
            DrawingMLCTPoint3DTagHandler tagHandler = new DrawingMLCTPoint3DTagHandler(this.getFactory());
            tagHandler.setParent(this);
            newTagHandler = tagHandler;
            this.isReadAnchor = true;
        }
        else if (name.compareTo("norm") == 0 && this.isReadNorm == false)
        {
            DrawingMLCTVector3DTagHandler tagHandler = new DrawingMLCTVector3DTagHandler(this.getFactory());
            tagHandler.setParent(this);
            newTagHandler = tagHandler;
            this.isReadNorm = true;
        }
        else if (name.compareTo("up") == 0 && this.isReadUp == false)
        {
            // This is the same handler class as norm. Only the flag and the setter chosen when the
            // element ends keep the two vectors apart.
            DrawingMLCTVector3DTagHandler tagHandler = new DrawingMLCTVector3DTagHandler(this.getFactory());
            tagHandler.setParent(this);
            newTagHandler = tagHandler;
            this.isReadUp = true;
        }
        else if (name.compareTo("extLst") == 0 && this.isReadExtLst == false)
        {
            DrawingMLCTOfficeArtExtensionListTagHandler tagHandler = new DrawingMLCTOfficeArtExtensionListTagHandler(this.getFactory());
            tagHandler.setParent(this);
            newTagHandler = tagHandler;
            this.isReadExtLst = true;
        }

        return newTagHandler;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler tagHandler)
    {
        // The tagName is the child element name. Each cast relies on getNewHandler having created the
        // matching handler type for that name.
        if (tagName.compareTo("anchor") == 0)
        {
            this.object.setAnchor((IDrawingMLImportCTPoint3D) tagHandler.getObject());
        }

        if (tagName.compareTo("norm") == 0)
        {
            this.object.setNorm((IDrawingMLImportCTVector3D) tagHandler.getObject());
        }

        if (tagName.compareTo("up") == 0)
        {
            this.object.setUp((IDrawingMLImportCTVector3D) tagHandler.getObject());
        }

        if (tagName.compareTo("extLst") == 0)
        {
            this.object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) tagHandler.getObject());
        }
    }

    @Override
    public void start(String tagName, Attributes attributes)
    {
        super.start(tagName, attributes);
        this.object = this.getFactory().createCTBackdrop();
    }
}
