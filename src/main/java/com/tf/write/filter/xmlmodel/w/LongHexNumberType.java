package com.tf.write.filter.xmlmodel.w;

/**
 * <p>
 * 총 8자리수를 가지는 Hex number 를 이러한 오브젝트로 표시된다.
 * <p>
 * 
 * 
 */
public class LongHexNumberType {
    private StringBuffer  _string        = null;
    private int          _number;

    /**
     * <p>
     * <code>LongHexNumbertype</code> 의 오브젝트를 주어진 ID 로 초기화한다.
     * <p>
     * 
     * 
     */
    public LongHexNumberType(int id) {
        _number = id;
    }

    public String toHexString() {
        if (_string == null) {
            // Built once and cached, since _number never changes. The value is left-padded with
            // zeros to eight digits, so 255 gives 000000ff.
            _string = new StringBuffer(Integer.toHexString(_number));
            int diff = 8 - _string.length();
            for (int i = 0; i < diff; i++) {
                _string.insert(0, "0");
            }
        }
        return _string.toString();
    }

    public String toString() {
        return toHexString();
    }
}
