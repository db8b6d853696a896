package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.CompositeView;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;

import java.util.ArrayList;

public abstract class CompositeNode extends AbstractNode {

    protected ArrayList<AbstractNode> children = new ArrayList<AbstractNode>();

    public CompositeNode(Node key, AbstractNode root) {
        super(key, root);
        painter = new CompositeView(this);
    }

    /**
     * Add an abstract node into children.
     * @param child A child that will be added.
     * @return The index of the child.
     */
    public int add(AbstractNode child) {
        // The returned index is the child's position. Subclasses store it, so it stays correct
        // only while no earlier child is removed.
        int index = children.size();
        children.add(child);
        return index;
    }

    /**
     * Add a child node and load its children.
     * @param child A child.
     * @return An index of the child.
     */
    public int addAndLoadChildren(CompositeNode child) {
        // The child is already in this node's list when its own loadChildren runs.
        int key = add(child);
        child.loadChildren();
        return key;
    }

    /**
     * Get a child from children.
     * @param i Index to get a child.
     * @return The child found by an index, or null for a negative index.
     */
    public AbstractNode getChild(int i) {
        AbstractNode child = null;
        // A negative index gives null. An index at or past the size throws from ArrayList.
        if(i >= 0) {
            child = children.get(i);
        }
        return child;
    }

    /**
     * Get child count.
     * @return The count of the children.
     */
    public int getChildCount() {
        return children.size();
    }

    /**
     * Get all children.
     * @return A list of the children.
     */
    public ArrayList<AbstractNode> getChildren() {
        // Returns the live list, not a copy.
        return children;
    }

    /**
     * Get clip rectangle.
     * @return A rectangular.
     */
    public Rectangle getClipRect() {
        return null;
    }

    /**
     * 복합 노드에 있는 하부 요소의 존재 여부를 돌린다.
     * @return 복합 노드가 비어 있으면 참, 그렇지 않으면 거짓
     */
    public boolean isEmpty() {
        return children.size() == 0;
    }

    /**
     * Check if a node is ignorable which is exception to render.
     * @param n A node.
     * @return Ignorable or not.
     */
    public boolean isIgnoreViewForDrawing(AbstractNode n) {
        // Null nodes, Groups and DropLines are skipped when drawing.
        return n == null || (n instanceof Groups) || (n instanceof DropLines);
    }

    /**
     * Load all children into tree. This method should be implemented at the each hierarchy.
     */
    public abstract void loadChildren();

    /**
     * Paint the view.
     * @param g Graphics context.
     */
    @Override
    public void paint(ChartGraphics<?> g) {
        painter.paint(g);
    }

    /**
     * View 의 자식을 삭제한다.
     */
    public void remove(AbstractNode child) {
        // Removing a child shifts every later child down by one position.
        children.remove(child);
    }

    /**
     * Remove all children.
     */
    public void removeAll() {
        int childCount = getChildCount();
        // Descendants are cleared recursively before this list is emptied.
        for(int i = 0; i < childCount; ++i) {
            AbstractNode child = getChild(i);
            if(child instanceof CompositeNode) {
                ((CompositeNode)child).removeAll();
            }
        }
        children.clear();
        // Every stored child index returns to -1, so getters give null until the node reloads.
        resetAllIndex();
    }

    /**
     * Resets child indexes; overridden by concrete classes.
     */
    public void resetAllIndex() {
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        for(int i = 0; i < getChildCount(); ++i) {
            if(getChild(i) != null) {
                buffer.append('\n'); buffer.append(getChild(i).toString());
            }
        }
        return buffer.toString();
    }
}
