/*
 * Rescales shape adjustment values, read from a map under names such as "adj", "adj1" and "adj2",
 * into an integer array for a numeric shape type, with 100000 mapping to 21600. The public
 * toVMLValues first tries a switch of per-type rules. Most of these use the shape's width/height
 * ratio through toVMLValueByBound or toVMLValueByAnother and return at once. Types that break out
 * of the switch, or are not named in it, take a generic path: values are gathered by name, passed
 * through a per-type list of linear Equation objects, and optionally reordered. The lists and
 * orders live in static maps that the static block at the end fills, and a second map holds the
 * inverse equations.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static and no state changes after class initialization, except that the public
 * method may write clamped values back into the map it is given.
 */
public class AdjustValueConverter
{
    /**
     * Each equation maps v to (int)(scale * v + offset): normal gives 0.216v, so 50000 becomes
     * 10800, and reverse gives 21600 - 0.216v, so 25000 becomes 16200.
     */
    private static Equation NORMAL_EQUATION_TO_VML = new Equation(0.216, 0);
    private static Equation REVERSE_EQUATION_TO_VML = new Equation(-0.216, 21600);
    /**
     * Both exceptional reverse forms start at 10800. The first halves the slope, so 50000 gives
     * 10800 - 5400 = 5400. The second keeps 0.216, so 25000 gives 5400 and 50000 gives 0. The
     * exception form adds 10800, so 0 gives 10800.
     */
    private static Equation EXCEPTIONAL_REVERSE_EQUATION_TO_VML1 = new Equation(-0.108, 10800);
    private static Equation EXCEPTIONAL_REVERSE_EQUATION_TO_VML2 = new Equation(-0.216, 10800);
    private static Equation EXCEPTION_EQUATION_TO_VML = new Equation(0.216, 10800);
   
    /**
     * Each DML equation inverts the VML equation of the same name, since 4.6296... is 100000 /
     * 21600: normal takes 10800 back to 50000, reverse takes 16200 back to about 25000, and the
     * exception form takes 10800 back to 0.
     */
    private static Equation NORMAL_EQUATION_TO_DML = new Equation(4.62962962962963, 0);
    private static Equation REVERSE_EQUATION_TO_DML = new Equation(-4.62962962962963, 100000);
    /**
     * The first form is 100000 - 9.259x, the inverse of 10800 - 0.108v, so 5400 returns to 50000.
     * The second is 50000 - 4.63x, so 5400 returns to 25000.
     */
    private static Equation EXCEPTIONAL_REVERSE_EQUATION_TO_DML1 = new Equation(-9.25925925925926, 100000);
    private static Equation EXCEPTIONAL_REVERSE_EQUATION_TO_DML2 = new Equation(-4.62962962962963, 50000);
    private static Equation EXCEPTION_EQUATION_TO_DML = new Equation(4.62962962962963, -50000);

    /**
     * Both maps key on shape type and hold one Equation per value. In the VML map, entry j applies
     * to raw slot j. The DML lists line up with the reordered output instead, so for type 107 the
     * first DML entry inverts the first VML output, which came from raw slot 1.
     */
    private final static Map<Integer, Equation[]> equationMapToVML  = new HashMap<Integer, Equation[]>(100);
    private final static Map<Integer, Equation[]> equationMapToDML = new HashMap<Integer, Equation[]>(100);
    
    /**
     * Output slot i takes the converted value at index order[i]. For type 53 the order 1, 0 swaps
     * the two values, and the longer orders reverse the list outright.
     */
    private final static Map<Integer, Integer[]> orderMap = new HashMap<Integer, Integer[]>(100);
    
    /**
     * Clamps into 1..21599, so 0 becomes 1 and 21600 becomes 21599. Only types 107 and 108 use it,
     * on their second and third outputs.
     */
    private static int cutLimit( int value )
    {
        if( value < 1 )
        {
            return 1;
        }
        else if( value > 21599 )
        {
            return 21599;
        }
        
        return value;
    }
    
    /**
     * Each call replaces any earlier list for the same key. The varargs array itself is stored, so
     * every later lookup for the key returns that same array.
     */
    private static void putEquationsToDML( Integer key, Equation... equations )
    {
        equationMapToDML.put( key, equations );
    }
    private static void putEquationsToVML( Integer key, Equation... equations )
    {
        equationMapToVML.put( key, equations );
    }
    
