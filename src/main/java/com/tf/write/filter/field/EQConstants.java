package com.tf.write.filter.field;

/**
 * EQ 필드에 관련된 상수들.
 */
public interface EQConstants {
    /** '\'뒤에 써줄 수 있는 유효한 EQ 함수명들. */
    final String[] FUNCTIONS = {
        "A", "B", "D", "F", "I", "L", "O", "R", "S", "X",
    };
}
