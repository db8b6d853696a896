/*
 * Listener callback that takes a ChangeEvent naming the source that changed.
 */
package com.tf.show.text.event;

import java.util.EventListener;

public interface ChangeListener extends EventListener {

    void stateChanged(ChangeEvent event);
}
