package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import com.tf.drawing.Argument;
import com.tf.drawing.Equation;
import com.tf.drawing.Formula;
import com.tf.drawing.ShapePath;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLArgument;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLFormula;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DClose;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DQuadBezierTo;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathFillMode;
import com.tf.drawing.vml.ArgumentPoint;
import com.tf.drawing.vml.PathSegment;
import com.tf.drawing.vml.VmlPath;
import com.tf.drawing.vml.VmlPathSegment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Turns DrawingML custom geometry into the VML-style formulas, path and connection data this
 * package uses. All the work happens in the constructor; the getters only read the results.
 */
public class CustomShapeGenerator {
    private ArrayList<Integer> adjustValues = new ArrayList<Integer>();
    /**
     * Maps an adjust-value name to its position in adjustValues.
     */
    private Hashtable<String, Integer> nameToAdjustValueIndices = new Hashtable<String, Integer>();
    /**
     * Holds guide formulas and the helper formulas added while converting guides and path
     * segments, in creation order.
     */
    private ArrayList<Formula> formulas = new ArrayList<Formula>();
    /**
     * Maps a guide name to the index of its own formula in formulas.
     */
    private Hashtable<String, Integer> nameToFormulaIndices = new Hashtable<String, Integer>();

    /**
     * Any other argument subtype yields null.
     */
    public Argument generateArgumentFrom(DrawingMLArgument argument) {
        Argument result = null;
        if (argument instanceof DrawingMLArgument.DrawingMLRefArgument) {
            DrawingMLArgument.DrawingMLRefArgument refArg = (DrawingMLArgument.DrawingMLRefArgument) argument;
            result = generateArgumentFromSymbolName(refArg.getSymbol());
        } else if (argument instanceof DrawingMLArgument.DrawingMLValueArgument) {
            DrawingMLArgument.DrawingMLValueArgument vArg = (DrawingMLArgument.DrawingMLValueArgument) argument;
            result = new Argument();
            result.setValue((int) vArg.getValue());
        }
        return result;
    }

    public Argument generateArgumentFrom(DrawingMLSTAdjAngle stAdjAngle) {
        Argument result = null;
        // A literal angle wins over a guide name, and formula names win over adjust names. Unlike
        // generateArgumentFromSymbolName, built-in names are not resolved here, so an unknown name
        // yields null.
        if (stAdjAngle.getSTAngle() != null) {
            result = new Argument(stAdjAngle.getSTAngle().getValue().intValue());
        } else if (stAdjAngle.getSTGeomGuideName() != null) {
            if (nameToFormulaIndices.containsKey(stAdjAngle.getSTGeomGuideName().getValue())) {
                Argument.FormulaIndex formula = new Argument.FormulaIndex();
                result = formula;
                int index = nameToFormulaIndices.get(stAdjAngle.getSTGeomGuideName().getValue())
                        .intValue();
                formula.setValue(index);
            } else if (nameToAdjustValueIndices.containsKey(stAdjAngle.getSTGeomGuideName()
                    .getValue())) {
                Argument.AdjustIndex adjust = new Argument.AdjustIndex();
                result = adjust;
                int index = nameToAdjustValueIndices.get(
                        stAdjAngle.getSTGeomGuideName().getValue()).intValue();
                adjust.setValue(index);
            }
        }
        return result;
    }

    public Argument generateArgumentFrom(DrawingMLSTAdjCoordinate stAdjCoordinate) {
        Argument result = null;
        // Same precedence as the angle overload; the literal coordinate is narrowed from long to
        // int.
        if (stAdjCoordinate.getSTCoordinate() != null) {
            result = new Argument((int) stAdjCoordinate.getSTCoordinate().getValue().longValue());
        } else if (stAdjCoordinate.getSTGeomGuideName() != null) {
            if (nameToFormulaIndices.containsKey(stAdjCoordinate.getSTGeomGuideName().getValue())) {
                Argument.FormulaIndex formula = new Argument.FormulaIndex();
                result = formula;
                int index = nameToFormulaIndices.get(
                        stAdjCoordinate.getSTGeomGuideName().getValue()).intValue();
                formula.setValue(index);
            } else if (nameToAdjustValueIndices.containsKey(stAdjCoordinate.getSTGeomGuideName()
                    .getValue())) {
                Argument.AdjustIndex adjust = new Argument.AdjustIndex();
                result = adjust;
                int index = nameToAdjustValueIndices.get(
                        stAdjCoordinate.getSTGeomGuideName().getValue()).intValue();
                adjust.setValue(index);
            }
        }
        return result;
    }

