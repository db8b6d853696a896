package com.tf.drawing.color.operations;

/** ColorTransform stores the color transformation elements for convert the RatioColor. */
public class ColorTransform implements IColorOperation {

    /** the matrix of this transform */
    private ColorMatrix matrix = null;

    public ColorTransform() {
        matrix = new ColorMatrix();

        // Starting from identity means elements never set pass their component through unchanged.
        matrix.loadIdentity();
    }

    /**
     * transform the ratio color with this color transform.
     * 
     * @param color
     *            the color, updated with the transformed values
     */
    public void apply(RatioColor color) {
        // The argument is updated in place with the transformed values.
        color.set(matrix.transform(color));
    }

	/*
	 * @see com.tf.drawing.color.operations.IColorOperation#clone()
	 */
	public IColorOperation clone() {
    	IColorOperation op = null;
		try {
			// Object.clone is shallow, so the copy shares this matrix and setElement on either
			// changes both.
			op = (IColorOperation)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
    	return op;
	}

    /**
     * set the one element.
     * 
     * @param row
     *            the row index
     * @param column
     *            the column index
     * @param value
     *            the value of the element
     */
    public void setElement(int row, int column, float value) {
        matrix.setElement(row, column, value);
    }
}