    /**
     * Same contract as the equation helpers: the order array is stored under the type and replaces
     * any earlier one.
     */
    private static void putOrder( Integer key, Integer... order )
    {
        orderMap.put( key, order );
    }

    /**
     * Derives one value from adj1 and adj2 together. With ratio >= 1 and adj2 at most 50000, the
     * result is 21600 * (100000 + (adj1 - adj2) / 2) / 100000, so adj1 = 50000 and adj2 = 25000
     * give 24300. Above 50000 it uses 75000 + adj1 / adj2 * 25000, so equal values give 21600.
     */
    private static int toVMLValueByAnother( double ratio, int adj1, int adj2 )
    {
        int output;
        
        if( ratio >= 1 )
        {
            if( adj2 <= 50000 )
            {
                output = (int)( 21600.0 * ((adj1 - adj2)/2.0 + 100000)/100000.0 );
            }
            else
            {
                output = (int)( 21600.0 * (75000 + (double)adj1 / adj2 * 100000.0 / 4)/100000.0 );
            }
        }
        else
        {
            // Here (adj1 - adj2) / 2 is integer division, so an odd difference loses its half
            // before the ratio is applied. With ratio 0.5, adj1 = 50000 and adj2 = 25000 give
            // 21600 * 106250 / 100000 = 22950.
            output = (int)( 21600.0 * ((adj1 - adj2)/2 * ratio + 100000)/100000.0 ); 
        }
        
        return output;
    }
    
    /**
     * Picks one of four equation families by eqType. When ratio >= 1, the adjust value is first
     * limited to bound and then passed through the matching equation. When ratio < 1, the value is
     * scaled by the ratio instead and bound is not applied at that step. Any other eqType returns
     * 0.
     */
    private static int toVMLValueByBound( int eqType, double ratio, int adjustValue, int bound  )
    {
        int output = 0;
        
        switch ( eqType )
        {
            case 0:
                // For example, ratio 2, adjustValue 60000 and bound 50000 give normal(50000) =
                // 10800, while ratio 0.5 and adjustValue 40000 give (int)(8640 * 0.5) = 4320.
                if( ratio >= 1 )
                {
                    if( adjustValue <= bound )
                    {
                        output = NORMAL_EQUATION_TO_VML.apply( adjustValue );
                    }
                    else
                    {
                        output = NORMAL_EQUATION_TO_VML.apply( bound );
                    }
                }
                else
                {
                    output = (int)( ( NORMAL_EQUATION_TO_VML.apply( adjustValue ) ) * ratio );
                }
                
                // The cap is 0.216 times the bound and exists only for bounds 100000, 50000 and
                // 25000. It matters on the ratio < 1 path, which skipped the bound, so with bound
                // 50000, ratio 0.9 and adjustValue 80000 the result 15552 becomes 10800.
                if( bound == 100000 )
                {
                    if( output > 21600 )
                    {
                        output = 21600;
                    }
                }
                else if( bound == 50000 )
                {
                    if( output > 10800 )
                    {
                        output = 10800;
                    }
                }
                else if( bound == 25000 )
                {
                    if( output > 5400 )
                    {
                        output = 5400;
                    }
                }
                
                break;
            case 1:
                if( ratio >= 1 )
                {
                    if( adjustValue <= bound )
                    {
                        output = REVERSE_EQUATION_TO_VML.apply( adjustValue );
                    }
                    else
                    {
                        output = REVERSE_EQUATION_TO_VML.apply( bound );
                    }
                }
                else
                {
                    // Equivalent to 21600 - 0.216 * adjustValue * ratio, so ratio 0.5 and 50000
                    // give 16200. The floor below catches products of adjustValue and ratio above
                    // 100000.
                    output = (int)( 21600.0 * ( 100000 - adjustValue * ratio ) / 100000.0  );
                }
                
                if( output < 0 )
                {
                    output = 0;
                }
                
                break;
            case 2:
                if( ratio >= 1 )
                {
                    if( adjustValue <= bound )
                    {
                        output = EXCEPTIONAL_REVERSE_EQUATION_TO_VML1.apply( adjustValue );
                    }
                    else
                    {
                        output = EXCEPTIONAL_REVERSE_EQUATION_TO_VML1.apply( bound );
                    }
                }
                else
                {
                    // Half of the type 1 formula, 10800 - 0.108 * adjustValue * ratio, so ratio
                    // 0.5 and 50000 give 8100. Neither this branch nor type 3 floors its result at
                    // 0.
                    output = (int)( 21600.0 * ( 100000 - adjustValue * ratio ) / 2 / 100000.0  );
                }
                break;
            case 3:
                if( ratio >= 1 )
                {
                    if( adjustValue <= bound )
                    {
                        output = EXCEPTIONAL_REVERSE_EQUATION_TO_VML2.apply( adjustValue );
                    }
                    else
                    {
                        output = EXCEPTIONAL_REVERSE_EQUATION_TO_VML2.apply( bound );
                    }
                }
                else
                {
                    // Works out to 10800 - 0.216 * adjustValue * ratio, so ratio 0.5 and 20000
                    // give 21600 * 40000 / 100000 = 8640.
                    output = (int)( 21600.0 * ( 50000 - adjustValue * ratio ) / 100000.0  );
                }
                break;
        }

        return output;
    }

