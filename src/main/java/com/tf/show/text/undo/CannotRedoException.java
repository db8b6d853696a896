package com.tf.show.text.undo;

/**
 * Exception object when an UndoableEdit cannot be redone.
 *
 */

public class CannotRedoException extends RuntimeException {
		
}
