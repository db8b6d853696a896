/*
 * Converts VML shape geometry into the integer arrays of the binary drawing format. createBinPath
 * walks path segments once, collecting vertex points into an MsoPointArray and segment codes with
 * repeat counts into an MsoIntegerArray. createBinFormulas and createBinAdjustHandles turn each
 * formula into an 8-entry byte record and each adjust handle into a 36-entry byte record, wrapped
 * in MsoBytesArray. Each context encodes Argument kinds with its own rules through argToInt,
 * createBinFormulaArgument or createBinAdjustHandleArgument.
 */
package com.tf.drawing.vml.util;

import com.tf.awt.Point;
import com.tf.drawing.AdjustHandle;
import com.tf.drawing.Argument;
import com.tf.drawing.Equation;
import com.tf.drawing.Formula;
import com.tf.drawing.Range;
import com.tf.drawing.filter.IMsoArray;
import com.tf.drawing.filter.MsoArray;
import com.tf.drawing.filter.MsoBytesArray;
import com.tf.drawing.filter.MsoIntegerArray;
import com.tf.drawing.filter.MsoPointArray;
import com.tf.drawing.vml.PathSegment;

import java.util.ArrayList;

public class VmlToBin implements BinConstant {
    /**
     * Appends the binary segment info (behavior and command with repeat count)
     * of the given segment.
     * 
     * @param powArr
     *            the list to add to
     * @param seg
     *            the segment
     */
    private static void addSegmentInfo(ArrayList powArr, PathSegment seg){
        int segInt = behaviorToInt(seg.getVertexBehavior());
        int segType = commandToInt(seg.getType());
        // A behavior code is stored shifted into the high byte, e.g. behavior 0 gives 0xAC00; only
        // -1 is skipped, so the negative codes -2 to -5 from commandToInt are still added, e.g.
        // command 9 with repeat 0 gives -2 << 8 = -512.
        if(segInt != -1){
            Integer behav = new Integer( segInt << 8);
            powArr.add(behav);
        }
        if(segType != -1){
            int repeat = getRepeatCount(seg);
            Integer plgb = new Integer( (segType << 8) | repeat);
            powArr.add(plgb);
        }
    }
    
    /**
     * Params are taken as x,y pairs; an odd trailing param is ignored, so five params give two
     * points, and null params add none.
     */
    private static void addVertices(ArrayList powArr, PathSegment seg){
        Argument[] params = seg.getParams();
        if(params != null){
            int pairCount = params.length / 2;
            for(int i=0; i< pairCount; i++){
                int xInt = argToInt(params[i*2]);
                int yInt = argToInt(params[i*2+1]);
                Point vertex = new Point(xInt, yInt);
                powArr.add(vertex);
            }
        }
    }
    
    /**
     * A formula index gets the top bit set, e.g. formula 3 gives 0x80000003; an adjust index is
     * offset by 0x147, so adjust 2 gives 0x149; width and height get fixed codes and any other
     * argument keeps its own value.
     */
    public static int argToInt(Argument arg){
        int result = 0;
        if(arg instanceof Argument.FormulaIndex){
            result = 0x80000000 | arg.getValue();
        }else if(arg instanceof Argument.AdjustIndex){
            result = arg.getValue() + 0x147;
        }else if(arg instanceof Argument.Width){
            result = 0x142;
        }else if(arg instanceof Argument.Height){
            result = 0x143;
        }else{
            result = arg.getValue();
        }
        return result;
    }
    
    /**
     * Behaviors 0 to 8 map to consecutive codes 0xAC + behavior; anything else gives -1, which
     * addSegmentInfo leaves out.
     */
    public static int behaviorToInt(int behavior){
        int result;
        switch(behavior){
        case 0:
            result = 0xAC;
            break;
        case 1:
            result = 0xAD;
            break;
        case 2:
            result = 0xAE;
            break;
        case 3:
            result = 0xAF;
            break;
        case 4:
            result = 0xB0;
            break;
        case 5:
            result = 0xB1;
            break;
        case 6:
            result = 0xB2;
            break;
        case 7:
            result = 0xB3;
            break;
        case 8:
            result = 0xB4;
            break;
        default:
            result = -1;
        }
        return result;
    }
    
