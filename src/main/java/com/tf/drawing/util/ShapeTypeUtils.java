package com.tf.drawing.util;

import com.tf.drawing.AutoShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapePath;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.TFDrawingConstants;
import com.tf.drawing.vml.VmlPath;

/**
 * Common Utilities for shapes and shape types.
 */
public final class ShapeTypeUtils implements TFDrawingConstants {
    /**
     * Returns true if the shape(or for a grouped shape, one of its children)
     * can have arrows -- a closed polyline shape cannot.
     * @param shape 
     * @return true if the shape can have arrows
     */
    public static final boolean canHaveArrow(IShape shape) {
        // line or polyline, we also filter non-open polyline-based shapes
        int shapeType = shape.getShapeType();
        // A group qualifies if any child qualifies, checked recursively. If none does, the group's
        // own isArrowOK() decides.
        if (shape instanceof GroupShape) {
            GroupShape grp = (GroupShape) shape;
            ShapeRange ch = grp.getChildren();
            for (int ii = 0; ii < ch.size(); ++ii) {
                if (canHaveArrow(ch.get(ii))) {
                    return true;
                }
            }
        } else {
            // A free polyline with a VML path is judged by openness alone, and isArrowOK() is not
            // consulted. Any other path falls through to isArrowOK().
            if (isPolylineShape(shapeType) && shape instanceof AutoShape) {
                AutoShape auto = (AutoShape) shape;
                ShapePath path = auto.getPath();
                if (path != null && path instanceof VmlPath) {
                    VmlPath ptPath = (VmlPath) path;

                    return !PathUtils.isClosed(ptPath);
                }
            }
        }
        return shape.isArrowOK();
    }

    /**
     * Returns true if the shape type can have compound strokes.
     * @param type The shape type.
     * @return true if the shape type can have compound strokes.
     */
    public static final boolean canHaveCompoundStroke(int type) {
        // The explicit list is checked first. Every other type is refused if it is a connector,
        // free polyline, non-wedge callout, WordArt or custom shape.
        switch (type) {
            // can never have compound stroke.
            case 16:
            case 22:
            case 23:
            case 53:
            case 54:
            case 57:
            case 65:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 93:
            case 96:
            case 97:
            case 98:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 112:
            case 113:
            case 115:
            case 123:
            case 124:
            case 126:
            case 132:
            case 133:
            case 183:
            case 185:
            case 186:
                return false;

            default:
                return !(isConnectorShape(type)
                        || isPolylineShape(type)
                        || isCalloutShapeExceptWedge(type)
                        || isWordArtShape(type)
                        || isCustomShape(type));
        }

    }

    /**
     * Returns true if this shape can have fill color.
     * @param shape
     * @return true if this property is OK to this shape.
     */
    public static final boolean canHaveFill(IShape shape) {
        return shape.isFillOK();
    }

    /**
     * Returns true if the shape can have strokes.
     * @param shape The shape.
     * @return true if the shape can have strokes.
     */
    public static final boolean canHaveStroke(IShape shape) {

        // 단순 grouping용 shape에는 stroke 넣어서는 안됨. 현재 그렇게 구현되어 있기 때문에 다음과 같이 처리함.
        if (shape instanceof GroupShape && ((GroupShape) shape).isAlwaysGroupingShape()) {
            return false;
        }

        // Other groups and all non-group shapes defer to isStrokeOK().
        return shape.isStrokeOK();
    }

    /**
     * Returns true if the shape type can have text.
     * @param type The shape type.
     * @return true if the shape type can have text.
     */
    public static final boolean canHaveText(int type) {
        // Type 0 is the free polyline shape (see isPolylineShape), so polylines never get text.
        return (type != 0)
                && !isLineShape(type) // covers Connector shapes
                && !isWordArtShape(type)
                && (type != 75); // picture shape
    }

    /**
     * Returns true if the shape(or for a grouped shape, one of its children)
     * can have text.
     * @param shape The <code>IShape</code>
     * @return true if the shape can have text.
     */
    public static final boolean canHaveText(IShape shape) {
        // Unlike canHaveArrow, a group with no text-capable child returns false without consulting
        // the group itself. An empty group also returns false.
        if (shape instanceof GroupShape) {
            GroupShape gs = (GroupShape) shape;
            ShapeRange ch = gs.getChildren();
            for (int ii = 0; ii < ch.size(); ++ii) {
                if (canHaveText(ch.get(ii))) {
                    return true;
                }
            }
            return false;
        } else {
            return canHaveText(shape.getShapeType());
        }
    }

    /**
     * Return true if the shape type is one of the callout shapes, including the wedge callouts.
     * @param type The shape type.
     * @return return true if the shape type is one of the callout shapes or false if not.
     */
    public static final boolean isCalloutShape(int type) {
        switch (type) {
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 61:
            case 62:
            case 63:
            case 106:
            case 178:
            case 179:
            case 180:
            case 181:
                return true;

            default:
                return false;
        }
    }

    /**
     * Return true if the shape type is one of the callout shapes, except the wedge callouts.
     * @param type The shape type.
     * @return return true if the shape type is one of the non-wedge callout shapes or false if not.
     */
    public static final boolean isCalloutShapeExceptWedge(int type) {
        // This matches isCalloutShape except for 61, 62, 63 and 106. Keep both lists in step when
        // adding callout types.
        switch (type) {
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 178:
            case 179:
            case 180:
            case 181:
                return true;

            default:
                return false;
        }
    }

    /**
     * Returns true if the shape type is one of the connector shapes.
     * @param type The shape type.
     * @return True if the shape type is a connector shape.
     */
    public static final boolean isConnectorShape(int type) {
        switch (type) {
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
                return true;

            default:
                return false;
        }
    }

    /**
     * Returns true if the shape type is the custom shape type.
     * @param type The shape type.
     * @return True if the shape type is the custom shape.
     */
    public static final boolean isCustomShape(int type) {
        // Only type 100 counts as custom.
        return type == 100;
    }

    /**
     * Returns true if the shape type is the line shape or a connector shape.
     * @param type The shape type.
     * @return True if the shape type is line or connector shape.
     */
    public static final boolean isLineShape(int type) {
        // Connectors count as lines, so callers that exclude lines also exclude connectors.
        return type == 20 || isConnectorShape(type);
    }
    
    /**
     * PPTX's shapes are defined by adding 300 as shape type.
     */
    public static final boolean isPPTXShape(int shapeType) {
        return shapeType >= 300 && shapeType < 300 + 202;
    }    


    /**
     * Returns true if the shape type is the picture shape.
     * @param type The shape type.
     * @return True if the shape type is the picture shape.
     */
    public static final boolean isPictureShape(int type) {
        return type == 75;
    }

    /**
     * Returns true if the shape type is the free polyline shape.
     * @param type The shape type.
     * @return True if shape type is the free polyline shape.
     */
    public static final boolean isPolylineShape(int type) {
        // Only type 0 counts as a free polyline.
        return 0 == type;
    }

    /**
     * Returns true if the shape type is one of the WordArt shape types.
     * 
     * @param type
     * @return true if the shape type is one of WordArt shape.
     */
    public static final boolean isWordArtShape(int type) {
        // WordArt types form the contiguous range 136..175.
        switch (type) {
            case 136:
            case 137:
            case 138:
            case 139:
            case 140:
            case 141:
            case 142:
            case 143:
            case 144:
            case 145:
            case 146:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
            case 175:
                return true;

            default:
                return false;
        }
    }

}
