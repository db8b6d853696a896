package com.tf.write.model.properties;

/**
 * Character Style
 *
 */
public final class CharacterStyle extends Style implements CharacterSupportedStyle {

    /**
     * Run Properties key
     */
    public static final Properties.Key RUN_PROPERTIES = new Properties.Key("rPr", Integer.valueOf(-1));


    /**
     * Returns Run Properties.
     * 
     * @param resolve   override or original
     * @return the run properties
     */
    @Override
    public int getRunProperties(boolean resolve) {
        // The cast relies on the value under this key being an Integer, which setRunProperties
        // ensures by boxing.
        return (Integer) get(RUN_PROPERTIES, resolve);
   }

   /**
    * {@inheritDoc}
    */
    @Override
    public int getType() {
        // Fixed type code 1 for every character style.
        return 1;
    }

   /**
    * Sets Run Properties.
    * 
    * @param rPr  the run properties
    */
    @Override
    public void setRunProperties(int rPr) {
        put(RUN_PROPERTIES, Integer.valueOf(rPr));
    }
}
