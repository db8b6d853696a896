/*
 * Base of the document tree nodes. It holds a required name and an optional custom object, and
 * supplies the reflective copying that subclasses use. clone builds a fresh instance through
 * newInstance and copies the custom object with cloneObject. Equality compares the name and the
 * custom object.
 */
package com.tf.show.doc.anim;

import java.lang.reflect.Constructor;

import com.tf.show.ShowLogger;

public abstract class DocNode implements Cloneable
{
    protected final String name;
    protected Object custom;

    protected DocNode(String name)
    {
        if (name == null)
        {
            throw new IllegalArgumentException("Node name should be specified.");
        }
        this.name = name;
    }

    /**
     * getMethod finds only public methods. A Cloneable object without a public clone, or one whose
     * clone fails, is logged and returned unchanged, so both copies then share it.
     */
    protected static Object cloneObject(Object obj)
    {
        if (obj instanceof Cloneable)
        {
            try
            {
                obj = obj.getClass().getMethod("clone").invoke(obj);
            }
            catch (Exception ex)
            {
                ShowLogger.warning(ex);
            }
        }

        return obj;
    }

    public Object clone()
    {
        DocNode clone = newInstance();

        if (clone != null)
        {
            clone.setCustomObject(cloneObject(custom));
        }

        return clone;
    }

    public boolean equals(Object obj)
    {
        boolean b = false;

        if (obj instanceof DocNode)
        {
            DocNode node = (DocNode)obj;

            b = name.equals(node.name);
            b &= (custom == null ? node.custom == null : custom.equals(node.custom));
        }

        return b;
    }

    public Object getCustomObject()
    {
        return custom;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Needs a public constructor taking one String. Otherwise the failure is logged and null is
     * returned, and clone then returns null as well.
     */
    protected DocNode newInstance()
    {
        DocNode clone = null;

        try
        {
            Class<? extends DocNode> cls = getClass();
            Constructor<? extends DocNode> constr = cls.getConstructor(String.class);
            clone = constr.newInstance(name);
        }
        catch (Exception ex)
        {
            ShowLogger.warning(ex);
        }

        return clone;
    }

    public void setCustomObject(Object custom)
    {
        this.custom = custom;
    }
}
