package com.tf.write.model.properties;

/**
 * A style that possibly includes the character-level properties.
 * 
 */
public interface CharacterSupportedStyle {

    /**
     * Gets run properties.
     * 
     * @param resolve   get original
     * @return the run properties
     */
    public int getRunProperties(boolean resolve);

    /**
     * Sets run properties.
     * 
     * @param rPr   the run properties.
     */
    public void setRunProperties(int rPr);

}
