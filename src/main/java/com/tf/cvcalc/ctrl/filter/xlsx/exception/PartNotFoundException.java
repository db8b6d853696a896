package com.tf.cvcalc.ctrl.filter.xlsx.exception;

import java.io.IOException;

/**
 * This is an IOException for part which is not found in XLSX package.
 * 
 * 
 */
public class PartNotFoundException extends IOException{
    
}
