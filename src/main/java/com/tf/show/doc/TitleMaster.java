package com.tf.show.doc;

import com.tf.show.text.DefaultStyledDocument;

/**
 * This class contains a TitleMaster's information.
 */
public class TitleMaster extends Master {

    /**
     * Constructs a TitleMaster Object.
     * 
     * @param doc the Document object of this master.
     * @param nLayoutType the layout type of title master.
     */
    public TitleMaster(ShowDoc doc, int nLayoutType) {
        super(doc, nLayoutType);
        setLayoutType(nLayoutType);
    }

    /*
     * The master text is taken from the slide master.
     * 
     * @see com.tf.show.doc.Master#getMasterText(int)
     */
    @Override
    public DefaultStyledDocument getMasterText(int nStart) {
        // Text comes from the master the document returns for this title master.
        return getDocument().getMaster(this).getMasterText(nStart);
    }

    @Override
    public boolean isSlideMaster() {
        // Always false, and isTitleMaster always true; SlideList branches on isTitleMaster to
        // register title masters.
        return false;
    }

    @Override
    public boolean isTitleMaster() {
        return true;
    }
}
