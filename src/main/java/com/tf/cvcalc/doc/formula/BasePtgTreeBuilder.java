/*
 * Walks a parsed formula syntax tree through the visitor methods and builds a matching tree of ptg
 * token nodes under a RootPtgNode. The field current is the node that new tokens attach to: each
 * visit saves it as the parent, creates a token, attaches it, visits the syntax node's children
 * for composite tokens, appends return and space attributes, then restores current.
 * visit(NodeNone) has to run first, because it creates the root and sets current; init sets the
 * formula type, reference style and anchor cell beforehand. Sheet-qualified references are turned
 * into 3D tokens through the XTI parser and the book's XTI table, and function calls are checked
 * against the book's function table.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.IFormulaType;
import com.tf.cvcalc.base.formula.PtgTokens;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVLocalizer;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.RangeParser;
import com.tf.cvcalc.doc.func.CVFunctionInfo;
import com.tf.cvcalc.doc.func.CVFunctionTable;
import com.tf.cvcalc.doc.func.Function;

import java.util.Locale;

/**
 * Basic implementations for the PtgTreeBuilder
 */
public abstract class BasePtgTreeBuilder implements FormulaParserVisitor, PtgTokens, IFormulaType{
    
    /**
     * The byte writer is bound to the book and reused as a scratch buffer by visit(NodeArray),
     * which clears it before each use.
     */
    BasePtgTreeBuilder(CVBook book, XTIParser xtiParser) {
        this.book = book;
        this.xtiParser = xtiParser;
        bw = new CVByteReadWriter(book);
    }
    
    /**
     * When the left operand is a name and the right one is parenthesised, handleFuncName throws if
     * the name matches a known function, so a name that clashes with a function never gets this
     * far.
     */
    protected void buildIsectBinaryOper(NodeBinaryOper op, PtgNode left,  PtgNode right) {
        boolean canParen = true;
        if (left instanceof NamePtgNode && right instanceof ParenPtgNode) {
            canParen = !(handleFuncName(right, (NamePtgNode) left));
        } 
        if (canParen) {
            // Spaces from the right operand are moved to current, and then one space is taken off
            // the last space attribute. For example, a gap of 3 spaces keeps 2, and a gap of 1
            // removes the attribute; a trailing return-count attribute (type 1) gets a type 0
            // attribute with count 256 appended instead.
            PtgNodeUtil.moveSpaceTo(right, current);
            PtgNode child = current.getChild(current.getChildCount() - 1);
            if (child instanceof SpaceAttrPtgNode) {
                SpaceAttrPtgNode _child = (SpaceAttrPtgNode) child;
                if (_child.getSpaceType() == 1) {
                    SpaceAttrPtgNode _child1 = new SpaceAttrPtgNode((byte) 0,256);
                    current.addChild(_child1);
                } else if (_child.getSpaceType() == 0){
                    if(_child.getSpaceCount()>1){
                        _child.setSpaceCount(_child.getSpaceCount()-1);
                    }else{
                        current.removeChild(child);
                    }
                }
            }
        }
    }
    
    /**
     * Confirms the parameter count of a function. When only the tree is
     * being made, one parameter more than the maximum is accepted.
     * @param id      function id
     * @param name    function name
     * @param parNum  parameter count
     */
    protected void confirmParamCount(int id, String name, int parNum) {
        CVFunctionTable table = this.book.getFunctionTable();
        int maxParamCount = table.getMaxParamCount(id, name);
        // no maximum known: fall back to 30
        if (maxParamCount < 0) {
            maxParamCount = 30;
        }

        if (this.isJustMakeTree()) {
            if (parNum > maxParamCount + 1) {
                throw new IllegalArgumentException(CVLocalizer.getMessage("ID_MSG_MANY_ARGUMENTS_FOR_FUNCTION"));
            }
        } else {
            if (parNum > maxParamCount) {
                throw new IllegalArgumentException(CVLocalizer.getMessage("ID_MSG_MANY_ARGUMENTS_FOR_FUNCTION"));
            } else if (parNum < table.getMinParamCount(id, name)) {
                throw new IllegalArgumentException(CVLocalizer.getMessage("ID_MSG_FEW_ARGUMENTS_FOR_FUNCTION"));
            }
        }
    }
    
    /**
     * Returns null until visit(NodeNone) has created the root.
     */
    RootPtgNode getPtgTree(){
        return root;
    }

