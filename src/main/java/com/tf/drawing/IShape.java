/*
 * Defines the contract for a drawing shape whose state is addressed by IShape.Key, and declares
 * the shared key constants for shape-level properties in the "ShapeProperty" group. Typed
 * accessors such as isFlipH or getLineFormat sit beside generic get, put, putAll and remove calls
 * that take a Key. Each Key carries a group, a name, an optional default value and undoable and
 * format flags. Equality uses only group and name, so any Key built with the same two strings
 * reaches the same entry. The format-valued keys hold whole Format objects such as LineFormat,
 * each defaulting to a draft-mode instance.
 */
package com.tf.drawing;

import com.tf.awt.Insets;
import com.tf.awt.Point;
import com.tf.drawing.vml.TextBoxRect;

import java.io.Serializable;
import java.util.Map;

public interface IShape {
    /**
     * SELECTION, SHAPE_ID, PRESERVED_PROPERTIES and the three connect keys pass false as the
     * undoable flag; every other key declared here is undoable.
     */
    public static final Key SELECTION = new Key("ShapeProperty", "Selection",
            false);


    public static final Key CLIENT_DATA = new Key("ShapeProperty",
            "ClientData", true);

    public static final Key CLIENT_TEXTBOX = new Key("ShapeProperty",
            "ClientTextbox", true);

    public static final Key BOUNDS = new Key("ShapeProperty", "Bounds");


    public static final Key SHAPE_ID = new Key("ShapeProperty", "ShapeID",
            false);

    public static final Key SHAPE_TYPE = new Key("ShapeProperty", "ShapeType",
            Integer.valueOf(1));

    public static final Key FLIP_V = new Key("ShapeProperty", "FlipV");

    public static final Key FLIP_H = new Key("ShapeProperty", "FlipH");

    public static final Key ROTATION = new Key("ShapeProperty", "Rotation");

    public static final Key LOCK_ASPECT_RATIO = new Key("ShapeProperty",
            "LockAspectRatio", Boolean.FALSE);

    public static final Key LOCK_AGAINST_GROUPING = new Key("ShapeProperty",
            "LockAgainstGrouping");

    public static final Key COORDINATE_SPACE = new Key("ShapeProperty",
            "CoordinateSpace", CoordinateSpace.DEFAULT);

    public static final Key BEHINDE_DOCUMENT = new Key("ShapeProperty",
            "BehindDocument");

    public static final Key HIDDEN = new Key("ShapeProperty", "Hidden");


    public static final Key ADJUST_VALUE1 = new Key("ShapeProperty",
            "AdjustValue1");

    public static final Key ADJUST_VALUE2 = new Key("ShapeProperty",
            "AdjustValue2");

    public static final Key ADJUST_VALUE3 = new Key("ShapeProperty",
            "AdjustValue3");

    public static final Key ADJUST_VALUE4 = new Key("ShapeProperty",
            "AdjustValue4");

    public static final Key ADJUST_VALUE5 = new Key("ShapeProperty",
            "AdjustValue5");

    public static final Key ADJUST_VALUE6 = new Key("ShapeProperty",
            "AdjustValue6");

    public static final Key ADJUST_VALUE7 = new Key("ShapeProperty",
            "AdjustValue7");

    public static final Key ADJUST_VALUE8 = new Key("ShapeProperty",
            "AdjustValue8");

    /**
     * Lists the eight adjust keys in order, so ADJUST_VALUES[0] is AdjustValue1 and
     * ADJUST_VALUES[7] is AdjustValue8.
     */
    public static final Key[] ADJUST_VALUES = { ADJUST_VALUE1, ADJUST_VALUE2,
            ADJUST_VALUE3, ADJUST_VALUE4, ADJUST_VALUE5, ADJUST_VALUE6,
            ADJUST_VALUE7, ADJUST_VALUE8 };

    public static final IShape.Key TEXTBOX_RECT = new IShape.Key(
            "ShapeProperty", "TextboxRect",
            TextBoxRect.SHAPE_BOUNDS_TEXTBOXRECT);

    public static final IShape.Key ROTATE_OK = new IShape.Key("ShapeProperty",
            "RotateOK", Boolean.TRUE);