    public Argument generateArgumentFromSymbolName(String aSymbolName) {
        Argument result = null;
        // The lookup order is guide formulas, then adjust values, then the built-in names w, h,
        // l/t, r/b and hc/vc, matched ignoring case. Any other name returns null, and a null name
        // throws because Hashtable rejects null keys.
        Integer integer = nameToFormulaIndices.get(aSymbolName);
        if (integer != null) {
            result = new Argument.FormulaIndex();
            result.setValue(integer);
        } else {
            Integer integer2 = nameToAdjustValueIndices.get(aSymbolName);
            if (integer2 != null) {
                result = new Argument.AdjustIndex();
                result.setValue(integer2);
            } else if (aSymbolName.equalsIgnoreCase("w")) {
                result = new Argument.Width();
            } else if (aSymbolName.equalsIgnoreCase("h")) {
                result = new Argument.Height();
            } else if (aSymbolName.equalsIgnoreCase("l") || aSymbolName.equalsIgnoreCase("t")) {
                result = new Argument.TopLeft();
            } else if (aSymbolName.equalsIgnoreCase("r") || aSymbolName.equalsIgnoreCase("b")) {
                result = new Argument.BottomRight();
            } else if (aSymbolName.equalsIgnoreCase("hc") || aSymbolName.equalsIgnoreCase("vc")) {
                result = new Argument.Center();
            }
        }
        return result;
    }

    public CustomShapeGenerator(Collection<DrawingMLGuide> adjustValueCol, Collection<DrawingMLGuide> gdCol,
            Iterator<DrawingMLCTPath2D> path2DItr, Collection<DrawingMLArgumentPoint> cxnLst,
            Collection<DrawingMLArgument> cxnAnglList) {
        // The order matters. Guides resolve names against adjust values, paths resolve against
        // both, and connection sites are built last so they can refer to guides. Because each
        // guide is registered only after its own formula is generated, a guide can refer only to
        // adjust values, earlier guides and built-in names.
        initAdjustValues(adjustValueCol);
        initGuides(gdCol);
        initPath(path2DItr);
        initConnectors(cxnLst, cxnAnglList);
    }

    /**
     * Adds the adjust value. The processable one is named Value guide
     * 
     * @param gdList the gd list
     */
    private void addAdjustValue(DrawingMLGuide gdList) {
        if (gdList.getFormula().getType() == DrawingMLFormula.Type.VAL) {
            Iterator<DrawingMLArgument> args = gdList.getFormula().getArguments();
            if (args.hasNext()) {
                DrawingMLArgument arg = args.next();
                if (arg instanceof DrawingMLArgument.DrawingMLValueArgument) {
                    // Only a VAL guide whose first argument is a literal becomes an adjust value,
                    // and its name maps to its position in adjustValues. Other guides are skipped
                    // and get no index.
                    nameToAdjustValueIndices.put(gdList.getName(), adjustValues.size());
                    DrawingMLArgument.DrawingMLValueArgument vArg = (DrawingMLArgument.DrawingMLValueArgument) arg;
                    adjustValues.add((int) vArg.getValue());
                }
            }
        }
    }

    /**
     * Adds the equation.
     * 
     * @param aType the a type
     * @param aArg1 the a arg1
     * @return the formula index
     */
    private Argument.FormulaIndex addEquation(int aType, Argument aArg1) {
        // Appends a helper formula and returns its index, the last slot. Every call adds a new
        // entry, even for identical arguments, so helper formulas interleave with guide formulas
        // in the order they are generated.
        formulas.add(new Formula(generateEquation(aType, aArg1)));
        Argument.FormulaIndex index = new Argument.FormulaIndex();
        index.setValue(formulas.size() - 1);
        return index;
    }

    /**
     * Adds the equation.
     * 
     * @param aType the a type
     * @param aArg1 the a arg1
     * @param aArg2 the a arg2
     * @return the formula index
     */
    private Argument.FormulaIndex addEquation(int aType, Argument aArg1, Argument aArg2) {
        formulas.add(new Formula(generateEquation(aType, aArg1, aArg2)));
        Argument.FormulaIndex index = new Argument.FormulaIndex();
        index.setValue(formulas.size() - 1);
        return index;
    }

    /**
     * Adds the equation.
     * 
     * @param aType the a type
     * @param aArg1 the a arg1
     * @param aArg2 the a arg2
     * @param aArg3 the a arg3
     * @return the formula index
     */
    private Argument.FormulaIndex addEquation(int aType, Argument aArg1, Argument aArg2, Argument aArg3) {
        formulas.add(new Formula(generateEquation(aType, aArg1, aArg2, aArg3)));
        Argument.FormulaIndex index = new Argument.FormulaIndex();
        index.setValue(formulas.size() - 1);
        return index;
    }

