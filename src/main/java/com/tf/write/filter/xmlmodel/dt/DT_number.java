/*
 * Holds a named numeric custom property and reports it through the CustomProperty getters, with
 * the type fixed to float.
 */
package com.tf.write.filter.xmlmodel.dt;

import com.tf.write.filter.xmlmodel.o.CustomProperty;

/**
 * A custom document property of type number (dt:dt="float").
 */
public class DT_number extends CustomProperty {

    private final String name;
    private final double value;

    public DT_number(String name, double value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return "float";
    }

    public String getValue() {
        // Uses Java's double formatting, so 3 becomes "3.0" and 10000000 becomes "1.0E7".
        return String.valueOf(value);
    }
}
