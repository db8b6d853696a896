/*
 * Holds a list of custom property entries. The getter returns the live list, not a copy, and the
 * setter replaces it, null included.
 */
package com.tf.common.openxml.types;

import java.util.ArrayList;

/**
 * Custom Properties Information
 *
 */
public class CT_CustomProperties {

    private ArrayList<CT_CustomProperty> properties = new ArrayList<CT_CustomProperty>();

    public ArrayList<CT_CustomProperty> getProperties() {
        return properties;
    }

    public void setProperties(ArrayList<CT_CustomProperty> properties) {
        this.properties = properties;
    }
}
