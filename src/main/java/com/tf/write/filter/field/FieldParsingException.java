package com.tf.write.filter.field;

/**
 * Field를 읽거나 쓰는 도중에 발생하는 예외.
 */
public class FieldParsingException extends Throwable {

}
