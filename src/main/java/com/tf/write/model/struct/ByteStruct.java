package com.tf.write.model.struct;

public class ByteStruct {
    /**
     * Always 0 here, so offsets count from the start of the array.
     */
    private int __start = 0;
    
    private byte[] __bytes = null;
    
    
    /**
     * @return The bytes.
     */
    public byte[] getBytes() {
        return __bytes;
    }
    
    
    /**
     * 시작 위치로부터 int8At 만큼 떨어진 byte 값을 얻는다.
     * @param int8At
     * @return 해당 위치의 byte 값
     */
    public int getINT8At(int int8At){
        // The byte is sign-extended: 0xFF reads as -1. An unset array or an out-of-range offset
        // throws.
        return __bytes[__start + int8At];
    }
    
    /**
     * @param bytes The bytes to set.
     */
    public void setBytes(byte[] bytes) {
        __bytes = bytes;
    }
}
