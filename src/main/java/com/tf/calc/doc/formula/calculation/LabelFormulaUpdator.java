/*
 * Rebuilds a stored formula byte array by turning its token stream into a tree and writing that
 * tree out again. init splits the input into a length-prefixed token stream and any trailing
 * array-constant data. makeTree then replays the tokens onto one shared stack of PtgNode objects:
 * operators, functions and wrappers pop the nodes below them and adopt them as children. The root
 * node is handed to a FormulaArrayGenerator visitor, which produces the new bytes. Nested
 * sub-expressions recurse into makeTree over a bounded byte range on the same stack, and the
 * instance state is reset on each call, so an instance handles one formula at a time.
 */
package com.tf.calc.doc.formula.calculation;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.format.NumberCharExtractor;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.LogicalValues;
import com.tf.cvcalc.base.formula.PtgTokens;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVExternName;
import com.tf.cvcalc.doc.CVName;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.formula.Area3dPtgNode;
import com.tf.cvcalc.doc.formula.AreaErr3dPtgNode;
import com.tf.cvcalc.doc.formula.AreaErrPtgNode;
import com.tf.cvcalc.doc.formula.AreaNPtgNode;
import com.tf.cvcalc.doc.formula.AreaPtgNode;
import com.tf.cvcalc.doc.formula.ArrayPtgNode;
import com.tf.cvcalc.doc.formula.BoolPtgNode;
import com.tf.cvcalc.doc.formula.CVByteReadWriter;
import com.tf.cvcalc.doc.formula.CVFormulaCalculator;
import com.tf.cvcalc.doc.formula.ControlPtgNode;
import com.tf.cvcalc.doc.formula.ErrPtgNode;
import com.tf.cvcalc.doc.formula.FormulaArrayGenerator;
import com.tf.cvcalc.doc.formula.FuncPtgNode;
import com.tf.cvcalc.doc.formula.FuncVarPtgNode;
import com.tf.cvcalc.doc.formula.IntPtgNode;
import com.tf.cvcalc.doc.formula.LabelFormulaException;
import com.tf.cvcalc.doc.formula.MemAreaPtgNode;
import com.tf.cvcalc.doc.formula.MemErrPtgNode;
import com.tf.cvcalc.doc.formula.MemFuncPtgNode;
import com.tf.cvcalc.doc.formula.MemNoMemNPtgNode;
import com.tf.cvcalc.doc.formula.MemNoMemPtgNode;
import com.tf.cvcalc.doc.formula.MissArgPtgNode;
import com.tf.cvcalc.doc.formula.NamePtgNode;
import com.tf.cvcalc.doc.formula.NameXPtgNode;
import com.tf.cvcalc.doc.formula.NumPtgNode;
import com.tf.cvcalc.doc.formula.OperatorPtgNode;
import com.tf.cvcalc.doc.formula.ParenPtgNode;
import com.tf.cvcalc.doc.formula.PtgNode;
import com.tf.cvcalc.doc.formula.Ref3dPtgNode;
import com.tf.cvcalc.doc.formula.RefErr3dPtgNode;
import com.tf.cvcalc.doc.formula.RefErrPtgNode;
import com.tf.cvcalc.doc.formula.RefNPtgNode;
import com.tf.cvcalc.doc.formula.RefPtgNode;
import com.tf.cvcalc.doc.formula.ReferenceOperatorPtgNode;
import com.tf.cvcalc.doc.formula.SpaceAttrPtgNode;
import com.tf.cvcalc.doc.formula.StrPtgNode;
import com.tf.cvcalc.doc.formula.SumAttrPtgNode;
import com.tf.cvcalc.doc.formula.TablePtgNode;

import java.io.UnsupportedEncodingException;
import java.util.Stack;

/**
 *
 * Rebuilds label formulas by parsing their tokens into a tree
 * and generating the formula bytes again.
 *
 */
