/*
 * Reads a blip element: its compression state and embedded relationship id from attributes, a list
 * of effect entries, and at most one extension list. Each effect child is wrapped in its own fresh
 * choice handler. notifyElementEnd appends finished choices in arrival order and stores the
 * extension list.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

import org.xml.sax.Attributes;

public class DrawingMLCTBlipTagHandler
    extends
    DrawingMLTagHandler<IDrawingMLImportCTBlip> {

  // Whether extLst is read or not
  private boolean isReadExtLst = false;

  public DrawingMLCTBlipTagHandler(IDrawingMLImportObjectFactory f) {
    super(f);
  }

  @Override
  public DrawingMLTagHandler getNewHandler(String tagName) {
    // A new choice handler is made for each child tag, so children alphaModFix then lum become two
    // separate choice entries, added in that order.
    DrawingMLCTBlipSequenceChoiceTagHandler choiceHandler = new DrawingMLCTBlipSequenceChoiceTagHandler(
        getFactory());
    DrawingMLTagHandler handler = choiceHandler.getHandler(tagName);
    if (handler != null) {
      choiceHandler.setParent(this);
      // The choice is parented and started only if it accepted the tag, so its object exists
      // before the effect inside it ends. The handler returned is the effect handler, not the
      // choice handler.
      choiceHandler.start("_CT_BlipSequenceChoice", null);
    } else if (tagName.compareTo("extLst") == 0 && !isReadExtLst) {
      handler = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
      handler.setParent(this);
      isReadExtLst = true;
    } else {
      handler = null;
    }
    return handler;
  }

  @Override
  public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) {
    if (tagName.compareTo("_CT_BlipSequenceChoice") == 0) {
      object.addCTBlipSequenceChoice((IDrawingMLImportCTBlipSequenceChoice) handler.getObject());
    }
    if (tagName.compareTo("extLst") == 0) {
      object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) handler.getObject());
    }
  }

  @Override
  public void start(String tagName, Attributes attr) {
    super.start(tagName, attr);
    object = getFactory().createCTBlip();

    String prop = null;

    prop = attr.getValue("cstate");
    if (prop != null) {
      object.setCstate(DrawingMLSTBlipCompressionTagHandler.createObjectFromString(prop));
    }

    // The embed id is looked up by namespace URI and local name, so it is found whatever prefix
    // the document binds to the relationships namespace.
    prop = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
    if (prop != null) {
      object.setEmbed(DrawingMLSTRelationshipIdTagHandler.createObjectFromString(prop));
    }
  }
}
