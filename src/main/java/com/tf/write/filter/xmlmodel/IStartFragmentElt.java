package com.tf.write.filter.xmlmodel;

/**
 * Implemented by elements that can be flagged as starting a doc fragment.
 */
public interface IStartFragmentElt extends IFragmentConstants {
    /**
     *     
     * @param startFragment If set to true, indicate start of doc fragment
     */    
    public void setStartFragment(boolean startFragment) ;
}
