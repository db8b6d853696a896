package com.tf.cvcalc.base.util;

/**
 * 값을 재설정할 수 있는 Integer이다. equals와 hashCode 비교연산을 지원하여 java.util.HashMap에 key로
 * 사용할 수있다.
 */
public class MutableInteger
{
    /**
     * 래핑할 값
     */
    private int value;

    /**
     * value로 설정된 MutableInteger를 생성한다.
     * 
     * @param value
     *            초기값
     */
    public MutableInteger(int value)
    {
        this.value = value;
    }

    /*
     * equls연산은 MutableInteger의 값을 비교한다.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof MutableInteger && ((MutableInteger) obj).value == value)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /*
     * hashCode는 MutableInteger의 값을 리턴한다.
     */
    public int hashCode()
    {
        return this.value;
    }

    /**
     * 값을 설정한다.
     * 
     * @param value
     *            초기화할 값
     */
    public void set(int value)
    {
        // hashCode follows the value, so changing the value of an instance already used as a
        // HashMap key makes that entry unreachable by lookup.
        this.value = value;
    }

}
