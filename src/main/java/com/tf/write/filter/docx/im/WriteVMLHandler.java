/*
 * Extends the VML shape import with word-processing settings. After the base class reads the
 * common shape attributes, three steps fill the current shape's PositionFormat, ExtraFormat and
 * TextFormat from the Office attributes and the parsed style map, translating keyword strings into
 * integer codes. Each step works on a fresh editable format when the stored one is absent or
 * constant. It sets only what the input defines and stores the format back only when something
 * changed. Inset values are converted with convertTwip and fall back to fixed per-side defaults.
 */
package com.tf.write.filter.docx.im;

import com.tf.awt.Insets;
import com.tf.common.openxml.types.ComplexType;
import com.tf.drawing.TextFormat;
import com.tf.drawing.openxml.vml.im.VMLCallback;
import com.tf.drawing.openxml.vml.im.VMLHandler;
import com.tf.drawing.openxml.vml.im.types.CT_Shape;
import com.tf.drawing.openxml.vml.im.types.ST_InsetMode;
import com.tf.drawing.openxml.vml.im.types.ST_TrueFalse;
import com.tf.drawing.vml.DrawingVmlStyleUtils;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordDrawingConstants;

import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * VMLHandler 를 상속받아서,  vml에서 쓰이는 attribute 중 writer특화된 내용을 가져오는 역할.
 *
 */
public final class WriteVMLHandler extends VMLHandler {

    public WriteVMLHandler(VMLCallback callback, Stack<String> parentContext) {
        super(callback, parentContext);
    }

    /**
     * Reads the common shape attributes, then the writer specific position, extra and text
     * formats from the attributes and the style map.
     */
    @Override
    protected void setCommonShapeAttrs(Attributes attributes, HashMap<String, String> vml2AttriMapKey, boolean supportsOnlyImage) throws SAXException {
        // The base attributes are handled first; each following step does nothing when
        // getCurrentShape() returns null.
        super.setCommonShapeAttrs(attributes, vml2AttriMapKey, supportsOnlyImage);

        // position
        setPositionFormat(attributes, vml2AttriMapKey);

        // extra
        setExtraFormat(vml2AttriMapKey);

        setTextFormat(attributes, vml2AttriMapKey);
    }

