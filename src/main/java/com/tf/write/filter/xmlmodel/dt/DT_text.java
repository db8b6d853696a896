/*
 * Holds a named text custom property and reports it through the CustomProperty getters, with the
 * type fixed to string.
 */
package com.tf.write.filter.xmlmodel.dt;

import com.tf.write.filter.xmlmodel.o.CustomProperty;

/**
 * A custom document property of type string (dt:dt="string").
 */
public class DT_text extends CustomProperty {

    private final String name;
    private final String value;

    public DT_text(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return "string";
    }

    public String getValue() {
        // Returned exactly as passed to the constructor, so a null value stays null.
        return value;
    }
}