    // create vml formula
    /**
     * Creates the eq.
     * 
     * @param aType the a type
     * @return the vml formula
     */
    private Equation createEquation(int aType) {
        Equation result;
        result = Equation.create(aType);
        result.setType(aType);
        return result;
    }

    /**
     * Generate angle equation from.
     * 
     * @param resultType the result type
     * @param drawingMLFormula the drawing ml formula
     * @return the equation
     */
    private Equation generateAngleEquationFrom(int resultType, DrawingMLFormula drawingMLFormula) {
        Equation result;
        Iterator<DrawingMLArgument> args = drawingMLFormula.getArguments();
        // next() is called exactly twice, so a formula with fewer than two arguments throws
        // NoSuchElementException and extra arguments are ignored. Only the second argument is
        // treated as an angle; the first passes through as the multiplier.
        Argument param1 = generateArgumentFrom(args.next());
        Argument arg2 = generateArgumentFrom(args.next());
        // 60000ths of a degree to 16.16 fixed-point degrees
        Argument.FormulaIndex anIndex2 = addEquation(2, arg2, new Argument(0x10000), new Argument(
                60000));
        Argument param2 = anIndex2;
        Argument params[] = {
                param1, param2
        };
        result = createEquation(resultType);
        result.setParams(params);
        return result;
    }

    /**
     * Generate arc to segment.
     * 
     * @param aTo the a to
     * @param aPt the a pt
     * @return the vml path segment
     */
    private PathSegment generateArcToSegment(DrawingMLCTPath2DArcTo aTo, ArgumentPoint aPt) {
        VmlPathSegment result = new VmlPathSegment();
        result.setType(10);
        Argument anRx = generateArgumentFrom(aTo.getWR());
        Argument anRy = generateArgumentFrom(aTo.getHR());
        Argument anAng1 = generateArgumentFrom(aTo.getStAng());
        Argument anAng2 = generateArgumentFrom(aTo.getSwAng());
        // Both angles arrive in 60000ths of a degree and are scaled by 65536 / 60000 through the
        // type-2 multiply-divide op that MUL_DIV maps to. For example, 90° = 5400000 becomes
        // 5898240.
        Argument.FormulaIndex anAng1Degree = addEquation(2, anAng1, new Argument(0x10000), new Argument(
                60000));
        Argument.FormulaIndex anAng2Degree = addEquation(2, anAng2, new Argument(0x10000), new Argument(
                60000));
        // Despite the Rad names, both values are fixed-point degrees. The end angle is start +
        // swing − 0 through the type-1 add-subtract op that ADD_SUB maps to.
        Argument.FormulaIndex anAng1Rad = anAng1Degree;
        Argument.FormulaIndex anAng2Rad = addEquation(1, anAng1Degree, anAng2Degree, new Argument(0));
        ArgumentPoint anInitialPoint = generatePlaneCoordFromPolarCoord(
                generateRadius(anAng1Rad, anRx, anRy), anAng1Rad);
        Argument anInitialAngle = generateCircularAngleFromVectorOnEllipse(anInitialPoint, anRx, anRy);
        ArgumentPoint anEndPoint = generatePlaneCoordFromPolarCoord(generateRadius(anAng2Rad, anRx,
                anRy), anAng2Rad);
        Argument anEndAngle = generateCircularAngleFromVectorOnEllipse(anEndPoint, anRx, anRy);
        Argument anAngleDiff = addEquation(1, new Argument(0), anEndAngle, anInitialAngle);
        Argument anFixedSwingAngle = generateDirectionAdjustedSwingAngle(anAngleDiff, anAng2);
        // The moved point is (0, 0) + current point − start offset, which is the ellipse centre.
        // With the current point at (100, 50) and rx = ry = 40, a start angle of 0 gives an offset
        // of (40, 0) and a centre of (60, 50).
        ArgumentPoint endPoint = new ArgumentPoint(new Argument(0), new Argument(0));
        endPoint = generateMovedPoint(endPoint, aPt, anInitialPoint);
        ArgumentPoint movedEndPoint = generateMovedPoint(anEndPoint, aPt, anInitialPoint);
        aPt.setX(movedEndPoint.getX());
        aPt.setY(movedEndPoint.getY());
        // Parameters are centre x, centre y, rx, ry, start angle and swing, with both angles in
        // 16.16 fixed-point degrees.
        Argument[] params = {
                endPoint.getX(), endPoint.getY(), anRx, anRy, anInitialAngle, anFixedSwingAngle
        };
        result.setParams(params);
        return result;
    }

