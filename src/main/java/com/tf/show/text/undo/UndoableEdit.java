/*
 * Edit contract: merge with or replace another edit, returning whether it did.
 */
package com.tf.show.text.undo;

public interface UndoableEdit {

    boolean addEdit(com.tf.show.text.undo.UndoableEdit undoableedit);

    boolean replaceEdit(com.tf.show.text.undo.UndoableEdit undoableedit);
    
}
