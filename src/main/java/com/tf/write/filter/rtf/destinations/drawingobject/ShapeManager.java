package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.awt.Color;
import com.tf.awt.Point;
import com.tf.common.imageutil.TFPictureBoard;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GeoTextFormat;
import com.tf.drawing.GradientColorElement;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.TextFormat;
import com.tf.drawing.filter.MsoBytesArray;
import com.tf.drawing.filter.MsoPointArray;
import com.tf.drawing.util.MetricUtil;
import com.tf.drawing.vml.util.BinToVml;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordClientBounds;
import com.tf.write.drawing.WordDrawingConstants;
import com.tf.write.filter.Debug;
import com.tf.write.filter.IntegerPool;
import com.tf.write.filter.drawing.DrawingDoc;
import com.tf.write.filter.drawing.ImageDataMgr;
import com.tf.write.filter.drawing.Page;
import com.tf.write.filter.drawing.V_shape2;
import com.tf.write.filter.rtf.drawing.SPArray;
import com.tf.write.filter.rtf.drawing.ShapeProperty;
import com.tf.write.filter.xmlmodel.IObjectElt;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

/**
 * A container of the all shapes in this document.<br>
 */
public class ShapeManager extends ShapeValueConverter implements ShapeConstant, WordDrawingConstants {
    
    /**
     * Body shape IDs start in the block 0x401..0x7FF (1025..2047). When the block is used up,
     * generateShapeId moves the body counter to a fresh 0x400-wide block taken from
     * nextShapeIdRangeFirst.
     */
    private long bodyShapeId = 0x400L + 1; 
    private long bodyShapeIdLimit = (0x400L << 1) - 1;
    
    /**
     * Header and footer shape IDs start in the block 0x801..0xBFF (2049..3071), so in the first
     * blocks they never overlap body IDs.
     */
    private long hdrShapeId = (0x400L << 1) + 1;
    private long hdrShapeIdLimit = 0xC00L - 1;
    
    /**
     * First ID of the next unused 0x400-wide block. The body and header counters both draw from
     * it, so each new block goes to whichever range runs out first, and no block is handed out
     * twice. Example: the first block taken is 0xC01..0x1000 (3073..4096), and this field then
     * becomes 0x1001.
     */
    private long nextShapeIdRangeFirst = 0xC00L + 1;

    /** WORD document has DG container. */
    private DrawingDoc dggContainer;

    /** The object for handling images. */
    private ImageDataMgr blipStore;
    
    /* A hashtable for saving the shape groups. */
    private Hashtable drawingHashtable;
    
    /* The inline shapes of picture in the body. <shape, V_shape2> */
    private Hashtable bodyInlinePictures;
    
    /* The inline shapes of picture in the header and footer. <shape, V_shape2> */
    private Hashtable hdrInlinePictures;
    
    /* A hashtable containing a relation between an image shape and an xml object. */
    private Hashtable shapeId2XmlObject;
    
    /* A hashtable containing the shapes in the body. <index, shape> */
    private Hashtable mainDocShapes;
    
    /* A hashtable containing the shapes in the header. <index, shape> */
    private Hashtable headerShapes;
    
    /**
     * Constructor.
     */
    public ShapeManager() {
        // The blip store is read from this container, so every image added through addBlip belongs
        // to the same drawing group as the pages below.
        dggContainer = new DrawingDoc();
        // Page 0 holds body shapes and page 1 holds header and footer shapes;
        // addShapesToDgContainer relies on these two keys.
        blipStore = (ImageDataMgr) dggContainer.getBlipStore();
        
        // 0: body, 1: header & footer
        dggContainer.addPage(0, new Page(dggContainer));
        dggContainer.addPage(1, new Page(dggContainer));
        
        drawingHashtable = new Hashtable();
        bodyInlinePictures = new Hashtable();
        hdrInlinePictures = new Hashtable();
        shapeId2XmlObject = new Hashtable();
        mainDocShapes = new Hashtable();
        headerShapes = new Hashtable();
    }

////[AutoShape]//////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the adjust handle variable to <code>ImportShapeCapsule</code> from
     * <code>ShapeProperty</code>'s value.<br>
     * <br>
     * @param capsule the <code>ImportShapeCapsule</code>.
     * @param p       the <code>prop</code>.
     * @param value   the <code>prop</code>'s value.
     * @return        is valid or not.
     */
    public static final boolean setAdjustHandle(ImportShapeCapsule capsule, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            case 1119:
                // The value must have at least three ';'-separated fields: two decimal integers
                // and a hex string. Fewer fields or non-numeric counts throw here, and nothing in
                // this method catches them.
                String[] params = value.split(";");
                int countA = Integer.parseInt(params[0]);
                int countB = Integer.parseInt(params[1]);
                String hex = params[2];
                
                // One entry per hex pair; an odd trailing hex digit is dropped. Entries past the
                // copied limit stay 0.
                int[] data = new int[hex.length() / 2];
                // The limit is counted in hex characters: (countA * countB + 6 header bytes) * 2.
                // Example: countA 2 and countB 36 give (72 + 6) * 2 = 156 characters, which is 78
                // bytes. The long multiply keeps a large product from overflowing int.
                long byteCount = ((long) countA * countB + 6) * 2;
                // Copying stops at whichever is shorter, the declared size or the hex string
                // actually given, so a short string leaves the tail zero and a long one is cut
                // off.
                int limit = (int) Math.min(byteCount, (long) data.length * 2);
                for (int i = 0, p1 = 0; i < limit; p1++, i += 2) {
                    data[p1] = Integer.parseInt(hex.substring(i, i + 2), 16);
                }
                ((AutoShape) capsule.getShape()).setAdjustHandles(
                    BinToVml.createAdjustHandles(new MsoBytesArray(0x155, data)));
                break;
                
            default:
                valid = false;
                break;
        }
        
