/*
 * Keeps picture boards under integer IDs, with a second table holding a reference count per ID.
 * The picture-board form of addImage first looks for a stored image whose binary weakly equals the
 * new one. On a match it bumps that ID's count and returns it; otherwise it stores the image under
 * a fresh ID with a count of 1. The key-based form registers data under an ID chosen by the
 * caller, inflating compressed data for some types first. removeImage drops both table entries for
 * an ID at once.
 */
package com.tf.cvcalc.doc;

import com.tf.common.imageutil.TFPictureBoard;
import com.tf.common.util.TFCommonUtil;
import com.tf.drawing.IBlipStore;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.util.Enumeration;
import java.util.Hashtable;

public class CVImageDataMgr implements IBlipStore {
    private Hashtable m_ImageDataMap = new Hashtable();
    private Hashtable m_ImageReferenceCountMap = new Hashtable();

    /**
     * Starts at size()+1 and walks upward until getImage finds nothing. With keys {1, 3}, size is
     * 2, so 3 is tried (taken) and 4 is returned; the free gap at 2 is not reused.
     */
    private int getAvailableID() {
        int rtn = size() + 1;
        while (null != getImage(rtn)) {
            rtn ++;
        }
        return rtn;
    }

    public int addImage(TFPictureBoard image) {
        if (image == null) {
            return -1;
        }

        // Reuse an already stored image whose binary data matches.
        int imageID = -1;
        boolean isExist = false;
        Enumeration e = m_ImageDataMap.keys();

        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            Object value = m_ImageDataMap.get(key);

            // Only picture boards are compared, and the first weak match in enumeration order
            // supplies the ID.
            if (value != null && value instanceof TFPictureBoard) {
                RoBinary rdap = ((TFPictureBoard) value).getBinary();
                RoBinary sap = image.getBinary();
                isExist = rdap.equalsWeakly(sap);
                if (isExist) {
                    imageID = ((Integer)key).intValue();
                    break;
                }
            }
        }

        if (isExist) {
            increaseReferenceCount(imageID);
            return imageID;
        } else {
            imageID = getAvailableID();
            m_ImageDataMap.put(new Integer(imageID), image);
            m_ImageReferenceCountMap.put(new Integer(imageID), 1);
            return imageID;
        }
    }

    /**
     * If the key is already present, only its count grows and the new data is discarded.
     */
    public void addImage(int key, int type, RoBinary dap) {
        if (dap == null) {
            return;
        }

        if (m_ImageDataMap.containsKey(key)) {
            increaseReferenceCount(key);
        } else {
            // Any failure while inflating or building the picture board is printed, and nothing is
            // stored for the key.
            try {
                if ((type == 10 || type == 2) &&
                    dap.get(0) == 0x78) {
                    // data starting with 0x78 is zlib-compressed
                    dap = TFCommonUtil.getInflatedBinary(dap, DocumentSession.getFallbackSession());
                }

                TFPictureBoard image = new TFPictureBoard(dap, type);
                m_ImageDataMap.put(new Integer(key), image);
                // increaseReferenceCount sets 1 when no count exists, or increments a count
                // already recorded for this key.
                increaseReferenceCount(key);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public TFPictureBoard getImage(int key) {
        return (TFPictureBoard)m_ImageDataMap.get(new Integer(key));
    }

    /**
     * Return the number of the reference of the image data.
     * @param key the key for image data.
     * @return the number of the reference of the image data.
     */
    public int getReferenceCount(int key) {
        // Negative keys, such as the -1 returned for a null image, always report 0.
        if (key >= 0 && m_ImageReferenceCountMap.containsKey(new Integer(key))) {
            return ((Integer)m_ImageReferenceCountMap.get(new Integer(key))).intValue();
        } else {
            return 0;
        }
    }

    public void increaseReferenceCount(int key) {
        // Negative keys are ignored, so no count is recorded for them.
        if (key >= 0) {
            if (m_ImageReferenceCountMap.containsKey(
                new Integer(key))) {
                int referenceCount = ((Integer)m_ImageReferenceCountMap.get(
                    new Integer(key))).intValue();
                referenceCount ++;
                m_ImageReferenceCountMap.put(new Integer(key), referenceCount);
            } else {
                m_ImageReferenceCountMap.put(new Integer(key), 1);
            }
        }
    }

    /**
     * Removal ignores the current count, dropping the image even if other references remain.
     */
    public void removeImage(int key) {
        m_ImageDataMap.remove(new Integer(key));
        m_ImageReferenceCountMap.remove(new Integer(key));
    }

    public int size() {
        return m_ImageDataMap.size();
    }
}
