package com.tf.drawing;

import java.util.EventObject;

/**
 * ShapeListChangeEvent.java - 
 * 
 * This class denotes an adding or deleting event of a shape.
 * 
 * @see com.tf.drawing.IShapeList
 * @see com.tf.drawing.ShapeListChangeListener
 */
public class ShapeListChangeEvent extends EventObject {
    
    /** The old changed shape in modifying the shape */
    private IShape oldShape;
    
    /** The modified shape's index in modifying the shape */
    private int index;
    
    /** Type of operation */
    private int type;
    
    // ==================================================================
    // Constructor
    // ==================================================================
    
    /**
     * Constructs a ShapeListEvent object.
     * 
     * @param source Shapelist object
     * @param oldShape the shape object which will be added or deleted (old shape)
     * @param index index of the shape which will be added or deleted 
     * @param type type of the operation
     */
    public ShapeListChangeEvent(IShapeList source, IShape oldShape, int index, int type) {
        // java.util.EventObject rejects a null source with IllegalArgumentException, so the shape
        // list must be non-null.
        super(source);
        
        setOldShape(oldShape);
        setIndex(index);
        setType(type);
    }
    
    // ==================================================================
    // Public methods
    // ==================================================================
    
    /**
     * Returns the old shape object.
     * 
     * @return Old shape object
     * @see #setOldShape(IShape)
     */
    public IShape getOldShape() {
        return oldShape;
    }
    
    /**
     * Gets the type of the shape that is going to be deleted or added.
     * 
     * @return the updated's type
     */
    public int getType() {
        return type;
    }
    
    /**
     * Sets the shape's index.
     * 
     * @param index the updated shape's index
     */
    public void setIndex(int index) {
        this.index = index;
    }
    
    /**
     * Sets the old shape object.
     * 
     * @param shape shape object
     * @see #getOldShape()
     */
    public void setOldShape(IShape shape) {
        this.oldShape = shape;
    }
    
    /**
     * Sets the type of the shape that is going to be deleted or added.
     * 
     * @param type type of shape deleting or adding
     * @see #getType()
     */
    public void setType(int type) {
        this.type = type;
    }
    
    /**
     * Creates the string object.
     * 
     * @return string object.
     */
    public String toString() {
        // Output includes the source list's own toString, for example "<ShapeListChangeEvent
        // shapeList=... oldShape=... index=2 type=1>".
        StringBuffer sb = new StringBuffer();
        sb.append("<ShapeListChangeEvent shapeList=").append(getSource());
        sb.append(" oldShape=").append(oldShape);
        sb.append(" index=").append(index);
        sb.append(" type=").append(type);
        sb.append(">");
        return sb.toString();
    }
}
