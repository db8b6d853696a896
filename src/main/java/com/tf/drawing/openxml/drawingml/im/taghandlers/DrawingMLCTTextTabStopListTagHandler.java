/*
 * Collects the tab stops of a list element into one tab stop list object. start creates the empty
 * list. Each tab child gets its own tab stop handler with this handler as parent. When that child
 * ends, notifyElementEnd appends its object, so tabs keep their document order.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStopList;

import org.xml.sax.Attributes;

/**
 * CT_TextTabStopList Tag Handler.
 *
 */
public class DrawingMLCTTextTabStopListTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextTabStopList> {
  
  /**
   * Constructor
   * @param factory DrawingMLImportObjectFactory.
   */
  public DrawingMLCTTextTabStopListTagHandler(IDrawingMLImportObjectFactory factory) {
    super(factory);
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
   */
  public DrawingMLTagHandler getNewHandler(String name) {
    DrawingMLTagHandler handler = null;
    // Every tab element gets a new handler, with no limit on count or duplicates. Other names
    // return null.
    if(name.compareTo("tab") == 0) {
      handler = new DrawingMLCTTextTabStopTagHandler(getFactory());
      handler.setParent(this);
    }
    return handler;
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#notifyElementEnd(java.lang.String, com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler)
   */
  public void notifyElementEnd(String name, DrawingMLTagHandler handler){
    // Each finished tab stop is appended with addTab, so two tab children yield two entries in the
    // order they were read.
    if(name.compareTo("tab") == 0) {
      object.addTab((IDrawingMLImportCTTextTabStop) handler.getObject());
    }
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#start(java.lang.String, org.xml.sax.Attributes)
   */
   public void start(String name, Attributes attr){
    super.start(name, attr);
    
    // The list is created in start, so it exists before any tab child ends and calls addTab on it.
    object = getFactory().createCTTextTabStopList();

  }
}
