package com.tf.show.text.undo;

/**
 * Exception object when an UndoableEdit cannot be undone.
 *
 */

public class CannotUndoException extends RuntimeException {
		
}
