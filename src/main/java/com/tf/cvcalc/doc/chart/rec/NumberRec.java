package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

public class NumberRec 
	extends Node 
{
    public Object clone()
    {
        // The record keeps no fields, so a new one is its copy.
        return new NumberRec();
    }
}
