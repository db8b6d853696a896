/*
 * Turns an autoshape formula string such as "sum a b c" into a typed operation and evaluates it.
 * create(String) splits the text on whitespace, looks up the first token in TYPE_OPERTATION, and
 * passes the index to create(int) to build the matching nested subclass. It then records that
 * index with setType and parses each remaining token with Argument.create. Each subclass's
 * getResult asks its arguments for real values through getRealValue, always passing the same
 * shape, flag and bounds. The angle operations (Atan2, Sin, Cos, Sumangle, Tan) treat angles as
 * degrees multiplied by 65536.
 */
package com.tf.drawing;

import com.tf.awt.Rectangle;

import java.util.StringTokenizer;

/**
 * Represents the equation for Autoshape.
 */
public abstract class Equation {
    /** Operation names, indexed by the equation type */
    public static final String[] TYPE_OPERTATION = {"val",      "sum",   "prod",     "mid",    "abs",
                                                    "min",      "max",   "if",       "mod",    "atan2",
                                                    "sin",      "cos",   "cosatan2", "sinatan2", "sqrt",
                                                    "sumangle", "ellipse", "tan"};
    
    /**
     * Index into TYPE_OPERTATION used by toString. It stays 0 unless setType is called, and
     * create(int) on its own never calls it.
     */
    protected int type;
    
    /** params Argument [] */
    protected Argument[] params;

    /**
     * Constructor.
     */
    public Equation() {
        // Leaves params null, so setParams must be called before getResult or toString, which both
        // index into params.
        this(null);
    }

    /**
     * Constructor.
     */
    public Equation(Argument[] params) {
        setParams(params);
    }

    /**
     * Create a equation corresponding equation character.
     */
    public static Equation create(int operationType) {
        Equation equation = null;

        // The case numbers must stay in step with the positions in TYPE_OPERTATION, because
        // create(String) passes the array index found there. For example, "cos" sits at index 11
        // and yields Cos. Any number outside 0..17 returns null.
        switch (operationType) {
            case 0:
                equation = new Val();
            break;
            case 1:
                equation = new Sum();
            break;
            case 2:
                equation = new Product();
            break;
            case 3:
                equation = new Mid();
            break;
            case 4:
                equation = new Abs();
            break;
            case 5:
                equation = new Min();
            break;
            case 6:
                equation = new Max();
            break;
            case 7:
                equation = new If();
            break;
            case 8:
                equation = new Mod();
            break;
            case 9:
                equation = new Atan2();
            break;
            case 10:
                equation = new Sin();
            break;
            case 11:
                equation = new Cos();
            break;
            case 12:
                equation = new Cosatan2();
            break;
            case 13:
                equation = new Sinatan2();
            break;
            case 14:
                equation = new Sqrt();
            break;
            case 15:
                equation = new Sumangle();
            break;
            case 16:
                equation = new Ellipse();
            break;
            case 17:
                equation = new Tan();
            break;
            default:
                equation = null;
        }

        return equation;
    }

    /**
     * Create a equation corresponding equation character.
     */
    public static Equation create(String formulaValue) {
        // get the formal parametes string
        StringTokenizer tokens = new StringTokenizer(formulaValue);
        Argument[] params = null;
        Equation equation = null;
        // The count includes the operation token, so the argument array is one shorter: "sum a b
        // c" gives 4 tokens and 3 params. With an empty or blank string the count is 0, and the
        // array size becomes -1, which throws NegativeArraySizeException.
        int tokenCount = tokens.countTokens();

        // create the parameter setup
        params = new Argument[tokenCount - 1];

        // The operator type
        String operation = tokens.nextToken();

        // getting the Equuation with equations operation type
        for (int i = 0; i < Equation.TYPE_OPERTATION.length; i++) {
            // The match is exact and case-sensitive, and the loop stops at the first hit. "Sum"
            // therefore matches nothing and leads to a null result.
            if (Equation.TYPE_OPERTATION[i].equals(operation)) {
                equation = create(i);
                // The type is recorded here because create(int) does not store the index it was
                // given; without this line toString would print "val" for every equation.
                equation.setType(i);
                break;
            }
        }

        // An unknown operation returns null, and its argument tokens are never parsed.
        if (equation == null) {
            equation = null;
        } else {
            for (int i = 0; i < params.length; i++) {
                // Arguments are parsed in text order, so params[0] is the first token after the
                // operation. The array length equals the remaining token count, so nextToken never
                // runs out.
                params[i] = Argument.create(tokens.nextToken());
            }
            equation.setParams(params);
        }

        return equation;
    }

    /**
     * Gets the value of the 'params' property.
     */
    public Argument[] getParams() {
        return params;
    }