    /**
     * Generate circular angle from vector on ellipse.
     * 
     * @param aInitialPoint the a initial point
     * @param anRx the an rx
     * @param anRy the an ry
     * @return the angle
     */
    private Argument generateCircularAngleFromVectorOnEllipse(ArgumentPoint aInitialPoint,
            Argument anRx, Argument anRy) {
        // Feeds rx·x and −(ry·y) of the point to the type-9 op that ATAN guides use, which yields
        // an angle in 16.16 fixed-point degrees.
        Argument.FormulaIndex anInitialAngleY = addEquation(2, anRx, aInitialPoint.getX(),
                new Argument(1));
        Argument.FormulaIndex anInitialAngleX = addEquation(2, anRy, aInitialPoint.getY(),
                new Argument(-1));
        return addEquation(9, anInitialAngleY, anInitialAngleX);
    }

    /**
     * Generate connect angles.
     * 
     * @param cxnAnglList the cxn anglList
     * @return the int[]
     */
    private int[] generateConnectAngles(Collection<DrawingMLArgument> cxnAnglList) {
        int[] result = null;
        if (cxnAnglList != null) {
            ArrayList<Integer> values = new ArrayList<Integer>();
            for (DrawingMLArgument arg : cxnAnglList) {
                // Non-literal angles are stored as 0 so the array keeps the count and order of the
                // angle list. A null collection gives null, and an empty one gives an empty array.
                if (arg instanceof DrawingMLArgument.DrawingMLValueArgument) {
                    DrawingMLArgument.DrawingMLValueArgument vArg = (DrawingMLArgument.DrawingMLValueArgument) arg;
                    vArg.getValue();
                    values.add((int) vArg.getValue());
                } else {
                    values.add(0);
                }
            }
            result = new int[values.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = values.get(i).intValue();
            }
        }
        return result;
    }

    /**
     * Generate connect location.
     * 
     * @param apCol the ap col
     * @return the argument point[]
     */
    private ArgumentPoint[] generateConnectLocation(Collection<DrawingMLArgumentPoint> apCol) {
        ArgumentPoint[] result = null;
        if (apCol != null) {
            ArrayList<ArgumentPoint> pointList = new ArrayList<ArgumentPoint>();
            // Each site is resolved through this generator, so its names see every adjust value
            // and guide registered so far.
            for (DrawingMLArgumentPoint ap : apCol) {
                pointList.add(ap.generateArgumentPoint(this));
            }
            result = pointList.toArray(new ArgumentPoint[pointList.size()]);
        }
        return result;
    }

    /**
     * Generate cubic bezier to segment.
     * 
     * @param aTo the a to
     * @param aPt the a pt
     * @return the vml path segment
     */
    private PathSegment generateCubicBezierToSegment(DrawingMLCTPath2DCubicBezierTo aTo,
            ArgumentPoint aPt) {
        VmlPathSegment result = new VmlPathSegment();
        result.setType(2);
        Argument[] params = new Argument[6];
        Iterator<DrawingMLCTAdjPoint2D> ptItr = aTo.getPts();
        // Three points are read; fewer throw NoSuchElementException and extras are ignored. The
        // last point becomes the current point, and the segment shares its Argument objects.
        DrawingMLCTAdjPoint2D pt = ptItr.next();
        params[0] = generateArgumentFrom(pt.getX());
        params[1] = generateArgumentFrom(pt.getY());
        pt = ptItr.next();
        params[2] = generateArgumentFrom(pt.getX());
        params[3] = generateArgumentFrom(pt.getY());
        pt = ptItr.next();
        aPt.setX(generateArgumentFrom(pt.getX()));
        aPt.setY(generateArgumentFrom(pt.getY()));
        params[4] = aPt.getX();
        params[5] = aPt.getY();
        result.setParams(params);
        return result;
    }

