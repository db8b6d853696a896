/*
 * Applies the w10 wrap and anchorlock elements to the shape that the shared VMLHandler is
 * currently building. start and end look up a TagAction by the element's local name and forward
 * the call to it. Other names are ignored. Both actions skip elements whose nearest parent in the
 * shared tag-context stack is shapetype. Otherwise each reads the shape's ExtraFormat (and, for
 * wrap, its PositionFormat), swaps in a fresh editable format when the stored one is absent or
 * constant, sets the decoded values and puts the result back on the shape.
 */
package com.tf.write.filter.docx.im;

import com.tf.common.openxml.NSHandler;
import com.tf.common.openxml.TagAction;
import com.tf.drawing.openxml.vml.im.VMLHandler;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordDrawingConstants;
import com.tf.write.filter.docx.types.CT_Wrap;

import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the w10 VML elements (wrap, anchorlock) of the current shape.
 */
public class WordVMLHandler implements NSHandler {

    private VMLHandler vmlHandler = null;
    /**
     * Keyed by local name only, so start and end match wrap and anchorlock in any namespace.
     */
    private HashMap<String, TagAction> actionMap = null;
    /**
     * Stack of open tag names supplied by the caller; the actions read it to find the parent but
     * never push or pop it.
     */
    private Stack<String> tagContext = null;

    public WordVMLHandler(VMLHandler vmlHandler, Stack<String> tagContext) {
        this.tagContext = tagContext;
        this.vmlHandler = vmlHandler;
        initActionMap();
    }

    private void initActionMap() {
        actionMap = new HashMap<String, TagAction>();

        actionMap.put("wrap", new W10_wrapAction());
        actionMap.put("anchorlock", new W10_anchorlockAction());
    }

    @Override
    public void characters(String text) throws SAXException {

        TagAction action = actionMap.get("seltatec:t");
        if (action != null) {
            action.start(text, null);
        }
    }

    @Override
    public void end(String namespace, String localName) throws SAXException {

        TagAction action = actionMap.get(localName);
        if (action != null) {
            action.end(localName);
        }
    }

    @Override
    public void start(String namespace, String localName, Attributes attributes) throws SAXException {

        // Unregistered local names fall through silently, so only the two names added in
        // initActionMap have any effect.
        TagAction action = actionMap.get(localName);
        if (action != null) {
            action.start(localName, attributes);
        }
    }

    /**
     * w10
     */
    private abstract class W10TagAction extends TagAction {

        /**
         * Hands TagAction the VML shape element names; the list includes shapetype, the one parent
         * both actions test in order to skip template definitions.
         */
        W10TagAction() {
            super(new String[] { "shape", "arc", "curve", "group", "image", "line", "oval",
                    "polyline", "rect", "roundrect", "shapetype" });
        }
    }

    private class W10_wrapAction extends W10TagAction {

        @Override
        public void start(String tagString, Attributes tagAttributes) throws SAXException {

            // A wrap inside a shapetype describes a template rather than the current shape, and
            // nothing is done when no shape is being built.
            if (!getNearestParent(tagContext).equals("shapetype")
                    && vmlHandler.getCurrentShape() != null) {

                ExtraFormat extraFormat = (ExtraFormat) vmlHandler.getCurrentShape().get(
                        WordDrawingConstants.EXTRA_ATTRI);
                // A stored format that is absent or reports isConstant() is not edited in place; a
                // new non-constant one with default values preserved takes its place.
                if (extraFormat == null || extraFormat.isConstant()) {
                    extraFormat = new ExtraFormat(false);
                    extraFormat.setDefaultValuePreserved(true);
                }

                PositionFormat positionFormat = (PositionFormat) vmlHandler.getCurrentShape().get(
                        WordDrawingConstants.MSO_POSITION);
                if (positionFormat == null || positionFormat.isConstant()) {
                    positionFormat = new PositionFormat(false);
                    positionFormat.setDefaultValuePreserved(true);
                }

                // Each attribute is applied only when present, so missing ones keep the stored
                // values. Any wrap type other than 0 also marks the shape as absolutely
                // positioned; a type of 0 leaves that flag as it was.
                if (CT_Wrap.isDefined(null, "type", tagAttributes)) {
                    extraFormat.setWrapType(CT_Wrap.getType(tagAttributes));
                    if (CT_Wrap.getType(tagAttributes) != 0) {
                        extraFormat.setPositionAbsolute(true);
                    }
                }
                if (CT_Wrap.isDefined(null, "side", tagAttributes)) {
                    extraFormat.setWrapSide(CT_Wrap.getSide(tagAttributes));
                }
                // anchorx and anchory become the horizontal and vertical relative-to settings of
                // the PositionFormat.
                if (CT_Wrap.isDefined(null, "anchorx", tagAttributes)) {
                    positionFormat.setPosHorzRelative(CT_Wrap.getAnchorx(tagAttributes));
                }
                if (CT_Wrap.isDefined(null, "anchory", tagAttributes)) {
                    positionFormat.setPosVertRelative(CT_Wrap.getAnchory(tagAttributes));
                }

                // Both formats are stored back even when no attribute was set, so on every wrap
                // element a fresh copy replaces a constant or absent one.
                vmlHandler.getCurrentShape().put(WordDrawingConstants.EXTRA_ATTRI, extraFormat);
                vmlHandler.getCurrentShape().put(WordDrawingConstants.MSO_POSITION, positionFormat);
            }
        }
    }

    private class W10_anchorlockAction extends W10TagAction {

        @Override
        public void start(String tagString, Attributes tagAttributes) throws SAXException {

            if (!getNearestParent(tagContext).equals("shapetype")
                    && vmlHandler.getCurrentShape() != null) {

                ExtraFormat extraFormat = (ExtraFormat) vmlHandler.getCurrentShape().get(
                        WordDrawingConstants.EXTRA_ATTRI);
                if (extraFormat == null || extraFormat.isConstant()) {
                    extraFormat = new ExtraFormat(false);
                    extraFormat.setDefaultValuePreserved(true);
                }
                // The element's attributes are not read; its presence alone sets the anchor lock.
                extraFormat.setAnchorlock(true);

                vmlHandler.getCurrentShape().put(WordDrawingConstants.EXTRA_ATTRI, extraFormat);
            }
        }
    }

}
