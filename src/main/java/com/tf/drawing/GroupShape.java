/*
 * Models a group of shapes that keeps its children in a ShapeRange and acts as their
 * IDrawingContainer. Calls that need document-wide state (shape creation, IDs, scheme colors,
 * background, solver) are forwarded to the group's own container, so the group must be attached to
 * a container before those calls. Capability checks and ID lookup walk the children, and
 * shape-level property updates are pushed into the children.
 */
package com.tf.drawing;

import com.tf.awt.Color;

public class GroupShape extends DefaultShape implements IDrawingContainer {
    protected ShapeRange children = new ShapeRange();

    public GroupShape() {
    }

    public void addChild(IShape shape) {
        children.add(shape);
    }

    /**
     * Deep copy: the clone keeps the original's container, and each child is copied and reparented
     * to the clone inside a fresh ShapeRange, so the copy never shares the original's child list.
     */
    public IShape copy() {
        GroupShape shape = (GroupShape) super.copy();
        shape.setContainer(getContainer());

        ShapeRange range = new ShapeRange();
        for (int i = 0; i < countChildren(); i++) {
            IShape child = getChild(i).copy();
            child.setContainer(shape);
            range.add(child);
        }

        shape.children = range;
        return shape;
    }

    public int countChildren() {
        return children.size();
    }

    public IShape create(int shapeType_, boolean isChild, boolean isGroup) {
        return getContainer().create(shapeType_, isChild, isGroup);
    }

    /**
     * Depth-first search that tests each child's own ID before descending into it when it is
     * itself a container. Returns the first match, or null when no descendant has the ID; the
     * group's own ID is not tested.
     */
    public IShape findShape(long id) {
        for (int i = 0; i < children.size(); i++) {
            IShape child = getChild(i);
            
            if (child.getShapeID() == id) {
                return child;
            }
            
            if (child instanceof IDrawingContainer) {
                child = ((IDrawingContainer) child).findShape(id);
                
                if (child != null) {
                    return child;
                }
            }
        }
        
        return null;
    }

    /**
     * Does nothing; getBackground always reports the container's background instead.
     */
    public void setBackground(IShape background) {
    }

    public IShape getBackground() {
        return getContainer().getBackground();
    }

    public ShapeRange getChildren() {
        return children;
    }

    public IShape getChild(int index) {
        return children.get(index);
    }

    public String toString() {
        return "<GroupShape id : " + getShapeID() + " childs count : "
                + countChildren() + ">";
    }

    /**
     * True as soon as any child allows arrows, and false for an empty group; isFillOK, isStrokeOK
     * and isShadowOK apply the same any-child rule.
     */
    public boolean isArrowOK() {
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).isArrowOK()) {
                return true;
            }
        }
        
        return false;
    }

    public boolean isFillOK() {
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).isFillOK()) {
                return true;
            }
        }
        
        return false;
    }

    public boolean isStrokeOK() {
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).isStrokeOK()) {
                return true;
            }
        }
        
        return false;
    }

    public boolean isShadowOK() {
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).isShadowOK()) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Unlike the other forwarding methods, this one tolerates a detached group and returns null.
     */
    public IDrawingGroupContainer getDrawingGroupContainer() {
        if (getContainer() != null) {
            return getContainer().getDrawingGroupContainer();
        } else {
            return null;
        }
    }

    public boolean isAlwaysGroupingShape() {
        return false;
    }

    /**
     * Replaces the current children with the entries of the given list and makes this group each
     * child's container; the list passed in is only read, not kept.
     */
    public void setChildren(IShapeList children) {
        if (this.children.size() != 0) {
            this.children.clear();
        }
        
        for (int i = 0; i < children.size(); i++) {
            IShape child = children.get(i);
            child.setContainer(this);
            this.children.add(child);
        }
    }

    public boolean removeChild(IShape shape) {
        return children.remove(shape);
    }

    /**
     * Needs an attached container; with none, this and the other unguarded forwarding methods
     * throw NullPointerException.
     */
    public long increaseLastShapeID() {
        return getContainer().increaseLastShapeID();
    }

    public int getLastShapeID() {
        return getContainer().getLastShapeID();
    }

    public Color getSchemeColor(int index_) {
        return getContainer().getSchemeColor(index_);
    }

    /**
     * For ShapeProperty keys only DefaultShape children receive the value, no event is built and
     * null is returned; keys of other groups go to the inherited handling and its event is
     * returned.
     */
    protected DrawingModelEvent updateFormatProperty(IShape.Key key, Format property) {
        DrawingModelEvent evt = null;
        
        // Shape-level properties are pushed down to every child shape
        if (key.getGroupName().equals("ShapeProperty")) {
            for (int i = 0; i < children.size(); i++) {
                IShape child = children.get(i);
                
                if (child instanceof DefaultShape) {
                    ((DefaultShape) child).put(key, property);
                }
            }
        } else {
            evt = super.updateFormatProperty(key, property);
        }
        
        return evt;
    }

    /**
     * Returns the live child range, the same object getChildren gives, so changes made through it
     * alter this group.
     */
    public IShapeList getShapeList() {
        return getChildren();
    }

    public SolverContainer getSolverContainer() {
        return getContainer().getSolverContainer();
    }
}
