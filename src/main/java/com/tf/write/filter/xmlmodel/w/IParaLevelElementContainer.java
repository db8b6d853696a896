package com.tf.write.filter.xmlmodel.w;

import java.util.Vector;

/**
 * Implemented by holders of paragraph-level elements. IAddpBdrGroup and INote extend it.
 */
public interface IParaLevelElementContainer {

    /**
     * markup interface 인 IParaLevelElement interface 를 구현한 hierarchy 의 object 를 가질 수 있는
     * container 를 위해 정의된 interface 이다.
     * 
     * @param obj
     *            collect structural markup elements.
     */
    public void addParaLevelElement(IParaLevelElement obj);

    /**
     * getter
     * 
     * @return Vector<IParaLevelElement>
     */
    public Vector<IParaLevelElement> getParaLevelElement();
}
