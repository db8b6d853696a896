package com.tf.write.model.properties;

/**
 * A style that carries paragraph properties (a pool id, -1 for none).
 */
public interface ParagraphSupportedStyle {

    public int getParagraphProperties(boolean resolve);

    public void setParagraphProperties(int pPr);

}
