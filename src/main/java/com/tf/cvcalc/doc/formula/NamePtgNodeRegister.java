/*
 * Resolves each defined-name token in a formula tree to a stored index, and adds the name to the
 * workbook when it is not yet known. As an IPtgNodeVisitor it is driven by accept calls. Container
 * nodes forward to their children through acceptChildren. NamePtgNode and NameXPtgNode visits look
 * the name up in the book's name, add-in or VBA manager and write the index back into the node.
 * Array and space-attribute nodes are leaves and are not changed. The only state is the CVBook
 * passed in, and its managers are extended as a side effect of a walk.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.common.util.NotImplementedException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVExternName;
import com.tf.cvcalc.doc.CVNameMgr;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;

public class NamePtgNodeRegister implements IPtgNodeVisitor {

    /**
     * Book that supplies the name, XTI, supbook, add-in and VBA managers that the visits read and
     * extend.
     */
    private CVBook book;

    NamePtgNodeRegister (CVBook book, ExternSheetLoader esl) {
        this.book = book;
    }

    void init(int startRow, int startCol) {}

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.ArrayPtgNode)
     */
    public void visit(ArrayPtgNode node) {}

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.BasePtgNode)
     */
    public void visit(BasePtgNode node) {
        node.acceptChildren(this);
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.FuncPtgNode)
     */
    public void visit(FuncPtgNode node) {
        node.acceptChildren(this);
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.FuncVarPtgNode)
     */
    public void visit(FuncVarPtgNode node) {
        node.acceptChildren(this);
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.MemAreaPtgNode)
     */
    public void visit(MemAreaPtgNode node) {
        node.acceptChildren(this);
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.MemPtgNode)
     */
    public void visit(MemPtgNode node) {
        node.acceptChildren(this);
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.NamePtgNode)
     */
    public void visit(NamePtgNode node) {
        // A sheet index above -1 marks a sheet-local name, looked up and added under that sheet;
        // any other value is treated as workbook-wide.
        String name = node.getName();
        int sheetIndex = node.getSheetIndex();
        CVNameMgr nameMgr = book.getNameMgr();

        int index = -1;
        if (sheetIndex > -1) {
            index = nameMgr.indexOfDefName(name, sheetIndex);
        } else {
            index = nameMgr.indexOfDefName(name);
        }
        // A missing name is registered with no definition: a local name under its sheet index with
        // flag false, a global name with sheet value 65534 and flag true.
        if (index == -1) { // be added newly
            if (sheetIndex > -1) {
                index = nameMgr.add(name, null, sheetIndex, (short) 0, false);
            } else {
                index = nameMgr.add(name, null, 65534, (short) 0, true);
            }
        }
        // The stored index is one-based, so a name at manager position 0 is written as 1.
        node.setIndex(index + 1);
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.NameXPtgNode)
     */
    public void visit(NameXPtgNode node) {
        String name = node.getName();
        CVXTI xti = (CVXTI)book.getXTIMgr().get(node.getXti());
        // The node is re-pointed to an XTI entry on the same supbook with both tab indexes set to
        // 65534; this happens before the supbook kind is checked.
        CVXTI newxti = new CVXTI(xti.getIndexSupBook(), 65534, 65534);
        node.setXti(book.getXTIMgr().getIndexOf(newxti));

        // The supbook of the original XTI decides which manager owns the name.
        CVSupBook supBook = (CVSupBook)book.getSupBookMgr().get(xti.getIndexSupBook());
        
        int nameIdx = -1;
        // Add-in and VBA names follow one scheme: look the name up, and if it is absent, add an
        // upper-cased CVExternName, so "foo" is stored as "FOO". The index is written as returned,
        // without the +1 applied to defined names.
        if (supBook.isAddInFunction()) {
            nameIdx = book.getAddinMgr().getExternNameIndex(name);
            if (nameIdx == -1) {
                String ucName = name.toUpperCase();
                CVExternName externName = new CVExternName(ucName, new byte[]{0,0}, (short) 0);
                nameIdx = book.getAddinMgr().add(externName);
            }

        } else if (supBook.isVbaFunction()) {
            nameIdx = book.getVbaMgr().getExternNameIndex(name);
            if (nameIdx == -1) {
                String ucName = name.toUpperCase();
                CVExternName externName = new CVExternName(ucName, new byte[]{0,0}, (short) 0);
                nameIdx = book.getVbaMgr().add(externName);
            }

        } else if (supBook.isInternalReference()) {
            // Internal references keep index -1; any other supbook kind stops the walk with
            // NotImplementedException.
            nameIdx = -1;
        } else {
            throw new NotImplementedException("external ref is not supported");
        }

        node.setIndex(nameIdx);
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.ReferenceOperatorPtgNode)
     */
    public void visit(ReferenceOperatorPtgNode node) {
        node.acceptChildren(this);
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.RootPtgNode)
     */
    public void visit(RootPtgNode node) {
        node.acceptChildren(this);
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(com.tf.cvcalc.doc.formula.SpaceAttrPtgNode)
     */
    public void visit(SpaceAttrPtgNode node) {
        ;
    }
}
