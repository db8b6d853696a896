package com.tf.write.model.struct;

import com.tf.base.Debug;

public abstract class Borders {

    /** 본 클래스가 가지고 있는 Border 들 */
    private Border[] borders = initBorders();

    /**
     * Borders 혹은 상속받은 클래스 안에 정의된 상수(BOTTOM, LEFT ...)를 이용하여 외곽선 지정.
     *
     * @param type   [in] 외곽선 지정
     * @param border [in] 외곽선을 설정할 Border 객체.
     */
    public void addBorder(int type, Border border) {
        // An out-of-range type is ignored and only logged in debug mode; no exception is thrown.
        if (type < 0 || type >= borders.length) {
            if (Debug.isDebug()) {
                System.err.println("add border[" + type + "] 은 잘못되었음!!");
            }
        } else {
            borders[type] = border;
        }
    }

    /**
     * Borders 혹은 상속받은 클래스 안에 정의된 상수(BOTTOM, LEFT ...)를 이용하여 외곽선 얻음.
     *
     * @param type [in] 외곽선 지정
     * @return 해당하는 외곽선이 가지고 있는 Border
     */
    public Border getBorder(int type) {
        // Returns null for an out-of-range type. An in-range slot can also be null if initBorders
        // left it empty.
        if (type < 0 || type >= borders.length) {
            if (Debug.isDebug()) {
                System.err.println("get border[" + type + "] 은 잘못되었음!!");
            }

            return null;
        } else {
            return borders[type];
        }
    }

    /**
     * Returns the live array, so writes to it change this object.
     */
    public Border[] getBorders() {
        return borders;
    }

    /**
     * 여기에서 사용할 Border 배열을 초기화 한다.
     *
     * @return 초기화된 Border 배열
     */
    protected abstract Border[] initBorders();

}
