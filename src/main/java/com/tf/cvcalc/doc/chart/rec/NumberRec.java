package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

public class NumberRec 
	extends Node 
{
    public Object clone()
    {
        // Copying this record always throws InternalError.
        throw new InternalError("Badly shrinked");
    }
}