    /**
     * Generate direction adjusted swing angle.
     * 
     * @param angleDiff the angle diff
     * @param swingAngle the swing angle
     * @return the adjusted swing angle
     */
    private Argument generateDirectionAdjustedSwingAngle(Argument angleDiff, Argument swingAngle) {
        // 23592960 is 360 degrees in 16.16 fixed point
        Argument.FormulaIndex fixAddSwingAngle = addEquation(1, new Argument(0), angleDiff,
                new Argument(23592960));
        // Only the sign of the swing is tested, so the raw swAng value works here without
        // conversion. The inner choice gives diff − 360° when diff is positive, else diff, so it
        // is never positive; the outer choice keeps it when the swing is positive and adds 360°
        // back otherwise. The angles are measured with y up, as Arc2D takes them, so a positive
        // (clockwise) swing gives a negative sweep: a diff of −90° (−5898240) stays −90° with a
        // swing of +90°, and becomes +270° with a swing of −270°. A zero diff with a negative
        // swing becomes a full 360°.
        Argument.FormulaIndex bothIsLessThan0 = addEquation(7, angleDiff, fixAddSwingAngle, angleDiff);
        return addEquation(7, swingAngle, bothIsLessThan0,
                addEquation(1, new Argument(23592960), bothIsLessThan0,
                        new Argument(0)));
    }

    // generate vml formula
    /**
     * Generate equation.
     * 
     * @param aType the a type
     * @param aArg1 the a arg1
     * @return the vml formula
     */
    private Equation generateEquation(int aType, Argument aArg1) {
        Argument[] params = {
                aArg1
        };
        Equation result = this.createEquation(aType);
        result.setParams(params);
        return result;
    }

    /**
     * Generate equation.
     * 
     * @param aType the a type
     * @param aArg1 the a arg1
     * @param aArg2 the a arg2
     * @return the vml formula
     */
    private Equation generateEquation(int aType, Argument aArg1, Argument aArg2) {
        Argument[] params = {
                aArg1, aArg2
        };
        Equation result = this.createEquation(aType);
        result.setParams(params);
        return result;
    }

    /**
     * Generate equation.
     * 
     * @param aType the a type
     * @param aArg1 the a arg1
     * @param aArg2 the a arg2
     * @param aArg3 the a arg3
     * @return the vml formula
     */
    private Equation generateEquation(int aType, Argument aArg1, Argument aArg2, Argument aArg3) {
        Argument[] params = {
                aArg1, aArg2, aArg3
        };
        Equation result = this.createEquation(aType);
        result.setParams(params);
        return result;
    }

    // generate vml formula from drawing formula
    /**
     * Generate equation from.
     * 
     * @param anOriginalFormula the an original formula
     * @return the equation
     */
    private Equation generateEquationFrom(DrawingMLFormula anOriginalFormula) {
        Equation result = null;
        DrawingMLFormula.Type anOriginalType = anOriginalFormula.getType();
        result = generateMatchedEquationFrom(anOriginalFormula.getType(), anOriginalFormula);
        if (result == null) {
            if (anOriginalType == DrawingMLFormula.Type.ADD_DIV) {
                // (x + y) / z is split into a helper x + y − 0, appended to the formula list,
                // followed by sum·1/z, which becomes the guide's own formula. An ADD_DIV guide
                // therefore takes two formula slots.
                Iterator<DrawingMLArgument> args = anOriginalFormula.getArguments();
                Argument arg0 = generateArgumentFrom(args.next());
                Argument arg1 = generateArgumentFrom(args.next());
                Argument.FormulaIndex dividend = addEquation(1, arg0, arg1, new Argument(0));
                Argument divisor = generateArgumentFrom(args.next());
                result = generateEquation(2, dividend, new Argument(1), divisor);
            } else if (anOriginalType == DrawingMLFormula.Type.ATAN) {
                Iterator<DrawingMLArgument> args = anOriginalFormula.getArguments();
                Argument arg0 = generateArgumentFrom(args.next());
                Argument arg1 = generateArgumentFrom(args.next());
                // The type-9 result is in 16.16 fixed-point degrees and is scaled by 60000 / 65536
                // back to 60000ths, so 45° = 2949120 becomes 2700000.
                Argument.FormulaIndex anAtan2 = addEquation(9, arg0, arg1);
                result = generateEquation(2, anAtan2, new Argument(60000), new Argument(65536));
            } else if (anOriginalType == DrawingMLFormula.Type.PIN) {
                result = generatePinEquationFrom(anOriginalFormula);
            } else if (anOriginalType == DrawingMLFormula.Type.COS) {
                result = generateAngleEquationFrom(11, anOriginalFormula);
            } else if (anOriginalType == DrawingMLFormula.Type.SIN) {
                result = generateAngleEquationFrom(10, anOriginalFormula);
            } else if (anOriginalType == DrawingMLFormula.Type.TAN) {
                result = generateAngleEquationFrom(17, anOriginalFormula);
            }
        }
        return result;
    }