        return valid;
    }
    
////[BlipFormat]/////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the BlipFormat variable to <code>ShapeProperty</code> from <code>BlipFormat</code>'s value.<br>
     * <br>
     * @param format   the <code>BlipFormat</code>.
     * @param p        the <code>ShapeProperty</code>.
     * @param value    the <code>ShapeProperty</code>'s value.
     * @return         is valid or not.
     */
    public static final boolean setBlipFormatProperty(BlipFormat format, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            /* pic */
        
            case 317:  // set Grayscale
                format.setGrayscale(getBooleanValue(p, value));
                break;
                
            case 318:    // set BiLevel
                format.setBiLevel(getBooleanValue(p, value));
                break;
                
            case 1089:  // set cropTop
                if (!format.getMap().containsKey(BlipFormat.CROP_BOUNDS)) {
                    format.setCropBounds(new RatioBounds(0.0, 0.0, 1.0, 1.0));
                }
                
                format.getCropBounds().setTop(getDivBy65536Value(p, value));
                break;
            
            case 1090:    // set cropBottom
                if (!format.getMap().containsKey(BlipFormat.CROP_BOUNDS)) {
                    format.setCropBounds(new RatioBounds(0.0, 0.0, 1.0, 1.0));
                }
                
                // Bottom and right are stored as edge positions, so the cropped fraction is
                // subtracted from 1. Example: a bottom crop of 0.25 leaves the edge at 0.75.
                format.getCropBounds().setBottom(1.0 - getDivBy65536Value(p, value));
                break;
            
            case 1091:    // set cropLeft
                if (!format.getMap().containsKey(BlipFormat.CROP_BOUNDS)) {
                    format.setCropBounds(new RatioBounds(0.0, 0.0, 1.0, 1.0));
                }
                
                format.getCropBounds().setLeft(getDivBy65536Value(p, value));
                break;
            
            case 1092:    // set cropRight
                if (!format.getMap().containsKey(BlipFormat.CROP_BOUNDS)) {
                    format.setCropBounds(new RatioBounds(0.0, 0.0, 1.0, 1.0));
                }
                
                // Same as cropBottom: a right crop of 0.1 stores 0.9.
                format.getCropBounds().setRight(1.0 - getDivBy65536Value(p, value));
                break;
            
            case 1096:    // set Transparent
                int rgb = getIntValue(p, value);
                int[] rgbs = MSOColor.extractComponents(rgb);
                format.setTransparentColor(new Color(rgbs[2], rgbs[1], rgbs[0]));
                break;
            
            case 1097:  // set contrast
                format.setContrast(getDivBy65536Value(p, value));
                break;
            
            case 1098:    // set brightness
                format.setBrightness(getDivBy65536Value(p, value));
                break;
            
            default:
                valid = false;
                break;
        }
        
        return valid;
    }    
    
////[WordClientBounds]///////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the <code>WordClientBounds</code> of the children variable to
     * <code>WordClientBounds</code> from <code>ShapeProperty</code>'s value.<br>
     * <br>
     * @param bounds  the <code>WordClientBounds</code>.
     * @param p       the <code>prop</code>.
     * @param value   the <code>prop</code>'s value.
     * @return        is valid or not.
     */
    public static final boolean setChildBoundsProperty(WordClientBounds bounds, ShapeProperty p, String value) {
        boolean valid = true;
        
        // The input gives left, top, right and bottom, but the bounds keep x, y, width and height.
        // Each edge updates width or height so the result does not depend on arrival order,
        // provided the bounds start at zero. Example: left 100 then right 500 gives width -100 and
        // then 500 - 100 = 400. Right 500 then left 100 gives width 500 and then 500 - 100 = 400.
        switch (p.getKey()) {
            // Bottom edge: the value is stored first and then y is subtracted, so height becomes
            // bottom - top.
            case 1137:
                bounds.setHeight(getIntValue(p, value));
                bounds.setHeight(bounds.getHeight() - bounds.getY());
                break;
                
            case 1138:
                // Left edge: width first holds either right or 0, so after the subtraction it is
                // right - left, or a temporary -left until the right edge arrives.
                bounds.setX(getIntValue(p, value));
                bounds.setWidth(bounds.getWidth() - bounds.getX());
                break;
                
            case 1139:
                bounds.setWidth(getIntValue(p, value));
                bounds.setWidth(bounds.getWidth() - bounds.getX());
                break;
                
            case 1141:
                bounds.setY(getIntValue(p, value));
                bounds.setHeight(bounds.getHeight() - bounds.getY());
                break;
                
            default:
                valid = false;
                break;
        }
        
        return valid;
    }

////[CoordinateSpace]////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the coordinate variable to <code>ImportShapeCapsule</code> from
     * <code>ShapeProperty</code>'s value.<br>
     * <br>
     * @param capsule the <code>ImportShapeCapsule</code>.
     * @param p       the <code>prop</code>.
     * @param value   the <code>prop</code>'s value.
     * @return        is valid or not.
     */
    public static final boolean setCoordinateSpaceProperty(ImportShapeCapsule capsule, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            case 1110: // set geoLeft
                capsule.setGeoLeft(getIntValue(p, value));
                break;
                
            case 1111: // set geoTop
                capsule.setGeoTop(getIntValue(p, value));
                break;
                
            case 1112: // set geoRight
                capsule.setGeoRight(getIntValue(p, value));
                break;
                
            case 1113: // set geoBottom
                capsule.setGeoBottom(getIntValue(p, value));
                break;
                
            default:
                valid = false;
                break;
        }
        
        return valid;
    }