    /**
     * position format
     *
     */
    private void setPositionFormat(Attributes attributes, HashMap<String, String> vml2AttriMapKey) throws SAXException {
        if (getCurrentShape() != null) {
            // MSO_POSITION is the same key WordVMLHandler writes for w10 wrap anchors, so both
            // sources share one stored PositionFormat.
            PositionFormat positionFormat = (PositionFormat) getCurrentShape().get(WordDrawingConstants.MSO_POSITION);
            if (positionFormat == null || positionFormat.isConstant()) {
                positionFormat = new PositionFormat(false);
                positionFormat.setDefaultValuePreserved(true);
            }
            // Tracks whether any property was set, so a shape with none of these keys keeps its
            // stored format (or none) rather than receiving a fresh default one.
            boolean changed = false;

            // allowincell(ST_TrueFalse) O
            // Specifies that the rectangle can be positioned in a table cell.
            if (ComplexType.isDefined("urn:schemas-microsoft-com:office:office", "allowincell", attributes)) {
                positionFormat.setAllowincell(CT_Shape.getAllowincell(attributes));
                changed = true;
            }

            // allowoverlap(ST_TrueFalse) O
            if (ComplexType.isDefined("urn:schemas-microsoft-com:office:office", "allowoverlap", attributes)) {
                positionFormat.setAllowoverlap(CT_Shape.getAllowoverlap(attributes));
                changed = true;
            }

            // mso-position-horizontal(left|center|right|inside|outside|) O
            if (vml2AttriMapKey.containsKey("mso-position-horizontal")) {
                String v = vml2AttriMapKey.get("mso-position-horizontal");
                // Matching is case-insensitive, so "Center" becomes 2, and any unlisted value,
                // including an empty one, becomes 0.
                v = v.toLowerCase();
                if (v.equals("left")) {
                    positionFormat.setPosHorz(1);
                }
                else if (v.equals("center")) {
                    positionFormat.setPosHorz(2);
                }
                else if (v.equals("right")) {
                    positionFormat.setPosHorz(3);
                }
                else if (v.equals("inside")) {
                    positionFormat.setPosHorz(4);
                }
                else if (v.equals("outside")) {
                    positionFormat.setPosHorz(5);
                }
                else {
                    positionFormat.setPosHorz(0); // default value
                }
                changed = true;
            }

            // mso-position-horizontal-relative(margin|page|text) O
            if (vml2AttriMapKey.containsKey("mso-position-horizontal-relative")) {
                String v = vml2AttriMapKey.get("mso-position-horizontal-relative");
                // "text" is not listed, so it lands in the else branch and becomes 2, like any
                // unknown value; "char" maps to 3.
                v = v.toLowerCase();
                if (v.equals("margin")) {
                    positionFormat.setPosHorzRelative(0);
                }
                else if (v.equals("page")) {
                    positionFormat.setPosHorzRelative(1);
                }
                else if (v.equals("char")) {
                    positionFormat.setPosHorzRelative(3);
                }
                else {
                    positionFormat.setPosHorzRelative(2); // default value
                }
                changed = true;
            }

            // mso-position-vertical(top|center|bottom|...)
            if (vml2AttriMapKey.containsKey("mso-position-vertical")) {
                String v = vml2AttriMapKey.get("mso-position-vertical");
                // Same codes as the horizontal case: top 1, center 2, bottom 3, inside 4, outside
                // 5, otherwise 0.
                v = v.toLowerCase();
                if (v.equals("top")) {
                    positionFormat.setPosVert(1);
                }
                else if (v.equals("center")) {
                    positionFormat.setPosVert(2);
                }
                else if (v.equals("bottom")) {
                    positionFormat.setPosVert(3);
                }
                else if (v.equals("inside")) {
                    positionFormat.setPosVert(4);
                }
                else if (v.equals("outside")) {
                    positionFormat.setPosVert(5);
                }
                else {
                    positionFormat.setPosVert(0); // default value
                }
                changed = true;
            }

            // mso-position-vertical-relative(margin|page|text) O
            if (vml2AttriMapKey.containsKey("mso-position-vertical-relative")) {
                String v = vml2AttriMapKey.get("mso-position-vertical-relative");
                // Unlike the horizontal mapping, "line" rather than "char" yields 3; anything
                // unlisted yields 2.
                v = v.toLowerCase();
                if (v.equals("margin")) {
                    positionFormat.setPosVertRelative(0);
                }
                else if (v.equals("page")) {
                    positionFormat.setPosVertRelative(1);
                }
                else if (v.equals("line")) {
                    positionFormat.setPosVertRelative(3);
                }
                else {
                    positionFormat.setPosVertRelative(2); // default value
                }
                changed = true;
            }

            if (changed) {
                getCurrentShape().put(WordDrawingConstants.MSO_POSITION, positionFormat);
            }
        }
    }

    /**
     * extra format
     *
     */
    private void setExtraFormat(HashMap<String, String> vml2AttriMapKey) {
        if (getCurrentShape() != null) {
            // EXTRA_ATTRI is also the key the w10 wrap and anchorlock actions use, so style values
            // and w10 settings share one ExtraFormat.
            ExtraFormat extraFormat = (ExtraFormat) getCurrentShape().get(WordDrawingConstants.EXTRA_ATTRI);
            if (extraFormat == null || extraFormat.isConstant()) {
                extraFormat = new ExtraFormat(false);
                extraFormat.setDefaultValuePreserved(true);
            }

            boolean changed = false;

            // position(absolute|relative) O
            if (vml2AttriMapKey.containsKey("position")) {
                String v = vml2AttriMapKey.get("position");
                // Compared case-sensitively, so only the exact "absolute" counts; "relative" or
                // "Absolute" leave the format unchanged. An absolute shape also gets wrap type 4.
                if (v.equals("absolute")) {
                    extraFormat.setPositionAbsolute(true);
                    extraFormat.setWrapType(4);
                    changed = true;
                }
            }

            // z-index O
            if (vml2AttriMapKey.containsKey("z-index")) {
                String v = vml2AttriMapKey.get("z-index");
                try {
                    // Only a negative z-index matters: "-3" sets below-text, while "5" or "0"
                    // change nothing. A non-numeric value is dropped by the catch.
                    int zIndex = Integer.parseInt(v);
                    if (zIndex < 0) {
                        extraFormat.setBelowText(true);
                        changed = true;
                    }
                }
                catch (NumberFormatException nfe) {
                    // nothing to do
                }
            }

            if (changed) {
                getCurrentShape().put(WordDrawingConstants.EXTRA_ATTRI, extraFormat);
            }
        }
    }

