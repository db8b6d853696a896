/*
 * Listener callback that takes an UndoableEditEvent for each edit reported to it.
 */
package com.tf.show.text.event;

import java.util.EventListener;

public interface UndoableEditListener extends EventListener {
    public void undoableEditHappened(UndoableEditEvent e);
}