////[ExtraFormat]////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the <code>ExtraFormat</code> variable to <code>ShapeProperty</code> from
     * <code>ExtraFormat</code>'s value.<br>
     * <br>
     * @param format   the <code>ExtraFormat</code>.
     * @param p        the <code>ShapeProperty</code>.
     * @param value    the <code>ShapeProperty</code>'s value.
     * @return         is valid or not.
     */
    public static final boolean setExtraFormatProperty(ExtraFormat format, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            case 1304:    // appLayout
                // The flag is inverted: absolute positioning is on only when appLayout is false.
                format.setPositionAbsolute(!getBooleanValue(p, value));
                break;
            
            default:
                valid = false;
                break;
        }
        
        return valid;
    }
    
////[FillFormat]/////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the <code>FillFormat</code> variable to <code>ShapeProperty</code> from
     * <code>FillFormat</code>'s value.<br>
     * <br>
     * @param format   the <code>FillFormat</code>.
     * @param p        the <code>ShapeProperty</code>.
     * @param value    the <code>ShapeProperty</code>'s value.
     * @return         is valid or not.
     */
    public static final boolean setFillFormatProperty(FillFormat format, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            case 1143: // set fillType ([SimpleFill], [GradientFill])
                format.setType(getIntValue(p, value));
                break;

            case 1144:    // set fillColor(→[SimpleFill])
                format.setColor(getMSOColor(p, value));
                break;

            case 1145:  // set fillOpacity(→[SimpleFill])
                format.setOpacity(getDivBy65536Value(p, value));
                break;

            case 1146:    // set fillBackColor(→[SimpleFill])
                format.setSecondColor(getMSOColor(p, value));
                break;

            case 1147:    // set fillBackOpacity(→[SimpleFill])
                format.setSecondOpacity(getDivBy65536Value(p, value));
                break;

            case 1153:  // set gradientAngle(→[GradientFill])
                format.setGradientAngle(getDivBy65536Value(p, value));
                break;

            case 1154:    // set gradientFocus(→[GradientFill])
                format.setGradientFocus(getIntValue(p, value));
                break;

            case 1155:   // set focusLeft(→[GradientFill])
                // The four focus edges are written into the existing bounds object, which
                // getFocusBounds must never return as null.
                format.getFocusBounds().setLeft(getDivBy65536Value(p, value));
                break;

            case 1156:    // set focusTop(→[GradientFill])
                format.getFocusBounds().setTop(getDivBy65536Value(p, value));
                break;

            case 1157:  // set focusRight(→[GradientFill])
                format.getFocusBounds().setRight(getDivBy65536Value(p, value));
                break;

            case 1158: // set focusBottom(→[GradientFill])
                format.getFocusBounds().setBottom(getDivBy65536Value(p, value));
                break;

            case 1159:  // set gradientColor, focusVal(→[GradientFill])
                // Each element is a (color, position) pair, and the position is a fixed-point
                // value over 65536. Example: 32768 gives a stop at 0.5, and 65536 gives a stop at
                // 1.0.
                SPArray spArray = new SPArray(value);
                GradientColorElement[] gcArray = new GradientColorElement[spArray.getSize()];

                for (int i = 0; i < spArray.getSize(); i++) {
                    int[] values = (int[]) spArray.get(i);
                    gcArray[i] = new GradientColorElement(new MSOColor(values[0]), values[1] / 65536.0d);
                }

                format.setGradientColors(gcArray);
                break;

            case 1164:    // set Filled
                format.setFilled(getBooleanValue(p, value));
                break;
                
            default:
                valid = false;
                break;
        }
        
        return valid;
    }
    
////[Formulas]///////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the formulas variable to <code>ImportShapeCapsule</code> from
     * <code>ShapeProperty</code>'s value.<br>
     * <br>
     * @param capsule the <code>ImportShapeCapsule</code>.
     * @param p       the <code>prop</code>.
     * @param value   the <code>prop</code>'s value.
     * @return        is valid or not.
     */
    public static final boolean setFormulas(ImportShapeCapsule capsule, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            case 1117:
                SPArray spArray = new SPArray(value);
                Object[] elements = spArray.getArray();
                // The buffer is a 6-byte header followed by getByteLength() bytes per element. The
                // loop writes eight bytes per element, so the reported element size is expected to
                // be 8.
                int[] data = new int[elements.length * spArray.getByteLength() + 6];
                
                // header: element count, allocated count, element size
                data[0] = elements.length & 0xff;
                data[1] = elements.length & 0xff00;
                data[2] = elements.length & 0xff;
                data[3] = elements.length & 0xff00;
                data[4] = spArray.getByteLength() & 0xff;
                data[5] = spArray.getByteLength() & 0xff00;
                
                // each element: two 32-bit values, little endian
                int pos = 6;
                // Each int is split low byte first, and the & 0xff masks off the sign bits that >>
                // carries in. Example: 0x12345678 is written as 78 56 34 12.
                for (int i = 0; i < elements.length; i++) {
                    int[] values = (int[]) elements[i];
                    data[pos++] = values[0] & 0xff;
                    data[pos++] = values[0] >> 8 & 0xff;
                    data[pos++] = values[0] >> 16 & 0xff;
                    data[pos++] = values[0] >> 24 & 0xff;
                    data[pos++] = values[1] & 0xff;
                    data[pos++] = values[1] >> 8 & 0xff;
                    data[pos++] = values[1] >> 16 & 0xff;
                    data[pos++] = values[1] >> 24 & 0xff;
                }
                ((AutoShape) capsule.getShape()).setFormulas(
                    BinToVml.createFormulas(new MsoBytesArray(0x156, data)));
                break;
                
            default:
                valid = false;
                break;
        }
        
        return valid;
    }
    
