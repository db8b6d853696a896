/*
 * Keeps picture boards in a table keyed by integer index and serves them to the drawing code as
 * its blip store. Every add goes through addPictureBoard, which drops a null board or one without
 * binary data. A dropped add leaves the key unmapped, so getImage returns null for it. The binary
 * form of addImage may inflate the data first, and the appending form takes the largest key plus
 * one. Adding at an index already in use replaces the board stored there.
 */
package com.tf.write.filter.drawing;

import com.tf.common.imageutil.TFPictureBoard;
import com.tf.common.util.TFCommonUtil;
import com.tf.drawing.IBlipStore;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <code>ImageDataMgr</code>은 write의 image를 관리하는 객체이다.
 * <p>
 *
 */
public class ImageDataMgr implements IBlipStore {

    /** 내부 image들 저장소 */
    private Hashtable<Integer, TFPictureBoard> m_bag = null;

    public ImageDataMgr() {
        m_bag = new Hashtable<Integer, TFPictureBoard>();
    }

    private void addPictureBoard(TFPictureBoard image, int index) {
        if ((image != null) && (image.getBinary() != null)) {
            this.m_bag.put(index, image);
        }
    }

    /** image를 마지막 index 다음에 추가한다. */
    public int addImage(TFPictureBoard image) {
        // With no images the largest key counts as 0, so the first append gets index 1; with keys
        // 3 and 7 it gets 8. The index is returned even when the board was dropped.
        int index = getLastImageIndex() + 1;
        addPictureBoard(image, index);
        return index;
    }

    public void addImage(int index, int type, RoBinary binary) {
        if (binary != null) {
            try {
                RoBinary newBinary = binary;

                // 압축된 data(0x78로 시작)는 풀어서 저장한다.
                if(((type == 10) || (type == 2)) && binary.get(0) == 0x78) {

                    newBinary = TFCommonUtil.getInflatedBinary(binary, DocumentSession.getFallbackSession());
                }

                addPictureBoard(new TFPictureBoard(newBinary, type), index);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void addImage(TFPictureBoard image, int index) {
        addPictureBoard(image, index);
    }

    public TFPictureBoard getImage(int index) {
        return this.m_bag.get(index);
    }

    /**
     * 마지막 image가 저장된 index를 돌려준다.
     * <P>
     */
    public int getLastImageIndex() {
        @SuppressWarnings("unchecked")
        Enumeration<Integer> eumi = this.m_bag.keys();

        // Starting from 0 keeps the result at 0 or more, even if only negative keys are present.
        int nCurrentMax = 0;
        int nMax;

        while (eumi.hasMoreElements()) {
            nMax = eumi.nextElement().intValue();
            if (nCurrentMax < nMax) {
                nCurrentMax = nMax;
            }
        }

        return nCurrentMax;
    }

    /** 항상 1을 돌려준다. */
    public int getReferenceCount(int index) {
        return 1;
    }

    public int size() {
        return this.m_bag.size();
    }

    /**
     * 전체의 image정보를 String으로 표현한다.
     */
    public String toString() {
        StringBuffer sbuff = new StringBuffer();

        Object key;
        Object value;
        @SuppressWarnings("unchecked")
        Enumeration<Integer> eumi = this.m_bag.keys();

        while (eumi.hasMoreElements()) {
            key = eumi.nextElement();
            value = this.m_bag.get(key);
            sbuff.append(key + " = " + value + "\n");
        }

        return sbuff.toString();
    }
}
