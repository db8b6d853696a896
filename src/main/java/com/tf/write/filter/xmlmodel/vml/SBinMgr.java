package com.tf.write.filter.xmlmodel.vml;

import com.tf.write.filter.Debug;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Manages the binary data objects of a document, keyed by name.
 */
public class SBinMgr{
    private Hashtable __bintbl = new Hashtable();

    /*
     * Tells whether all of the binary data objects were referenced.
     */
    public boolean was_referenced_all(){
        // check binary data's status..
        W_binData binobj;
        Enumeration binkeys = __bintbl.keys();
        while(binkeys.hasMoreElements()){
            // Every key must be a String and every value a W_binData, or these casts throw
            // ClassCastException.
            binobj = (W_binData) __bintbl.get((String) binkeys.nextElement());
            // Stops at the first unreferenced entry, so the debug notice covers only entries
            // checked before it. An empty table yields true.
            if(!binobj.was_referenced()){
                return false;
            }
            if(Debug.DEBUG){
                Debug.NOTIFY("Binary Data " + binobj.get_name() + " was referenced");
            }
        }
        return true;
    }
}
