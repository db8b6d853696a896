/*
 * Event that pairs its source object with the UndoableEdit passed to its constructor, which is
 * held in a private field.
 */
package com.tf.show.text.event;

import com.tf.show.text.undo.UndoableEdit;

import java.util.EventObject;

public class UndoableEditEvent extends EventObject {
    private UndoableEdit myEdit;
    public UndoableEditEvent(Object source, UndoableEdit myEdit) {
        super(source);
        this.myEdit = myEdit;
    }
}
