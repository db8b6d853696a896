package com.tf.drawing;

import java.util.HashMap;
import java.util.Map;

/**
 * Auto Shape Class.
 *
 */
public class AutoShape extends DefaultShape {

    /** Auto Shape Special Properties. */

    /** Path. */
    public static final Key PATH = new Key("AutoShapeProperty", "Path"); //$NON-NLS-1$ //$NON-NLS-2$

    /** Formulas. */
    public static final Key FORMULAS = new Key("AutoShapeProperty", "Formulas"); //$NON-NLS-1$ //$NON-NLS-2$

    /** Adjust Handle. */
    public static final Key ADJUST_HANDLE = new Key("AutoShapeProperty", "AdjustHandle"); //$NON-NLS-1$ //$NON-NLS-2$


    /**
     * Constructor.
     */
    public AutoShape() {
        // The group name matches the one used by the PATH, FORMULAS and ADJUST_HANDLE keys.
        super("AutoShapeProperty"); //$NON-NLS-1$
    }
    
    /**
     * Constructor.
     *
     * @param type  shape type
     */
    public AutoShape(int type) {
        this();
        // Goes through setShapeType so the type's default path, formulas and handles are loaded as
        // well.
        setShapeType(type);
    }

    /**
     * Gets the adjust handle.
     *
     * @return  adjust handle
     */
    public AdjustHandle[] getAdjustHandles() {
        return (AdjustHandle[]) this.get(ADJUST_HANDLE);
    }

    /**
     * Gets formulas.
     *
     * @return  formulas
     */
    public Formula[] getFormulas() {
        return (Formula[]) get(FORMULAS);
    }

    /**
     * Gets the shape path.
     *
     * @return  shape path
     */
    public ShapePath getPath() {
        return (ShapePath) get(PATH);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        long id = getShapeID();
        // Hashes on the shape ID only, so shapes with the same ID share a hash code.
        return (new Long(id)).hashCode();
    }

    /**
     * Sets the auto shape initial values.
     *
     * @param type - a shape type.
     */
    protected void initAutoValues(int type) {
        // Returns null when no defaults exist for the type; then only the special cases below and
        // the initializer apply.
        AutoShape autoShape = AutoShapeDefaults.get(type);
        if (autoShape != null) {
            // copy values from default map.
            Map myMap = new HashMap();
            // The default shape is cached and shared by every shape of this type, so its values go
            // through copyMap into a fresh map instead of being put directly.
            copyMap(autoShape.getMap(), myMap);
            putAll(myMap);
        }
        
        if(type == 3) {
            // Assumes defaults for type 96 exist.
            AutoShape source = AutoShapeDefaults.get(96);
            // use its textbox-rect & connection-location.
            setConnectLocation(source.getConnectLocation());
            put(TEXTBOX_RECT, source.getTextboxRect());
        }
        
        if(type == 19) {
            remove(ADJUST_HANDLE); // no more adjust-handles here.
        }
        
        // Runs last so its type defaults override values copied from the defaults table.
        AutoShapeInitializer.initTypeDefault(this);
    }

    /**
     * Remove all auto shape property values.
     */
    protected void removeAutoValues() {
        remove(TEXTBOX_RECT);
        remove(PATH);
        remove(FORMULAS);
        remove(ADJUST_HANDLE);
    }

    /**
     * Sets the adjust handle array.
     *
     * @param adjHdls  adjust handle array.
     */
    public void setAdjustHandles(AdjustHandle[] adjHdls) {
        put(ADJUST_HANDLE, adjHdls);
    }

    /**
     * Sets formulas.
     *
     * @param formulas - formula array.
     */
    public void setFormulas(Formula[] formulas) {
        put(FORMULAS, formulas);
    }

    /**
     * Sets shape path.
     *
     * @param p - shape path.
     */
    public void setPath(ShapePath p) {
        put(PATH, p);
    }
    
    /**
     * Sets the shape type.
     *
     * @param type - shape type.
     */
    public void setShapeType(int type) {
        // Setting the same type again keeps all values and fires no event.
        if (!isDefined(SHAPE_TYPE)
                || getShapeType() != type) {
            // Read before SHAPE_TYPE is replaced so the event carries the previous type.
            int oldType = getShapeType();
            removeAutoValues();
            // Must be stored before initAutoValues, because initTypeDefault reads the type back
            // from this shape.
            putProperty(SHAPE_TYPE, new Integer(type));
            initAutoValues(type);
            fireModelChange(new DrawingModelEvent(this, SHAPE_TYPE, new Integer(oldType)));
        }
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "<AutoShape id=" + getShapeID() + " type=" + getShapeType() + " container: " + getContainer() + ">";
    }

}