    /**
     * Handle the function name token
     * @param right
     * @param nameToken
     * @return false unless an exception is thrown for a known function name
     */
    protected boolean handleFuncName(PtgNode right, NamePtgNode nameToken) {
        // Locale.US keeps the upper-casing independent of the default locale, so names with an 'i'
        // still match the table keys.
        String name = nameToken.getName().toUpperCase(Locale.US);
        CVFunctionTable table = book.getFunctionTable();
        //The function name should not be same as the built-in function name
        if (table.getBasicFunctionNumber(name) != -1) {
            // A name equal to a built-in function is rejected with a bare RuntimeException, and so
            // is one equal to an added function below.
            throw new RuntimeException();
        }
        //The function name should not be same as the added function
        if (table.getFunction(name) != null) {
            throw new RuntimeException();
        }
        return false;
    }
    
    /**
     * Initializes the PtgTreeBuilder
     */
    void init(byte fType, int reserved, int r, int c, boolean bRC, boolean external) {
        // The shared-formula flag is reset here, so a flag set by visit(NodeSheet) while building
        // one formula does not carry over to the next.
        formulaType = fType;
        isRCType = bRC;
        xtiParser.setCreateSupbookAlways(external);
        isSharedFormulaPrevented = false;
        row = r;
        col = c;
    }
    
    public boolean isJustMakeTree() {
        return justMakeTree;
    }
    
    /**
     * Whether the node is an error node other than the #REF! error.
     * @param node the ptg node.
     * @return true if it's an error node but not a #REF! error.
     */
    protected boolean isNotRefError(PtgNode node) {
         return (node instanceof ErrPtgNode) && 
                !isRefError((ErrPtgNode)node);
    }
    
    /**
     * Whether the node is a function whose return class is not reference.
     */
    protected boolean isNotReturnClassOfFunctionReference(PtgNode node) {
        // Only a FuncPtgNode with a known Function counts; return class 3 is the reference class,
        // so any other class gives true, and a null function or another node type gives false.
        if (node instanceof FuncPtgNode) {
            Function function = ((FuncPtgNode) node).getFunction();
            if (function != null) {
                int returnClass = function.getReturnClass();
                return  returnClass != 3 ? true : false;
            }
        }
        return false;
    }
    
    protected boolean isRefError(ErrPtgNode errLeaf) {
        // Error code 23 is the one handled as #REF!, in the same way as in visit(NodeError) and
        // make3DPtgNode.
        return errLeaf.getError() == 23;
    }
    
    /**
     * Makes a 3D Range ptg or Defined Name ptg node.
     * @param xtiIndex
     * @param refNode
     */
    protected PtgNode make3DPtgNode(int xtiIndex, PtgNode refNode) {
        // Returns null for any other node type, in which case visit(NodeSheet) leaves the sheet
        // operator in place.
        PtgNode node = null;
        if (refNode instanceof RefPtgNode) {
            CVRange range = ((RefPtgNode) refNode).getRange();
            CVXTI xti = (CVXTI) this.book.getXTIMgr().get(xtiIndex);
            
            // CVRange holds relative flags, so they are inverted here. The corners are kept, and
            // the sheet span comes from the XTI; an area becomes an Area3d node.
            CVRange3D range3D = new CVRange3D(
                                            xti.getIndexTabFirst(), !range.isRow1Rel(), range.getRow1(), !range.isCol1Rel(),
                                            range.getCol1(), xti.getIndexTabLast(), !range.isRow2Rel(), range.getRow2(),
                                            !range.isCol2Rel(), range.getCol2());

            
            // The 3D range keeps the XTI index it was built from, next to the sheet span copied
            // out of that XTI.
            range3D.setXtiIndex(xtiIndex);
            node = range.isSingleCell() ? new Ref3dPtgNode(range3D) : new Area3dPtgNode(range3D);

        } else if(refNode instanceof NamePtgNode) {
            node = refNode;
            NamePtgNode nameToken=(NamePtgNode)refNode;
            CVXTI xti = (CVXTI) this.book.getXTIMgr().get(xtiIndex);
            // A name whose XTI points at the book's own supbook keeps its NamePtgNode and just
            // gets the first sheet index; a name in any other supbook becomes a NameXPtgNode.
            if(xti.getIndexSupBook() == this.book.getSupBookMgr().getInternalSupbookIndex()){
                ((NamePtgNode)node).setSheetIndex(xti.getIndexTabFirst());
            } else {
                node = new NameXPtgNode(xtiIndex,nameToken.getName());
            }
        } else if(refNode instanceof RefErrPtgNode){
            node = new RefErr3dPtgNode(xtiIndex);
        }else if(refNode instanceof ErrPtgNode){
            // Only the #REF! code turns into a RefErr3dPtgNode; any other error after a sheet
            // prefix throws.
            if(((ErrPtgNode)refNode).getError() == 23){
                node = new RefErr3dPtgNode(xtiIndex);
            }else{
                throw new RuntimeException();
            }
        }

        return node;
    }
    
