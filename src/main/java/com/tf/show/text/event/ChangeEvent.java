/*
 * Event that carries only its source, for ChangeListener implementations.
 */
package com.tf.show.text.event;

import java.util.EventObject;

public class ChangeEvent extends EventObject {
    public ChangeEvent(Object o) {
        super(o);
    }
}