////[GeoTextFormat]//////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the <code>GeoTextFormat</code> variable to <code>GeoTextFormat</code> from
     * <code>ShapeProperty</code>'s value.<br>
     * <br>
     * @param format   the <code>GeoTextFormat</code>.
     * @param p        the <code>ShapeProperty</code>.
     * @param value    the <code>ShapeProperty</code>'s value.
     * @return         is valid or not.
     */
    public static final boolean setGeoTextFormatProperty(GeoTextFormat format, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            case 1066:    // set string
                format.setString(value);
                break;
                
            case 1067:    // set align
                format.setAlign(getIntValue(p, value));
                break;
                
            case 1068:    // set size
                format.setSize(getDivBy65536Value(p, value));
                break;
                
            case 1069:    // set spacing
                format.setSpacing(getDivBy65536Value(p, value));
                break;
                
            case 1070:    // set font
                format.setFont(value);
                break;
                
            case 1072:    // set vertical
                format.setVertical(getBooleanValue(p, value));
                break;
                
            case 1073:    // set kern
                format.setKern(getBooleanValue(p, value));
                break;
                
            case 1080:    // set bold
                format.setBold(getBooleanValue(p, value));
                break;
                
            case 1081:    // set italic
                format.setItalic(getBooleanValue(p, value));
                break;
                
            default:
                valid = false;
                break;
        }
        
        return valid;
    }
    
////[GroupBounds]////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the <code>WordClientBounds</code> of the group variable to
     * <code>WordClientBounds</code> from <code>ShapeProperty</code>'s value.<br>
     * <br>
     * @param bounds  the <code>WordClientBounds</code>.
     * @param p       the <code>prop</code>.
     * @param value   the <code>prop</code>'s value.
     * @return        is valid or not.
     */
    public static final boolean setGroupBoundsProperty(WordClientBounds bounds, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            // Group edges behave like the child bounds above: 1133 is the bottom edge, 1134 left,
            // 1135 right and 1136 top. Width and height come out as right - left and bottom - top
            // whatever order the edges arrive in, provided the bounds start at zero.
            case 1133:
                bounds.setHeight(getIntValue(p, value));
                bounds.setHeight(bounds.getHeight() - bounds.getY());
                break;
                
            case 1134:
                bounds.setX(getIntValue(p, value));
                bounds.setWidth(bounds.getWidth() - bounds.getX());
                break;
                
            case 1135:
                bounds.setWidth(getIntValue(p, value));
                bounds.setWidth(bounds.getWidth() - bounds.getX());
                break;
                
            case 1136:
                bounds.setY(getIntValue(p, value));
                bounds.setHeight(bounds.getHeight() - bounds.getY());
                break;
                
            default:
                valid = false;
                break;
        }
        
        return valid;
    }
    
////[LineFormat]/////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the <code>LineFormat</code> variable to <code>LineFormat</code> from
     * <code>ShapeProperty</code>'s value.<br>
     * <br>
     * @param format   the <code>LineFormat</code>.
     * @param p        the <code>prop</code>.
     * @param value
     *            the <code>
     *                                                                     prop
     *                                                                   </code>
     *            's value.
     * @return is valid or not.
     */
    public static final boolean setLineFormatProperty(LineFormat format, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            /* Line */
        
            case 1179:    // set lineColor
                format.setColor(getMSOColor(p, value));
                break;
                
            case 1180:  // set lineBackColor
                format.setSecondColor(getMSOColor(p, value));
                break;
                
            case 1181:  // set lineType
                format.setType(getIntValue(p, value));
                break;
                
            // 12700 EMU make one point. Example: 12700 gives 1.0 pt and 9525 gives 0.75 pt.
            case 1186:    // set lineWidth
                format.setWidth(getIntValue(p, value) / 12700.0d);  // EMU → point
                break;
                
            case 1187:    // set lineStyle
                format.setCompoundStyle(getIntValue(p, value));
                break;    
                
            case 1188:    // set lineDashStyle
                format.setDashStyle(getIntValue(p, value));
                break;
                
            case 1189:    // set lineStartArrowhead
                format.setStartArrowHead(getIntValue(p, value));
                break;
                
            case 1190:    // set lineEndArrowHead
                format.setEndArrowHead(getIntValue(p, value));
                break;
                
            case 1191:    // set lineStartArrowWidth
                format.setStartArrowWidth(getIntValue(p, value));
                break;
                
            case 1192:    // set lineStartArrowLength
                format.setStartArrowLength(getIntValue(p, value));
                break;
                
            case 1193:    // set lineEndArrowWidth
                format.setEndArrowWidth(getIntValue(p, value));
                break;
                
            case 1194:    // set lineEndArrowLength
                format.setEndArrowLength(getIntValue(p, value));
                break;
                
            case 1195:    // set line stroked
                format.setStroked(getBooleanValue(p, value));
                break;
                
            case 1199:    // set endCapStyle
                format.setEndCapStyle(getIntValue(p, value));
                break;
                
            case 1203:    // set joinStyle
                format.setJoinStyle(getIntValue(p, value));
                break;
                
            case 1204:    // set miterLimit
                format.setMiterLimit(getDivBy65536Value(p, value));
                break;
                
            default:
                valid = false;
                break;
        }
        
        return valid;
    }

