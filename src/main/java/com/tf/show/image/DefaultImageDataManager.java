/*
 * Holds picture boards in a Hashtable keyed by the decimal string of an integer id, and keeps a
 * second table counting how many times each id has been added. The one-argument addImage reuses
 * the id of a stored board whose binary weakly equals the new one; otherwise it picks the first
 * free id counting up from size()+1. The three-argument addImage stores under an id the caller
 * gives, inflating some data first. While testFlag is set, getImage reads only testindex, and both
 * adds are cut short or limited to that id.
 */
package com.tf.show.image;

import com.tf.common.imageutil.TFPictureBoard;
import com.tf.common.util.TFCommonUtil;
import com.tf.show.ShowLogger;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.util.Enumeration;
import java.util.Hashtable;

public class DefaultImageDataManager implements IImageHandler {
    /**
     * While testFlag is true, this is the only id getImage reads and the only id the
     * three-argument addImage accepts.
     */
    public static int testindex = 2;
    boolean testFlag = false;

    /**
     * Keys are String.valueOf(id), so every int lookup converts first.
     */
    private Hashtable<String, TFPictureBoard> m_bag = null;

    /**
     * Per-id count of adds; it rises on every add, including repeats of an existing id, and
     * nothing here lowers it.
     */
    private Hashtable<Integer, Integer> referenceCountTable = null;

    /**
     * <code>DefaultImageDataManager</code> initializer
     */
    public DefaultImageDataManager() {
        m_bag = new Hashtable<String, TFPictureBoard>();
        referenceCountTable = new Hashtable<Integer, Integer>();
    }

    /**
     * Increases the number of reference for the given image id.
     * 
     * @param id Image ID
     */
    private void increaseReferenceCount(Integer id) {
        Integer countInteger;
        int count = 0;
        if (referenceCountTable.containsKey(id)) {
            countInteger = referenceCountTable.get(id);
            count = countInteger.intValue();
        }

        referenceCountTable.remove(id);
        // Example: an absent id starts at 0 and is stored as 1; an id holding 2 becomes 3.
        referenceCountTable.put(id, ++count);
    }
    
    /* (non-Javadoc)
     * @see com.tf.show.image.IImageHandler#addImage(com.tf.common.imageutil.TFPictureBoard)
     */
    @Override
    public int addImage(TFPictureBoard pictureBoard) {

        // Stays -1 and is returned when pictureBoard is null.
        Integer image_key = -1;

        if (testFlag) {
            return 0;
        }

        if (pictureBoard != null) {
            Enumeration<String> keys = m_bag.keys();
            boolean isNew = false;
            while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                Object obj = m_bag.get(key);

                if (obj == null || !(obj instanceof TFPictureBoard))
                    continue;

                // True when a stored binary weakly equals the new one; the loop then stops with
                // that key parsed back to an Integer.
                isNew = ((TFPictureBoard) obj).getBinary().equalsWeakly(pictureBoard.getBinary());
                if (isNew) {
                    image_key = new Integer(key);
                    break;
                }
            }
            if (isNew) {
                increaseReferenceCount(image_key);
                return image_key;
            }
            // Example: with ids 1 and 3 stored, size is 2, so 3 is tried, found taken, and 4 is
            // used.
            image_key = size() + 1;
            while (getImage(image_key) != null) {
                image_key += 1;
            }

            m_bag.put(String.valueOf(image_key), pictureBoard);
            increaseReferenceCount(image_key);
        }
        return image_key;
    }
    
    /* (non-Javadoc)
     * @see com.tf.show.image.IImageHandler#addImage(int, int, com.seltatec.io.RoBinary)
     */
    @Override
    public void addImage(int imageId, int blipType,  RoBinary rBinary) {
        if (!testFlag || imageId == testindex) {
            String key = String.valueOf(imageId);
            // For an id already stored, only the count rises and the given binary is dropped.
            if (m_bag.keySet().contains(key)) {
                increaseReferenceCount(imageId);
            } else {
                try {
                    // data starting with 0x78 is zlib-compressed
                    if ((blipType == 10 || blipType == 2) && rBinary.get(0) == 120) {
                        // Only blip types 10 and 2 are checked for a 0x78 first byte and inflated.
                        rBinary = TFCommonUtil.getInflatedBinary(rBinary, DocumentSession.getFallbackSession());
                    }
                    TFPictureBoard picBoard = new TFPictureBoard(rBinary, blipType);
                    m_bag.put(key, picBoard);
                    increaseReferenceCount(imageId);
                } catch (Throwable e) {
                    // On any failure the id is neither stored nor counted.
                    ShowLogger.warning(e);
                }
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.tf.show.image.IImageHandler#getImage(int)
     */
    @Override
    public TFPictureBoard getImage(int key) {
        int imageKey = key;
        if (testFlag) {
            imageKey = testindex;
        }
        return m_bag.get(String.valueOf(imageKey));
    }
    
    /* (non-Javadoc)
     * @see com.tf.show.image.IImageHandler#getReferenceCount(int)
     */
    @Override
    public int getReferenceCount(int id) {
        int count = 0;
        // A negative id gives 0 without reading the table.
        if (id >= 0) {
            count = referenceCountTable.get(id);
        }
        return count;
    }
    
    /* (non-Javadoc)
     * @see com.tf.show.image.IImageHandler#size()
     */
    @Override
    public int size() {
        // Counts distinct stored ids, not references.
        return m_bag.size();
    }
}
