/*
 * Collects table edits into a CompoundEdit that is created only on the first real edit, so an
 * instance stays empty until then. addEdit ignores null edits and empty TableUndoableEdits. end
 * and replaceEdit forward only once the compound exists.
 */
package com.tf.show.doc.table;

import com.tf.show.text.undo.AbstractUndoableEdit;
import com.tf.show.text.undo.CompoundEdit;
import com.tf.show.text.undo.UndoableEdit;

public class TableUndoableEdit implements UndoableEdit {
    
    private CompoundEdit compoundEdit;
    
    private static class NodeAttributeEdit extends AbstractUndoableEdit {
        
        private GridModel.Node node;
        private Object key;
        private Object oldValue;
        private Object newValue;
        
        private NodeAttributeEdit(GridModel.Node node, Object key, Object value) {
            this.node = node;
            this.key = key;
            newValue = value;
            // The old value is captured when the edit is built, so createEdit must be called
            // before the node's attribute changes.
            oldValue = node.getAttribute(key);
        }       
    }
    private static class NodeChildrenEdit extends AbstractUndoableEdit {
        
    }
    
    public static final UndoableEdit createEdit(GridModel.Node source, Object key, Object value) {
            return new NodeAttributeEdit(source, key, value);
    }
    
    @Override
    public boolean addEdit(UndoableEdit anEdit) {
        // Returning true reports such edits as absorbed while leaving compoundEdit null.
        if(anEdit == null || (anEdit instanceof TableUndoableEdit && 
                                                ((TableUndoableEdit) anEdit).isEmpty())) {
            return true;
        }
        
        if(compoundEdit == null) {
            compoundEdit = new CompoundEdit();
        }
        
        return compoundEdit.addEdit(anEdit);
    }
    
    public void end() {
        if (compoundEdit != null) {
            compoundEdit.end();
        }
    }
    
    public boolean isEmpty() {
        return compoundEdit == null;
    }
    
    @Override
    public boolean replaceEdit(UndoableEdit anEdit) {
        if (compoundEdit != null) {
            return compoundEdit.replaceEdit(anEdit);
        } else {
            return false;
        }
    }
}
