package com.tf.write.model.event;

import java.util.EventListener;

/**
 * The <code>DocumentModifiedListener</code> is notified when the modified status of a document changes.
 *
 */
public interface DocumentModifiedListener extends EventListener {

    /**
     * Notified when the modified status of a document changes.
     * 
     * @param e the event
     */
    public void documentModified(DocumentModifiedEvent e);
}
