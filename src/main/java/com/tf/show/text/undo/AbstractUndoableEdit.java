package com.tf.show.text.undo;

/**
 * A base edit that is alive until it dies, and can be undone after it was done and redone after
 * it was undone.
 */
public class AbstractUndoableEdit implements UndoableEdit {

	private boolean hasBeenDone = true;
	private boolean alive = true;

	public void die() {
		alive = false;
	}

	public void undo() throws CannotUndoException {
		if (!canUndo())
			throw new CannotUndoException();
		hasBeenDone = false;
	}

	public boolean canUndo() {
		return alive && hasBeenDone;
	}

	public void redo() throws CannotRedoException {
		if (!canRedo())
			throw new CannotRedoException();
		hasBeenDone = true;
	}

	public boolean canRedo() {
		return alive && !hasBeenDone;
	}

	@Override
	public boolean addEdit(UndoableEdit anEdit) {
		return false;
	}

	@Override
	public boolean replaceEdit(UndoableEdit anEdit) {
		return false;
	}

	public boolean isSignificant() {
		return true;
	}
}
