/*
 * Lazily created shared manager holding separate pools for paragraph and run properties, with
 * creation guarded by synchronized methods. Both instance getters return their argument as passed,
 * without consulting either pool.
 */
package com.tf.write.filter.xmlmodel;

import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_rPr;

public class PropertyPoolManager {

    private static PropertyPoolManager instance;
    
    private ObjectPool pPrPool;
    
    private ObjectPool rPrPool;
    
    private static synchronized void createInstance() {
        instance = new PropertyPoolManager();
    }
    
    public static synchronized PropertyPoolManager getInstance() {
        if(instance == null) {
            createInstance();
        }
        return instance;
    }
    
    public PropertyPoolManager(){
        pPrPool = new ObjectPool();
        rPrPool = new ObjectPool();
    }
    
    public W_pPr get_pPrInstance(W_pPr pPr) {
        return pPr;
    }
    
    public W_rPr get_rPrInstance(W_rPr rPr) {
        return rPr;
    }
}
