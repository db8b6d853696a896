package com.tf.write.filter.field;

/**
 * EQ 필드를 담당하는 클래스.
 */
public class EQField extends Field {
    /**
     * size up/down 하는 function.
     */
    private static class EQScript extends EQFunc {}

    /**
     * overlap function.
     * 
     * <p>
     * <code>\o(a1)...(aM)</code>
     * </p>
     */
    private static class EQOverlap extends EQFunc {}

    /**
     * Function base.
     */
    private static class EQFunc extends FieldElement {

    }

}
