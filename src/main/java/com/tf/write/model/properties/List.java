package com.tf.write.model.properties;

/**
 * A concrete instantiation of a list definition with one or more level
 * overrides.
 */
public class List extends Properties {

    /**
     * Separate Key instance from ListProperties.ILFO, although both use the name "ilfo".
     */
    public static final Key ILFO = new Key("ilfo", null);

    public static final Key ILST = new Key("ilst", null);

    /**
     * Creates an empty beans property.
     */
    public List() {
    }

    /**
     * @param ilfo the ilfo property of the element
     */
    public void setIlfo(int ilfo) {
        put(ILFO, new Integer(ilfo));
    }

    /**
     * @param ilst the ilst property of the element
     */
    public void setIlst(int ilst) {
        put(ILST, new Integer(ilst));
    }
}
