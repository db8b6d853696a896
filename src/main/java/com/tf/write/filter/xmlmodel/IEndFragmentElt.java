package com.tf.write.filter.xmlmodel;

/**
 * Implemented by elements that can be flagged as ending a doc fragment.
 */
public interface IEndFragmentElt extends IFragmentConstants{
    /**
     *     
     * @param endFragment If set to true, indicate end of doc fragment
     */
    public void setEndFragment(boolean endFragment);
}
