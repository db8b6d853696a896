/*
 * Wraps a Vector so that it holds only IPictContent items. elementAt casts each item back to
 * IPictContent and throws for an index outside 0 to size()-1.
 */
package com.tf.write.filter.xmlmodel.vml;

import java.util.Vector;

public class SPictContentVector{

    private Vector __vector = new Vector();

    public void addElement(IPictContent pictc){
        __vector.addElement(pictc);
    }

    public IPictContent elementAt(int i){
        return (IPictContent) __vector.elementAt(i);
    }

    public int size(){
        return __vector.size();
    }

}
