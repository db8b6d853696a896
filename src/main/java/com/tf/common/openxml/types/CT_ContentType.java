/*
 * Holds one content type, which the constructor sets and nothing afterwards changes. Subclasses
 * such as the Override element type pass their parsed content type up through the constructor, and
 * readers get it back through the getter.
 */
package com.tf.common.openxml.types;

/**
 * Superclass of ContentType-relating elements.
 *
 */
public abstract class CT_ContentType {

    private ST_ContentType contentType;

    /*--------------------------------------------------------------------------------
     * CTOR
     *--------------------------------------------------------------------------------*/
    public CT_ContentType(ST_ContentType contentType) {
        // No null check is made here, so a null passed by a subclass is stored and later returned
        // as null.
        this.contentType = contentType;
    }

    /*--------------------------------------------------------------------------------
     * Property Methods
     *--------------------------------------------------------------------------------*/
    public ST_ContentType getContentType() {
        return contentType;
    }
}
