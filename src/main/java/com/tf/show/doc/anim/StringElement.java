/*
 * Keeps its single text through DocElement's text content, so getValue and setValue read and write
 * the same text as getTextContent and setTextContent.
 */
package com.tf.show.doc.anim;

/**
 * An element whose content is a single text.
 */
public class StringElement extends DocElement
{
    public StringElement(String name)
    {
        super(name);
    }

    /**
     * Sets the text at once, so the element holds its value from construction on.
     */
    public StringElement(String name, String value)
    {
        super(name);
        setTextContent(value);
    }

    public String getValue()
    {
        return getTextContent();
    }

    public void setValue(String value)
    {
        setTextContent(value);
    }
}