    /**
     * Parse the range string
     * @param ref
     * @throws Exception
     */
    protected CVRange parseRange(String ref)throws Exception{
        CVRange range = new CVRange();
        // References are parsed against the base cell 0,0 in the current A1 or R1C1 style.
        RangeParser.parseRefString(book, range,0,0, ref,isRCType);
        return range;
    }
    
    /**
     * Parse the range3D string
     * @param ref
     * @throws Exception
     */
    protected CVRange3D parseRange3D(int xtiIndex, String ref) throws Exception {
        // Builds the same inverted-flag 3D range as make3DPtgNode, with the sheet span taken from
        // the XTI entry.
        CVRange range = parseRange(ref);
        CVXTI xti = (CVXTI) this.book.getXTIMgr().get(xtiIndex);
        CVRange3D range3D = new CVRange3D(
                                          xti.getIndexTabFirst(), !range.isRow1Rel(), range.getRow1(), !range.isCol1Rel(),
                                          range.getCol1(), xti.getIndexTabLast(), !range.isRow2Rel(), range.getRow2(),
                                          !range.isCol2Rel(), range.getCol2());
        return range3D;
    }
    
    /**
     * Serialises an array constant into bw. It writes rowNum - 1 as a byte and colNum - 1 as a
     * short, then a type byte and payload for each item, going through the outer children one by
     * one. For example, 2 outer children of 3 items each write 2 and 1. Every outer child is
     * expected to have as many items as the first one, and the array must not be empty.
     */
    public Object visit(NodeArray node, Object data) {
        PtgNode parent = current;
        bw.clear();
        int colNum = node.jjtGetNumChildren();
        int rowNum = node.jjtGetChild(0).jjtGetNumChildren();
        bw.write((byte) (rowNum - 1));
        bw.write((short) (colNum - 1));
        //write the array items
        for (int i = 0; i < colNum; i++) {
            Node rowNode = node.jjtGetChild(i);
            for (int j = 0; j < rowNum; j++) {
                Node item = rowNode.jjtGetChild(j);
                // Numbers carry an 8-byte double, strings are written as UTF-16LE, and bools and
                // errors write one byte plus 7 bytes of padding, so their payload is 8 bytes as
                // well.
                if (item instanceof NodeNumber) {
                    bw.write((byte) 0x01);
                    bw.write(((NodeNumber) item).getNumber());
                } else if (item instanceof NodeString) {
                    bw.write((byte) 0x02);
                    bw.write(((NodeString) item).getValue(), "UTF-16LE");
                } else if (item instanceof NodeBool) {
                    bw.write((byte) 0x04);
                    bw.write(((NodeBool) item).getBool() ? (byte) 1 : (byte) 0);
                    bw.movePos(7);
                } else {
                    bw.write((byte) 0x10);
                    bw.write(((NodeError) item).getError());
                    bw.movePos(7);
                }
            }
        }
        current= new ArrayPtgNode(PtgNodeUtil.extractByteArray(bw));
        current.appendSpaceAttr(node);
        parent.addChild(current);
        current=parent;
        return data;
     }
  
    public Object visit(NodeBool node, Object data) {
        PtgNode parent = current;
        current= new BoolPtgNode(node.getBool());
        current.appendSpaceAttr(node);
        parent.addChild(current);
        current=parent;
        return data;
    }

     public Object visit(NodeError node, Object data) {
         PtgNode parent = current;
         if (node.getError() == 23) {
             current = new RefErrPtgNode();
         } else {
             current = new ErrPtgNode(node.getError());
         }

         current.appendSpaceAttr(node);
         parent.addChild(current);
         current = parent;

         return data;
     }
  
