package com.tf.write.model.struct;

/**
 * Eight-slot Borders subclass. Its text form labels the four sides and two inside lines, plus
 * TL2BR and TR2BL at indexes 6 and 7.
 */
public class TableCellBorder extends Borders {

    public final int TABLECELLBORDER_COUNT = 8;


    /**
     * The index order matters: toString maps 0 to 7 to TOP, LEFT, BOTTOM, RIGHT, INSIDEH, INSIDEV,
     * TL2BR and TR2BL.
     */
    protected Border[] initBorders() {
        return new Border[TABLECELLBORDER_COUNT];
    }

    public String toString() {
        String str = "";
        for (int i = 0; i < TABLECELLBORDER_COUNT; ++i) {
            String borderType = null;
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

                case 4:
                    borderType = "INSIDEH";
                    break;

                case 5:
                    borderType = "INSIDEV";
                    break;

                case 6:
                    borderType = "TL2BR";
                    break;

                case 7:
                    borderType = "TR2BL";
                    break;
            }

            // Empty slots print nothing, so a cell with only index 6 set prints "[TL2BR] : ...|".
            if (borderType != null && getBorders()[i] != null) {
                str += ("[" + borderType + "] : " + getBorders()[i].toString() + "|");
            }
        }

        return str;
    }
}
