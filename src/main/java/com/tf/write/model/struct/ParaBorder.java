/*
 * Five-slot Borders subclass with slot-by-slot equality. Its text form labels the first four slots
 * TOP, LEFT, BOTTOM and RIGHT.
 */
package com.tf.write.model.struct;

public class ParaBorder extends Borders {

    private final int PARABORDER_COUNT = 5;


    protected Border[] initBorders() {
        return new Border[PARABORDER_COUNT];
    }

    public boolean equals(Object obj) {
        boolean equal = false;

        if (obj == null) {
            return equal;
        }
        if (obj == this) {
            equal = true;
        } else if (getClass() == obj.getClass()) {
            final ParaBorder other = (ParaBorder) obj;

            // Walks all five slots. A null slot in the other object needs a null slot here;
            // otherwise Border.equals decides. The first mismatch returns false.
            for (int i = 0; i < PARABORDER_COUNT; i++) {
                if (other.getBorders()[i] == null) {
                    if (getBorders()[i] != null)
                        return equal;
                } else {
                    if (!other.getBorders()[i].equals(getBorders()[i]))
                        return equal;
                }
            }
            equal = true;
        }

        return equal;
    }

    public String toString() {
        String str = "";
        for (int i = 0; i < PARABORDER_COUNT; ++i) {
            String borderType = null;
            // Index 4 has no label, so borderType stays null and that slot is never printed, even
            // when it is set.
            switch (i) {
                case 0:
                    borderType = "TOP";
                    break;

                case 1:
                    borderType = "LEFT";
                    break;

                case 2:
                    borderType = "BOTTOM";
                    break;

                case 3:
                    borderType = "RIGHT";
                    break;
            }

            // Empty slots are skipped. With only top and right set, the result is "[TOP] :
            // <border>|[RIGHT] : <border>|".
            if (borderType != null && getBorders()[i] != null) {
                str += ("[" + borderType + "] : " + getBorders()[i].toString() + "|");
            }
        }

        return str;
    }
}
