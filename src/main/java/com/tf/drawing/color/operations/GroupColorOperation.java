/*
 * Runs a list of color operations on one RatioColor in the order they were added, each one working
 * on the result of the one before.
 */
package com.tf.drawing.color.operations;

import java.util.ArrayList;
import java.util.Iterator;

public class GroupColorOperation implements IColorOperation {

    /**
     * Contain the ColorOperation
     */
    private ArrayList<IColorOperation> ops = new ArrayList<IColorOperation>();

    public void add(IColorOperation colorOp) {
        ops.add(colorOp);
    }

    public void apply(RatioColor color) {

        Iterator<IColorOperation> iter = ops.iterator();
        while (iter.hasNext()) {
            IColorOperation colorOp = iter.next();
            colorOp.apply(color);
        }
    }
    
    /*
     * @see com.tf.drawing.color.operations.IColorOperation#clone()
     */
    public IColorOperation clone() {
    	GroupColorOperation op = null;
		try {
			op = (GroupColorOperation)super.clone();
			// Replaces the list copied by super.clone with a new list of cloned operations, so
			// adding to the clone's list does not change the original.
			op.ops = new ArrayList<IColorOperation>();
            for(IColorOperation colorOperation : ops) {
                op.add(colorOperation.clone());
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
    	return op;
    }

    /**
     * Merge the color operation group with add group
     * @param addOpGroup
     */
    public void merge(GroupColorOperation addOpGroup) {
        // Appends the other group's operation objects themselves, not copies, so both groups then
        // hold the same objects, and the other group is left unchanged.
        ops.addAll(addOpGroup.ops);
    }
}
