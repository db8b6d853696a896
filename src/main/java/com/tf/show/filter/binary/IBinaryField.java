package com.tf.show.filter.binary;

/**
 * This interface is for the binary field. <code>T</code> means the actual type.
 * 
 * @param <T> actual type for the field
 */
public interface IBinaryField<T> {

    /**
     * 
     * @return The value represented by the binary field.
     */
    T value();
}
