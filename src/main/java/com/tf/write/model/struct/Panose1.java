/*
 * Wraps a byte array held by ByteStruct and gives it byte-wise equality and a hex text form.
 */
package com.tf.write.model.struct;

public class Panose1 extends ByteStruct {

    public Panose1(byte[] b) {
        super.setBytes(b);
    }

    public boolean equals(Object o) {
        boolean equal = false;

        if (this == o) {
            equal = true;
        } else if (o != null && getClass() == o.getClass()) {
            final Panose1 panose1 = (Panose1) o;

            // Arrays.equals compares contents and counts two null arrays as equal, so equal bytes
            // in separate arrays match.
            if (java.util.Arrays.equals(getBytes(), panose1.getBytes())) {
                equal = true;
            }
        }

        return equal;
    }

    public String toString() {
        String str = new String();

        // Reads exactly ten values and writes each as "0" followed by the hex of getINT8At(i),
        // whatever the digit count.
        for (int i = 0; i < 10; i++) {
            str += "0";
            str += Integer.toHexString(getINT8At(i));
        }
        return str;
    }

}
