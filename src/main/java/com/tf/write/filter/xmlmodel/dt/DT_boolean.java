package com.tf.write.filter.xmlmodel.dt;

import com.tf.write.filter.xmlmodel.o.CustomProperty;

/**
 * A custom document property of type yes/no (dt:dt="boolean"), written as 1 or 0.
 */
public class DT_boolean extends CustomProperty {

    private final String name;
    private final boolean value;

    public DT_boolean(String name, boolean value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return "boolean";
    }

    public String getValue() {
        return value ? "1" : "0";
    }
}
