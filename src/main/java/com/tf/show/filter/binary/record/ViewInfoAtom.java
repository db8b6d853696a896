package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class ViewInfoAtom extends MAtom {

	public GScalingAtom CurScale;
	public GScalingAtom PrevScale;
	public PointAtom ViewSize;
	public PointAtom Origin;
	public int varScale;
	public int draftMode;
	public int padding;

	public ViewInfoAtom(MHeader header) {
		super(header);
		final long RECORD_LENGTH = 52;
		setLength(RECORD_LENGTH);
	}
	
	public Object clone() {
		ViewInfoAtom clone = new ViewInfoAtom((MHeader) getHeader().clone());
		// Each nested scaling and point atom is cloned, so all four must be non-null.
		clone.CurScale = (GScalingAtom) CurScale.clone();
		clone.PrevScale = (GScalingAtom) PrevScale.clone();
		clone.ViewSize = (PointAtom) ViewSize.clone();
		clone.Origin  = (PointAtom) Origin.clone();
		clone.varScale = varScale;
		clone.draftMode = draftMode;
		clone.padding = padding;
		return clone;
	}

	/**
     * @return the zoom size
     */
    public int getZoomSize() {
        // Reads only x1; setZoomSize writes the same value to both x1 and y1.
        return CurScale.x1;
    }

    /**
     * @return true if zoom-to-fit is set, false otherwise
     */
    public boolean isZoomToFit() {
        return varScale != 0;
    }

    /**
     * Sets the current zoom size for both axes.
     * @param zoomSize the zoom size
     */
    public void setZoomSize(int zoomSize) {
        CurScale.x1 = zoomSize;
        CurScale.y1 = zoomSize;
        // Setting a size also sets varScale to 0, so isZoomToFit returns false afterwards.
        varScale = 0;
    }
    
    /**
     * @param zoomToFit whether zoom-to-fit is set
     */
    public void setZoomToFit(boolean zoomToFit) {
        varScale = zoomToFit ? 1 : 0;
    }
}
