/*
 * Holds a shared table of byte rows that Function.getParamType selects by each function's param
 * type index.
 */
package com.tf.cvcalc.doc.func;

public interface FunctionParamTypeList {

    /**
     * Function.getParamType returns a row's last entry for any parameter index past its end; for
     * example, row {0, 4} gives 0 for parameter 0 and 4 for parameters 1, 2 and beyond. A Function
     * whose index is never set uses row 0.
     */
    public byte[][] VECTOR_PARAM_TYPE =
        {
            {-1},
            {10},
            {0, 4},
            {0, 2},
            {0, 15},
            {0, 13},
            {0, 2, 2},
            {0, 5, 4},
            {0, 0, 4},
            {0, 0, 0, 4},
            {0, 0, 0, 4, 1},
            {0, 0, 0, 0, 0, 0, 4},
            {11},
            {1, 10},
            {1, 4},
            {1, 1, 0},
            {1, 0, 0, 1},
            {12},
            {2, 2, 0, 0},
            {13},
            {3, 1},
            {3, 15},
            {3, 10},
            {3, 0, 0, 4},
            {14},
            {4, 3, 3},
            {15},
            {5, 10},
            {5, 0, 1},
            {5, 3},
            {5, 3, 5},
            {5, 5, 4, 4},
            {5, 5, 5, 4},
            {1, 5},
            {0, 0},
            {0, 10},
    };
}