////[Path]///////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets a pVertices or pSegmentInfo variable to <code>ImportShapeCapsule</code> from
     * <code>ShapeProperty</code>'s value.<br>
     * <br>
     * @param capsule    the <code>ImportShapeCapsule</code>.
     * @param p          the <code>prop</code>.
     * @param value      the <code>prop</code>'s value.
     * @return           is valid or not.
     * @see ImportShapeCapsule#setPSegmentInfo(SPArray)
     */
    public static final boolean setPathProperty(ImportShapeCapsule capsule, ShapeProperty p, String value) {
        // Starts false so that a NumberFormatException from SPArray or the parsing below leaves
        // the property reported as invalid.
        boolean valid = false;
        
        try {
            switch (p.getKey()) {
                case 325: // make a path
                    
                    // The branch depends on the shape type, so the shapeType property (key 0 in
                    // setShapeProperty) must already be applied before the path properties.
                    int shapeType = capsule.getShape().getShapeType();
                    if (shapeType == 19) {    // arc
                        SPArray spArray = new SPArray(value);
                        Point[] points = new Point[spArray.getSize()];
                        
                        for (int i = 0; i < spArray.getSize(); i++) {
                            int[] values = (int[]) spArray.get(i);
                            points[i] = new Point(values[0], values[1]);
                        }
                        
                        // For arcs (type 19), the vertices are not turned into a path. They are
                        // kept as a raw point array under the property key in the preserved
                        // properties.
                        capsule.getPreservedProperties().put(new Integer(p.getKey()), new MsoPointArray(p.getKey(), points));
                    } else {
                        capsule.setPVertices(new SPArray(value));
                    }
                    valid = true;
                    break;
                    
                case 326:
                    if (capsule.getShape().getShapeType() == 19) {
                        if (Debug.DEBUG) {
                            Debug.NOT_YET(
                                    "Arc도형의 경우 pSegmentInfo정보를 그냥 유지시켜주어야 한다!!!",  new ShapeManager().getClass().getName());
                        }
                    }
                    // Segment info is stored for arcs as well; the arc check above only emits a
                    // debug notice.
                    capsule.setPSegmentInfo(new SPArray(value));
                    valid = true;
                    break;
                    
                default:
                    valid = false;
                    break;
            }
        } catch (NumberFormatException e) {
        }
        
        return valid;
    }

////[PositionFormat]/////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the <code>PositionFormat</code> variable to <code>ShapeProperty</code> from
     * <code>PositionFormat</code>'s value.<br>
     * <br>
     * @param format   the <code>PositionFormat</code>.
     * @param p        the <code>ShapeProperty</code>.
     * @param value    the <code>ShapeProperty</code>'s value.
     * @return         is valid or not.
     */
    public static final boolean setPositionFormatProperty(PositionFormat format, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            case 1000:
                format.setPosHorz(getIntValue(p, value));
                break;

            case 1001:
                format.setPosHorzRelative(getIntValue(p, value));
                break;

            case 1002:
                format.setPosVert(getIntValue(p, value));
                break;

            case 1003:
                format.setPosVertRelative(getIntValue(p, value));
                break;

            case 1004:    // allowincell
                format.setAllowincell(getBooleanValue(p, value));
                break;

            case 1005:    // allowoverlap
                format.setAllowoverlap(getBooleanValue(p, value));
                break;
                
            default:
                valid = false;
                break;
        }
        
        return valid;
    }
    
////[PreservedProperties]////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the original value about a preserved property variable to the given map.<br>
     * <br>
     * @param map the preserved property map.
     * @param p   the <code>ShapeProperty</code>.
     * @param value
     *            the <code>
     *                                                                     ShapeProperty
     *                                                                   </code>
     *            's value.
     * @return
     *            is valid or not.
     */
    public static final boolean setPreservedProperties(Map map, ShapeProperty p, String value) {
        // Keeps the integer value under the property key and always reports it as handled. A parse
        // failure in getIntValue is not caught here.
        map.put(new Integer(p.getKey()), new Integer(getIntValue(p, value)));
        return true;
    }

////[ShadowFormat]///////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the shadow variable to <code>ShadowFormat</code> from
     * <code>ShapeProperty</code>'s value.<br>
     * <br>
     * @param format   the <code>ShadowFormat</code>.
     * @param p        the <code>prop</code>.
     * @param value    the <code>prop</code>'s value.
     * @return         is valid or not.
     */
    public static final boolean setShadowFormatProperty(ShadowFormat format, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            case 1206:    // set type
                format.setType(getIntValue(p, value));
                break;

            case 1207:    // set color
                format.setColor(getMSOColor(p, value));
                break;

            case 1208:    // set highlight
                format.setSecondColor(getMSOColor(p, value));
                break;

            case 1209:    // set opacity
                format.setOpacity(getDivBy65536Value(p, value));
                break;

            case 1210:  // set xOffset
                format.setOffsetX(getIntValue(p, value));
                break;

            case 1211:    // set yOffset
                format.setOffsetY(getIntValue(p, value));
                break;

            case 1212:    // set xSecondOffset
                format.setSecondOffsetX(getIntValue(p, value));
                break;

            case 1213:    // set ySecondOffset
                format.setSecondOffsetY(getIntValue(p, value));
                break;

            case 1214:    // set xScaleToX
                format.setScaleXToX(getDivBy65536Value(p, value));
                break;

            case 1215:    // set xScaleToY
                format.setScaleYToX(getDivBy65536Value(p, value));
                break;

            case 1216:    // set yScaleToX
                format.setScaleXToY(getDivBy65536Value(p, value));
                break;

            case 1217:    // set yScaleToY
                format.setScaleYToY(getDivBy65536Value(p, value));
                break;

            case 1218:    // set perspectiveX
                format.setPerspectiveX(getDivBy65536Value(p, value));
                break;

            case 1219:    // set perspectiveY
                format.setPerspectiveY(getDivBy65536Value(p, value));
                break;

            case 1221:    // set originX
                format.setOriginX(getDivBy65536Value(p, value));
                break;

            case 1222:    // set originY
                format.setOriginY(getDivBy65536Value(p, value));
                break;

            case 1223:    // set shadowed
                format.setShadowed(getBooleanValue(p, value));
                break;
                
            default:
                valid = false;
                break;
        }
        
        return valid;
    }
    
