/*
 * Property key pairing a name with a default value: equality needs both to match, a null default
 * equalling only null, while the hash uses the name alone, which must be non-null.
 */
package com.tf.write.filter.xmlmodel;

/**
 * <p>Key class for using property values in formatting objects </p>
 *
 */
public class PropertyKey {

    String name;
    Object defaultValue;

    public PropertyKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public boolean equals(Object obj) {
        if(obj instanceof PropertyKey) {
            PropertyKey key = (PropertyKey) obj;
            return name.equals(key.name) &&
                    (defaultValue != null ? defaultValue.equals(key.defaultValue) : (key.defaultValue == null));
        }
        return false;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
