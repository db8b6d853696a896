package com.tf.drawing;

import java.util.EventObject;
import java.util.HashMap;

/**
 * DrawingModel 갱신시 사용되는 이벤트이다.
 * 
 */
public class DrawingModelEvent extends EventObject {
    /**
     * key는 IShape.properties값들의 키 값이 할당된다.
     */
    private IShape.Key key;

    /**
     * oldValue IShape.properties값들의 키 값에 대한 이전 값을 말한다.
     */
    private Object oldValue;

    /**
     * IShape의 properties 맵값이 갱신되었을 경우 사용되는 생성자이다.
     * 
     * @param source
     *            이 이벤트가 발생한 소스( 즉, IShape )
     * @param properties
     *            IShape.properties와 동일한 HashMap이 들어간다.
     */
    public DrawingModelEvent(IShape source, HashMap properties) {
        super(source);

        // A whole-map replacement is reported under IShape.PROPERTIES, with the previous
        // properties map as the old value.
        setKey(IShape.PROPERTIES);
        setOldValue(properties);
    }

    /**
     * 생성자
     * 
     * @param source
     *            이 이벤트가 발생한 소스
     * @param key
     * @param oldValue
     */
    public DrawingModelEvent(IShape source, IShape.Key key, Object oldValue) {
        super(source);

        // The key and the old value may be null; neither is checked.
        setKey(key);
        setOldValue(oldValue);
    }

    /**
     * getKey. IShape에 선언된 static key(IShape.일련의 Key 형태로 선언된 enum 필드값들...}들을
     * 할당해줌.
     */
    public IShape.Key getKey() {
        return key;
    }

    /**
     * getOldValue key의 이전 값.
     */
    public Object getOldValue() {
        return oldValue;
    }

    /**
     * @param key
     *            the key to set
     */
    public void setKey(IShape.Key key) {
        this.key = key;
    }

    /**
     * @param oldValue
     *            the oldValue to set
     */
    public void setOldValue(Object oldValue) {
        this.oldValue = oldValue;
    }

    /**
     * toString 함수
     */
    public String toString() {
        // The source, key and old value are each printed through their own toString.
        return "[DrawingModelEvent src = " + getSource() + " key = " + getKey() + " value=" + getOldValue()
                + "]";
    }
}
