package com.tf.write.model.struct;

import java.util.Arrays;

/**
 * Holds six byte arrays given to the constructor, four usb and two csb. It offers content equality
 * and a hex text form that reads four bytes from each array.
 */
public class Sig {

    private byte[] usb_0 = new byte[4];

    private byte[] usb_1 = new byte[4];

    private byte[] usb_2 = new byte[4];

    private byte[] usb_3 = new byte[4];

    private byte[] csb_0 = new byte[4];

    private byte[] csb_1 = new byte[4];

    /**
     * Stores the arrays without copying, replacing the four-byte arrays made by the field
     * initializers. A caller that later changes its array changes this object too.
     */
    public Sig(byte[] u0, byte[] u1, byte[] u2, byte[] u3, byte[] c0, byte[] c1) {
        usb_0 = u0;
        usb_1 = u1;
        usb_2 = u2;
        usb_3 = u3;
        csb_0 = c0;
        csb_1 = c1;
    }

    public boolean equals(Object obj) {
        boolean equal = false;

        if (this == obj) {
            equal = true;
        } else if (obj != null && getClass() == obj.getClass()) {
            final Sig sig = (Sig) obj;

            // Arrays.equals compares contents and counts two null arrays as equal. The first array
            // that differs ends the check with false.
            if (!Arrays.equals(getUsb0(), sig.getUsb0())) {
                return equal;
            }
            if (!Arrays.equals(getUsb1(), sig.getUsb1())) {
                return equal;
            }
            if (!Arrays.equals(getUsb2(), sig.getUsb2())) {
                return equal;
            }
            if (!Arrays.equals(getUsb3(), sig.getUsb3())) {
                return equal;
            }
            if (!Arrays.equals(getCsb0(), sig.getCsb0())) {
                return equal;
            }
            if (!Arrays.equals(getCsb1(), sig.getCsb1())) {
                return equal;
            }

            equal = true;
        }

        return equal;
    }

    public byte[] getCsb0() {
        return csb_0;
    }

    public byte[] getCsb1() {
        return csb_1;
    }

    public byte[] getUsb0() {
        return usb_0;
    }

    public byte[] getUsb1() {
        return usb_1;
    }

    public byte[] getUsb2() {
        return usb_2;
    }

    public byte[] getUsb3() {
        return usb_3;
    }

    public String toString() {
        return "usb_0 : " + toString(usb_0) + " | usb_1 : " + toString(usb_1) + " | usb_2 : " + toString(usb_2) + " | usb_3 : " + toString(usb_3) + " | csb_0 : " + toString(csb_0)
                + " | csb_1 : " + toString(csb_1);
    }

    /**
     * Needs at least four bytes. A shorter array throws ArrayIndexOutOfBoundsException, and null
     * throws NullPointerException.
     */
    public String toString(byte[] bytes) {
        String str = new String();
        for (int i = 0; i < 4; i++) {
            // The mask turns the signed byte into 0 to 255, so -1 becomes 255 and prints "ff". A
            // value below 16 gets a leading zero, e.g. 10 gives "0a", so every byte takes two
            // digits.
            int value = 0x000000FF & (bytes[i]);
            if (value < 0x10) {
                str += "0";
            }
            str += Integer.toHexString(value);
        }
        return str;
    }

}