    /**
     * 주어진 공식과 Drawing context를 가지고 계산매소드로 넣어 결과값을 뽑아준다.
     */
    public abstract double getResult(AutoShape as, boolean limosin, Rectangle bounds);

    /**
     * Returns the equation operation type, an index into TYPE_OPERTATION.
     */
    public int getType() {
        return type;
    }

    /**
     * Sets the value of the 'params' property.
     */
    public void setParams(Argument[] newParams) {
        params = newParams;
    }

    /**
     * Sets the type associated with the operator.
     */
    public void setType(int type) {
        this.type = type;
    }
    
    /**
     * Gives a representation of this equation.
     */
    public String toString() {
        // Produces the operation name followed by each argument, each with a trailing space, e.g.
        // "sum a b c ". It requires type to be a valid index and params to be non-null.
        StringBuffer buf = new StringBuffer(TYPE_OPERTATION[getType()] + " ");

        for (int i = 0; i < params.length; i++) {
            buf.append(params[i]+" ");
        }

        return buf.toString();
    }
    
    /**
     * class Val
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Val extends Equation {
        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double result;

            // Returns the first argument unchanged; any further arguments are ignored.
            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            result = value1;

            return result;
        }
    }
    
    /**
     * Sum extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Sum extends Equation {

        /**********************************************************
         * 주어진 공식과 Drawing context를 가지고 계산매소드로 넣어 결과값을 뽑아준다.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double value2;
            double value3;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            value2 = params[1].getRealValue(autoShape, limosin, bounds);
            value3 = params[2].getRealValue(autoShape, limosin, bounds);
            // Adds the first two arguments and subtracts the third, e.g. 10, 5, 3 gives 12.
            result = value1 + value2 - value3;

            return result;
        }
    }

    /**
     * class Product
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Product extends Equation {

        /**********************************************************
         * 주어진 공식과 Drawing context를 가지고 계산매소드로 넣어 결과값을 뽑아준다.
         * <p>
         * 
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double value2;
            double value3;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            value2 = params[1].getRealValue(autoShape, limosin, bounds);
            value3 = params[2].getRealValue(autoShape, limosin, bounds);
            // Multiplies, divides, then rounds half up to a whole number, e.g. 7 * 3 / 2 = 10.5
            // becomes 11. A zero third argument makes Math.round see infinity (Long.MAX_VALUE) or
            // NaN (0).
            result = Math.round(value1 * value2 / value3);

            return result;
        }
    }
    
    /**
     * Mid extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Mid extends Equation {

        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double value2;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            value2 = params[1].getRealValue(autoShape, limosin, bounds);
            result = (value1 + value2) / 2;
            // Truncates the average toward zero instead of rounding. For example, 3 and 4 give
            // 3.5, which becomes 3; -3 and -4 give -3.5, which becomes -3.
            result = (result > 0) ? Math.floor(result) : Math.ceil(result);

            return result;
        }
    }
    
    /**
     * Abs extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Abs extends Equation {

        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            // Only the first argument is used.
            result = Math.abs(value1);

            return result;
        }
    }
    
    /**
     * Min extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Min extends Equation {

        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double value2;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            value2 = params[1].getRealValue(autoShape, limosin, bounds);
            result = Math.min(value1, value2);

            return result;
        }
    }
    
    /**
     * Max extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Max extends Equation {
        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double value2;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            value2 = params[1].getRealValue(autoShape, limosin, bounds);
            result = Math.max(value1, value2);

            return result;
        }
    }
    
    /**
     * If extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class If extends Equation {
        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double value2;
            double value3;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            value2 = params[1].getRealValue(autoShape, limosin, bounds);
            value3 = params[2].getRealValue(autoShape, limosin, bounds);
            // Only a strictly positive first argument selects value2; zero or a negative value
            // selects value3. For example, 0, 7, 9 gives 9.
            result = (value1 > 0) ? value2 : value3;

            return result;
        }
    }
    
    /**
     * Mod extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Mod extends Equation {
        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double value2;
            double value3;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            value2 = params[1].getRealValue(autoShape, limosin, bounds);
            value3 = params[2].getRealValue(autoShape, limosin, bounds);
            // Computes the length of the vector made of the three arguments, the square root of
            // the sum of squares, e.g. 3, 4, 0 gives 5.
            result = Math.sqrt(Math.pow(value1, 2) + Math.pow(value2, 2) + Math.pow(value3, 2));

            return result;
        }
    }
    
    /**
     * Atan2 extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Atan2 extends Equation {
        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double value2;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            value2 = params[1].getRealValue(autoShape, limosin, bounds);
            // The second argument is the y component and the first is x. The radian result is
            // turned into degrees and scaled by 65536, so 1, 0 for x, y gives 0 and 0, 1 gives 90
            // * 65536 = 5898240.
            result = 65536 * Math.toDegrees(Math.atan2(value2, value1));

            return result;
        }
    }
    
    /**
     * Sin extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Sin extends Equation {

        /**********************************************************
         * Returns the result.
         **********************************************************/
        
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double value2;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            value2 = params[1].getRealValue(autoShape, limosin, bounds);
            
