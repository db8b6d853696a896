/*
 * Builds a fresh AutoShape from one value of the defaults properties file. The value is split on
 * '|' into positional fields, and the field index alone picks the setter: adjust values, path,
 * filled flag, join style, formulas, arrow flag, fill flag, connect type, connect locations,
 * connect angles, textbox rect and adjust handles. Empty fields are skipped, so the shape simply
 * lacks that property, and fields past the twelfth are ignored. Inside a field, ';' separates list
 * items and ':' separates the parts of one adjust handle.
 */
package com.tf.drawing;

import com.tf.drawing.vml.DrawingVmlStyleUtils;
import com.tf.drawing.vml.TextBoxRect;
import com.tf.drawing.vml.VmlPath;

import java.util.regex.Pattern;

/**
 * This class parses the property file
 */
class AutoShapeDefaultsPropertyParser {
    
    /**
     * String.split takes a regular expression, and a bare '|' would be an empty alternation, so
     * each delimiter is quoted to match literally.
     */
    private static final String DELIMITER_LEVEL_1 = Pattern.quote("|");
    private static final String DELIMITER_LEVEL_2 = Pattern.quote(";");
    private static final String DELIMITER_LEVEL_3 = Pattern.quote(":");
    
    static AutoShape parse(String data) {
        AutoShape as = new AutoShape();
        // split drops trailing empty strings, so a value ending in "||" just yields fewer parts
        // and the later setters are never called.
        String[] parts = data.split(DELIMITER_LEVEL_1);
        for (int i = 0, length = parts.length; i < length; i++) {
            String str = parts[i];
            if (str.length() > 0) {
                switch (i) {
                    case 0:
                        setAdjustValues(as, str);
                        break;
                    case 1:
                        setPath(as, str);
                        break;
                    case 2:
                        setFilled(as, str);
                        break;
                    case 3:
                        setJoinStyle(as, str);
                        break;
                    case 4:
                        setFormulas(as, str);
                        break;
                    case 5:
                        setArrowOK(as, str);
                        break;
                    case 6:
                        setFillOK(as, str);
                        break;
                    case 7:
                        setConnectType(as, str);
                        break;
                    case 8:
                        setConnectLocations(as, str);
                        break;
                    case 9:
                        setConnectAngles(as, str);
                        break;
                    case 10:
                        setTextBoxRect(as, str);
                        break;
                    case 11:
                        setAdjustHandles(as, str);
                        break;
                }
            }
        }
        return as;
    }
    
    private static void setAdjustHandles(AutoShape as, String value) {
        // Each ';' token describes one handle, and its position in the string becomes its index in
        // the handle array.
        String[] tokens = value.split(DELIMITER_LEVEL_2);
        int length = tokens.length;
        AdjustHandle[] handles = new AdjustHandle[length];
        for (int i = 0; i < length; i++) {
            AdjustHandle handle = new AdjustHandle();
            // Parts are pos, switching, polar, x range and y range; parts that are absent become
            // empty strings, so "a:::b" gives pos "a" and an x range "b" with no switching, polar
            // or y range.
            String[] parts = tokens[i].split(DELIMITER_LEVEL_3);
            int partsLength = parts.length;
            String pos = partsLength > 0 ? parts[0] : "";
            String switching = partsLength > 1 ? parts[1] : "";
            String polar = partsLength > 2 ? parts[2] : "";
            String posX = partsLength > 3 ? parts[3] : "";
            String posY = partsLength > 4 ? parts[4] : "";
            if (pos.length() > 0) {
                Argument[] args = DrawingVmlStyleUtils.convertParams(pos, ",");
                // One argument sets only X; any count other than one or two leaves the position
                // unset.
                if (args.length == 1) {
                    handle.setX(args[0]);
                } else if (args.length == 2) {
                    handle.setX(args[0]);
                    handle.setY(args[1]);
                }
            }
            // Any non-empty text here turns switching on; the text itself is not read.
            if (switching.length() > 0) {
                handle.setSwitching(true);
            }
            // Handle type comes from which parts are present: polar gives 3, both ranges give 2,
            // only an x range gives 0, only a y range gives 1, and nothing gives 2.
            if (polar.length() > 0) {
                Argument[] args = DrawingVmlStyleUtils.convertParams(polar, ",");
                if (args.length < 2) {
                    System.err.println("polar: " + polar);
                }
                handle.setHandleType(3);
                handle.setCenterX(args[0]);
                handle.setCenterY(args[1]);
            } else if (posX.length() > 0) {
                if (posY.length() > 0) {
                    handle.setHandleType(2);
                    handle.setXRange(DrawingVmlStyleUtils.convertRange(posX));
                    handle.setYRange(DrawingVmlStyleUtils.convertRange(posY));
                } else {
                    handle.setHandleType(0);
                    handle.setXRange(DrawingVmlStyleUtils.convertRange(posX));
                }
            } else if (posY.length() > 0) {
                handle.setHandleType(1);
                handle.setYRange(DrawingVmlStyleUtils.convertRange(posY));
            } else {
                handle.setHandleType(2);
            }
            handles[i] = handle;
        }
        as.setAdjustHandles(handles);
    }
    
