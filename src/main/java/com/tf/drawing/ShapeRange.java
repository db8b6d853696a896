package com.tf.drawing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

/**
 * ShapeRange is a collection of IShape.
 * */
public class ShapeRange extends DefaultShape implements IShapeList {

    /**
     * a container for shape list changed listener
     * */
    private Vector<ShapeListChangeListener> listeners;

    /**
     * a shape list
     * */
    private ArrayList<IShape> shapes;

    /**
     * Constructor
     * */
    public ShapeRange() {
        // The listener list starts empty, so add and remove work before any listener is
        // registered.
        this.shapes = new ArrayList<IShape>();
        this.listeners = new Vector<ShapeListChangeListener>();
    }

    /**
     * insert shape to index of the range.
     * */
    public void add(int index, IShape shape) {
        shapes.add(index, shape);
        // The last event argument is 0 for insertion here and 1 for removal in remove(int).
        fireShapeListChangeEvent(new ShapeListChangeEvent(this, shape, index, 0));
    }

    /**
     * insert shape to the last index of the list.
     * */
    public void add(IShape shape) {
        // Appending is insertion at index size(), so listeners get the same event as for any other
        // insert.
        add(size(), shape);
    }

    /**
     * add shape list changed listener
     * */
    public void addShapeListChangeListener(ShapeListChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * clear shape list
     * */
    public void clear() {
        // No change event is sent here; listeners hear only about add and remove.
        shapes.clear();
    }

    /**
     * @return the copy of this object
     * */
    public IShape copy() {
        // Like copyList, the result holds the same shape objects, not copies, and starts with no
        // listeners.
        return (IShape) copyList();
    }

    /**
     * copy shapes in the range to IShapeList.
     * */
    public IShapeList copyList() {
        return range(0, size());
    }

    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj instanceof ShapeRange) {
            ShapeRange range = (ShapeRange) obj;
            // Equal only to another ShapeRange holding equal shapes in the same order; listeners
            // are not compared.
            equals = shapes.equals(range.shapes);
        }
        return equals;
    }

    /**
     * fire events that shape list changed.
     * */
    public void fireShapeListChangeEvent(ShapeListChangeEvent event) {
        // A listener that adds listeners while being notified makes this iterator throw
        // ConcurrentModificationException.
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((ShapeListChangeListener) i.next()).listChanged(event);
        }
    }

    /**
     * get the shape from the index of range.
     * */
    public IShape get(int index) {
        return shapes.get(index);
    }

    /**
     * get the value of key.
     * */
    public Object get(IShape.Key key) {
        // Returns a value only when every shape agrees on it, e.g. 1, 1, 1 gives 1 but 1, 1, 2
        // gives null; an empty range also gives null.
        if(this.size() != 0){
            Object value = get(0).get(key);
            for (int i = 1; i < this.size(); i++) {
                Object val = get(i).get(key);
                if (value == null && val != null) {
                    return null;
                } else if (value != null && !value.equals(val)) {
                    return null;
                }
            }
            return value;    
        }else{
            return null;
        }
        
    }

    /**
     * get a index of the shape in the range. 
     * */
    public int indexOf(IShape shape) {
        // A null shape gives -1 without searching the list.
        return shape == null ? -1 : shapes.indexOf(shape);
    }

    /**
     * @return listIterator of the range
     * */
    public ListIterator<IShape> listIterator() {
        // Changes made through this iterator fire no change events.
        return shapes.listIterator();
    }

    /**
     * put value to key of range.
     * */
    public void put(IShape.Key key, Object value) {
        Iterator<IShape> iter = shapes.iterator();
        while (iter.hasNext()) {
            // Every shape gets the same value; on an empty range nothing happens.
            iter.next().put(key, value);
        }
    }

    /**
     * put value map to the range
     * */
    public void putAll(Map map) {
        Iterator<IShape> iter = shapes.iterator();
        while (iter.hasNext()) {
            iter.next().putAll(map);
        }
    }

    /**
     * get range from startIndex to endIndex.
     * */
    public ShapeRange range(int startIndex, int endIndex) {
        ShapeRange subRange = new ShapeRange();
        // startIndex is inclusive and endIndex exclusive, so range(2, 5) takes three shapes; start
        // >= end gives an empty range.
        for (int i = startIndex; i < endIndex; i++) {
            subRange.add(get(i));
        }
        return subRange;
    }

    /**
     * remove a shape in the index of range
     * */
    public IShape remove(int index) {

        // An index out of bounds throws before any event is fired; a null entry is removed without
        // an event.
        IShape shape = shapes.remove(index);
        if (shape != null) {
            fireShapeListChangeEvent(new ShapeListChangeEvent(this, shape, index, 1));
        }
        return shape;
    }

    public void remove(IShape.Key key) {
        for (IShape shape : shapes) {
            shape.remove(key);
        }
    }

    public boolean remove(IShape shape) {

        // Only the first shape equal to the argument is removed.
        int index = indexOf(shape);

        if (index == -1) {
            return false;
        } else {
            IShape returnedShape = remove(index);
            return returnedShape != null;
        }
    }

    /**
     * @return the number of shape which are belong to range.
     * */
    public int size() {
        return shapes.size();
    }

    /**
     * @return text expression of ShapeRange
     * */
    public String toString() {
        return shapes.toString();
    }
}