            // Undoes the 65536 scaling used by Atan2 before converting to radians. For example,
            // 5898240 becomes 90 degrees, the sine is 1, and the result equals value1.
            value2 /= 65536;
            value2 = Math.toRadians(value2);
            result = value1 * Math.sin(value2);

            return result;
        }
    }
    
    /**
     * Cos extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Cos extends Equation {

        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double value2;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            value2 = params[1].getRealValue(autoShape, limosin, bounds);
            // with a given angle in radians, produces its cosine
            value2 /= 65536.0;
            value2 = Math.toRadians(value2);
            // For example, an angle of 60 * 65536 becomes 60 degrees, whose cosine is 0.5, so the
            // result is half of value1.
            result = value1 * Math.cos(value2);

            return result;
        }
    }

    /**
     * Cosatan2 extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Cosatan2 extends Equation {

        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double result;
            double v1;
            double v2;
            double v3;
            v1 = params[0].getRealValue(autoShape, limosin, bounds);
            v2 = params[1].getRealValue(autoShape, limosin, bounds);
            v3 = params[2].getRealValue(autoShape, limosin, bounds);

            // The angle from atan2 stays in radians and never passes through the 65536 scaling, so
            // no conversion is needed. With v2 = 3 and v3 = 4 the cosine is 0.6, giving 0.6 * v1.
            result = v1 * Math.cos(Math.atan2(v3, v2));

            return result;
        }
    }
    
    /**
     * Sinatan2 extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Sinatan2 extends Equation {

        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double result;

            double v1;
            double v2;
            double v3;

            v1 = params[0].getRealValue(autoShape, limosin, bounds);
            v2 = params[1].getRealValue(autoShape, limosin, bounds);
            v3 = params[2].getRealValue(autoShape, limosin, bounds);

            // Same angle as Cosatan2 but takes the sine. With v2 = 3 and v3 = 4 that sine is 0.8,
            // giving 0.8 * v1.
            result = v1 * Math.sin(Math.atan2(v3, v2));

            return result;
        }
    }
    
    /**
     * Sqrt extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Sqrt extends Equation {

        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double result;
            double v1;

            v1 = params[0].getRealValue(autoShape, limosin, bounds);

            // A negative argument gives NaN from Math.sqrt.
            result = Math.sqrt(v1);

            return result;
        }
    }
    
    /**
     * Sumangle extented class
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Sumangle extends Equation {
        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double value2;
            double value3;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            value2 = params[1].getRealValue(autoShape, limosin, bounds);
            value3 = params[2].getRealValue(autoShape, limosin, bounds);

            // Only the second and third arguments are multiplied by 65536; the first is added as
            // given. For example, 0, 90, 30 gives 60 * 65536 = 3932160.
            result = value1 + value2 * 65536 - value3 * 65536;

            return result;
        }
    }
    
    /**
     * class Ellipse
     * <p>
     * Equation extended class
     * <p>
     * Functional details:<br>
     **/
    public static class Ellipse extends Equation {

        /**********************************************************
         * Returns the result.
         **********************************************************/
        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
            double value1;
            double value2;
            double value3;
            double result;

            value1 = params[0].getRealValue(autoShape, limosin, bounds);
            value2 = params[1].getRealValue(autoShape, limosin, bounds);
            value3 = params[2].getRealValue(autoShape, limosin, bounds);

            // Gives the ellipse height value3 * sqrt(1 - (x/w)^2) at position value1 across
            // half-width value2. For example, 3, 5, 10 gives 10 * 0.8 = 8. When |value1| exceeds
            // |value2| the root is of a negative number and the result is NaN.
            result = value3 * Math.sqrt(1 - Math.pow((value1 / value2), 2));
            return result;
        }
    }
    
    /**
     * Scales the first argument by the tangent of the second, whose angle uses the same
     * 65536-per-degree units as Sin and Cos.
     */
    public static class Tan extends Equation {

        public double getResult(AutoShape autoShape, boolean limosin, Rectangle bounds) {
        	
        	double input1;
        	double input2;
        	double result;
   
        	input1 = params[0].getRealValue(autoShape, limosin, bounds);
        	input2 = params[1].getRealValue(autoShape, limosin, bounds);

        	// Both operands are doubles, so the division by 0x10000 keeps fractions. For example,
        	// 45 * 65536 becomes 45 degrees, whose tangent is 1, so the result is input1.
        	result = input1 * Math.tan(Math.toRadians(input2 / 0x10000));
        	return result;
        	
        }
    }
}
