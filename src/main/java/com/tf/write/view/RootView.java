/*
 * Lets views reach shared state of the whole view tree: the document, its top DocumentView, the
 * renderer factory, zoom and display flags. It also lets them request relayout and repaint of the
 * whole area or of a rectangle.
 */
package com.tf.write.view;

import com.tf.awt.Rectangle;
import com.tf.common.renderer.RendererFactory;
import com.tf.write.model.Document;
import com.tf.write.model.Position;

public interface RootView {
    public int getDisplayMode();

    public Document getDocument();

    public DocumentView getDocumentView();

    public int getHighlightColor();

    public RendererFactory getRendererFactory();

    public ViewChangeListener getViewChangeListener();

    public float getZoomFactor();

    public boolean isAllMarksVisible();

    public boolean isCaretPaintable();

    public boolean isFlowView();
    
    public boolean isPicturePlaceholdersVisible();
    
    public void relayout();
    
    public void repaint();
    
    public void repaint(int x, int y, int width, int height);

    boolean willNotDrawHeavyElements();
    
    /**
     * StoryView sets this flag while it rebuilds child views, and its add and replace skip the
     * view-change listener while the flag is true.
     */
    public boolean isReformatting();
    
    public void setReformatting(boolean isRendering);
    
    /**
     * Maps a document offset to the rectangle where it is drawn, with nearDir and bias choosing a
     * side when the offset sits on a boundary.
     */
    public Rectangle modelToView(int offset, int nearDir, Position.Bias bias);
}
