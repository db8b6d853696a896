package com.tf.write.filter.xmlmodel;

import com.tf.write.filter.xmlmodel.w.IRunLevelElement;

/**
 * <p>Defines the behaviours for classes containing 
 * Run Level Elements
 * </p>
 *         
 */
public interface IRunLevelElementContainer {

    /**
     * Adds new IRunLevelElement to the container
     * @param runElt IRunLevelElement to Add
     */
    public void addRunLevelElement(IRunLevelElement runElt) ;

}