    /**
     * Returns null for an empty map and for the types marked unsupported. Width and height feed
     * only the ratio-based cases. Each case expects its named keys to be present, because the
     * looked-up Integer is unboxed to int. For types 58, 59, 60, 92, 187 and 108, the clamp writes
     * into the caller's map.
     */
    public static Integer[] toVMLValues( Map<String, Integer> adjustValues, int shapeType, double width, double height )
    {
        Integer[] outputAdjustVlues = null;
        int bound = 0;
        
        if( adjustValues.size() != 0 )
        {
            // The array is sized from the map, so a case that fills fewer slots leaves the rest
            // null. Types 9 and 321 to 323 replace it with a one-slot array.
            outputAdjustVlues = new Integer[adjustValues.size()];

            switch( shapeType )
            {
            
                case 12: // not supported
                case 19: // not supported
                case 23: // not supported
                case 57: // not supported
                case 76: // not supported
                case 83: // not supported
                case 89: // not supported
                case 90: // not supported
                case 91: // not supported
                case 93: // not supported
                case 95: // not supported
                case 99: // not supported
                case 101: // not supported
                case 182: // not supported
                    return null;
                    
                // Width and height are doubles, so height / width is a true ratio. For a square it
                // is 1 and the bound rule applies, e.g. adj 120000 with bound 100000 gives 21600.
                case 7: // adj
                    bound = 100000;
                    outputAdjustVlues[0] = toVMLValueByBound(0, height / width, adjustValues.get( "adj" ), bound );
                    return outputAdjustVlues;
                case 9: // adj
                    bound = 50000;
                    outputAdjustVlues = new Integer[1];
                    outputAdjustVlues[0] = toVMLValueByBound(0, height / width, adjustValues.get( "adj" ), bound );
                    return outputAdjustVlues;
                case 15: // adj
                case 55: // adj
                    bound = 100000;
                    outputAdjustVlues[0] = toVMLValueByBound(1, height / width, adjustValues.get( "adj" ), bound);
                    return outputAdjustVlues;
                // The output puts adj2 first and adj1 second; adj1 goes through the halved reverse
                // equation, so 50000 gives 5400.
                case 13: // adj1, adj2
                case 94: // adj1, adj2
                    bound = 100000;
                    outputAdjustVlues[0] = toVMLValueByBound(1, height / width, adjustValues.get( "adj2" ), bound);
                    outputAdjustVlues[1] = EXCEPTIONAL_REVERSE_EQUATION_TO_VML1.apply( adjustValues.get("adj1") );
                    return outputAdjustVlues;
                // Values above 50000 are cut because the generic path maps these types with 10800
                // - 0.216v, which is 0 at 50000 and would be -2160 at 60000. The put changes the
                // caller's map, and break sends the type on to the table path.
                case 58: // adj, clamped to 50000
                case 59: // adj, clamped to 50000
                case 60: // adj, clamped to 50000
                case 92: // adj, clamped to 50000
                case 187: // adj, clamped to 50000
                    if( adjustValues.get("adj") > 50000 )
                    {
                        adjustValues.put( "adj", 50000 );
                    }
                    break;
                case 66: // adj1, adj2
                    bound = 100000;
                    outputAdjustVlues[0] = toVMLValueByBound(0, height / width, adjustValues.get( "adj2" ), bound);
                    outputAdjustVlues[1] = EXCEPTIONAL_REVERSE_EQUATION_TO_VML1.apply( adjustValues.get("adj1") );
                    return outputAdjustVlues;
                // Types 67 and 68 use width / height rather than height / width, so the ratio test
                // runs on the other axis.
                case 67: // adj1, adj2
                    bound = 100000;
                    outputAdjustVlues[0] = toVMLValueByBound(1, width / height, adjustValues.get( "adj2" ), bound);
                    outputAdjustVlues[1] = EXCEPTIONAL_REVERSE_EQUATION_TO_VML1.apply( adjustValues.get("adj1") );
                    return outputAdjustVlues;
                case 68: // adj1, adj2
                    bound = 100000;
                    outputAdjustVlues[0] = toVMLValueByBound(0, width / height, adjustValues.get( "adj2" ), bound);
                    outputAdjustVlues[1] = EXCEPTIONAL_REVERSE_EQUATION_TO_VML1.apply( adjustValues.get("adj1") );
                    return outputAdjustVlues;
                case 69: // adj1, adj2
                    bound = 50000;
                    outputAdjustVlues[0] = toVMLValueByBound(0, height / width, adjustValues.get( "adj2" ), bound);
                    outputAdjustVlues[1] = EXCEPTIONAL_REVERSE_EQUATION_TO_VML1.apply( adjustValues.get("adj1") );
                    return outputAdjustVlues;
                case 70: // adj1, adj2
                    bound = 50000;
                    outputAdjustVlues[0] = EXCEPTIONAL_REVERSE_EQUATION_TO_VML1.apply( adjustValues.get("adj1") );
                    outputAdjustVlues[1] = toVMLValueByBound(0, width / height, adjustValues.get( "adj2" ), bound);
                    return outputAdjustVlues;
                // One output from adj, tested on width / height, with its result capped at 10800
                // by bound 50000.
                case 22: // adj
                case 85: // adj
                case 86: // adj
                    bound = 50000;
                    outputAdjustVlues[0] = toVMLValueByBound(0, width / height, adjustValues.get( "adj" ), bound);
                    return outputAdjustVlues;
                // For types 77 to 82, the four outputs come out as adj4, adj2, adj3, adj1. adj4
                // skips the ratio logic and goes straight through one equation. Only adj2 uses
                // bound 50000 in types 77 to 80, while 81 and 82 also apply it to adj3.
                case 77: // adj1, adj2, adj3, adj4
                    bound = 50000;
                    outputAdjustVlues[0] = REVERSE_EQUATION_TO_VML.apply( adjustValues.get("adj4") );
                    outputAdjustVlues[1] = toVMLValueByBound(3, width / height, adjustValues.get("adj2"), bound);
                    outputAdjustVlues[2] = toVMLValueByBound(0, height / width, adjustValues.get("adj3"), 100000);
                    outputAdjustVlues[3] = toVMLValueByBound(2, width / height, adjustValues.get("adj1"), 100000);
                    return outputAdjustVlues;
                case 78: // adj1, adj2, adj3, adj4
                    bound = 50000;
                    outputAdjustVlues[0] = NORMAL_EQUATION_TO_VML.apply( adjustValues.get("adj4") );
                    outputAdjustVlues[1] = toVMLValueByBound(3, width / height, adjustValues.get("adj2"), bound);
                    outputAdjustVlues[2] = toVMLValueByBound(1, height / width, adjustValues.get("adj3"), 100000);
                    outputAdjustVlues[3] = toVMLValueByBound(2, width / height, adjustValues.get("adj1"), 100000);
                    return outputAdjustVlues;
                case 79: // adj1, adj2, adj3, adj4
                    bound = 50000;
                    outputAdjustVlues[0] = REVERSE_EQUATION_TO_VML.apply( adjustValues.get("adj4") );
                    outputAdjustVlues[1] = toVMLValueByBound(3, height / width, adjustValues.get("adj2"), bound);
                    outputAdjustVlues[2] = toVMLValueByBound(0, width / height, adjustValues.get("adj3"), 100000);
                    outputAdjustVlues[3] = toVMLValueByBound(2, height / width, adjustValues.get("adj1"), 100000);
                    return outputAdjustVlues;
                case 80: 
                    bound = 50000;
                    outputAdjustVlues[0] = NORMAL_EQUATION_TO_VML.apply( adjustValues.get("adj4") );
                    outputAdjustVlues[1] = toVMLValueByBound(3, height / width, adjustValues.get("adj2"), bound);
                    outputAdjustVlues[2] = toVMLValueByBound(1, width / height, adjustValues.get("adj3"), 100000);
                    outputAdjustVlues[3] = toVMLValueByBound(2, height / width, adjustValues.get("adj1"), 100000);
                    return outputAdjustVlues;
                case 81: // adj1, adj2, adj3, adj4
                    bound = 50000;
                    outputAdjustVlues[0] = EXCEPTIONAL_REVERSE_EQUATION_TO_VML1.apply( adjustValues.get("adj4") );
                    outputAdjustVlues[1] = toVMLValueByBound(3, width / height, adjustValues.get("adj2"), bound);
                    outputAdjustVlues[2] = toVMLValueByBound(0, height / width, adjustValues.get("adj3"), bound);
                    outputAdjustVlues[3] = toVMLValueByBound(2, width / height, adjustValues.get("adj1"), 100000);
                    return outputAdjustVlues;
                case 82: // adj1, adj2, adj3, adj4
                    bound = 50000;
                    outputAdjustVlues[0] = EXCEPTIONAL_REVERSE_EQUATION_TO_VML1.apply( adjustValues.get("adj4") );
                    outputAdjustVlues[1] = toVMLValueByBound(3, height / width, adjustValues.get("adj2"), bound);
                    outputAdjustVlues[2] = toVMLValueByBound(0, width / height, adjustValues.get("adj3"), bound);
                    outputAdjustVlues[3] = toVMLValueByBound(2, height / width, adjustValues.get("adj1"), 100000);
                    return outputAdjustVlues;
                case 87: // adj1, adj2
                case 88: // adj1, adj2
                    // Bound 25000 caps the first output at 5400 inside toVMLValueByBound. adj2 is
                    // scaled directly, so 25000 gives 5400 and 100000 gives 21600.
                    bound = 25000;
                    outputAdjustVlues[0] = toVMLValueByBound(0, width / height, adjustValues.get("adj1"), bound);
                    outputAdjustVlues[1] = NORMAL_EQUATION_TO_VML.apply( adjustValues.get("adj2") );
                    return outputAdjustVlues;
                case 96: // adj
                    // Rounds rather than truncates, after adding the fixed 16515 to the scaled
                    // value: adj 10000 gives 2.16 + 16515, which rounds to 16517.
                    outputAdjustVlues[0] = (int)Math.round( adjustValues.get("adj") * 21600 / 100000.0 + 16515 );
                    return outputAdjustVlues;
                // Types 102 to 105 yield adj2, then a value built from adj1 and adj2, then adj3.
                // The first two share one axis ratio, and adj3 uses the other.
                case 102: // adj1, adj2, adj3
                    bound = 50000;
                    outputAdjustVlues[0] = toVMLValueByBound(1, width / height, adjustValues.get("adj2"), bound);
                    outputAdjustVlues[1] = toVMLValueByAnother( width / height, adjustValues.get("adj1"), adjustValues.get("adj2") );
                    outputAdjustVlues[2] = toVMLValueByBound(1, height / width, adjustValues.get("adj3"), 100000);
                    return outputAdjustVlues;
                case 103: // adj1, adj2, adj3
                    bound = 50000;
                    outputAdjustVlues[0] = toVMLValueByBound(1, width / height, adjustValues.get("adj2"), bound);
                    outputAdjustVlues[1] = toVMLValueByAnother( width / height, adjustValues.get("adj1"), adjustValues.get("adj2") );
                    outputAdjustVlues[2] = toVMLValueByBound(0, height / width, adjustValues.get("adj3"), 100000);
                    return outputAdjustVlues;
                case 104: // adj1, adj2, adj3
                    bound = 50000;
                    outputAdjustVlues[0] = toVMLValueByBound(1, height / width, adjustValues.get("adj2"), bound);
                    outputAdjustVlues[1] = toVMLValueByAnother( height / width, adjustValues.get("adj1"), adjustValues.get("adj2") );
                    outputAdjustVlues[2] = toVMLValueByBound(0, width / height, adjustValues.get("adj3"), 100000);
                    return outputAdjustVlues;
                case 105: // adj1, adj2, adj3
                    bound = 50000;
                    outputAdjustVlues[0] = toVMLValueByBound(1, height / width, adjustValues.get("adj2"), bound);
                    outputAdjustVlues[1] = toVMLValueByAnother( height / width, adjustValues.get("adj1"), adjustValues.get("adj2") );
                    outputAdjustVlues[2] = toVMLValueByBound(1, width / height, adjustValues.get("adj3"), 100000);
                    return outputAdjustVlues;
                // Caps adj2 at 75000 so the halved reverse equation it meets in the generic path
                // gives at least 10800 - 8100 = 2700. The put changes the caller's map, and break
                // sends the type on to the table path.
                case 108: // adj1, adj2
                    if( adjustValues.get("adj2") > 75000 )
                    {
                        adjustValues.put( "adj2", 75000 );
                    }
                    break;
                // special shape typs - each have only one adj
                case 321: 
                case 322:
                case 323:
                    outputAdjustVlues = new Integer[1];
                    outputAdjustVlues[0] = adjustValues.get( "adj" );
                    return outputAdjustVlues;
            }
        
            // Reached by the break cases and by every type not named in the switch. A single value
            // is read as "adj1" for the listed types and as "adj" otherwise, so a one-entry map
            // under the other name leaves a null slot.
            if( adjustValues.size() == 1 )
            {
                if(shapeType == 34 || shapeType == 38 || shapeType == 311 || shapeType == 315 || shapeType == 316 || shapeType == 317)
                {
                    outputAdjustVlues[0] = adjustValues.get( "adj1" );
                }
                else
                {
                    outputAdjustVlues[0] = adjustValues.get( "adj" );
                }
            }
            else if( adjustValues.size() > 1 )
            {
                // Several values are read by position as adj1, adj2, and so on up to the map size.
                // Keys outside that pattern are not read, and their slots stay null.
                for( int j = 0 ; j < adjustValues.size() ; j++ )
                {
                    outputAdjustVlues[j] = adjustValues.get( "adj" + Integer.toString( j + 1 ) );
                }
            }
            
            // Types with a table entry are rescaled and possibly reordered. Any other type gets
            // these raw values back unchanged.
            outputAdjustVlues = toVMLValues( outputAdjustVlues, shapeType );

            // Both types have three table equations, and the reorder puts the halved reverse
            // result first, so the clamp covers the other two: a normal result of 21600 becomes
            // 21599 and a reverse result of 0 becomes 1.
            if( shapeType == 107 || shapeType == 108 ) 
            {
                outputAdjustVlues[1] = cutLimit( outputAdjustVlues[1] );
                outputAdjustVlues[2] = cutLimit( outputAdjustVlues[2] );
            }
        }

        return outputAdjustVlues;
    }
    
