package com.tf.write.model.struct;

/**
 * Six-slot Borders subclass whose text form labels slots 0 to 5 as TOP, LEFT, BOTTOM, RIGHT,
 * INSIDEH and INSIDEV.
 */
public class TableBorder extends Borders {

    public final int TABLEBORDER_COUNT = 6;


    protected Border[] initBorders() {
        return new Border[TABLEBORDER_COUNT];
    }

    public String toString() {
        String str = "";
        for (int i = 0; i < TABLEBORDER_COUNT; ++i) {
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
            }

            // Null slots are skipped. Each set slot adds "[LABEL] : ", then its Border.toString,
            // then "|".
            if (borderType != null && getBorders()[i] != null) {
                str += ("[" + borderType + "] : " + getBorders()[i].toString() + "|");
            }
        }

        return str;
    }
}
