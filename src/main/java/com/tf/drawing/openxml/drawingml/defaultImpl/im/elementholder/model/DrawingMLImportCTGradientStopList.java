/*
 * Import holder for a list of gradient stops. The constructor creates the
 * DrawingMLCTGradientStopList model, and addGs passes each stop child to the linker with this list
 * as parent. DrawingMLImportCTGradientFillProperties in turn hands this whole list to the linker
 * through setGsLst.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientStopList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList;

public class DrawingMLImportCTGradientStopList
    extends DrawingMLImportThemeObject<DrawingMLCTGradientStopList>
    implements IDrawingMLImportCTGradientStopList
{
    public DrawingMLImportCTGradientStopList(IDrawingMLImportObjectFactory factory,
        IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        implObject = new DrawingMLCTGradientStopList();
    }

    @Override
    public void addGs(IDrawingMLImportCTGradientStop gs) {
        // Called once per stop; a null key is enough because gradient stops are the only kind of
        // child this list takes.
        getObjectLinker().mergeProperties(this, gs, null);
    }
}
