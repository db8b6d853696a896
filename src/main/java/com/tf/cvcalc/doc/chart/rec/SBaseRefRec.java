/*
 * Record with no fields; clone returns a fresh instance.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

public class SBaseRefRec 
	extends Node
{    
    public Object clone()
    {
        return new SBaseRefRec();
    }
}