    /**
     * Generate matched equation from.
     * 
     * @param aType the a type
     * @param anOriginalFormula the an original formula
     * @return the equation
     */
    private Equation generateMatchedEquationFrom(DrawingMLFormula.Type aType,
            DrawingMLFormula anOriginalFormula) {
        Equation result = null;
        if (aType == DrawingMLFormula.Type.MUL_DIV) {
            result = createEquation(2);
        }
        if (aType == DrawingMLFormula.Type.ADD_SUB) {
            result = createEquation(1);
        }
        if (aType == DrawingMLFormula.Type.IF_ELSE) {
            result = createEquation(7);
        }
        if (aType == DrawingMLFormula.Type.ABS) {
            result = createEquation(4);
        }
        if (aType == DrawingMLFormula.Type.COS_ATAN) {
            result = createEquation(12);
        }
        if (aType == DrawingMLFormula.Type.MAX) {
            result = createEquation(6);
        }
        if (aType == DrawingMLFormula.Type.MIN) {
            result = createEquation(5);
        }
        if (aType == DrawingMLFormula.Type.MOD) {
            result = createEquation(8);
        }
        if (aType == DrawingMLFormula.Type.SIN_ATAN) {
            result = createEquation(13);
        }
        if (aType == DrawingMLFormula.Type.SQRT) {
            result = createEquation(14);
        }
        if (aType == DrawingMLFormula.Type.VAL) {
            result = createEquation(0);
        }
        // The arguments pass through in their original order and count. A type not matched above
        // leaves the result null for generateEquationFrom to handle.
        if (result != null) {
            Iterator<DrawingMLArgument> args = anOriginalFormula.getArguments();
            ArrayList<Argument> params = new ArrayList<Argument>();
            while (args.hasNext()) {
                Argument arg = generateArgumentFrom(args.next());
                params.add(arg);
            }
            result.setParams(params.toArray(new Argument[0]));
        }
        return result;
    }

    /**
     * Generate moved point.
     * 
     * @param aBasePoint the a base point
     * @param anOffsetPoint the an offset point
     * @param aPt the a pt
     * @return the argument point
     */
    private ArgumentPoint generateMovedPoint(ArgumentPoint aBasePoint, ArgumentPoint anOffsetPoint,
            ArgumentPoint aPt) {
        Argument.FormulaIndex anX = addEquation(1, aBasePoint.getX(), anOffsetPoint.getX(), aPt.getX());
        Argument.FormulaIndex anY = addEquation(1, aBasePoint.getY(), anOffsetPoint.getY(), aPt.getY());
        return new ArgumentPoint(anX, anY);
    }

    /**
     * Generate path parser.
     * 
     * @param path2DItr the path2 d itr
     * @return the drawing ml path parser
     */
    private DrawingMLPathParser generatePathParser(Iterator<DrawingMLCTPath2D> path2DItr) {
        DrawingMLPathParser result = new DrawingMLPathParser();
        while (path2DItr.hasNext()) {
            DrawingMLCTPath2D path = path2DItr.next();
            Iterator<DrawingMLCTPath2DChoice> pathItr = path.getCTPath2DChoices();
            // Each path starts from a fresh current point at (0, 0), so paths never share a
            // position.
            Argument pathInitX = Argument.create(21);
            pathInitX.setValue(0);
            Argument pathInitY = Argument.create(21);
            pathInitY.setValue(0);
            ArgumentPoint aPt = new ArgumentPoint(pathInitX, pathInitY);
            // Stroke is checked for null before comparing to false because unboxing a null Boolean
            // throws; an unset stroke counts as stroked. These marker segments go ahead of the
            // path's drawing segments.
            if (path.getStroke() != null && path.getStroke() == false) {
                PathSegment stroke = new VmlPathSegment();
                stroke.setType(9);
                result.addSegment(stroke);
            }
            if (path.getFill() == DrawingMLSTPathFillMode.none) {
                PathSegment fill = new VmlPathSegment();
                fill.setType(8);
                result.addSegment(fill);
            }
            PathSegment seg = null;
            while (pathItr.hasNext()) {
                Object actualPath = pathItr.next().getObject();
                if (actualPath instanceof DrawingMLCTPath2DMoveTo) {
                    seg = generatePositionSegment(0,
                            ((DrawingMLCTPath2DMoveTo) actualPath).getPt(), aPt);
                }
                else if (actualPath instanceof DrawingMLCTPath2DLineTo) {
                    seg = generatePositionSegment(1,
                            ((DrawingMLCTPath2DLineTo) actualPath).getPt(), aPt);
                }
                else if (actualPath instanceof DrawingMLCTPath2DArcTo) {
                    seg = generateArcToSegment((DrawingMLCTPath2DArcTo) actualPath, aPt);
                }
                else if (actualPath instanceof DrawingMLCTPath2DCubicBezierTo) {
                    seg = generateCubicBezierToSegment((DrawingMLCTPath2DCubicBezierTo) actualPath, aPt);
                }
                else if (actualPath instanceof DrawingMLCTPath2DQuadBezierTo) {
                    seg = generateQuadBezierToSegment((DrawingMLCTPath2DQuadBezierTo) actualPath, aPt);
                }
                else if (actualPath instanceof DrawingMLCTPath2DClose) {
                    seg = new VmlPathSegment();
                    seg.setType(3);
                }
                result.addSegment(seg);
            }
            // Every path ends with a type-4 segment, whether or not it contained an explicit
            // close.
            PathSegment closePath = new VmlPathSegment();
            closePath.setType(4);
            result.addSegment(closePath);
        }
        return result;
    }

