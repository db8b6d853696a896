/*
 * Gathers child edits while in progress and, after end is called, undoes them last to first and
 * redoes them first to last as a single step. Until then canUndo and canRedo are false, so undo
 * and redo throw before any child is touched.
 */
package com.tf.show.text.undo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects edits while in progress; once ended, it undoes and redoes them as one.
 */
public class CompoundEdit extends AbstractUndoableEdit {

	private boolean inProgress = true;

	protected List<UndoableEdit> edits = new ArrayList<UndoableEdit>();

	@Override
	public void undo() throws CannotUndoException {
		super.undo();
		// Only children that are AbstractUndoableEdit are undone; any others are skipped.
		for (int i = edits.size() - 1; i >= 0; i--) {
			UndoableEdit e = edits.get(i);
			if (e instanceof AbstractUndoableEdit)
				((AbstractUndoableEdit) e).undo();
		}
	}

	@Override
	public void redo() throws CannotRedoException {
		super.redo();
		for (UndoableEdit e : edits) {
			if (e instanceof AbstractUndoableEdit)
				((AbstractUndoableEdit) e).redo();
		}
	}

	@Override
	public void die() {
		for (int i = edits.size() - 1; i >= 0; i--) {
			UndoableEdit e = edits.get(i);
			if (e instanceof AbstractUndoableEdit)
				((AbstractUndoableEdit) e).die();
		}
		super.die();
	}

	/**
	 * Adds an edit while in progress. The last edit may absorb it or be replaced by it.
	 */
	@Override
	public boolean addEdit(UndoableEdit anEdit) {
		if (!inProgress)
			return false;
		// The last edit may absorb the new one; if it doesn't, the new one may replace it, and is
		// appended either way. True is returned while in progress even when the edit was absorbed.
		UndoableEdit last = lastEdit();
		if (last == null) {
			edits.add(anEdit);
		} else if (!last.addEdit(anEdit)) {
			if (anEdit.replaceEdit(last))
				edits.remove(edits.size() - 1);
			edits.add(anEdit);
		}
		return true;
	}

	public void end() {
		inProgress = false;
	}

	@Override
	public boolean canUndo() {
		return !inProgress && super.canUndo();
	}

	@Override
	public boolean canRedo() {
		return !inProgress && super.canRedo();
	}

	public boolean isInProgress() {
		return inProgress;
	}

	protected UndoableEdit lastEdit() {
		return edits.isEmpty() ? null : edits.get(edits.size() - 1);
	}
}
