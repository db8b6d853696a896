package com.tf.write.util;

import com.tf.write.model.Document;
import com.tf.write.model.Story;

import java.util.Stack;

/**
 * This class gets a range of elements of style by iterator pattern.
 */
public class ElementIterator implements Cloneable {
    private Stack<StackItem> elementStack = null;
    private Story.Element root;
    
    /**
     * Returns an iterator which iterates the model.
     * 
     * @param doc the model that you want to iterate
     */
    public ElementIterator(Document doc) {
        // Iteration covers only the main story's tree.
        root = doc.getStory(doc.getMainStory()).getRootElement();
    }
    
    /**
     * Returns an iterator which iterates the specified range.
     * 
     * @param element the range that you want to iterate
     */
    public ElementIterator(Story.Element element) {
        root = element;
    }
    
    /**
     * {@inheritDoc} 
     */
    synchronized public Object clone() {
        // Each StackItem is copied so advancing the clone leaves the original's child indices
        // alone; the elements themselves are shared.
        try {
            ElementIterator iterator = new ElementIterator(root);
            if (elementStack != null) {
                iterator.elementStack = new Stack<StackItem>();
                for (int i = 0, size = elementStack.size(); i < size; i++) {
                    StackItem item = (StackItem)elementStack.elementAt(i).clone();
                    iterator.elementStack.push(item);
                }
            }
            return iterator;
            
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    /**
     * This method resets the iterator to point to the
     * first element (the root partition), and returns it.
     * 
     * @return the first element of range or null if no values
     */
    public Story.Element first() {
        if (root == null) {
            return null;
        }
        // A root without children is not pushed, so the following next() returns null.
        elementStack = new Stack<StackItem>();
        if (root.getElementCount() != 0)
            elementStack.push(new StackItem(root));
        
        return root;
    }

    /**
     * Return the next element in the iteration.
     *
     * @return the next element or null to indicate the end has been reached
     */
    public Story.Element next() {
        // Calling next() before first() starts the walk and returns the root.
        if (elementStack == null) {
            return first();
        }
        if (elementStack.isEmpty()) {
            return null;
        }
        
        StackItem item = elementStack.peek();
        Story.Element parentElement = item.getElement();
        
        int index;
        // Pre-order walk: the top item's index is the last child handed out; -1 means none yet.
        if ((index = item.getIndex()) + 1 < parentElement.getElementCount()) {
            Story.Element element = parentElement.getElement(index + 1);
            if (element.isLeaf()) {
                // A leaf is consumed at once; a branch is pushed, and its parent's index advances
                // only when that branch is popped below.
                item.incrementIndex();
            } else {
                elementStack.push(new StackItem(element));
            }
            return element;
        } else {
            elementStack.pop();
            if (elementStack.isEmpty()) {
                return null;
            }
            elementStack.peek().incrementIndex();
            // Recursion depth is bounded by the tree depth.
            return next();
        }
    }
    
    /**
     * This class helps traverse the tree of elements.
     * A stack of this class represents the path from the root element
     * to the current element.
     */
    private class StackItem implements Cloneable {
        Story.Element item;
        int childIndex;
        
        private  StackItem (Story.Element element) {
            item = element;
            childIndex = -1;
        }
        
        private Story.Element getElement() {
            return item;
        }
        
        private int getIndex() {
            return childIndex;
        }
        
        private void incrementIndex() {
            childIndex++;
        }
        
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
