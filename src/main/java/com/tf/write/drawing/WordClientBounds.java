/*
 * Keeps a shape's position and size in one owned integer rectangle. Constructors and setBounds
 * fill that rectangle instead of keeping the caller's, clone copies it, and toRectangle hands out
 * a clone, so edits to returned rectangles do not reach the stored bounds.
 */
package com.tf.write.drawing;

import com.tf.awt.Rectangle;
import com.tf.drawing.IClientBounds;

public class WordClientBounds implements IClientBounds {

    private Rectangle m_logBounds;

    public WordClientBounds() {
        m_logBounds = new Rectangle();
    }

    public WordClientBounds(Rectangle rect) {
        this();
        
        setBounds(rect);
    }

    /**
     * @see com.tf.drawing.IClientBounds#clone()
     */
    public Object clone() {
        // Clones the rectangle before passing it on, so the copy and the original never share it.
        return new WordClientBounds((Rectangle) m_logBounds.clone());
    }

    public int getHeight() {
        return m_logBounds.height;
    }

    public int getWidth() {
        return m_logBounds.width;
    }

    public int getX() {
        return m_logBounds.x;
    }

    public int getY() {
        return m_logBounds.y;
    }

    public void setBounds(Rectangle r) {
        m_logBounds.setBounds(r);
    }

    public void setHeight(int val) {
        m_logBounds.height = val;
    }

    public void setWidth(int val) {
        m_logBounds.width = val;
    }

    public void setX(int val) {
        m_logBounds.x = val;
    }

    public void setY(int val) {
        m_logBounds.y = val;
    }

    public Rectangle toRectangle() {
        return (Rectangle) m_logBounds.clone();
    }

    public String toString() {
        return m_logBounds.toString();
    }

}
