package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.PtgTokens;

/**
 * Helpers to classify ptg token ids.
 */
public class PtgManager implements PtgTokens{

    /**
     * Returns the amount to subtract from id to reach the base form of its token, and 0 outside
     * 64..93 and 96..125. For example 68 gives 32, and 68 - 32 = 36, the base id isPtgRef accepts;
     * 100 gives 64, which also leads to 36.
     */
    public static byte getPtgBase(byte id) {
        byte retval;

        if ((id >= 64) && (id <= 93)) {
            
            retval = 32;
        } else if ((id >= 96) && (id <= 125)) {           
            
            retval = 64;
        } else {
            retval = 0;
        }

        return retval;
    }
    
    /**
     * Whether ptg is a PTG_AREA
     * @param id ptgId
     * @return boolean whether ptg is a PTG_AREA
     */
    public static boolean isPtgArea(byte id) {
        // Most checks below accept a base id plus the same id increased by 32 and by 64, here 37,
        // 69 and 101.
        return ((id == 37)        // 0x25
        || (id == 101)        // 0x65
        || (id == 69));           // 0x45

    }
    
    /**
     * Whether ptg is a PTG_AREA3d
     * @param id ptgId
     * @return boolean whether ptg is a PTG_AREA3d
     */
    public static boolean isPtgArea3d(byte id) {
        return ((id == 59)       // 0x3B
        || (id == 123)       // 0x7B
        || (id == 91));          // 0x5B
    }
    
    /**
     * Whether ptg is a PTG_AREA_ERR_ *
     * @param id ptgId
     * @return boolean whether ptg is a PTG_AREA_ERR_ *
     */
    public static boolean isPtgAreaErr(byte id) {
        return (id == 43)           // 0x2B
        || (id == 107)               // 0x6B
        | (id == 75);                // 0x4B

    }

    /**
     * Whether ptg is a PTG_AREA_ERR_3d
     * @param id ptgId
     * @return boolean whether ptg is a PTG_AREA_ERR_3d
     */
    public static boolean isPtgAreaErr3d(byte id) {
        return (id == 61)        // 0x3D
        || (id == 125)          // 0x7D
        || (id == 93);           // 0x5D

    }

    /**
     * Whether ptg is a PTG_AREA_N_ *
     * @param id ptgId
     * @return boolean whether ptg is a PTG_AREA_N_ *
     */
    public static boolean isPtgAreaN(byte id) {
        return (id == 45)           // 0x2D
        || (id == 109)               // 0x6D
        || (id == 77);                // 0x4D
    }

    /**
     * Whether ptg is a PTG_ARRAY
     * @param id ptgId
     * @return boolean whether ptg is a PTG_ARRAY
     */
    public static boolean isPtgArray(byte id) {
        return (id == 32)           // 0x20
        || (id == 96)           // 0x60
        || (id == 64);               // 0x40
    }

    /**
     * Whether ptg is a binary operator
     * @param id ptgId
     * @return boolean whether ptg is a binary operator
     */
    public static boolean isPtgBinaryOper(byte id) {
        // Covers 3..17, so it includes the comparison ids 9..14, the number ids 3..7, the
        // reference ids 15..17 and also 8.
        return (id >= 3)
            && (id <= 17);
    }
    
    /**
     * Whether ptg is a PTG_CMP_ * 
     * @param id ptgId
     * @return boolean whether ptg is a PTG_CMP_ *
     */
    public static boolean isPtgCompareOper(byte id) {
        // Always a subset of isPtgBinaryOper.
        return (id >= 9) && (id <= 14);
    }

    /**
     * Whether ptg is a PTG_CONSTANT
     * @param id ptgId
     * @return boolean whether ptg is a PTG_CONSTANT
     */
    public static boolean isPtgConstant(byte id) {
        // Accepts 22..31 except 25; NumPtgNode uses 31.
        return (id >= 22)
            && (id <= 31)
            && (id != 25);
    }
    
