/*
 * An IDrawingGroupContainer subtype that declares no members of its own.
 */
package com.tf.cvcalc.base;

import com.tf.drawing.IDrawingGroupContainer;

public interface ICalcDrawingGroupContainer extends IDrawingGroupContainer {
}