    /**
     * text format
     *
     */
    @Override
    protected void setTextFormat(Attributes attributes, HashMap<String, String> vml2AttriMapKey) throws SAXException {
        if (getCurrentShape() != null) {
            // The text format is read through getTextFormat rather than a keyed get, but the same
            // fresh-copy rule applies when it is absent or constant.
            TextFormat tf = getCurrentShape().getTextFormat();
            if (tf == null || tf.isConstant()) {
                tf = new TextFormat(false);
                tf.setDefaultValuePreserved(true);
            }
            boolean changed = false;

            // direction(ltr|rtl)
            if (vml2AttriMapKey.containsKey("direction")) {
                String v = vml2AttriMapKey.get("direction");
                v = v.toLowerCase();
                // Any value other than "rtl", including "ltr", sets direction 0.
                if (v.equals("rtl")) {
                    tf.setDirection(1);
                }
                else { // default direction is LTR
                    tf.setDirection(0);
                }
                changed = true;
            }

            // layout-flow(vertical|vertical-ideographic|horizontal-ideographic)
            if (vml2AttriMapKey.containsKey("layout-flow")) {
                String v = vml2AttriMapKey.get("layout-flow");
                v = v.toLowerCase();
                // vertical gives 5, vertical-ideographic 1, horizontal-ideographic 4, and anything
                // else 0.
                if (v.equals("vertical")) {
                    tf.setFlowType(5);
                }
                else if (v.equals("vertical-ideographic")) {
                    tf.setFlowType(1);
                }
                else if (v.equals("horizontal-ideographic")) {
                    tf.setFlowType(4);
                }
                else {
                    tf.setFlowType(0); // default
                }
                changed = true;
            }

            // mso-direction-alt(lang-ltr|lang-rtl|auto) O
            if (vml2AttriMapKey.containsKey("mso-direction-alt")) {
                // Runs after the direction check, so its presence overrides that result with 2
                // whatever its value.
                tf.setDirection(2);
                changed = true;
            }

            // mso-fit-shape-to-text(true|false)
            if (vml2AttriMapKey.containsKey("mso-fit-shape-to-text")) {
                String v = vml2AttriMapKey.get("mso-fit-shape-to-text");
                v = v.toLowerCase();
                boolean value = false;
                if (v != null) {
                    // ST_TrueFalse turns the lower-cased keyword into the boolean stored on the
                    // text format.
                    value = ST_TrueFalse.constant(v).toDrawingValue();
                }
                tf.setFitTextToShape(value);
                changed = true;
            }

            // mso-fit-text-to-shape(true|false) O
            if (vml2AttriMapKey.containsKey("mso-fit-text-to-shape")) {
                String v = vml2AttriMapKey.get("mso-fit-text-to-shape");
                v = v.toLowerCase();
                boolean value = false;
                if (v != null) {
                    value = ST_TrueFalse.constant(v).toDrawingValue();
                }
                // Both fit keys set the same flag; when both are present, this later one wins.
                tf.setFitTextToShape(value);
                changed = true;
            }

            // mso-next-textbox(ref address) is not applied
            if (vml2AttriMapKey.containsKey("mso-next-textbox")) {
            }

            // mso-rotate(degrees)
            if (vml2AttriMapKey.containsKey("mso-rotate")) {
                String v = vml2AttriMapKey.get("mso-rotate");
                v = v.toLowerCase();
                try{
                    int tmp = Integer.parseInt(v);
                    // Only the four right-angle values are accepted. "270", "45" or a non-number
                    // throw SAXException, which propagates out of this handler instead of the
                    // value being skipped.
                    if(tmp != 0 && tmp != 90 && tmp != 180 && tmp != -90 ){
                        throw new SAXException("invalid text rotation value : " + v);
                    }
                    tf.setFontRotation(tmp);
                    changed = true;
                }catch(NumberFormatException e) {
                    throw new SAXException("invalid text rotation value : " + v);
                }
            }

            // mso-text-scale(twips) is not applied
            if (vml2AttriMapKey.containsKey("mso-text-scale")) {
            }

            // v-text-anchor
            if (vml2AttriMapKey.containsKey("v-text-anchor")) {
                String v = vml2AttriMapKey.get("v-text-anchor");
                v = v.toLowerCase();
                // An unrecognized anchor keeps the previous anchor type but still marks the format
                // as changed.
                if (v.equals("top")) {
                    tf.setAnchorType(0);
                }
                else if (v.equals("middle")) {
                    tf.setAnchorType(1);
                }
                else if (v.equals("bottom")) {
                    tf.setAnchorType(2);
                }
                else if (v.equals("top-center")) { // O
                    tf.setAnchorType(3);
                }
                else if (v.equals("middle-center")) {
                    tf.setAnchorType(4);
                }
                else if (v.equals("bottom-center")) {
                    tf.setAnchorType(5);
                }
                else if (v.equals("top-baseline")) { // O
                    tf.setAnchorType(6);
                }
                else if (v.equals("bottom-baseline")) {
                    tf.setAnchorType(7);
                }
                else if (v.equals("top-center-baseline")) { // O
                    tf.setAnchorType(8);
                }
                else if (v.equals("bottom-center-baseline")) {
                    tf.setAnchorType(9);
                }
                changed = true;
            }

            // mso-wrap-style(square|none|tight)
            if (vml2AttriMapKey.containsKey("mso-wrap-style")) {
                String v = vml2AttriMapKey.get("mso-wrap-style");
                v = v.toLowerCase();
                // Only "none" gives 2; "square", "tight" and unknown values give 0.
                if (v.equals("none")) {
                    tf.setWrapMode(2);
                }
                else { // default is square
                    tf.setWrapMode(0);
                }
                changed = true;
            }

            // Custom inset mode reads explicit margins, while any other mode switches to automatic
            // margins and marks the format as changed. So the text format is stored back unless
            // the mode is custom with no inset attribute and no other key was set.
            ST_InsetMode insetMode = CT_Shape.getInsetmode(attributes);
            if (insetMode == ST_InsetMode.custom) {
                // inset(int,int,int,int)
                if (ComplexType.isDefined(null, "inset", attributes)) {
                    tf.setMargin(CT_Shape.getInset(attributes));
                    // The raw inset string is parsed here so that missing or empty entries get
                    // per-side defaults.
                    int[] tmp = convertInsetValues(attributes.getValue("inset"));

                    // Entries arrive as left, top, right, bottom and are passed to Insets as
                    // indices 1, 0, 3, 2, that is top, left, bottom, right.
                    tf.setMargin(new Insets(tmp[1], tmp[0], tmp[3], tmp[2]));
                    changed = true;
                }
            } else {
                tf.setAutoTextMargin(true);
                changed = true;
            }
            if (changed) {
                getCurrentShape().setTextFormat(tf);
            }
        }
    }

    private int[] convertInsetValues(String insetValue) {
        // A list with fewer than four entries leaves the remaining sides to the defaults.
        String[] stringArray = DrawingVmlStyleUtils.getStringArray(insetValue, ",");
        int[] values = new int[4];
        for (int i = 0; i < 4; i++) {
            // Example: a two-entry value "a,b" converts a and b with convertTwip, and right and
            // bottom fall back to 142 and 74.
            if (i <= stringArray.length - 1 && !stringArray[i].equals("")) {
                values[i] = DrawingVmlStyleUtils.convertTwip(stringArray[i]);
            } else {
                values[i] = getDefaultInsetValue(i);
            }
        }
        return values;
    }

    /**
     * The index order matches convertInsetValues: 0 left, 1 top, 2 right, 3 bottom; any other
     * index returns 0.
     */
    private int getDefaultInsetValue(int idx) {
        switch (idx) {
            case 0:			// left
                return 142;
            case 1:			// top
                return 74;
            case 2:			// right
                return 142;
            case 3:			// bottom
                return 74;
        }
        return 0;
    }

}