    /**
     * Whether ptg is a PTG_EXP
     * @param id ptgId
     * @return boolean whether ptg is a PTG_EXP
     */
    public static boolean isPtgExp(byte id) {
        // Only the single id 1 matches; there are no forms increased by 32 or 64.
        return (id == 1);
    }

    /**
     * Whether ptg is an extern name
     * @param id ptgId
     * @return boolean whether ptg is a PTG_NAMEX
     */
    public static boolean isPtgExternName(byte id) {
        // Accepts exactly the same ids as isPtgNameX.
        return (id == 57) //  0x39
        || (id == 121) // 0x79
        || (id == 89); //  0x59

    }

    /**
     * Whether ptg is a PTG_FUNC
     * @param id ptgId
     * @return boolean whether ptg is a PTG_FUNC
     */
    public static boolean isPtgFunc(byte id) {
        return (id == 33) //  0x21
        || (id == 97) // 0x61
        || (id == 65); //  0x41

    }

    /**
     * Whether ptg is a PTG_FUNCVAR
     * @param id ptgId
     * @return boolean whether ptg is a PTG_FUNCVAR
     */
    public static boolean isPtgFuncVar(byte id) {
        return (id == 34) // 0x22
        || (id == 98) // 0x62
        || (id == 66); // 0x42

    }

    /**
     * Whether ptg is a PTG_MEM * 
     * @param id ptgId
     * @return boolean whether ptg is a PTG_MEM *
     */
    public static boolean isPtgMem(byte id) {
        // Combines only the MEMFUNC, MEMAREA_N and MEMNOMEM_N checks, so ids accepted only by
        // isPtgMemArea, isPtgMemErr or isPtgMemNoMem return false here.
        return isPtgMemFunc(id) || isPtgMemAreaN(id) || isPtgMemNoMemN(id);
    }

    /**
     * Whether ptg is a PTG_MEMAREA
     * @param id ptgId
     * @return boolean whether ptg is a PTG_MEMAREA
     */
    public static boolean isPtgMemArea(byte id) {
        return (id == 38)           // 0x26
        || (id == 102)               // 0x66
        || (id == 70);                // 0x46
    }

    /**
     * Whether ptg is a PTG_MEMAREA_N
     * @param id ptgId
     * @return boolean whether ptg is a PTG_MEM_AREA_N
     */
    public static boolean isPtgMemAreaN(byte id) {
        return (id == 46)         // 0x2E
        || (id == 110)             // 0x6E
        || (id == 78);              // 0x4E
    }

    /**
     * Whether ptg is a PTG_MEM_ERR
     * @param id ptgId
     * @return boolean whether ptg is a PTG_MEM_ERR
     */
    public static boolean isPtgMemErr(byte id) {
        return (id == 39)            // 0x27
        || (id == 103)                // 0x67
        || (id == 71);                 // 0x47
    }

    /**
     * Whether ptg is a PTG_MEMFUNC
     * @param id ptgId
     * @return boolean whether ptg is a PTG_MEMFUNC
     */
    public static boolean isPtgMemFunc(byte id) {
        return (id == 41)           // 0x29
        || (id == 105)               // 0x69
        || (id == 73);                // 0x49
    }

    /**
     * Whether ptg is a PTG_MEMNOMEM
     * @param id ptgId
     * @return boolean whether ptg is a PTG_MEM_NO_MEM
     */
    public static boolean isPtgMemNoMem(byte id) {
        return (id == 40)          // 0x28
        || (id == 104)              // 0x68
        || (id == 72);               // 0x48
    }

    /**
     * Whether ptg is a PTG_MEMNOMEM_N
     * @param id ptgId
     * @return boolean whether ptg is a PTG_MEM_NO_MEM_N
     */
    public static boolean isPtgMemNoMemN(byte id) {
        return (id == 47)          // 0x2F
        || (id == 111)              // 0x6F
        || (id == 79);               // 0x4F
    }

