package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * It is the record which consists of a data structure considered when Plot area draws on 3D view in this class.
 */
public class _3DRec extends Node {

    /**
     * The elevation and rotation angles in 3d view
     */
    private short elevationAngle, rotationAngle;

    /**
     * Distance
     */
    private short distance;

    /**
     * Height
     */
    private short height;

    /**
     * Depth
     */
    private short depth;

    /**
     * Gap
     */
    private short gap;

    /**
     * grbit
     */
    private short grbit = 0x10;

    /**
     * deltaX
     */
    private transient int deltaX = 0;

    /**
     * deltaY
     */
    private transient int deltaY = 0;

    /**
     * Theta
     */
    private transient double theta;

    /**
     * @see com.tf.cvcalc.doc.chart.Node#clone()
     */
    public Object clone() {
        // The transient deltaX, deltaY and theta are copied as well. transient only affects Java
        // serialization, so a clone keeps them while a deserialized copy has them at 0.
        _3DRec rec;
        rec = new _3DRec();
        rec.rotationAngle = this.rotationAngle;
        rec.elevationAngle = this.elevationAngle;
        rec.distance = this.distance;
        rec.height = this.height;
        rec.depth = this.depth;
        rec.gap = this.gap;
        rec.grbit = this.grbit;
        rec.deltaX = this.deltaX;
        rec.deltaY = this.deltaY;
        rec.theta = this.theta;

        return rec;
    }

    /**
     * Returns depth.
     * 
     * @return depth
     */
    public final short getDepth() {
        return depth;
    }

    /**
     * Returns the distance
     * 
     * @return the distance
     */
    public final short getDistance() {
        return this.distance;
    }

    /**
     * Gets Elevation angle
     * 
     * @return the elevation angle
     */
    public final short getElevationAngle() {
        return (this.elevationAngle);
    }

    /**
     * Returns the gap
     * 
     * @return the gap
     */
    public final short getGap() {
        return this.gap;
    }

    /**
     * Returns the height.
     * 
     * @return the height
     */
    public final short getHeight() {
        return this.height;
    }

    /**
     * Gets Boolean properties of the 3D View.
     * 
     * @return the option flag
     */
    public final short getOptionFlag() {
        return grbit;
    }

    /**
     * Gets rotation angle.
     * 
     * @return the rotation angle
     */
    public final short getRotationAngle() {
        return (this.rotationAngle);
    }

    /**
     * Return 2d Walls prop
     * 
     * @return True if the 2D Walls prop is set
     */
    public final boolean is2DWalls() {
        // The flag getters read bits 0 (perspective), 1 (cluster), 2 (auto scaling) and 5 (2D
        // walls). The third argument is the bit position matching the mask, here 0x20 = 1 << 5.
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x20, 5);
    }

    /**
     * Gets the auto 3D scaling property.
     * 
     * @return True if the auto 3D scaling flag is set
     */
    public final boolean isAuto3DScaling() {
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x04, 2);
    }

    /**
     * Gets the clustered property.
     * 
     * @return True if in the Plot data point markers for a series are clustered together along the category axis;
     *         otherwise false
     */
    public final boolean isCluster() {
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x02, 1);
    }

    /**
     * Gets the perspective flag
     * 
     * @return Return true if the Plot draw on 3D view has perspective
     */
    public final boolean isPerspective() {
        // No setter here changes bit 0, so perspective can only be switched through setOptionFlag.
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x01, 0);
    }

    /**
     * Sets 2d walls prop
     * 
     * @param prop
     *            - Value is set
     */
    public final void set2DWalls(boolean prop) {
        // Each setter changes only its own bit and keeps the rest, including the 0x10 default that
        // no accessor here reads. For example, the default 0x10 followed by setCluster(true) gives
        // 0x12.
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x20, prop);
    }

    /**
     * Sets 3D scaling property
     * 
     * @param prop
     *            - Value of the auto 3D scaling flag
     */
    public final void set3DScaling(boolean prop) {
        // This writes the same bit 0x04 that isAuto3DScaling reads.
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x04, prop);
    }

    /**
     * Sets the clustered property for the Plot
     * 
     * @param prop
     *            - Value is set
     */
    public final void setCluster(boolean prop) {
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x02, prop);
    }

    /**
     * @param deltaX
     *            delta X
     */
    public final void setDeltaX(int deltaX) {
        this.deltaX = deltaX;
    }

    /**
     * 
     * @param deltaY
     *            delta Y
     */
    public final void setDeltaY(int deltaY) {
        this.deltaY = deltaY;
    }

    /**
     * Sets depth of 3D View
     * 
     * @param spDepth
     */
    public final void setDepth(short spDepth) {
        this.depth = spDepth;
    }

    /**
     * Sets the distance.
     * 
     * @param spDistance
     */
    public final void setDistance(short spDistance) {
        this.distance = spDistance;
    }

    /**
     * Sets elevation angle.
     * 
     * @param ev
     *            the new elevation angle
     */
    public final void setElevationAngle(short ev) {
        this.elevationAngle = ev;
    }

    /**
     * Sets the gap.
     * 
     * @param spGap
     */
    public final void setGap(short spGap) {
        this.gap = spGap;
    }

    /**
     * Sets spHeight, the value of the height of the plot area
     * 
     * @param spHeight
     */
    public final void setHeight(short spHeight) {
        this.height = spHeight;
    }

    /**
     * Assigns Boolean properties of a 3D view that has been compressed into an integer value.
     * 
     * @param grbit
     *            Boolean properties value
     */
    public final void setOptionFlag(short grbit) {
        // Replaces every bit at once, including the 0x10 default. For example, 0x21 turns on
        // perspective and 2D walls and clears bit 4 and every other bit.
        this.grbit = grbit;
    }

    /**
     * Sets the rotation angle.
     * 
     * @param rv
     *            Rotation Angle
     */
    public final void setRotationAngle(short rv) {
        this.rotationAngle = rv;
    }

    /**
     * Sets Parameter theta
     * 
     * @param theta
     *            Parameter to be set
     */
    public final void setTheta(double theta) {
        this.theta = theta;
    }
}