////[Shape]//////////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the shape variable to <code>IShape</code> from
     * <code>ShapeProperty</code>'s value.<br>
     * <br>
     * @param shape   the <code>IShape</code>.
     * @param p       the <code>ShapeProperty</code>.
     * @param value   the <code>ShapeProperty</code>'s value.
     * @return        is valid or not.
     */
    public static final boolean setShapeProperty(IShape shape, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            case 0: // set shapeType
                shape.setShapeType(getIntValue(p, value));
                break;
                
            case 1008:    // set 회전도
                shape.setRotation(getDivBy65536Value(p, value));                
                break;    
                
            case 1009:    //  set 세로 뒤집기
                shape.setFlipV(getBooleanValue(p, value));
                break;    
                
            case 1010:    // set 가로 뒤집기
                shape.setFlipH(getBooleanValue(p, value));
                break;
                
            case 1013:    // set wrapPolygonVertices
                SPArray spArray = new SPArray(value);
                Point[] vertices = new Point[spArray.getSize()];
                
                for (int i = 0; i < spArray.getSize(); i++) {
                    int[] values = (int[]) spArray.get(i);
                    vertices[i] = new Point(values[0], values[1]);
                }
                
                shape.setWrapPolygonVertices(vertices);
                break;
                
            case 1014:    // set 여백(emu → twip)
                // Wrap distances arrive in EMU and are stored in twips (635 EMU per twip).
                // Example: 91440 EMU gives 144 twips.
                shape.getWrapDistance().left = MetricUtil.emuToTwip(getIntValue(p, value));
                break;
            
            case 1015:    // set 여백(emu → twip)
                shape.getWrapDistance().top = MetricUtil.emuToTwip(getIntValue(p, value));
                break;
            
            case 1016:    // set 여백(emu → twip)
                shape.getWrapDistance().right = MetricUtil.emuToTwip(getIntValue(p, value));
                break;
            
            case 1017:    // set 여백(emu → twip)
                shape.getWrapDistance().bottom = MetricUtil.emuToTwip(getIntValue(p, value));
                break;
            
            case 1018:    // set behindDocument
                shape.setBehindDocument(getBooleanValue(p, value));
                break;
                
            case 1020:   // set 표시 유무
                shape.setHidden(getBooleanValue(p, value));
                break;
                
            case 1043:    // set 가로 세로 비율 유지
                shape.setLockAspectRatio(getBooleanValue(p, value));
                break;
                
            case 1049:    // set 그룹 해제 잠금
                shape.setLockAgainstGrouping(getBooleanValue(p, value));
                break;
                
            // Keys 1120 to 1129 map in order to adjust values 0 to 9.
            case 1120:
                shape.setAdjustValue(0, getIntValue(p, value));
                break;
                
            case 1121:
                shape.setAdjustValue(1, getIntValue(p, value));
                break;
                
            case 1122:
                shape.setAdjustValue(2, getIntValue(p, value));
                break;
                
            case 1123:
                shape.setAdjustValue(3, getIntValue(p, value));
                break;
                
            case 1124:
                shape.setAdjustValue(4, getIntValue(p, value));
                break;
                
            case 1125:
                shape.setAdjustValue(5, getIntValue(p, value));
                break;
                
            case 1126:
                shape.setAdjustValue(6, getIntValue(p, value));
                break;
                
            case 1127:
                shape.setAdjustValue(7, getIntValue(p, value));
                break;
                
            case 1128:
                shape.setAdjustValue(8, getIntValue(p, value));
                break;
                
            case 1129:
                shape.setAdjustValue(9, getIntValue(p, value));
                break;

            // These keys set the same flip flags as 1010 and 1009, so whichever of the pair is
            // applied last wins.
            case 1131:
                shape.setFlipH(getBooleanValue(p, value));
                break;

            case 1132:
                shape.setFlipV(getBooleanValue(p, value));
                break;
                
            default:
                valid = false;
                break;
        }
        
        return valid;
    }
    
////[TextFormat]/////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the <code>TextFormat</code> variable to <code>TextFormat</code> from
     * <code>ShapeProperty</code>'s value.<br>
     * <br>
     * @param p       the <code>ShapeProperty</code>.
     * @param value   the <code>ShapeProperty</code>'s value.
     * @return        is valid or not.
     */
    public static final boolean setTextFormatProperty(TextFormat format, ShapeProperty p, String value) {
        boolean valid = true;
        
        switch (p.getKey()) {
            case 1039:   // set txid
                format.setNextLinkedShapeID(getIntValue(p, value));
                break;
            
            case 1051:   // set leftMargin
                // Text margins are converted from EMU to twips like the wrap distances. Example:
                // 91440 EMU (0.1 inch) gives 144 twips.
                format.getMargin().left = MetricUtil.emuToTwip(getIntValue(p, value));
                break;
                
            case 1052:   // set topMargin
                format.getMargin().top = MetricUtil.emuToTwip(getIntValue(p, value));
                break;
            
            case 1053:   // set rightMargin
                format.getMargin().right = MetricUtil.emuToTwip(getIntValue(p, value));
                break;
            
            case 1054:   // set bottmMargin
                format.getMargin().bottom = MetricUtil.emuToTwip(getIntValue(p, value));
                break;
            
            case 1055:   // set wrapMode
                format.setWrapMode(getIntValue(p, value));
                break;
            
            case 1056:   // set anchorType
                format.setAnchorType(getIntValue(p, value));
                break;
            
            case 1057:   // set flowType
                format.setFlowType(getIntValue(p, value));
                break;
            
            case 1061:   // set id
                format.setID(getIntValue(p, value));
                break;
            
            case 1064:   // set fitTextToShape
                format.setFitTextToShape(getBooleanValue(p, value));
                break;

            default:
                valid = false;
                break;
        }
        
        return valid;
    }
    