    /**
     * Whether ptg is a PTG_NAME
     * @param id ptgId
     * @return boolean whether ptg is a PTG_NAME
     */
    public static boolean isPtgName(byte id) {
        return (id == 35) //  0x23
        || (id == 99) // 0x63
        || (id == 67); //  0x43

    }

    /**
     * Whether ptg is a PTG_NAMEX
     * @param id ptgId
     * @return boolean whether ptg is a PTG_NAMEX
     */
    public static boolean isPtgNameX(byte id) {
        return (id == 57) //  0x39
        || (id == 121) // 0x79
        || (id == 89); //  0x59

    }

    /**
     * Whether ptg is a PTG_NUMBER_ * 
     * @param id ptgId
     * @return boolean whether ptg is a PTG_NUMBER_ *
     */
    public static boolean isPtgNumberOper(byte id) {
        // Accepts 3..7, the ids that OperatorPtgNode.getString maps to + - * / ^.
        return (id >= 3)
            && (id <= 7);
    }
    
    /**
     * Whether ptg is an operator
     * @param id ptgId
     * @return boolean whether ptg is a unary or binary operator
     */
    public static boolean isPtgOper(byte id) {
        // Together this is 3..20, since the unary range 18..20 directly follows the binary range
        // 3..17.
        return isPtgUnaryOper(id) || isPtgBinaryOper(id);
    }

    /**
     * Whether ptg is a PTG_REF
     * @param id ptgId
     * @return boolean whether ptg is a PTG_REF
     */
    public static boolean isPtgRef(byte id) {
        return (id == 36)                // 0x24
        || (id == 100)               // 0x64
        || (id == 68);                // 0x44

    }

    /**
     * Whether ptg is a PTG_REF3d
     * @param id ptgId
     * @return boolean whether ptg is a PTG_REF3d
     */
    public static boolean isPtgRef3d(byte id) {
        return (id == 58) // 0x3A
        || (id == 122) // 0x7A
        || (id == 90); // 0x5A

    }

    /**
     * Whether ptg is a PTG_REF_ERR
     * @param id ptgId
     * @return boolean whether ptg is a PTG_REF_ERR
     */
    public static boolean isPtgRefErr(byte id) {
        // Same three-form pattern as the others: 42, 42 + 32 and 42 + 64.
        return (id == 42)
            || (id == 106)
            || (id == 74); 
    }

    /**
     * Whether ptg is a PTG_REF_ERR3d
     * @param id ptgId
     * @return boolean whether ptg is a PTG_REF_ERR3d
     */
    public static boolean isPtgRefErr3d(byte id) {
        return (id == 60)          // 0x3C
        || (id == 124)             // 0x7C
        || (id == 92);              // 0x5C
        
    }

    /**
     * Whether ptg is a PTG_REFN
     * @param id ptgId
     * @return boolean whether ptg is a PTG_REF_N
     */
    public static boolean isPtgRefN(byte id) {
        return (id == 44)                // 0x2C
            || (id == 108)               // 0x6C        
            || (id == 76);                   // 0X4C
    }
    
    /**
     * Whether ptg is a PTG_REFERENCE_ * 
     * @param id ptgId
     * @return boolean whether ptg is a PTG_REFERENCE_ *
     */
    public static boolean isPtgReferenceOper(byte id) {
        // These three ids lie inside isPtgBinaryOper but have no string in
        // OperatorPtgNode.getString.
        return (id == 15)
            || (id == 16)
            || (id == 17);
    }
    
    /**
     * Whether ptg is a PTG_UNARY_OPER
     * @param id ptgId
     * @return boolean whether ptg is a PTG_UNARY_OPER
     */
    public static boolean isPtgUnaryOper(byte id) {
        // Accepts 18..20, which OperatorPtgNode.getString maps to +, - and %.
        return ((id >= 18)
            && (id <= 20));
    }
}
