package com.tf.cvcalc.doc.formula;

/**
 * 3d reference Ptg interface.
 * <code>Ref3dPtg</code> , <code>Area3dPtg</code> 와 <code>RefErr3dPtg</code>.
 */
public interface Reference3D {

    /**
     * Reference로 두고 있는 다른 파일/쉬트의 extern book index를 리턴한다.
     * 
     * @return extern book index
     */
    public int getXti();

    /**
     * Reference로 두고 있는 다른 파일/쉬트의 extern book index를 설정한다.
     * 
     * @param externBookIndex
     *            extern book index
     */
    public void setXti(int externBookIndex);

}
