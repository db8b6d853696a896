/*
 * A Vector of W_tab whose clone copies the list but shares the same W_tab objects, and whose
 * equals ignores the order of tabs.
 */
package com.tf.write.filter.xmlmodel.w;

import java.util.Enumeration;
import java.util.Vector;

public class HTabVector extends Vector<W_tab> implements Cloneable {
    
    public Object clone() {
        
        HTabVector clone = new HTabVector();
        for (int i = 0; i < size(); i++) {
            W_tab tab = elementAt(i);
            clone.addElement(tab);
        }
        return clone;
    }

    public boolean equals(Object obj) {

        if (obj == null || obj instanceof HTabVector == false) return false;

        HTabVector vtab = (HTabVector) obj;

        if (size() != vtab.size()) return false;

        // Each tab here only needs some equal tab in the other vector, so [a, a] equals [a, b],
        // while [a, b] does not equal [a, a].
        for (int i = 0; i < size(); i++)
            if (!vtab.hasEqualTab(elementAt(i))) return false;

        return true;
    }

    public boolean hasEqualTab(W_tab tab) {

        for (Enumeration e = elements(); e.hasMoreElements();)
            if (e.nextElement().equals(tab)) return true;

        return false;
    }
}