    /**
     * Applies equation j to raw slot j, so the output has one value per equation. If an order
     * exists, it then builds a new list where slot i holds converted value order[i]. For type 53
     * with raw [50000, 50000], the converted [10800, 5400] becomes [5400, 10800].
     */
    private static Integer[] toVMLValues( Integer[] rawAdjustValues, int sTypeInt )
    {
        Integer[] outputArray = null;

        Equation[] eqMap = equationMapToVML.get( sTypeInt );
        if( eqMap != null )
        {
            List<Integer> outputList = new ArrayList<Integer>(eqMap.length);
            
            for( int j = 0 ; j < eqMap.length ; j++ )
            {
                // apply takes a double, so each Integer slot is unboxed and widened before
                // scaling.
                outputList.add( eqMap[j].apply( rawAdjustValues[j] ) );
            }
            
            List<Integer> reOrderedList = new ArrayList<Integer>(eqMap.length);
            
            Integer[] order = orderMap.get( sTypeInt );
            if( order != null )
            {
                for( int j = 0 ; j < order.length ; j++ )
                {
                    reOrderedList.add( outputList.get( order[j] ) );
                }
                outputList = reOrderedList;
            }
            
            outputArray = outputList.toArray( new Integer[outputList.size()] );
        }
        else
        {
            // The array passed in is returned itself, so a caller sees its own raw values.
            outputArray = rawAdjustValues;
        }

        return outputArray;
    }