    public Object visit(NodeFunction node, Object data) {
        PtgNode parent=current;
        String rowName=node.getValue();
        String name=rowName.toUpperCase(Locale.US);
        // function's argument count
        int argCnt=node.jjtGetNumChildren();     
        Function function;
        CVFunctionTable table = this.book.getFunctionTable();
        int basicID = table.getBasicFunctionNumber(name);
        // not a basic function
        if( basicID == -1 ){
            // For a name that is not a built-in function, the node gets id 0xFF and one extra
            // argument for the name child, which is added before the arguments so that it stays
            // first.
            function=table.getFunction(name);
            // one extra argument count for the name child
            current=new FuncVarPtgNode(0xFF, function,argCnt+1);
            //support Define Name as a function
            if (function == null) {
                // The original spelling (rowName) is kept for a defined name that is called like a
                // function.
                NamePtgNode nNode = new NamePtgNode(rowName);
                current.addChild(nNode);
            } else  {
                confirmParamCount(basicID,name,argCnt);
                // An add-in function is referred to by a NameXPtgNode through an XTI on an add-in
                // supbook, with both sheet indexes set to 0xFFFE.
                CVSupBook supBook = new CVSupBook(this.book);
                supBook.setAddInFunction(true);
                int supBookIndex = this.book.getSupBookMgr().getIndexOf(supBook);
                
                CVXTI xti = new CVXTI(supBookIndex, 0xFFFE, 0xFFFE);
                int xtiIndex = this.book.getXTIMgr().getIndexOf(xti);
                
                NameXPtgNode nxNode = new NameXPtgNode(xtiIndex, name);
                current.addChild(nxNode);
            }
        } else {
            
            confirmParamCount(basicID,name,argCnt);
            CVFunctionInfo info = table.getFunctionInfo(basicID, name);
            if (info.isSupport()) {
                function = table.getBasicFunction(basicID);
                if (function.isFixedNumberArgumentFunction()) {
                    current = new FuncPtgNode(basicID, function);
                } else {
                    current = new FuncVarPtgNode(basicID, function, argCnt);
                }
            } else {
                // A function that is not supported still gets a token: fixed-size when its minimum
                // and maximum argument counts are equal, variable-size otherwise.
                if (info.getMin() == info.getMax()) {
                    current = new FuncPtgNode(basicID, null);
                } else {
                    current = new FuncVarPtgNode(basicID, null, argCnt);
                }
            }
        }
        // Arguments are visited with current set to the function token, so they become its
        // children after any name child.
        node.childrenAccept(this, data);               
        current.appendSpaceAttr(node);
        parent.addChild(current);
        current=parent;

        return data;
    }
   
    public Object visit(NodeMissArg node, Object data) {
        PtgNode parent = current;
        current= new MissArgPtgNode();             
        current.appendSpaceAttr(node);  
        parent.addChild(current);
        current=parent;
                    
        return data;
    }
   
    public Object visit(NodeName node, Object data) {
        PtgNode parent = current;
        CVRange range = new CVRange();
        try{
            // Any text that parses as a reference becomes a RefPtgNode, or an AreaPtgNode when it
            // spans several cells (A:B, 1:2); any exception falls back to a defined name.
            RangeParser.parseRefString(book, range, 0, 0, node.getValue(),isRCType);
            current = range.isSingleCell() ? new RefPtgNode(range) : new AreaPtgNode(range);
        } catch (Exception e){
            current = new NamePtgNode(node.getValue());               
        }
        current.appendSpaceAttr(node);  
        parent.addChild(current);
        current=parent;          
      
        return data;
    }
   
    public Object visit(NodeNone node, Object data) {
        // The root also becomes the first current node, so every later visit has a parent to
        // attach to.
        current = root = new RootPtgNode();
        return node.childrenAccept(this, data);
    }
      