    /**
     * Commands 5, 6, 7 and any unlisted value give -1 and are left out of the segment info;
     * commands 9, 10, 11 and 18 give distinct negative codes that are still written.
     */
    public static int commandToInt(int command){
        int result;
        switch(command){
        case 0:
            result = 0x40;
            break;
        case 1:
            result = 0x00;
            break;
        case 2:
            result = 0x20;
            break;
        case 3:
            result = 0x60;
            break;
        case 4:
            result = 0x80;
            break;
        case 8:
            result = 0xAA;
            break;
            
        // non-standard
        case 9:
            result = -2;
            break;
        case 10:
            result = -3;
            break;
        case 11:
            result = -4;
            break;
        case 12:
            result = 0xA3;
            break;
        case 13:
            result = 0xA4;
            break;
        case 14:
            result = 0xA5;
            break;
        case 15:
            result = 0xA6;
            break;
        case 16:
            result = 0xA7;
            break;
        case 17:
            result = 0xA8;
            break;
        case 18:
            result = -5;
            break;
        default:
            result = -1;
        }
        return result;
    }
    
    /**
     * Converts AdjustHandle to Mso BinArray.
     * 
     * @param adj
     *            the AdjustHandle to convert
     * @return the 36 bytes of the handle
     */
    public static int[] createBinAdjustHandle(AdjustHandle adj) {
        // A null handle yields a record of 36 zeros.
        if (adj == null) {
            return new int[36];
        }
        
        // Set adjust data flag.
        final Range rgX = adj.getXRange();
        final Range rgY = adj.getYRange();
        final boolean bSwitched = adj.isSwitching();
        final boolean bPolar = adj.getHandleType() == 3;
        final boolean bTopDefined = (rgX != null);
        // An X or Y range endpoint counts as defined only when its runtime class is a subclass of
        // Argument rather than plain Argument; the top flag needs just a non-null X range.
        final boolean bLeftDefined = (rgX != null)
                ? !(rgX.getStart().getClass().equals(Argument.class)) : false;
        final boolean bRightDefined = (rgX != null)
                ? !(rgX.getEnd().getClass().equals(Argument.class)) : false;
        final boolean bBottomDefined = (rgY != null)
                ? !(rgY.getStart().getClass().equals(Argument.class)) : false;
        final boolean bHeightDefined = (rgY != null)
                ? !(rgY.getEnd().getClass().equals(Argument.class)) : false;
        
        // Set position
        final int xPos = createBinAdjustHandleArgument(adj.getX());
        final int yPos = createBinAdjustHandleArgument(adj.getY());
        
        // Set polar center
        final int xpolar = createBinAdjustHandleArgument(adj.getCenterX());
        final int ypolar = createBinAdjustHandleArgument(adj.getCenterY());
        
        // Set range
        int xrange1 = 0;
        int xrange2 = 0;
        int yrange1 = 0;
        int yrange2 = 0;
        if (rgX != null) {
            xrange1 = createBinAdjustHandleArgument(rgX.getStart());
            xrange2 = createBinAdjustHandleArgument(rgX.getEnd());
        }
        if (rgY != null) {
            yrange1 = createBinAdjustHandleArgument(rgY.getStart());
            yrange2 = createBinAdjustHandleArgument(rgY.getEnd());
        }
        
        // Set adjust data flag.
        int flag = 0;
        if (bSwitched) {
            flag |= 4;
        }
        
        // Set data of xy-position, x/y-range
        if (bPolar) {
            flag |= 8;
            if (bTopDefined){
                flag |= 0x2000;
            }
        } else if (bTopDefined) {
            flag |= 0x20;
        }
        if (bLeftDefined) {
            flag |= 0x80;
        }
        if (bRightDefined) {
            flag |= 0x100;
        }
        if (bBottomDefined) {
            flag |= 0x200;
        }
        if (bHeightDefined) {
            flag |= 0x400;
        }
        
        // Nine values of four little-endian bytes each make the 36 entries, in the order flag, x,
        // y, polar x, polar y, x range start and end, y range start and end.
        int[] flagArray = splitIntegerByLittleEndian(flag);
        int[] xposArray = splitIntegerByLittleEndian(xPos);
        int[] yposArray = splitIntegerByLittleEndian(yPos);
        int[] xpolarArray = splitIntegerByLittleEndian(xpolar);
        int[] ypolarArray = splitIntegerByLittleEndian(ypolar);
        int[] xrange1Array = splitIntegerByLittleEndian(xrange1);
        int[] xrange2Array = splitIntegerByLittleEndian(xrange2);
        int[] yrange1Array = splitIntegerByLittleEndian(yrange1);
        int[] yrange2Array = splitIntegerByLittleEndian(yrange2);
        
        return new int[] { flagArray[0], flagArray[1], flagArray[2],
                flagArray[3], xposArray[0], xposArray[1], xposArray[2],
                xposArray[3], yposArray[0], yposArray[1], yposArray[2],
                yposArray[3], xpolarArray[0], xpolarArray[1], xpolarArray[2],
                xpolarArray[3], ypolarArray[0], ypolarArray[1], ypolarArray[2],
                ypolarArray[3], xrange1Array[0], xrange1Array[1],
                xrange1Array[2], xrange1Array[3], xrange2Array[0],
                xrange2Array[1], xrange2Array[2], xrange2Array[3],
                yrange1Array[0], yrange1Array[1], yrange1Array[2],
                yrange1Array[3], yrange2Array[0], yrange2Array[1],
                yrange2Array[2], yrange2Array[3] };
        
    }
    
