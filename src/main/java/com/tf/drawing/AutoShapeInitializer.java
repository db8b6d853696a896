/*
 * Applies hard-coded defaults by shape type. AutoShape.initAutoValues calls initTypeDefault last,
 * after it has copied the values loaded by AutoShapeDefaults, so whatever is set here overrides
 * them. The rounded-rectangle handle, formulas and textbox rect, and the line connect points, are
 * built once in the static initializer, and the same array objects are passed to every shape of
 * that type. After the type switch, connector shapes of any type have rotation turned off.
 */
package com.tf.drawing;

import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.drawing.vml.ArgumentPoint;
import com.tf.drawing.vml.TextBoxRect;

/**
 * Auto shape's intializer.
 *
 */
public class AutoShapeInitializer {
    
    /** round rectangle's default adjust handle. */
    private static final AdjustHandle[] ROUND_RECT_ADJ_HANDLE = new AdjustHandle[1];
    
    /** round rectangle's default textbox rect. */
    private static final TextBoxRect ROUND_RECT_TEXTBOX_RECT = new TextBoxRect("@1,@1,@2,@3");
    
    /** round rectangle's default textbox formula. */
    private static final Formula[] ROUND_RECT_FORMULAS = new Formula[4];
    
    /** line's connect locations. */
    private static final ArgumentPoint[] LINE_CONNECT_LOCACTION = new ArgumentPoint[2];
    
    static {
        // Runs once at class load, so the constant arrays are filled before initTypeDefault can
        // hand them out.
        initConstantValues();
    }
    
    /**
     * Initialize constant values.
     */
    private static void initConstantValues() {
        AdjustHandle ah = new AdjustHandle();
        Argument x = Argument.create("#0");
        Argument y = Argument.create("TopLeft");
        ah.setX(x);
        ah.setY(y);
        
        ah.setHandleType(0);
        ah.setXRange(new Range(new Argument(0), new Argument(10800)));
        ah.setSwitching(true);
        ROUND_RECT_ADJ_HANDLE[0] = ah;
        
        ROUND_RECT_FORMULAS[0] = new Formula(Equation.create("val #0"));
        // Standard VML formulas: @0 is adjust #0, @1 = @0·2929/10000, @2 = width−@1 and @3 =
        // height−@1. With the default adjust of 3600, @1 is about 1054, and the textbox rect
        // "@1,@1,@2,@3" is inset by that much on each side.
        ROUND_RECT_FORMULAS[1] = new Formula(Equation.create("prod @0 2929 10000"));
        ROUND_RECT_FORMULAS[2] = new Formula(Equation.create("sum width 0 @1"));
        ROUND_RECT_FORMULAS[3] = new Formula(Equation.create("sum height 0 @1"));
        
        // The two points, (0,0) and (21600,21600), are the connection sites at the two ends of a
        // line.
        ArgumentPoint op = new ArgumentPoint(0, 0);
        ArgumentPoint ep = new ArgumentPoint(21600, 21600);
        LINE_CONNECT_LOCACTION[0] = op;
        LINE_CONNECT_LOCACTION[1] = ep;        
    }

    /**
     * Initialize the rounded rectangle's defaults.
     */
    private static void initRoundRectangleDefaults(AutoShape as) {
        
        as.setPath(ShapePath.ROUND_RECTANGLE_PATH);
        // Sets adjust value 0, which formula 0 ("val #0") reads to produce the inset above.
        as.setAdjustValue(0, 3600);
        
        as.setAdjustHandles(ROUND_RECT_ADJ_HANDLE);
        as.put(IShape.TEXTBOX_RECT, ROUND_RECT_TEXTBOX_RECT);
        as.put(AutoShape.FORMULAS, ROUND_RECT_FORMULAS);
    }
    
    /**
     * Initialize the type-default values.
     */
    public static final void initTypeDefault(AutoShape shape) {
        
        int type = shape.getShapeType();
        
        switch(type) {
        
            case 0: {
                
                shape.setArrowOK(true);
                break;
            }
            
            // For type 3, initAutoValues has already copied the textbox rect and connect locations
            // from type 96; only the path is set here.
            case 3: {
                shape.setPath(ShapePath.ELLIPSE_PATH);
                break;
            }
            
            // Type 19 has its adjust handles removed in initAutoValues; here it gets the arc path
            // and is allowed to take arrows.
            case 19: {
                shape.setPath(ShapePath.ARC_PATH);
                shape.setArrowOK(true);
                break;
            }
            
            case 20: {
                shape.setPath(ShapePath.LINE_PATH);
                shape.setFillOK(false);
                shape.setArrowOK(true);
                shape.setConnectLocation(LINE_CONNECT_LOCACTION);
                break;
            }
            
            case 1:
            case 75:
            case 201: {
                shape.setPath(ShapePath.RECTANGLE_PATH);
                break;
            }
            
            case 2: {
                initRoundRectangleDefaults(shape);
                break;
            }
        }

        // Checked for every type, including those not handled by the switch.
        if(ShapeTypeUtils.isConnectorShape(type)) {
            shape.setRotateOK(false);
        }
    }
}