    public Object visit(NodeNumber node, Object data) {
        PtgNode parent = current;
        double value = node.getNumber();
        // Whole numbers from 0 to 65535 inclusive use IntPtgNode. For example, 3.0 becomes Int,
        // while 3.5 and -1 become Num.
        if ((value % 1.0 == 0) && (value >= 0) && (value <= 65535)) {
            current = new IntPtgNode((int) value);
        } else {
            current = new NumPtgNode(value);
        }
        // The number is attached before its parent is checked, so the unary case below can detach
        // the operator with the number already created.
        parent.addChild(current); 
        current.appendSpaceAttr(node);
        
        PtgNode next;
        SimpleNode parentNode = (SimpleNode)node.jjtGetParent();
        if (parentNode instanceof NodeUnaryOper) {
            byte opType = ((NodeUnaryOper)parentNode).getOperator();
             // a signed number replaces its unary plus/minus operator node
             if((opType == 18 || opType == 19) && current.getChildCount() == 0){
                 if (opType == 19) {
                     NumPtgNode negated = new NumPtgNode(-((NumberPtgNode)current).getNumber());
                     for (int i = 0; i < current.getChildCount(); ++i) {
                         negated.addChild(current.getChild(i));
                     }
                     current = negated;
                 }
                 // The operator token was the last child added to its parent, so removing it and
                 // appending the number keeps the order of tokens.
                 next = parent.getParent();
                 if (next != null) {
                     next.removeChild(parent);
                 }
                 
                 current.appendSpaceAttr(parentNode);  
                 // The operator's spaces now belong to the number, so they are zeroed in the
                 // syntax node; otherwise visit(NodeUnaryOper) would append them a second time.
                 parentNode.setReturnCount(0);
                 parentNode.setSpaceCount(0);
                 next.addChild(current);
            } else {
                next = parent;
            }
        } else {
            next = parent;
        }
        current = next;
        
        return data;
    }
     
    public Object visit(NodeParen node, Object data) {
        
        PtgNode parent = current;
        // The paren token is attached before its contents are visited, and its spaces are appended
        // after them, so they follow the enclosed tokens.
        current = new ParenPtgNode();
        parent.addChild(current); 
        node.childrenAccept(this, data);
        current.appendSpaceAttr(node);
        current=parent;
 
        return data;
     }
   
    public Object visit(NodeSheet node, Object data) {
        PtgNode parent = current;
        // Operator 26 gathers the sheet prefix and the reference as children until it is known
        // whether a 3D token can replace it.
        current = new OperatorPtgNode((byte) 26);
        parent.addChild(current);
        node.childrenAccept(this, data);
        current.appendSpaceAttr(node);  
        
        PtgNode old = parent;
        //check eg:Sheet2!ErrorDefinedName, 
        //or =Sheet2!External defined name
        PtgNode bookSheetTag = current.getChild(0);
        // When the first child is the sheet-name string, the second child is turned into a 3D
        // token, and children from index 2 on (such as space attributes) move to it before it
        // takes the operator's place in the parent.
        if (bookSheetTag instanceof StrPtgNode){
            String bookNameSheetName = ((StrPtgNode)bookSheetTag).getString();
            PtgNode iNode = current.getChild(1);
            int xtiIndex = this.xtiParser.parse(bookNameSheetName);
            PtgNode temp = make3DPtgNode(xtiIndex, iNode);
            if (temp != null) {
                for(int i= 2;i<current.getChildCount();++i){
                    temp.addChild(current.getChild(i)); 
                }
                old.removeChild(current);
                current=temp; 
                old.addChild(current);
            }
            // Set whenever a sheet prefix is present, even when make3DPtgNode returns null and the
            // operator stays.
            isSharedFormulaPrevented = true;
        }
        current = old;
        
        return data;
     }
   
    public Object visit(NodeString node, Object data) {    
        PtgNode parent=current;        
        current= new StrPtgNode(node.getValue());                          
        current.appendSpaceAttr(node);  
        parent.addChild(current);
        current=parent;
        
        return data;
    }
   
    public Object visit(NodeUnaryOper node, Object data) {
        PtgNode parent=current;
        // The operator token is attached before its operand is visited; visit(NodeNumber) may
        // replace it with a signed number.
        current = new OperatorPtgNode(node.getOperator());
        parent.addChild(current);
        node.childrenAccept(this, data);         
        current.appendSpaceAttr(node);  
        current=parent;
        
        return data;
    }
    
    
    /**
     * Formula type, anchor cell and reference style are set by init before a tree is built.
     */
    protected byte formulaType;
    protected int row,col;
    protected boolean isRCType;
    
    /**
     * The node that new tokens attach to; every visit restores it before returning.
     */
    protected PtgNode current;
    protected RootPtgNode root;
    
    protected CVBook book;
    protected XTIParser xtiParser;
    protected CVByteReadWriter bw;

    /**
     * Read by confirmParamCount to allow one argument above a function's maximum and to skip the
     * minimum check.
     */
    private boolean justMakeTree;
    /**
     * Set by visit(NodeSheet) when a sheet-qualified reference appears, and cleared again by init.
     */
    protected boolean isSharedFormulaPrevented;
}
