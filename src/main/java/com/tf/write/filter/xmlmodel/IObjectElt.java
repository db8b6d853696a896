package com.tf.write.filter.xmlmodel;

/**
 * <p>interface to capture object elements </p>
 *         
 */
public interface IObjectElt extends IXMLExporter{
    /**
     * Accessor pair for the shape id, which is kept as a plain string.
     */
    public String get_shapeid();
  
    public void set_shapeid(String _shapeid);  
}