    /**
     * Holds a slope and an offset. apply computes scale * value + offset and casts to int, which
     * truncates toward zero: normal of 33333 is 7199.928, giving 7199, and reverse of 33333 is
     * 14400.072, giving 14400.
     */
    private static class Equation
    {
        private double scale;
        private double offset;

        Equation( double scale, double offset )
        {
            this.scale = scale;
            this.offset = offset;
        }

        int apply( double value )
        {
            return (int)(scale * value + offset);
        }
    }

    /**
     * Static initializers run in textual order, so this block must stay after the equation and map
     * fields it reads and fills.
     */
    static
    {
        // Each type's list length sets how many outputs the table path yields. Types 34 to 40 take
        // one to three values, all with the plain 0.216 scale.
        putEquationsToVML( 5, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 34, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 35, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 36, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        
        putEquationsToVML( 38, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 39, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 40, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        
        putEquationsToVML( 16, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 2, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 10, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 11, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 21, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 84, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 185, NORMAL_EQUATION_TO_VML );
        
        putEquationsToVML( 98, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 186, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 97, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 183, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 184, NORMAL_EQUATION_TO_VML );
        
        // 58, 59, 60, 92 and 187 use the form that reaches 0 at 50000, which is why toVMLValues
        // clamps their adj to 50000 first.
        putEquationsToVML( 65, REVERSE_EQUATION_TO_VML );
        
        putEquationsToVML( 187, EXCEPTIONAL_REVERSE_EQUATION_TO_VML2 );
        putEquationsToVML( 58, EXCEPTIONAL_REVERSE_EQUATION_TO_VML2 );
        putEquationsToVML( 59, EXCEPTIONAL_REVERSE_EQUATION_TO_VML2 );
        putEquationsToVML( 92, EXCEPTIONAL_REVERSE_EQUATION_TO_VML2 );
        putEquationsToVML( 60, EXCEPTIONAL_REVERSE_EQUATION_TO_VML2 );
        
        // For 53, 54, 107 and 108, raw slot 0 is adj1. The order table later moves the halved
        // reverse result, from slot 1, to the front.
        putEquationsToVML( 53, NORMAL_EQUATION_TO_VML, EXCEPTIONAL_REVERSE_EQUATION_TO_VML1 );
        putEquationsToVML( 54, REVERSE_EQUATION_TO_VML, EXCEPTIONAL_REVERSE_EQUATION_TO_VML1 );
        
        putEquationsToVML( 107, NORMAL_EQUATION_TO_VML, EXCEPTIONAL_REVERSE_EQUATION_TO_VML1, REVERSE_EQUATION_TO_VML );
        putEquationsToVML( 108, REVERSE_EQUATION_TO_VML, EXCEPTIONAL_REVERSE_EQUATION_TO_VML1, NORMAL_EQUATION_TO_VML );
        
        // The offset form adds 10800, so 0 maps to 10800 and -50000 maps to 0.
        putEquationsToVML( 64, NORMAL_EQUATION_TO_VML, EXCEPTION_EQUATION_TO_VML );
        putEquationsToVML( 188, NORMAL_EQUATION_TO_VML, EXCEPTION_EQUATION_TO_VML );
        putEquationsToVML( 61, EXCEPTION_EQUATION_TO_VML, EXCEPTION_EQUATION_TO_VML );
        putEquationsToVML( 62, EXCEPTION_EQUATION_TO_VML, EXCEPTION_EQUATION_TO_VML );
        putEquationsToVML( 63, EXCEPTION_EQUATION_TO_VML, EXCEPTION_EQUATION_TO_VML );
        putEquationsToVML( 106, EXCEPTION_EQUATION_TO_VML, EXCEPTION_EQUATION_TO_VML );
        
        // Types 41 to 52 take 4, 6 or 8 values through the plain scale, and their orders below
        // reverse them.
        putEquationsToVML( 41, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 44, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 47, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 50, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 42, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 45, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 48, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 51, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 43, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 46, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 49, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        putEquationsToVML( 52, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML, NORMAL_EQUATION_TO_VML );
        
        // The DML lists cover the same types. For 53, 54, 107 and 108, they put the halved reverse
        // inverse first, matching the reordered VML output rather than the raw slots.
        putEquationsToDML( 5, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 34, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 35, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 36, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        
        putEquationsToDML( 38, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 39, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 40, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        
        putEquationsToDML( 16, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 2, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 10, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 11, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 21, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 84, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 185, NORMAL_EQUATION_TO_DML );
        
        putEquationsToDML( 98, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 186, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 97, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 183, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 184, NORMAL_EQUATION_TO_DML );
        
        putEquationsToDML( 65, REVERSE_EQUATION_TO_DML );
        
        putEquationsToDML( 187, EXCEPTIONAL_REVERSE_EQUATION_TO_DML2 );
        putEquationsToDML( 58, EXCEPTIONAL_REVERSE_EQUATION_TO_DML2 );
        putEquationsToDML( 59, EXCEPTIONAL_REVERSE_EQUATION_TO_DML2 );
        putEquationsToDML( 92, EXCEPTIONAL_REVERSE_EQUATION_TO_DML2 );
        putEquationsToDML( 60, EXCEPTIONAL_REVERSE_EQUATION_TO_DML2 );
        
        putEquationsToDML( 53, EXCEPTIONAL_REVERSE_EQUATION_TO_DML1, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 54, EXCEPTIONAL_REVERSE_EQUATION_TO_DML1, REVERSE_EQUATION_TO_DML );
        
        putEquationsToDML( 107, EXCEPTIONAL_REVERSE_EQUATION_TO_DML1, NORMAL_EQUATION_TO_DML, REVERSE_EQUATION_TO_DML );
        putEquationsToDML( 108, EXCEPTIONAL_REVERSE_EQUATION_TO_DML1, REVERSE_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        
        putEquationsToDML( 64, NORMAL_EQUATION_TO_DML, EXCEPTION_EQUATION_TO_DML );
        putEquationsToDML( 188, NORMAL_EQUATION_TO_DML, EXCEPTION_EQUATION_TO_DML );
        putEquationsToDML( 61, EXCEPTION_EQUATION_TO_DML, EXCEPTION_EQUATION_TO_DML );
        putEquationsToDML( 62, EXCEPTION_EQUATION_TO_DML, EXCEPTION_EQUATION_TO_DML );
        putEquationsToDML( 63, EXCEPTION_EQUATION_TO_DML, EXCEPTION_EQUATION_TO_DML );
        putEquationsToDML( 106, EXCEPTION_EQUATION_TO_DML, EXCEPTION_EQUATION_TO_DML );
        
        putEquationsToDML( 41, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 44, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 47, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 50, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 42, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 45, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 48, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 51, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 43, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 46, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 49, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        putEquationsToDML( 52, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML, NORMAL_EQUATION_TO_DML );
        
        // order
        putOrder( 53, 1, 0 );
        // Two- and three-value orders swap only the first pair: type 107 with converted [a, b, c]
        // outputs [b, a, c].
        putOrder( 54, 1, 0 );
        putOrder( 107, 1, 0, 2 );
        putOrder( 108, 1, 0, 2 );
        
        // These reversal orders match the VML list lengths of four, six and eight, so output i
        // takes converted value n - 1 - i.
        putOrder( 41, 3, 2, 1, 0 );
        putOrder( 44, 3, 2, 1, 0 );
        putOrder( 47, 3, 2, 1, 0 );
        putOrder( 50, 3, 2, 1, 0 );
        
        putOrder( 42, 5, 4, 3, 2, 1, 0 );
        putOrder( 45, 5, 4, 3, 2, 1, 0 );
        putOrder( 48, 5, 4, 3, 2, 1, 0 );
        putOrder( 51, 5, 4, 3, 2, 1, 0 );
        
        putOrder( 43, 7, 6, 5, 4, 3, 2, 1, 0 );
        putOrder( 46, 7, 6, 5, 4, 3, 2, 1, 0 );
        putOrder( 49, 7, 6, 5, 4, 3, 2, 1, 0 );
        putOrder( 52, 7, 6, 5, 4, 3, 2, 1, 0 );
    }

}