////[End]////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * It returns the blip ID of the given image.<br>
     * 
     * @param tpb    an image.
     * @return       the blip ID.
     */
    public final int addBlip(TFPictureBoard tpb) {
        // Returns the ID assigned by the blip store for the image.
        return blipStore.addImage(tpb);
    }
    
    /**
     * It associates the given xml object and the shape with a map.<br>
     * 
     * @param shape  the shape.
     * @param o      an xml object.
     */
    public final void addObjectElt(IShape shape, IObjectElt o) {
        // The ID written here can be replaced later: addShape rewrites it if the shape had ID 0,
        // and addShapesToDgContainer rewrites it for inline pictures.
        o.set_shapeid(Long.toString(shape.getShapeID()));
        // The shape object itself is the key, so later lookups need the same shape instance, or
        // one equal to it.
        shapeId2XmlObject.put(shape, o);
    }    
    
    /**
     * Adds an anchor to the appropriate location for each shape.<br>
     * 
     * @param shape         a shape.
     * @param anchor        an anchor.
     * @param isMainDoc  <tt>true</tt> if the shape has been located in the body.
     */
    public final void addPicture(IShape shape, V_shape2 anchor, boolean isMainDoc) {
        // Keyed by shape, so adding the same shape again replaces its anchor. These shapes get
        // their IDs only in addShapesToDgContainer.
        if (isMainDoc) {
            bodyInlinePictures.put(shape, anchor);
        } else {
            hdrInlinePictures.put(shape, anchor);
        }
    }

    /**
     * This method add the shape into the shape manager.<br>
     * 
     * @param shape        a shape.
     * @param index        the sourceIndex
     * @param isMainDoc <tt>true</tt> if the shape has been located in the body.
     */
    public final void addShape(IShape shape, int index, boolean isMainDoc) {
        // 0 means no ID has been assigned yet. A non-zero ID is kept as it is.
        if (shape.getShapeID() == 0) {
            shape.setShapeID(generateShapeId(isMainDoc) );
        }
        // Keeps the linked XML object's shapeid in step with an ID just generated.
        if (shapeId2XmlObject.containsKey(shape)) {
            ((IObjectElt) shapeId2XmlObject.get(shape)).set_shapeid(Long.toString(shape.getShapeID()));
        }

        // A negative index or one already in use is moved to a free slot by probing upward from
        // the current size, so no shape overwrites another. Example: with keys {0, 1, 2}, index 1
        // is taken, so the probe tries 3, which is free. The stored keys are always non-negative,
        // which addShapesToDgContainer relies on to finish its scan.
        if (isMainDoc) {
            int i = 0;
            while(index < 0 || mainDocShapes.containsKey(IntegerPool.getInteger(index))) {
                index = mainDocShapes.size() + i++;
            }
            mainDocShapes.put(new Integer(index), shape);
        } else {
            int i = 0;
            while(index < 0 || headerShapes.containsKey(IntegerPool.getInteger(index))) {
                index = headerShapes.size() + i++;
            }
            headerShapes.put(new Integer(index), shape);
        }
    }
    
    /**
     * Adds the inline shapes to the appropriate container.<br>
     */
    public final void addShapesToDgContainer() {
        // Runs once after all shapes are registered. Inline pictures get fresh IDs first, then the
        // ordered shapes are appended by index, then empty pages get a base ID and the page bounds
        // are computed.
        IShape shape;
        V_shape2 anchor;
        
        //inline image part
        Enumeration keys = bodyInlinePictures.keys();
        // Hashtable enumeration order is not defined, so the IDs given to inline pictures and
        // their order in the shape list follow no fixed sequence.
        while (keys.hasMoreElements()) {
            shape = (IShape) keys.nextElement();
            anchor = (V_shape2) bodyInlinePictures.get(shape);
            
            //generate shapeId
            long shapeId = generateShapeId(true);
            // Any ID the shape had is overwritten. The XML object, the shape and the anchor are
            // all set to the same new ID so they refer to one another.
            if (shapeId2XmlObject.containsKey(shape)) {
                ((IObjectElt) shapeId2XmlObject.get(shape)).set_shapeid(Long.toString(shapeId));
            }
            shape.setShapeID(shapeId);
            anchor.setId(Long.toString(shapeId));
            
            //add the shape to a dgContainer
            shape.getContainer().getShapeList().add(shape);
        }
        
        //inline image part
        keys = hdrInlinePictures.keys();
        // Header and footer inline pictures take their IDs from the header generator
        // (generateShapeId(false)), so they stay in the header range.
        while (keys.hasMoreElements()) {
            shape = (IShape) keys.nextElement();
            anchor = (V_shape2) hdrInlinePictures.get(shape);
            
            //generate shapeId
            long shapeId = generateShapeId(false);
            if (shapeId2XmlObject.containsKey(shape)) {
                ((IObjectElt) shapeId2XmlObject.get(shape)).set_shapeid(Long.toString(shapeId));
            }
            shape.setShapeID(shapeId);
            anchor.setId(Long.toString(shapeId));
           
            //add the shape to a dgContainer
            shape.getContainer().getShapeList().add(shape);
        }
 
        //ordered shapes
        int count = 0;
        // Walks indices upward from 0 until every stored shape has been added, skipping gaps left
        // in the keys. This appends shapes in ascending index order and ends because addShape
        // never stores a negative key.
        int index = 0;
        
        //Add all the shapes in the body.
        while (count < mainDocShapes.size()) {
            shape = (IShape) mainDocShapes.get(new Integer(index));
            if (shape != null) {
                shape.getContainer().getShapeList().add(shape);
                count++;
            }    
            index++;
        }
        
        //Add all the shapes in the header.
        count = 0;
        index = 0;
        while (count < headerShapes.size()) {
            shape = (IShape) headerShapes.get(new Integer(index));
            if (shape != null) {
                shape.getContainer().getShapeList().add(shape);
                count++;
            }
            index++;
        }
        
        // Set base shapeId(1025, 2048)
        if (dggContainer.getPage(0).getShapeList().size() == 0) {
            // A page with no shapes gets a last shape ID of 1025 (body) or 2048 (header and
            // footer), which matches the start of its ID range.
            dggContainer.getPage(0).setLastShapeID(1025L);
        }

        if (dggContainer.getPage(1).getShapeList().size() == 0) {
            dggContainer.getPage(1).setLastShapeID(2048L);
        }
        
        // Compute each page bound of page container(0 : body, 1 : header footer)
        dggContainer.rotateBoundsOfEachPage();
        
    }
    
    /**
     * It generates the shape identifier.<br>
     * 
     * @param isMainDoc
     *            <tt>true</tt> if the shape has been located in the body. <br>
     * @return the shape identifier which is unique in the brunch and which is not 0 value nor the negative number value.
     */
    public final long generateShapeId(boolean isMainDoc) {
        // Returns the next ID from the requested range that no shape in that part's map already
        // uses, including shapes nested in groups. Only mainDocShapes or headerShapes is checked;
        // inline picture maps are not.
        long ret = 0;

        boolean found;
        
        if (isMainDoc) {
            outer: do {
                // The counter is post-incremented, so the block's limit itself can be returned.
                // Example: ret 2047 leaves the counter at 2048, which is past the limit and
                // switches to the next block.
                ret = bodyShapeId++;
                
                // Moving to a new block also advances nextShapeIdRangeFirst by 0x400, and the new
                // limit is one below the updated value. Example: the first body rollover moves the
                // counter to 0xC01 with limit 0x1000.
                if (bodyShapeId > bodyShapeIdLimit) {
                    bodyShapeId = nextShapeIdRangeFirst;
                    nextShapeIdRangeFirst = nextShapeIdRangeFirst + 0x400;
                    bodyShapeIdLimit = nextShapeIdRangeFirst - 1;
                }

                // Processing for duplicated sp(shape)id.
                Enumeration elements = mainDocShapes.elements();
                // Every candidate is checked against all registered shapes in this part; a clash
                // discards it and the loop tries the next ID.
                found = true;

                while (elements.hasMoreElements()) {
                    if (haveSameId((IShape) elements.nextElement(), ret)) {
                        found = false;
                        break;
                    }
                }

                if (found) {
                    break outer;
                }
            } while (true);
        } else {
            outer: do {
                ret = hdrShapeId++;
                
                // Same rollover for the header range, drawing from the same shared next-block
                // value as the body.
                if (hdrShapeId > hdrShapeIdLimit) {
                    hdrShapeId = nextShapeIdRangeFirst;
                    nextShapeIdRangeFirst = nextShapeIdRangeFirst + 0x400;
                    hdrShapeIdLimit = nextShapeIdRangeFirst - 1;
                }

                // Processing for duplicated sp(shape)id.
                Enumeration elements = headerShapes.elements();
                found = true;

                while (elements.hasMoreElements()) {
                    if (haveSameId((IShape) elements.nextElement(), ret)) {
                        found = false;
                        break;
                    }
                }

                if (found) {
                    break outer;
                }
            } while (true);
        }

        return ret;
    }
    
    /**
     * It returns the dggContainer.<br>
     * 
     * @return the dgg <tt>Container</tt>.
     */
    public final IDrawingGroupContainer getDGGContainer() {
        return dggContainer;
    }
    
    /**
     * It returns the desired dgContainer according to the type.<br>
     * 
     * @param type
     *            the document type. <tt>MainDocument</tt> or <tt>HeaderAndFooter</tt>. <br>
     * @return the desired <code>DrawingContainer</code>.
     */
    public final IDrawingContainer getDgContainer(int type) {
        return dggContainer.getDrawingContainer(type);
    }
    
    /**
     * Gets a hashtable for saving the shape group.<br>
     * 
     * @return a shape group hashtable.
     */
    public final Hashtable getDrawingHashtable() {
        return drawingHashtable;
    }
    
    /**
     * Searches the specified shapeID from the specified shape.<br>
     * 
     * @param shape       shape
     * @param shapeID  shapeID
     * @return found or not
     */
    public final boolean haveSameId(IShape shape, long shapeID) {
        // Matches the shape itself first, and then, for groups only, every descendant at any
        // depth. A non-group shape with a different ID returns false.
        boolean found = false;

        if (shape.getShapeID() == shapeID) {
            return true;
        }

        if (shape instanceof GroupShape) {
            IShapeList sl = ((GroupShape) shape).getShapeList();

            for (int i = 0; i < sl.size(); i++) {
                IShape nShape = sl.get(i);

                if (nShape.getShapeID() == shapeID) {
                    found = true;
                    break;
                }

                // Nested groups are searched recursively, after their own ID has been compared on
                // the line above.
                if (nShape instanceof GroupShape && haveSameId((GroupShape) nShape, shapeID)) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }
}