    /**
     * Generate pin equation from.
     * 
     * @param anOriginalFormula the an original formula
     * @return the equation
     */
    private Equation generatePinEquationFrom(DrawingMLFormula anOriginalFormula) {
        Equation result;
        Iterator<DrawingMLArgument> args = anOriginalFormula.getArguments();
        DrawingMLArgument arg0 = args.next();
        DrawingMLArgument arg1 = args.next();
        DrawingMLArgument arg2 = args.next();
        // Pin x y z clamps y into [x, z]. Here param0 = x − y, and despite its name aLowerLimit
        // holds y − z. Through the type-7 op that IF_ELSE maps to (first > 0 ? second : third),
        // param2 = min(y, z) and the result is x when x > y, else param2. For example, pin(10, 5,
        // 20) = 10, pin(0, 25, 20) = 20 and pin(0, 15, 20) = 15.
        Argument param0 = addEquation(1, generateArgumentFrom(arg0), new Argument(0),
                generateArgumentFrom(arg1));
        Argument param1 = generateArgumentFrom(arg0);
        Argument.FormulaIndex aLowerLimit = addEquation(1, generateArgumentFrom(arg1), new Argument(0),
                generateArgumentFrom(arg2));
        Argument anUpperLimit = generateArgumentFrom(arg2);
        Argument aVar0 = generateArgumentFrom(arg1);
        Argument param2 = addEquation(7, aLowerLimit, anUpperLimit, aVar0);
        result = generateEquation(7, param0, param1, param2);
        return result;
    }

    /**
     * Generate plane coord from polar coord.
     * 
     * @param aRadius the a radius
     * @param anAngle the an angle
     * @return the argument point
     */
    private ArgumentPoint generatePlaneCoordFromPolarCoord(Argument aRadius, Argument anAngle) {
        Argument anAngleRad = anAngle;
        // The x offset uses the type-11 op and the y offset the type-10 op, the ops that COS and
        // SIN guides map to, each scaled by the radius.
        Argument.FormulaIndex anOffsetX = addEquation(11, aRadius, anAngleRad);
        Argument.FormulaIndex anOffsetY = addEquation(10, aRadius, anAngleRad);
        return new ArgumentPoint(anOffsetX, anOffsetY);
    }

    /**
     * Generate position segment.
     * 
     * @param aType the a type
     * @param aPt the a pt
     * @param aBasePoint the a base point
     * @return the vml path segment
     */
    private PathSegment generatePositionSegment(int aType, DrawingMLCTAdjPoint2D aPt,
            ArgumentPoint aBasePoint) {
        // The current point is overwritten in place so later arc segments start from it, and the
        // segment shares these same Argument objects.
        aBasePoint.setX(generateArgumentFrom(aPt.getX()));
        aBasePoint.setY(generateArgumentFrom(aPt.getY()));
        VmlPathSegment result = new VmlPathSegment();
        result.setType(aType);
        result.setParams(new Argument[] {
                aBasePoint.getX(), aBasePoint.getY()
        });
        return result;
    }

    /**
     * Generate quad bezier to segment.
     * 
     * @param aTo the a to
     * @param aPt the a pt
     * @return the vml path segment
     */
    private PathSegment generateQuadBezierToSegment(DrawingMLCTPath2DQuadBezierTo aTo,
            ArgumentPoint aPt) {
        VmlPathSegment result = new VmlPathSegment();
        result.setType(18);
        Argument[] params = new Argument[4];
        Iterator<DrawingMLCTAdjPoint2D> ptItr = aTo.getPts();
        // Two points are read. The second becomes the current point, shared with the segment as in
        // the cubic case.
        DrawingMLCTAdjPoint2D pt = ptItr.next();
        params[0] = generateArgumentFrom(pt.getX());
        params[1] = generateArgumentFrom(pt.getY());
        pt = ptItr.next();
        aPt.setX(generateArgumentFrom(pt.getX()));
        aPt.setY(generateArgumentFrom(pt.getY()));
        params[2] = aPt.getX();
        params[3] = aPt.getY();
        result.setParams(params);
        return result;
    }

