package com.tf.write.filter.xmlmodel.aml;

/**
 * An annotation of type Word.Formatting: a tracked change of properties; the content holds the properties before it.
 */
public class HPropFormatting extends AML_annotation {

    public HPropFormatting() {
        super(5);
    }
}