    public static final IShape.Key ARROW_OK = new IShape.Key("ShapeProperty",
            "ArrowOK", Boolean.FALSE);

    public static final IShape.Key FILL_OK = new IShape.Key("ShapeProperty",
            "FillOK", Boolean.TRUE);

    public static final IShape.Key STROKE_OK = new IShape.Key("ShapeProperty",
            "StrokeOK", Boolean.TRUE);

    public static final IShape.Key SHADOW_OK = new IShape.Key("ShapeProperty",
            "ShadowOK", Boolean.TRUE);

    public static final Key GROUPED = new Key("ShapeProperty", "Grouped");

    /**
     * CONNECT_LOCATION and CONNECT_ANGLE take their defaults from TFDrawingConstants and are
     * neither undoable nor format keys.
     */
    public static final IShape.Key CONNECT_LOCATION = new IShape.Key("ShapeProperty", "ConnectLocation",
            TFDrawingConstants.DEFAULT_CONNECT_LOCATION, false, false);

    public static final IShape.Key CONNECT_TYPE = new IShape.Key("ShapeProperty", "ConnectType",
            new Integer(1), false);

    public static final IShape.Key CONNECT_ANGLE = new IShape.Key("ShapeProperty", "ConnectAngles",
            TFDrawingConstants.DEFAULT_CONNECT_ANGLES, false, false);

    /**
     * Format-valued keys are named by the Format class name, here "com.tf.drawing.FillFormat", and
     * their default draft-mode instance is created once, together with the constant.
     */
    public static final Key FILL_FORMAT = new Key("ShapeProperty",
            FillFormat.class.getName(), new FillFormat(true), true, true);

    public static final Key LINE_FORMAT = new Key("ShapeProperty",
            LineFormat.class.getName(), new LineFormat(true), true, true);

    /**
     * SHADOW_FORMAT uses the four-argument constructor, so unlike the neighbouring format keys its
     * format flag is false.
     */
    public static final Key SHADOW_FORMAT = new Key("ShapeProperty",
            ShadowFormat.class.getName(), new ShadowFormat(true), true);

    public static final Key BLIP_FORMAT = new Key("ShapeProperty",
            BlipFormat.class.getName(), new BlipFormat(true), true, true);

    public static final Key TEXT_FORMAT = new Key("ShapeProperty",
            TextFormat.class.getName(), new TextFormat(true), true, true);

    public static final Key GEOTEXT_FORMAT = new Key("ShapeProperty",
            GeoTextFormat.class.getName(), new GeoTextFormat(true), true, true);

    public static final Key PROPERTIES = new Key("ShapeProperty", "Properties");

    public static final Key PRESERVED_PROPERTIES = new Key("ShapeProperty", "PreservedProeprties", false);

    public static final Key WRAP_DISTANCE = new Key("ShapeProperty", "WrapDistance", new Insets(0, 180, 0, 180));

    public static final Key WRAP_POLYGON_VERTICES = new Key("ShapeProperty", "WrapPolygonVertices");

    /**
     * Identifies one property; its fields are private with no setters, so a Key does not change
     * after construction.
     */
    public static class Key implements Serializable {
        private Object defaultValue;

        private String groupName;

        private String name;

        /**
         * Set to true by every constructor that does not take it as an argument.
         */
        private boolean undoable;

        /**
         * Marks keys whose value is a whole Format object; only the five-argument constructor can
         * set it, and all the others pass false.
         */
        private boolean format;

        /**
         * The shorter constructors all chain into the five-argument one, filling in a null
         * default, undoable true and format false where those are not given.
         */
        public Key(String groupName, String name) {
            this(groupName, name, null, true, false);
        }

        public Key(String groupName, String name, Object defaultValue) {
            this(groupName, name, defaultValue, true, false);
        }

        /**
         * A literal boolean third argument, as in SELECTION or CLIENT_DATA, selects this overload
         * and sets undoable, not the default value.
         */
        public Key(String groupName, String name, boolean undoable) {
            this(groupName, name, null, undoable, false);
        }

        public Key(String groupName, String name, Object defaultValue,
                boolean undoable) {
            this(groupName, name, defaultValue, undoable, false);
        }