    /**
     * Encoding for handle fields: null and TopLeft give 0, BottomRight 1, Center 2, an adjust
     * index gets 0x100 ORed in (adjust 1 gives 0x101) and a formula index is offset by 3 (formula
     * 0 gives 3).
     */
    private static int createBinAdjustHandleArgument(Argument arg) {
        int result;
        if (arg == null) {
            result = 0;
        } else {
            if (arg instanceof Argument.AdjustIndex) {
                result = arg.getValue() | 0x100;
            } else if (arg instanceof Argument.TopLeft) {
                result = 0;
            } else if (arg instanceof Argument.BottomRight) {
                result = 1;
            } else if (arg instanceof Argument.Center) {
                result = 2;
            } else if (arg instanceof Argument.FormulaIndex) {
                result = arg.getValue() + 3;
            } else {
                result = arg.getValue();
            }
        }
        return result;
    }
    
    /**
     * Converts AdjustHandle[] to MsoArray
     * 
     * @param adjs
     *            the adjust handle array to convert
     * @return the result
     */
    public static IMsoArray createBinAdjustHandles(final AdjustHandle[] adjs) {
        // A null entry in adjs becomes a 36-zero record rather than being dropped, so the output
        // keeps one record per handle.
        MsoBytesArray result;
        int[][] binAdjs = new int[adjs.length][];
        for (int i = 0; i < binAdjs.length; i++) {
            binAdjs[i] = VmlToBin.createBinAdjustHandle(adjs[i]);
        }
        result = new MsoBytesArray(341, binAdjs);
        return result;
    }
    
    /**
     * Converts Formula to Mso BinArray.
     * 
     * @param form
     *            the Formula to convert
     * @return the 8 bytes of the formula
     */
    private static int[] createBinFormula(Formula form) {
        // A null formula, like a null equation, yields 8 zeros.
        return (form == null) ? new int[8] : createBinFormulaEquation(form
                .getEquation());
    }
    
    /**
     * Same as argToInt except a formula index gets 0x400 ORed in instead of the top bit, e.g.
     * formula 2 gives 0x402.
     */
    private static int createBinFormulaArgument(Argument arg) {
        int result;
        if (arg == null) {
            result = 0;
        } else {
            if (arg instanceof Argument.FormulaIndex) {
                result = arg.getValue() | 0x400;
            } else if (arg instanceof Argument.AdjustIndex) {
                result = arg.getValue() + 0x147;
            } else if (arg instanceof Argument.Width) {
                result = 0x142;
            } else if (arg instanceof Argument.Height) {
                result = 0x143;
            } else {
                result = arg.getValue();
            }
        }
        return result;
    }
    
