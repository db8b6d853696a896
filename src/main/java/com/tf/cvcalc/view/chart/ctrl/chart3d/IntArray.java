package com.tf.cvcalc.view.chart.ctrl.chart3d;

/**
 * This class is int Array.
 *
 */
public class IntArray {

    /** The member variable for storing defaulat array size. when the object is created.  */
    private static final int DEFAULT_ARRAY_MAX = 4;

    /** The data's max size. operate automatically when the data is added. */
    private int max;

    /** The storage space for data. this variable is operated automatically when the data is added. */
    private int[] data;

    /** The current size of data.  */
    private int count;


    /**
     * initialize the object.
     */
    public IntArray() {
        this(DEFAULT_ARRAY_MAX);
    }

     /**
     * initialize the object.
     */
    public IntArray(int max) {
        this.max = max;
        this.data = new int[this.max];
    }

    /**
     * to run correctly, the operation is needed; that is, the checkDataFully() method should be called.
     * In the addData(int value) method, checkDataFully() is called before the data is stored;
     * if the array is full, a larger array is allocated.
     */
    private void checkDataFully() {

        // Growth happens only once count reaches max, so addData never writes past the end of
        // data.
        boolean needAllocMoreMemory = count >= max;

        if (!needAllocMoreMemory) {
            return;
        }

        int[] originalData = data;
        // New capacity is twice (count + 1). At count 4 this gives 10, and a start with max 0
        // grows to 2, so a zero-sized array still works.
        int[] newData = new int[ max = (count + 1) * 2];
        // The new array is always longer than the old one because (count + 1) * 2 > count >= old
        // length, so the copy loop cannot overrun it.
        data = copyArray(newData, originalData);
    }

    /**
     * copy originArray to newArray.
     *
     */
    private int[] copyArray(int[] newArray, int[] originArray){
        int length = originArray.length;
        for (int loop = 0; loop < length; loop++) {
            newArray[loop] = originArray[loop];
        }
        return newArray;
    }

    /**
     * store the data via this method. and operate automatically, later.
     *
     * @param value the value to add.
     */
    public void addData(int value) {
        checkDataFully();
        // checkDataFully must run before this store so that slot data[count] exists.
        data[count++] = value;
    }

    /**
     * return the current size of data array.
     *
     * @return the number of stored values.
     */
    public int getCount() {
        return count;
    }

    /**
     * return int vale for specified index. if index >= count, return Integer.MIN_VALUE.
     *
     * @param index index number for data to be returned.
     * @return int value for index.
     */
    public int getData(int index) {
        return index >= count ? Integer.MIN_VALUE : data[index];
    }

    /**
     * trim surplus space an return the int array.
     *
     * @return a new array holding the stored values.
     */
    public int[] getDataArray() {
        int length = getCount();
        int[] array = new int[length];
        int count = this.count;
        for (int i = 0; i < count; i++) {
            // Here i stays below count, so getData reads the stored value and never returns
            // Integer.MIN_VALUE.
            array[i] = getData(i);
        }
        return array;
    }
}
