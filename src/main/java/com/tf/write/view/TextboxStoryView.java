/*
 * Story view for textbox content whose position is stored as an offset from a line, set through
 * the two setters. modelToView sums the zoomed x and y of every ancestor, adds the zoomed
 * line-relative offsets, and passes that origin on to StoryView.modelToView. The offsets are
 * scaled by the zoom factor except in flow view, where the factor is 1.
 */
package com.tf.write.view;

import com.tf.awt.Rectangle;
import com.tf.write.model.Position;
import com.tf.write.model.Story;

public class TextboxStoryView extends StoryView {
    private int mRelativeXFromLine;
    private int mRelativeYFromLine;
    
    public TextboxStoryView(Story story, AbstractView parent, int width) {
        super(story, parent, width);
    }
    
    @Override
    public int getHeight() {
        return mHeight;
    }
    
    public int getRelativeXFromLine() {
		return mRelativeXFromLine;
	}
	public int getRelativeYFromLine() {
		return mRelativeYFromLine;
	}
	
	
    @Override
    public int getWidth() {
        return mWidth;
    }
    
    /**
     * For example, a relative x of 1440 at zoom 1.5 gives 2160, while in flow view it stays 1440.
     */
    public float getZoomedRelativeXFromLine() {
        return getRelativeXFromLine() * (getRootView().isFlowView() ? 1f : getRootView().getZoomFactor());
    }

    public float getZoomedRelativeYFromLine() {
        return getRelativeYFromLine() * (getRootView().isFlowView() ? 1f : getRootView().getZoomFactor());
    }
    
    @Override
    public Rectangle modelToView(float parentX, float parentY, int mark, int markBias, Position.Bias bias) {
        float offX = 0;
        float offY = 0;
        AbstractView v = this;
        // The loop starts at the parent, so this view's own x and y are not included. The
        // line-relative offsets take their place.
        do {
        	v = v.getParent();
            if(v == null) {
            	break;
            }
            
            offX += v.getZoomedX();
            offY += v.getZoomedY();
        } while(true);
        
        Rectangle rect = super.modelToView(offX + getZoomedRelativeXFromLine(), offY + getZoomedRelativeYFromLine(), mark, markBias, bias);
        
        return rect;
    }
    
	public void setRelativeXFromLine(int relativeXFromLine) {
		mRelativeXFromLine = relativeXFromLine;
	}
	
	public void setRelativeYFromLine(int relativeYFromLine) {
		mRelativeYFromLine = relativeYFromLine;
	}
}