    /**
     * Generate radius.
     * 
     * @param anAng1 the an ang1
     * @param anRx the an rx
     * @param anRy the an ry
     * @return the radius
     */
    private Argument generateRadius(Argument anAng1, Argument anRx, Argument anRy) {
        // Builds rx·ry / sqrt(rx² + (ry² − rx²)·c²), where c is the type-11 op applied to 1 and
        // the angle. This is the distance from the centre to the ellipse at that angle. For rx =
        // 4, ry = 2 at 0°: (4 − 16)·1 + 16 = 4, the square root is 2, and 4·2/2 = 4 = rx.
        Argument.FormulaIndex rxPow = addEquation(2, anRx, anRx, new Argument(1));
        Argument.FormulaIndex ryPow = addEquation(2, anRy, anRy, new Argument(1));
        Argument.FormulaIndex cosForRadius = addEquation(11, new Argument(1), anAng1);
        Argument.FormulaIndex cosForRadiusPow = addEquation(2, cosForRadius, cosForRadius,
                new Argument(1));
        Argument.FormulaIndex radSqrMinusRxSqr = addEquation(1, new Argument(0), ryPow, rxPow);
        Argument.FormulaIndex tmpRadius = addEquation(2, radSqrMinusRxSqr, cosForRadiusPow,
                new Argument(1));
        Argument.FormulaIndex radiusSqr = addEquation(1, tmpRadius, rxPow, new Argument(0));
        Argument.FormulaIndex radius = addEquation(14, radiusSqr);
        return addEquation(2, anRx, anRy, radius);
    }

    /**
     * Inits the adjust values.
     * 
     * @param gdCol the gd collection
     */
    private void initAdjustValues(Collection<DrawingMLGuide> gdCol) {
        for (DrawingMLGuide gd : gdCol) {
            addAdjustValue(gd);
        }
    }

    /**
     * Init connectors.
     * 
     * @param cxnLst the cxn lst
     * @param cxnAnglList the cxn angl list
     */
    private void initConnectors(Collection<DrawingMLArgumentPoint> cxnLst,
            Collection<DrawingMLArgument> cxnAnglList) {
        this.connectionSites = generateConnectLocation(cxnLst);
        this.connectionAngles = generateConnectAngles(cxnAnglList);
    }

    /**
     * Inits the guides.
     * 
     * @param gdCol the gd collection
     */
    private void initGuides(Collection<DrawingMLGuide> gdCol) {
        // process guides
        for (DrawingMLGuide guide : gdCol) {
            DrawingMLFormula orFormula = guide.getFormula();
            Equation vmlFormula = generateEquationFrom(orFormula);
            Formula formula = new Formula(vmlFormula);
            // The index is taken after generateEquationFrom because that call may append helper
            // formulas first; the name must point at the guide's own formula. A duplicate name
            // replaces the earlier mapping while both formulas stay in the list. A null name
            // throws NullPointerException, since Hashtable rejects null keys.
            nameToFormulaIndices.put(guide.getName(), formulas.size());
            formulas.add(formula);
        }
    }

    /**
     * Inits the path.
     * 
     * @param path2DItr the path2 d itr
     */
    private void initPath(Iterator<DrawingMLCTPath2D> path2DItr) {
        this.shapePath = new VmlPath(generatePathParser(path2DItr));
    }

    public int[] getAdjustValues() {
        // This is a fresh copy on each call, so changes to it do not reach the generator.
        int[] result = new int[adjustValues.size()];
        for (int i = 0; i < adjustValues.size(); i++) {
            result[i] = adjustValues.get(i).intValue();
        }
        return result;
    }

    public int[] getConnectAngles() {
        // Returns the stored array itself, which is null when no angle list was given.
        return this.connectionAngles;
    }

    public ArgumentPoint[] getConnectLocation() {
        return this.connectionSites;
    }

    public Formula[] getFormulas() {
        // A new array on each call, but the Formula objects are shared.
        return formulas.toArray(new Formula[0]);
    }

    public ShapePath getShapePath() {
        return shapePath;
    }

    /** The shape path. */
    private ShapePath shapePath = null;

    /** The connection sites. */
    private ArgumentPoint[] connectionSites = null;

    /** The connection angles. */
    private int[] connectionAngles = null;
}
