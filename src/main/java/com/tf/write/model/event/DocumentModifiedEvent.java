package com.tf.write.model.event;

import com.tf.write.model.Document;

/**
 * Event describing a change of the modified status of a document.
 *
 */
public class DocumentModifiedEvent {

    private Document doc;
    private boolean oldValue;
    private boolean newValue;

    /**
     * Constructs a modified event.
     * 
     * @param doc  document to deliver this event.
     * @param oldValue   old modified status
     * @param newValue   current modified status
     */
    public DocumentModifiedEvent(Document doc, boolean oldValue, boolean newValue) {
        this.doc = doc;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
    
    /**
     * @return  whether or not the doc is modified.
     */
    public boolean isModified() {
        // Reports the status after the change, not oldValue.
        return newValue;
    }
}