    private static void setAdjustValues(AutoShape as, String value) {
        int[] values = DrawingVmlStyleUtils.convertIntArray(value);
        // The i-th number becomes adjust value i, so "5400,10800" sets adjust 0 to 5400 and adjust
        // 1 to 10800.
        for (int i = 0; i < values.length; i++) {
            as.setAdjustValue(i, values[i]);
        }
    }

    private static void setArrowOK(AutoShape as, String value) {
        boolean b = DrawingVmlStyleUtils.convertBoolean(value);
        as.put(IShape.ARROW_OK, b);
    }
    
    private static void setConnectAngles(AutoShape as, String value) {
        as.setConnectAngles(DrawingVmlStyleUtils.convertIntArray(value));
    }
    
    private static void setConnectLocations(AutoShape as, String value) {
        as.setConnectLocation(DrawingVmlStyleUtils.convertArgumentPointArray(value, ";", ","));
    }
    
    private static void setConnectType(AutoShape as, String value) {
        // Only "none" (-1) and "rect" (0) are recognised; any other text leaves the connect type
        // unset.
        if ("none".equals(value)) {
            as.setConnectType(-1);
        } else if ("rect".equals(value)) {
            as.setConnectType(0);
        }
    }
    
    private static void setFillOK(AutoShape as, String value) {
        boolean b = DrawingVmlStyleUtils.convertBoolean(value);
        as.put(IShape.FILL_OK, b);
    }
    
    private static void setFilled(AutoShape as, String value) {
        // A new FillFormat carrying only the filled flag is attached to the shape.
        FillFormat ff = new FillFormat();
        ff.setFilled(DrawingVmlStyleUtils.convertBoolean(value));
        as.setFillFormat(ff);
    }
    
    private static void setFormulas(AutoShape as, String value) {
        // Each ';' token is stored as raw equation text on its own Formula, in order, so later
        // formulas can refer to earlier ones by index.
        String[] tokens = value.split(DELIMITER_LEVEL_2);
        int length = tokens.length;
        Formula[] formulas = new Formula[length];
        for (int i = 0; i < length; i++) {
            formulas[i] = new Formula();
            formulas[i].setEquation(tokens[i]);
        }
        as.setFormulas(formulas);
    }

    private static void setJoinStyle(AutoShape as, String value) {
        LineFormat lf = new LineFormat();
        int joinStyle = -1;
        // Maps "round" to 2, "bevel" to 0 and "miter" to 1; any other word leaves joinStyle at -1,
        // and then no LineFormat is attached.
        if ("round".equals(value)) {
            joinStyle = 2;
        } else if ("bevel".equals(value)) {
            joinStyle = 0;
        } else if ("miter".equals(value)) {
            joinStyle = 1;
        }
        if (joinStyle >= 0) {
            lf.setJoinStyle(joinStyle);
            as.setLineFormat(lf);
        }        
    }

    private static void setPath(AutoShape as, String value) {
        as.setPath(new VmlPath(value));
    }
    
    private static void setTextBoxRect(AutoShape as, String value) {
        TextBoxRect rect = new TextBoxRect(value);
        as.put(IShape.TEXTBOX_RECT, rect);
    }
}
