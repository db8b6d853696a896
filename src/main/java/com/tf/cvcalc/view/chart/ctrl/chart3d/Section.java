/*
 * Classifies a rotation angle in degrees into eight 45-degree bands, MINOR 10 to 17, and pairs
 * those bands into four quadrants, MAJOR 1 to 4, centred on 0, 90, 180 and 270.
 */
package com.tf.cvcalc.view.chart.ctrl.chart3d;

public class Section {
    public static byte Major (int RotationAngle) {
        byte MINOR = Minor(RotationAngle);
        int MAJOR;
        // Bands 10 and 17, below 45 and from 315 up, share quadrant 1 because it wraps around 0;
        // 200 gives band 14 and quadrant 3.
        switch (MINOR) {
            case 10: case 17:
                MAJOR = 1;
                break;
            case 11: case 12:
                MAJOR = 2;
                break;
            case 13: case 14:
                MAJOR = 3;
                break;
            case 15: case 16:
                MAJOR = 4;
                break;
            default:
                MAJOR = 1;
                break;
        }
        return (byte)MAJOR;
    }
    
    public static byte Minor(int RotationAngle) {
        int MINOR = 0;

        // Negative angles fall into band 10, and any angle of 360 or more falls into band 17.
        if (RotationAngle < 45) {
            MINOR = 10;
        } else if (RotationAngle < 90) {
            MINOR = 11;
        } else if (RotationAngle < 135) {
            MINOR = 12;
        } else if (RotationAngle < 180) {
            MINOR = 13;
        } else if (RotationAngle < 225) {
            MINOR = 14;
        } else if (RotationAngle < 270) {
            MINOR = 15;
        } else if (RotationAngle < 315) {
            MINOR = 16;
        } else {
            MINOR = 17;
        }
        
        return (byte)MINOR;
    }

}
