package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Formatting: a tracked change of run formatting.
 */
public class HRunFormatting extends AML_annotation {

    public HRunFormatting() {
        super(5);
    }
}
