package com.tf.write.model.event;

import java.util.EventListener;

/**
 * An interface for handling {@link com.tf.write.model.event.DocumentEvent}s occurring within the {@link com.tf.write.model.Document}.
 * 
 */
public interface DocumentListener extends EventListener {

    /**
     * Notified when the document's attributes are changed.
     * 
     * @param e  a {@link DocumentEvent} describing the event occurred in the document.
     */
    void changedUpdate(DocumentEvent e);

    /**
     * Notifies this document has new inserted characters.
     * 
     * @param e  a {@link DocumentEvent} describing the text inserted to the document.
     */
    void insertUpdate(DocumentEvent e);

    /**
     * Notifies this document removed characters.
     * 
     * @param e  a {@link DocumentEvent} describing the text removed from the document.
     */    
    void removeUpdate(DocumentEvent e);
}
