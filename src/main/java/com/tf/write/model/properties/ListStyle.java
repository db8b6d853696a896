package com.tf.write.model.properties;

/**
 * Represents a list style in a word processing document.
 * 
 */
public class ListStyle extends Style implements ParagraphSupportedStyle, ListSupportedStyle {

    public static final Key PARAGRAPH_PROPERTIES = new Key("pPr", Integer.valueOf(-1));
    
    /**
     * @return the type
     */
    @Override
    public int getType() {
        // Fixed type code for every list style instance.
        return 3;
    }
    
    /**
     * @return Identifier of the ParagraphProperties that belongs to this Style.
     */
    @Override
    public int getParagraphProperties(boolean check) {
        // Unboxes the stored id; -1 means no paragraph properties, and ParagraphPropertiesResolver
        // skips such styles' own properties.
        return (Integer)get(PARAGRAPH_PROPERTIES, check);
    }

    /**
     * @param paragraphProperties Identifier of the ParagraphProperties that 
     * belongs to this Style.
     */
    @Override
    public void setParagraphProperties(int paragraphProperties) {
        put(PARAGRAPH_PROPERTIES, Integer.valueOf(paragraphProperties));
    }

}
