/*
 * Wraps each visited ReferenceOperatorPtgNode in a mem node. A null or IErr result gives a
 * MemErrPtgNode, while any other result or any Throwable gives a MemFuncPtgNode. The wrapper takes
 * the operator's place in its parent and sets isSharedFormulaPrevented. confirmFuncPtgNode is
 * overridden to do nothing.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;

public class NameMemPtgTreeRebuilder extends BaseMemPtgTreeRebuilder {

    protected void confirmFuncPtgNode(PtgNode cur) throws MemFuncException {
    }
    
    public void visit(ReferenceOperatorPtgNode cur) {
        PtgNode ptg = null;
        
        try {
            calculate(cur);
            Object obj = stack.pop();
            if(obj == null){
                byte errCd = CVErr.getErrorIndex((byte) 2);
                ptg = new MemErrPtgNode(errCd);
            }else{
                if(obj instanceof IErr){
                    ptg = new MemErrPtgNode(((IErr)obj).getErrorValue());
                }else{
                    //if can't confirm current ptg then create MemFunc
                    ptg = new MemFuncPtgNode();
                }
            }
        } catch (Throwable e) {
            //if can't confirm current ptg then create MemFunc
            ptg = new MemFuncPtgNode();
        }
        
        if(ptg!=null){
            PtgNode parent = cur.getParent();
            // The index is taken before removal so that the wrapper goes back into the same slot.
            int index = parent.indexOfChild(cur);
            parent.removeChild(cur);
            ptg.addChild(cur);
            parent.addChild(index, ptg);
            isSharedFormulaPrevented = true;            
        }
    }
}
