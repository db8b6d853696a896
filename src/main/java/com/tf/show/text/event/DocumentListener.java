/*
 * Listener with three callbacks, for changed, inserted and removed content, each taking a
 * DocumentEvent.
 */
package com.tf.show.text.event;

import java.util.EventListener;

public interface DocumentListener extends EventListener {

    void changedUpdate( DocumentEvent documentevent );

    void insertUpdate( DocumentEvent documentevent );

    void removeUpdate( DocumentEvent documentevent );
}
