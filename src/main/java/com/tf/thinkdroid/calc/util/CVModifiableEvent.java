/*
 * Holds a mutable property-change event and keeps a small free list of reusable instances. obtain
 * pops the top of a singly linked stack (poolTop and next) under poolLock, or builds a new
 * instance when the stack is empty. recycle clears the fields and pushes the instance back while
 * fewer than 10 are held. modify refuses to write to an instance marked as pooled. The superclass
 * gets a placeholder source, and the getters here return this class's own fields.
 */
package com.tf.thinkdroid.calc.util;

import com.tf.cvcalc.base.CVEvent;

public class CVModifiableEvent extends CVEvent {

    private static int poolSize = 0;
    private static CVModifiableEvent poolTop;
    
    private static final Object FAKE_SOURCE = new Object();
    
    private static Object poolLock = new Object();
    
    /**
     * Links to the instance below this one on the pool stack; it only means something while pooled
     * is true.
     */
    private CVModifiableEvent next;
    private boolean pooled;
    
    private Object source;
    private String propertyName;
    private Object oldValue;
    private Object newValue;
    
   private CVModifiableEvent() {
       super(FAKE_SOURCE, null, null, null);
   }
   
   public CVModifiableEvent(Object source) {
       this();
       this.source = source;
   }
    
    /**
     * Pops the most recently recycled instance, so with three pooled the top one is returned and
     * poolSize drops to 2.
     */
    public static CVModifiableEvent obtain() {
        synchronized (poolLock) {
            if (poolTop == null) {
                return new CVModifiableEvent();
            }
            
            CVModifiableEvent evt = poolTop;
            poolTop = evt.next;
            --poolSize;
            
            // Clearing the flag lets modify write to the instance again.
            evt.pooled = false;
            
            return evt;
        }
    }
    
    public static CVModifiableEvent obtain(Object source, String propertyName, Object oldValue, Object newValue) {
        return obtain().modify(source, propertyName, oldValue, newValue);
    }
    
    public Object getNewValue() {
        return newValue;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getSource() {
        return source;
    }
    
    /**
     * Replaces all four values and returns this, so obtain(source, ...) can chain it after
     * obtain().
     */
    public CVModifiableEvent modify(Object source, String propertyName, Object oldValue, Object newValue) {
        if (pooled) {
            throw new IllegalStateException("this is a discarded event. please obtain or create a instance");
        }
        
        this.source = source;
        this.propertyName = propertyName;
        this.oldValue = oldValue;
        this.newValue = newValue;
        
        return this;
    }
    
    /**
     * Leaves the source as it is, for callers that reuse one event with a fixed source.
     */
    public CVModifiableEvent modify(String propertyName, Object oldValue, Object newValue) {
        if (pooled) {
            throw new IllegalStateException("this is a discarded event. please obtain or create a instance");
        }
        
        this.propertyName = propertyName;
        this.oldValue = oldValue;
        this.newValue = newValue;
        
        return this;
    }
    
    public void recycle() {
        synchronized (poolLock) {
            // When 10 are already pooled, the instance is simply dropped: pooled stays false and
            // its fields keep their values.
            if (poolSize < 10) {
                source = null;
                propertyName = null;
                oldValue = null;
                newValue = null;
                
                ++poolSize;
                next = poolTop;
                poolTop = this;
                pooled = true;
            }
        }
    }
}