        public Key(String groupName, String name, Object defaultValue,
                boolean undoable, boolean format) {
            super();
            this.groupName = groupName;
            this.name = name;
            this.defaultValue = defaultValue;
            this.undoable = undoable;
            this.format = format;
        }

        /**
         * Compares only group and name; default value and flags are ignored, so new
         * Key("ShapeProperty", "Hidden") equals HIDDEN. Both keys need a non-null group and name,
         * otherwise this throws NullPointerException.
         */
        public boolean equals(Object obj) {
            if (obj instanceof Key) {
                Key key = (Key) obj;
                return groupName.equals(key.groupName)
                        && name.equals(key.name);
            }
            return false;
        }

        public Object getDefaultValue() {
            return defaultValue;
        }

        public String getGroupName() {
            return groupName;
        }

        /**
         * Consistent with equals because it hashes the same two fields; summing means keys with
         * swapped group and name strings collide but still compare unequal.
         */
        public int hashCode() {
            return groupName.hashCode() + name.hashCode();
        }

        public boolean isFormat() {
            return format;
        }

        /**
         * For HIDDEN this yields "Hidden(ShapeProperty)".
         */
        public String toString() {
            return name + "(" + groupName + ")";
        }

    }


    public int getShapeType();

    public void setShapeType(int type);
    
    public CoordinateSpace getCoordinateSpace();

    public void setCoordinateSpace(CoordinateSpace coordinateSpace);

    public boolean isFlipH();

    public void setFlipH(boolean b);

    public boolean isFlipV();

    public void setFlipV(boolean b);
    
    public double getRotation();

    public void setRotation(double rotation);
    
    public TextBoxRect getTextboxRect();
    
    public void setClientData(IClientData iClientData);
    
    public IClientData getClientData();
    
    public void setClientTextbox(IClientTextbox clientTextbox);
    
    public IClientTextbox getClientTextbox();
    
    public void setBounds(IClientBounds clientRect);
    
    public IClientBounds getBounds();

    public void setHidden(boolean invisible);

    public boolean isHidden();

    public boolean isChild();

    public void setLockAspectRatio(boolean lock);

    public void setLockAgainstGrouping(boolean lock);
    
    public void setBehindDocument(boolean behind);

    public boolean isBehindDocument();
    
    public void setAdjustValue(int index, int value); 
    
    public int getAdjustValue(int index);
    
    public void setShapeID(long shapeID);
    
    public long getShapeID();
    
    public boolean isRotateOK();

    public boolean isArrowOK();

    public boolean isFillOK();

    public boolean isStrokeOK();

    public boolean isShadowOK();
    
    public boolean isSelected();
    
    public BlipFormat getBlipFormat();

    public TextFormat getTextFormat();
    
    public GeoTextFormat getGeoTextFormat();

    public LineFormat getLineFormat();
    
    public FillFormat getFillFormat();

    public ShadowFormat getShadowFormat();
    
    
    public void setBlipFormat(BlipFormat bep);

    public void setTextFormat(TextFormat tep);
    
    public void setGeoTextFormat(GeoTextFormat gtep);

    public void setLineFormat(LineFormat lep);

    public void setFillFormat(FillFormat fep);

    public void setShadowFormat(ShadowFormat sep);
    
    public Point[] getWrapPolygonVertices();
    
    public void setWrapPolygonVertices(Point[] wrapPolygonVertices);
    
    public Insets getWrapDistance();
    
    public void setWrapDistance(Insets insets);
    
    public Object get(IShape.Key key);

    public void addModelListener(IShape.Key name, DrawingModelListener l);

    public void removeModelListener(IShape.Key name, DrawingModelListener l);

    public void setContainer(IDrawingContainer container);

    public IDrawingContainer getContainer();
    
    public Map getMap();

    public IShape copy();

    public void put(IShape.Key key, Object object);

    public void putAll(Map map);

    public void remove(IShape.Key key);
    
    public void setPreservedProperties(Map values);

    /**
     * Additional properties have their own read and write pair, separate from get and put.
     */
    public Object getAdditionalProperty(IShape.Key name);

    public void putAdditionalProperty(IShape.Key name, Object p);

    public boolean isDefined(IShape.Key key_);

}