public class LabelFormulaUpdator implements PtgTokens {
    /**
     * Workbook used to resolve defined names, extern names, function parameter counts and the
     * active sheet for memory-area tokens.
     */
    private CVBook book;
    /**
     * Created once and reused; init swaps in the token bytes of each new formula.
     */
    private CVByteReadWriter formulaReader;
    /**
     * Reads the bytes that follow the token stream, which hold array constants and memory-area
     * data; init sets it to null when the formula has no such bytes.
     */
    private CVByteReadWriter arrayReader;
    /**
     * Supplies the column separator used when array constants are turned back into text.
     */
    private FormulaSymbols symbols;
    /**
     * Operand stack shared by every recursion level of makeTree; a nested call leaves its result
     * on top for the enclosing memory token to pop.
     */
    private Stack<PtgNode> stack;
    /**
     * Default mode passed on by the three-argument update.
     */
    private boolean isRCType;

    /**
     * Visitor that walks the finished tree and collects the output bytes; init resets it for each
     * formula.
     */
    private FormulaArrayGenerator formulaArrayGenerator;

    public LabelFormulaUpdator(CVBook book) {
        this(book, false);
    }

    /**
     * Only the token reader is built here; arrayReader is created per formula in init because it
     * depends on the trailing data.
     */
    public LabelFormulaUpdator(CVBook book, boolean isRCType) {
        this.book = book;
        formulaReader = new CVByteReadWriter(book, 0);
        stack = new Stack<PtgNode>();
        this.isRCType = isRCType;
        symbols = new FormulaSymbols();

        formulaArrayGenerator = new FormulaArrayGenerator(book);
    }

    /**
     * Pops the right operand first, then the left, inserting each at index 0. For the stream A, B,
     * space, + the stack is [A, B, S]: consumeOwnSpaces gives children [S], then B gives [B, S],
     * then A gives [A, B, S]. At least two nodes must sit below any spaces.
     */
    private void consumeBinaryOperand(PtgNode operatorNode, Stack<PtgNode> stack) {
        operatorNode.addChild(0, stack.pop());
        operatorNode.addChild(0, stack.pop());
    }

    /**
     * Moves each space-attribute node on top of the stack into the node, inserting at index 0 so
     * they keep stream order. It stops at the first other node or an empty stack, and it is called
     * before the operands are taken.
     */
    private void consumeOwnSpaces(Stack<PtgNode> stack, PtgNode operatorNode) {
        while (! stack.isEmpty() && stack.peek() instanceof SpaceAttrPtgNode) {
            operatorNode.addChild(0, stack.pop());
        }
    }

    /**
     * Appends at the end rather than at index 0, so a unary operator ends up with its spaces first
     * and its operand last, e.g. [S, X]. A binary operator instead has its operands before its
     * spaces.
     */
    private void consumeUnaryOperand(PtgNode operatorNode, Stack<PtgNode> stack) {
        operatorNode.addChild(stack.pop());
    }

    /**
     * Fewer than two bytes cannot hold the 16-bit length prefix, so such input is rejected before
     * any state is touched.
     */
    private void init(byte[] formula) {
        if (formula.length < 2)
            throw new IllegalArgumentException();
        // Little-endian length of the token stream. Bytes 0x05, 0x00 give 5; bytes 0x00, 0x01 give
        // 256.
        int len = (formula[0]&0xff)|((formula[1]<<8)&0xff00);
        // An exact match means the array is only prefix plus tokens. For example, 7 bytes with
        // length 5 are used as they are.
        if(len == formula.length - 2) {
            formulaReader.setByteArray(formula);
            // No trailing data, so arrayReader stays null. An array token read in this state
            // throws inside its try block, and the rebuild is aborted.
            arrayReader = null;

        } else {
            // With trailing data, e.g. 9 bytes and length 5, the first 7 bytes become the token
            // reader's array and the last 2 go to arrayReader. The length prefix must not exceed
            // the bytes present, or the copy fails.
            byte[] readerArray;
            readerArray = new byte[len + 2];
            System.arraycopy(formula ,0, readerArray ,0, readerArray.length);
            formulaReader.setByteArray(readerArray);

            byte[] arrayReaderArray;
            arrayReaderArray = new byte[formula.length - (len + 2)];
            System.arraycopy(formula ,len + 2, arrayReaderArray ,0, arrayReaderArray.length);
            arrayReader = new CVByteReadWriter(book, arrayReaderArray);
        }

        // Clears leftovers from an earlier call, including nodes left on the stack after a failed
        // rebuild, so they cannot mix into this tree.
        stack.clear();
        formulaArrayGenerator.init();
    }

