package com.tf.show.doc.anim;

/**
 * An element that carries a model object of its own besides its attributes and children, such
 * as the colour a colour element stands for.
 */
public class CustomElement<T> extends DocElement
{
    public CustomElement(String name)
    {
        super(name);
    }

    @SuppressWarnings("unchecked")
    public T getObject()
    {
        return (T) getCustomObject();
    }

    public void setObject(T object)
    {
        setCustomObject(object);
    }
}
