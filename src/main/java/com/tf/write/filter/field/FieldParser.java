package com.tf.write.filter.field;

/**
 * Field를 <code>String</code> 형태로 변환하기 위한 파서.
 */
public class FieldParser {
    /**
     * Field 읽기 전후의 몇몇 default 정보들.
     */
    static class FieldPosition {

    }
}