    /**
     * Reads tokens from the current position until it reaches lastPos. Each operand token pushes
     * one node, and each combining token pops its children and pushes itself. row and column
     * anchor the relative references (RefN, AreaN and the two reference kinds made by token 24).
     * Memory tokens call this method again with end = current position + stored size. Token values
     * that match no case consume only their own byte.
     */
    private void makeTree(CVByteReadWriter formulaReader,
            int lastPos,
            int row,
            int column) throws LabelFormulaException {
        // The test runs only between tokens, so a token whose operands cross lastPos is still read
        // in full.
        while (formulaReader.getPos() < lastPos) {

            byte token = formulaReader.readByte();

            switch (token) {
                case 1:
                {
                    // Pushes a control node and skips its 8 operand bytes.
                    stack.push(new ControlPtgNode(token));
                    formulaReader.movePos(8);
                    break;
                }
                case 2: {
                    // Reads two 4-byte ints, which the table node stores as its row and column.
                    int row_1, col_2;
                    row_1 = formulaReader.readInt();
                    col_2 = formulaReader.readInt();
                    stack.push(new TablePtgNode(row_1, col_2));
                    break;
                }
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                {
                    // Tokens 3 to 14 are binary operators: spaces are taken first, then two
                    // operands.
                    OperatorPtgNode operatorPtgNode = new OperatorPtgNode(token);
                    consumeOwnSpaces(stack, operatorPtgNode);
                    consumeBinaryOperand(operatorPtgNode, stack);
                    stack.push(operatorPtgNode);
                    break;
                }
                case 15:
                case 16:
                case 17: {
                    // Tokens 15 to 17 combine two reference operands in the same way as binary
                    // operators.
                    ReferenceOperatorPtgNode referenceOperatorPtgNode = new ReferenceOperatorPtgNode(token);
                    consumeOwnSpaces(stack, referenceOperatorPtgNode);
                    consumeBinaryOperand(referenceOperatorPtgNode, stack);
                    stack.push(referenceOperatorPtgNode);
                    break;
                }
                case 21: {
                    // Wraps the top node after its spaces, giving children [operand, spaces].
                    ParenPtgNode paren = new ParenPtgNode();
                    consumeOwnSpaces(stack, paren);
                    paren.addChild(0, stack.pop());
                    stack.push(paren);
                    break;
                }
                case 22: {
                    // Has no operand and only collects the spaces in front of it.
                    MissArgPtgNode miss = new MissArgPtgNode();
                    consumeOwnSpaces(stack, miss);
                    stack.push(miss);
                    break;
                }
                case 23: { // Str
                    // The length read here is passed unchanged to readString with UTF-16LE.
                    int length = formulaReader.readShort();
                    try {
                        String str = formulaReader.readString(length, "UTF-16LE");
                        StrPtgNode strNode = new StrPtgNode(str);
                        consumeOwnSpaces(stack, strNode);
                        stack.push(strNode);
                    } catch (UnsupportedEncodingException e) {
                        // UTF-16LE is one of the charsets every Java platform must support, so
                        // this handler is not expected to run.
                        e.printStackTrace();
                    }
                    break;
                }
                case 18:
                case 19:
                case 20: {
                    // Tokens 18 to 20 take one operand each, through consumeUnaryOperand.
                    OperatorPtgNode operatorPtgNode = new OperatorPtgNode(token);
                    consumeOwnSpaces(stack, operatorPtgNode);
                    consumeUnaryOperand(operatorPtgNode, stack);
                    stack.push(operatorPtgNode);
                    break;
                }
                case 37:
                case 69:
                case 101: {
                    // Tokens 37, 69 and 101 read an area into a fresh range, and the token value
                    // is kept on the node.
                    CVRange range = new CVRange();
                    formulaReader.readArea(range);
                    AreaPtgNode areaPtgNode = new AreaPtgNode(token, range);
                    consumeOwnSpaces(stack, areaPtgNode);
                    stack.push(areaPtgNode);
                    break;
                }
                case 29: { // Bool
                    BoolPtgNode boolPtgNode = new BoolPtgNode(formulaReader.readBool());
                    consumeOwnSpaces(stack, boolPtgNode);
                    stack.push(boolPtgNode);
                    break;
                }
                case 30: { // Int
                    IntPtgNode intPtgNode = new IntPtgNode(formulaReader.readShort());
                    consumeOwnSpaces(stack, intPtgNode);
                    stack.push(intPtgNode);
                    break;
                }
                case 31: { // Num
                    NumPtgNode numPtgNode = new NumPtgNode(formulaReader.readDouble());
                    consumeOwnSpaces(stack, numPtgNode);
                    stack.push(numPtgNode);
                    break;
                }
                case 41:
                case 73:
                case 105: {
                    int funcSize;
                    // The next funcSize bytes form a nested expression. Its single result is
                    // popped from the shared stack as this node's only child.
                    funcSize = formulaReader.readShort();
                    PtgNode memNoMem = new MemFuncPtgNode(token, funcSize);
                    makeTree(formulaReader, formulaReader.getPos() + funcSize, row, column);
                    memNoMem.addChild(stack.pop());
                    stack.push(memNoMem);
                    break;
                }
                case 38:
                case 70:
                case 102: {
                    // Four bytes are skipped before the size. The area itself is read from the
                    // trailing data for the active sheet, before the nested expression is parsed.
                    formulaReader.movePos(4);
                    int areaSize = formulaReader.readShort();
                    Object area = CVFormulaCalculator.readAreaFromContentArray(book,
                            token, book.getActiveSheetIndex(),
                            this.arrayReader);
                    int endPos = formulaReader.getPos() + areaSize;
                    // If the nested expression aborts, the memory node is replaced by one plain
                    // reference to the first range of the area. When the abort comes from token 24
                    // with subtype 2, the reader has been set to endPos, so the outer loop resumes
                    // just after the sub-expression.
                    try {
                        makeTree(formulaReader, endPos, row, column);
                        // A bare range is wrapped in a region for the active sheet, so the memory
                        // node always receives a CVRegion.
                        if (area instanceof CVRange) {
                            area = new CVRegion(CVDocUtility.getXti(book.getActiveSheet()), (CVRange) area);
                        }
                        PtgNode memArea = new MemAreaPtgNode(token, areaSize, (CVRegion) area);
                        memArea.addChild(stack.pop());
                        stack.push(memArea);
                    } catch (LabelFormulaException ee) { // fall back to a plain reference
                        CVRange range;
                        if (area instanceof CVRegion) {
                            range = ((CVRegion) area).getRef(0);
                        } else {
                            range = (CVRange) area;
                        }
                        // The fallback uses 0x44 as both the range class type and the token of the
                        // node, the same value used for the references made by token 24.
                        range.setClassType((byte) 0x44);
                        PtgNode refANode = new RefPtgNode((byte)0x44, range);
                        consumeOwnSpaces(stack, refANode);
                        stack.push(refANode);
                    }
                    break;
                }
                case 39:
                case 71:
                case 103: {
                    // Reads the error byte, skips 4 bytes, then reads the length of the nested
                    // expression that becomes the only child.
                    int errType = formulaReader.readByte();
                    formulaReader.movePos(4);
                    int lengthMemErr = formulaReader.readShort();
                    PtgNode memErr = new MemErrPtgNode(token, (byte) errType, lengthMemErr);
                    makeTree(formulaReader, formulaReader.getPos() + lengthMemErr, row, column);
                    memErr.addChild(stack.pop());
                    stack.push(memErr);
                    break;
                }
                case 40:
                case 72:
                case 104: {
                    formulaReader.movePos(4);
                    // Skips 4 bytes before the length. Unlike token 38, no area is read from the
                    // trailing data.
                    int lengthMemNoMem = formulaReader.readShort();
                    PtgNode memNoMem = new MemNoMemPtgNode(token, lengthMemNoMem);
                    makeTree(formulaReader, formulaReader.getPos() + lengthMemNoMem, row, column);
                    memNoMem.addChild(stack.pop());
                    stack.push(memNoMem);
                    break;
                }
                case 28: { // Err
                    // The operand is the single error-code byte.
                    PtgNode errPtgNode = new ErrPtgNode(formulaReader.readByte());
                    consumeOwnSpaces(stack, errPtgNode);
                    stack.push(errPtgNode);
                    break;
                }
                case 36:
                case 68:
                case 100: {
                    // Tokens 36, 68 and 100 read one cell reference into a range.
                    CVRange range = new CVRange();
                    formulaReader.readRef(range);
                    RefPtgNode refPtgNode = new RefPtgNode(token, range);
                    consumeOwnSpaces(stack, refPtgNode);
                    stack.push(refPtgNode);
                    break;
                }
                case 24: {
                    // Token 24 is followed by a subtype byte. Only subtypes 2, 6, 7 and 10 read
                    // further bytes. The references built here do not collect spaces.
                    switch (formulaReader.readByte()) {
                        case 2: {
                            // abort; update() then returns the formula unchanged
                            formulaReader.setPos(lastPos);
                            throw new LabelFormulaException();
                        }
                        case 6: {
                            // Builds a reference to row refRow in the cell's own column, and the
                            // second short is ignored. For a cell at row 3, column 5 with refRow
                            // 10, the range is (10, 5) to (10, 5).
                            int refRow = formulaReader.readShort();
                            formulaReader.readShort();
                            CVRange range = new CVRange(refRow, column, refRow, column);
                            range.setClassType((byte) 0x44);
                            stack.push(new RefPtgNode((byte) 0x44, range));
                            break;
                        }
                        case 7: {
                            formulaReader.readShort();
                            // The top bit is masked off the column. The short 0x8004 gives column
                            // 4, and the reference uses the cell's own row.
                            int refColumn = formulaReader.readShort() & 0x7fff;
                            CVRange range = new CVRange(row, refColumn, row, refColumn);
                            range.setClassType((byte) 0x44);
                            stack.push(new RefPtgNode((byte) 0x44, range));
                            break;
                        }
                        case 10: {
                            // Subtype 10 carries 4 operand bytes, which are skipped.
                            formulaReader.movePos(4);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    break;
                }
                case 25: {
                    // Token 25 is an attribute whose subtype decides how many bytes follow.
                    // Subtypes with no case here read nothing beyond the subtype byte.
                    int tempByte = formulaReader.readByte();
                    switch (tempByte) {
                        case 1: {
                            formulaReader.movePos(2);
                            break;
                        }
                        case 4: {
                            // The skip is two bytes per entry plus two more: a count of 3 skips 8
                            // bytes.
                            int areaSize = formulaReader.readShort();
                            formulaReader.movePos(areaSize * 2 + 2);
                            break;
                        }
                        case 8: {
                            formulaReader.movePos(2);
                            break;
                        }
                        case 2: {
                            formulaReader.movePos(2);
                            break;
                        }
                        case 32: {
                            // do nothing
                            formulaReader.movePos(2);
                            break;
                        }
                        case 16: {
                            formulaReader.movePos(2);
                            // Wraps the top node after its spaces, in the same way as a
                            // parenthesis.
                            SumAttrPtgNode sumPtgNode = new SumAttrPtgNode();
                            consumeOwnSpaces(stack, sumPtgNode);
                            sumPtgNode.addChild(0, stack.pop());
                            stack.push(sumPtgNode);
                            break;
                        }
                        case 64:
                        case 65: {
                            // The two following bytes go to the space node, which is pushed as a
                            // plain node and later claimed by the next token that calls
                            // consumeOwnSpaces.
                            SpaceAttrPtgNode spaceNode = new SpaceAttrPtgNode(formulaReader.readByte(), formulaReader.readByte());
                            switch (tempByte) {
                                case 64: {
                                    break;
                                }
                                case 65: {
                                    spaceNode.setVolatile();
                                    break;
                                }
                            }
                            stack.push(spaceNode);
                            break;
                        }
                    }
                    break;
                }
                case 33:
                case 65:
                case 97: { // Func
                    // A fixed-argument function has no count in the stream. The function table's
                    // minimum parameter count decides how many nodes are popped, and each is
                    // inserted at index 0, so the arguments come before the spaces in their
                    // original order.
                    int functionValue = formulaReader.readShort();
                    int numberOfParam = book.getFunctionTable().getMinParamCount(functionValue, null);
                    PtgNode funcPtgNode = new FuncPtgNode(token, functionValue, null);
                    consumeOwnSpaces(stack, funcPtgNode);
                    for (int i = 0; i < numberOfParam; i++) {
                        funcPtgNode.addChild(0, stack.pop());
                    }
                    stack.push(funcPtgNode);
                    break;
                }
                case 32:
                case 64:
                case 96:
                {
                    /* The array values are read from the data following the formula */
                    formulaReader.movePos(7);
                    int columns;
                    try {
                        StringBuilder arrayName;
                        arrayName = new StringBuilder();
                        // Both sizes are stored minus one: a byte of 1 and a short of 0 mean 2
                        // columns and 1 row, which gives text like {a,b}, with the separator taken
                        // from symbols.
                        columns = arrayReader.readByteToInt() + 1;
                        int rows = arrayReader.readShort() + 1;

                        arrayName.append('{');

                        Loop:
                            for(int y = 0; y < rows; y ++) {
                                for(int x = 0; x < columns; x ++) {
                                    int type = arrayReader.readByte();

                                    if(type == 1) { // Number
                                        double val = arrayReader.readDouble();

                                        NumberCharExtractor nce = new NumberCharExtractor(val, false);
                                        char[] numberChars = nce.toExcelGeneralFormatChar();

                                        arrayName.append(numberChars);

                                    } else if(type == 2) { // String
                                        int strLen = arrayReader.readShort();
                                        String strVal = arrayReader.readString(strLen, "UTF-16LE");

                                        arrayName.append(unparseString(strVal));

                                    } else if(type == 4) { // Bool
                                        // Booleans and error codes each take one value byte
                                        // followed by 7 padding bytes, 8 bytes in all, like a
                                        // double.
                                        boolean val = arrayReader.readByte() != 0;
                                        arrayReader.movePos(7);
                                        if(!val) {
                                            arrayName.append(LogicalValues.getFalse());
                                        } else {
                                            arrayName.append(LogicalValues.getTrue());
                                        }

                                    } else if(type == 16) { // Error Code
                                        byte errCode = arrayReader.readByte();
                                        arrayReader.movePos(7);
                                        char[] errChars = CVErr.getErrorChars(errCode);
                                        arrayName.append(errChars);

                                    } else { //cannot parse this type
                                        // An unknown entry type leaves both loops, but the text is
                                        // still closed with '}' and the node is still pushed.
                                        break Loop;
                                    }

                                    if(x < columns - 1)
                                        arrayName.append(symbols.getArrayColumnSeperator());
                                }

                                if(y < rows - 1)
                                    arrayName.append(';');
                            } //for
                        arrayName.append('}');

                        ArrayPtgNode arrayPtgNode = new ArrayPtgNode(token, arrayName.toString());
                        consumeOwnSpaces(stack, arrayPtgNode);
                        stack.push(arrayPtgNode);

                    } catch (Exception ex) {
                        // Any failure here, including a missing arrayReader, becomes
                        // LabelFormulaException, so update returns the input formula.
                        if (Debug.isDebug()) {
                            ex.printStackTrace();
                        }
                        throw new LabelFormulaException();
                    }
                    break;
                }
                case 34:
                case 66:
                case 98: { // FuncVar
                    // A variable-argument function stores its argument count before the function
                    // index, and that many nodes are popped in the same order as for Func.
                    byte paramNumber = formulaReader.readByte();
                    int functionValue = formulaReader.readShort();
                    PtgNode varFuncPtgNode = new FuncVarPtgNode(token, functionValue, null, paramNumber);
                    consumeOwnSpaces(stack, varFuncPtgNode);
                    for (int i = 0; i < paramNumber; i++) {
                        varFuncPtgNode.addChild(0, stack.pop());
                    }
                    stack.push(varFuncPtgNode);
                    break;
                }
                case 35:
                case 67:
                case 99:
                { // Name
                    // The stored name index starts at 1, while the name manager list starts at 0,
                    // so index 3 reads entry 2.
                    int index = formulaReader.readShort();
                    CVName name = book.getNameMgr().get(index - 1);
                    NamePtgNode namedRef = new NamePtgNode(token, index, name.getName());
                    namedRef.setSheetIndex(name.getSheetIndex());
                    consumeOwnSpaces(stack, namedRef);
                    stack.push(namedRef);
                    break;
                }
                case 57:
                case 89:
                case 121:
                {
                    // An extern name is looked up by two stored shorts, the extern-sheet index and
                    // the name index.
                    int ixti = formulaReader.readShort();
                    int iName = formulaReader.readShort();
                    CVExternName externName = book.getExternName(ixti, iName);
                    NameXPtgNode ptg = new NameXPtgNode(token, ixti, iName, externName.getName());
                    consumeOwnSpaces(stack, ptg);
                    stack.push(ptg);
                    break;
                }
                case 58:
                case 90:
                case 122:
                {
                    CVRange3D ref3D = new CVRange3D();
                    formulaReader.readRef3d(ref3D);
                    Ref3dPtgNode ptg = new Ref3dPtgNode(token, ref3D);
                    consumeOwnSpaces(stack, ptg);
                    stack.push(ptg);
                    break;
                }
                case 59:
                case 91:
                case 123:
                {
                    CVRange3D ref3D = new CVRange3D();
                    formulaReader.readArea3d(ref3D);
                    Area3dPtgNode ptg = new Area3dPtgNode(token, ref3D);
                    consumeOwnSpaces(stack, ptg);
                    stack.push(ptg);
                    break;
                }
                case 47:
                case 79:
                case 111: {
                    // The nested expression of exp_length bytes becomes the only child, as for the
                    // other memory tokens.
                    int exp_length = formulaReader.readShort();
                    MemNoMemNPtgNode memNoMemNPtgNode = new MemNoMemNPtgNode(token, exp_length);
                    makeTree(formulaReader, formulaReader.getPos() + exp_length, row, column);
                    memNoMemNPtgNode.addChild(stack.pop());
                    stack.push(memNoMemNPtgNode);
                    break;
                }
                case 44:
                case 76:
                case 108: {
                    CVRange range = new CVRange();
                    // The reference is read relative to the row and column passed to update.
                    formulaReader.readRefN(range, row, column);
                    RefNPtgNode refnPtgNode = new RefNPtgNode(token, range);
                    consumeOwnSpaces(stack, refnPtgNode);
                    stack.push(refnPtgNode);
                    break;
                }
                case 45:
                case 77:
                case 109: {
                    CVRange range = new CVRange();
                    formulaReader.readAreaN(range, row, column);
                    AreaNPtgNode refnPtgNode = new AreaNPtgNode(token, range);
                    consumeOwnSpaces(stack, refnPtgNode);
                    stack.push(refnPtgNode);
                    break;
                }
                case 46:
                case 78:
                case 110:
                { /* PTG_MemAreaN */
                    // Same handling as token 38, except that no 4 bytes are skipped before the
                    // size and the fallback reference does not collect spaces.
                    int areaSize = formulaReader.readShort();
                    Object area = CVFormulaCalculator.readAreaFromContentArray(book,
                            token, book.getActiveSheetIndex(),
                            this.arrayReader);
                    int endPos = formulaReader.getPos() + areaSize;
                    try {
                        makeTree(formulaReader, endPos, row, column);
                        if (area instanceof CVRange) {
                            area = new CVRegion(CVDocUtility.getXti(book.getActiveSheet()), (CVRange) area);
                        }
                        PtgNode memArea = new MemAreaPtgNode(token, areaSize, (CVRegion) area);
                        memArea.addChild(stack.pop());
                        stack.push(memArea);
                    } catch (LabelFormulaException ee) { // fall back to a plain reference
                        CVRange range;
                        if (area instanceof CVRegion) {
                            range = ((CVRegion) area).getRef(0);
                        } else {
                            range = (CVRange) area;
                        }
                        range.setClassType((byte) 0x44);
                        PtgNode refANode = new RefPtgNode((byte)0x44, range);
                        stack.push(refANode);
                    }
                    break;
                }
                case 60:
                case 92:
                case 124: { // #REF!
                    // Only the extern-sheet index is kept, and the 8 bytes that follow are skipped
                    // after the node is pushed.
                    int externSheetIndex = formulaReader.readShort();
                    RefErr3dPtgNode refErr3DPtgNode = new RefErr3dPtgNode(token, externSheetIndex);
                    consumeOwnSpaces(stack, refErr3DPtgNode);
                    stack.push(refErr3DPtgNode);
                    formulaReader.movePos(8);
                    break;
                }
                case 61:
                case 93:
                case 125: { // #REF!
                    // As for token 60, but 16 bytes follow the extern-sheet index.
                    int externSheetIndex = formulaReader.readShort();
                    AreaErr3dPtgNode areaErr3DPtgNode = new AreaErr3dPtgNode(token, externSheetIndex);
                    consumeOwnSpaces(stack, areaErr3DPtgNode);
                    stack.push(areaErr3DPtgNode);
                    formulaReader.movePos(16);
                    break;
                }
                case 42:
                case 74:
                case 106: { // #REF!
                    // Its 8 operand bytes are skipped without being read.
                    formulaReader.movePos(8);
                    RefErrPtgNode refErrPtgNode = new RefErrPtgNode(token);
                    consumeOwnSpaces(stack, refErrPtgNode);
                    stack.push(refErrPtgNode);
                    break;
                }
                case 43:
                case 75:
                case 107: { // #REF!
                    // Its 16 operand bytes are skipped without being read.
                    formulaReader.movePos(16);
                    AreaErrPtgNode areaErrPtgNode = new AreaErrPtgNode(token);
                    consumeOwnSpaces(stack, areaErrPtgNode);
                    stack.push(areaErrPtgNode);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }


    /**
     * Turns a string into formula text: each double quote is doubled and the whole is wrapped in
     * quotes. The text He said "hi" becomes "He said ""hi""". The buffer has twice the input
     * length, which covers input made only of quotes.
     */
    private final char[] unparseString(String quoted) {
        char[] quotedChars = quoted.toCharArray();
        char[] quotedNewChars = new char[quoted.length() * 2];

        int index = 0;
        for(int i = 0; i < quotedChars.length; i ++) {
            quotedNewChars[index ++] = quotedChars[i];

            if(quotedChars[i] == '\"')
                quotedNewChars[index ++] = quotedChars[i];
        }

        char[] ret = new char[index + 2];
        System.arraycopy(quotedNewChars, 0, ret, 1, index);
        ret[0] = '\"';
        ret[ret.length - 1] = '\"';

        return ret;
    }

    /**
     * Updates the label formula for the given cell.
     * Returns the given formula unchanged if it cannot be updated.
     */
    public byte[] update(byte[] formula, int row, int column) {
        return update(formula, row, column, isRCType);
    }

    /**
     * The isRCType argument is not passed on to makeTree or the generator here.
     */
    public byte[] update(byte[] formula, int row, int column, boolean isRCType) {
        init(formula);

        // readShort consumes the length prefix, so adding 2 gives the index just past the last
        // token byte. A length of 5 gives lastPos 7.
        int lastPos = formulaReader.readShort() + 2;

        byte[] updatedFormula;
        try {
            makeTree(formulaReader, lastPos, row, column);
            // Only the top node is visited, so the whole tree must end as a single root on the
            // stack.
            stack.pop().accept(formulaArrayGenerator);
            updatedFormula = formulaArrayGenerator.getFormulaArray();
        } catch (LabelFormulaException e) {
            // On failure the caller gets back the same array it passed in.
            updatedFormula = formula;
        }

        return updatedFormula;
    }
}