    private static int[] createBinFormulaEquation(Equation eq) {
        if (eq == null) {
            return new int[8];
        } else {
            // The first byte is the equation type minus one.
            int equation = eq.getType() - 1;
            
            Argument[] args = eq.getParams();
            // There are three argument slots, so an equation with more than three params throws
            // ArrayIndexOutOfBoundsException; a null param keeps value 0.
            int[] argsVals = new int[3];
            for (int i = 0; i < argsVals.length; i++) {
                argsVals[i] = 0;
            }
            
            // Bits 5, 6 and 7 start set, one per argument; each non-null plain Argument clears its
            // bit via 0x20 << i, so params [plain, FormulaIndex, plain] give 0xE0 ^ 0x20 ^ 0x80 =
            // 0x40, and a null param leaves its bit set.
            int function = 0xE0;
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    continue;
                }
                argsVals[i] = createBinFormulaArgument(args[i]);
                if (args[i].getClass().equals(Argument.class)) {
                    function ^= 0x20 << i;
                }
            }
            // Each argument keeps only its low 16 bits, written low byte first, e.g. 0x402 becomes
            // 0x02, 0x04.
            return new int[] { equation, function, (argsVals[0] & 0xFF),
                    (argsVals[0] & 0xFF00) >> 8, (argsVals[1] & 0xFF),
                    (argsVals[1] & 0xFF00) >> 8, (argsVals[2] & 0xFF),
                    (argsVals[2] & 0xFF00) >> 8 };
        }
    }
    
    /**
     * Converts Formula[] to MsoArray
     * 
     * @param forms
     *            the formula array to convert
     * @return the result
     */
    public static IMsoArray createBinFormulas(final Formula[] forms) {
        MsoBytesArray result;
        int[][] binForms = new int[forms.length][];
        for (int i = 0; i < binForms.length; i++) {
            binForms[i] = VmlToBin.createBinFormula(forms[i]);
        }
        result = new MsoBytesArray(342, binForms);
        return result;
    }
    
    /**
     * Converts array of PathSegment to array of MsoArray.
     * 
     * @param segments
     *            the segment array to convert
     * @return result
     */
    public static IMsoArray[] createBinPath(PathSegment[] segments) {
        // Vertices and segment info are collected in one pass so both lists follow segment order,
        // then copied into typed arrays for the two result entries.
        MsoArray[] result = new MsoArray[2];
        
        // Get segment info and vertices
        ArrayList verticesList = new ArrayList();
        ArrayList powArray = new ArrayList();
        for (int i = 0; i < segments.length; i++) {
            PathSegment seg = segments[i];
            addVertices(verticesList, seg);
            addSegmentInfo(powArray, seg);
        }
        
        Point[] vertices = new Point[verticesList.size()];
        Integer[] pow = new Integer[powArray.size()];
        for (int i = 0; i < verticesList.size(); i++) {
            vertices[i] = (Point) verticesList.get(i);
        }
        for (int i = 0; i < powArray.size(); i++) {
            pow[i] = (Integer) powArray.get(i);
        }
        
        result[0] = new MsoPointArray(325, vertices);
        result[1] = new MsoIntegerArray(326, pow);
        return result;
    }
    
    /**
     * The count is the number of x,y pairs divided by the pairs each command takes, e.g. type 2
     * with six params gives 3 / 3 = 1 and type 1 with eight params gives 4 / 1 = 4; type 3 always
     * gives 1, and types whose pair size is 0 give 0.
     */
    public static int getRepeatCount(PathSegment seg){
        int result = 0;
        int segType = seg.getType();
        int segLen = 0;
        if(seg.getParams() != null){
            segLen = seg.getParams().length / 2;
        }
        int repeat = 0;
        if(segType == 3){
            result = 1;
        }else{
            switch(segType){
            case 0:
                repeat = 0;
                break;
            case 1:
                repeat = 1;
                break;
            case 2:
                repeat = 3;
                break;
            case 3:
                repeat = 0;
                break;
            case 4:
                repeat = 0;
                break;
            case 8:
                repeat = 0;
                break;
                
            // non-standard
            case 9:
                repeat = 0;
                break;
            case 10:
                repeat = 3;
                break;
            case 11:
                repeat = 3;
                break;
            case 12:
                repeat = 1;
                break;
            case 13:
                repeat = 1;
                break;
            case 14:
                repeat = 1;
                break;
            case 15:
                repeat = 1;
                break;
            case 16:
                repeat = 1;
                break;
            case 17:
                repeat = 1;
                break;
            case 18:
                repeat = 1;
                break;
            default:
                repeat = 0;
                break;
            }
            
            if(repeat == 0){
                result = 0;
            }else{
                result = segLen / repeat;
            }
        }
        
        return result;
    }
    
    /**
     * Split int to bytes by Endian manner
     * 
     * @param num
     *            data
     * @return byte array
     */
    private static int[] splitIntegerByLittleEndian(int num) {
        // Entries run least significant byte first, e.g. 0x2088 gives {0x88, 0x20, 0, 0}.
        int int1 = num & 0xFF;
        int int2 = (num & 0xFF00) >> 8;
        int int3 = (num & 0xFF0000) >> 16;
        int int4 = (num & 0xFF000000) >> 24;
        return new int[] { int1, int2, int3, int4 };
    }
}
