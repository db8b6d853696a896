package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.seltatec.io.RoBinary;

/**
 * The Image Bullet Data atom. The atom specifies the image to be used as the
 * bullet.
 */
public class ImageBulletDataAtom
    extends MAtom
{
    public int winType;
    public int macType;
    private MsofbtBlip _blip;

    public ImageBulletDataAtom(MHeader header) {
        super(header);
    }

    @Override
    public Object clone() {
        ImageBulletDataAtom atom = new ImageBulletDataAtom((MHeader) this.getHeader().clone());
        atom.winType = this.winType;
        atom.macType = this.macType;
        // The clone shares the same blip object, so changes to the blip show in both atoms.
        atom._blip = this._blip;
        return atom;
    }

    /**
     * Returns the blip associated with the image data atom.
     * 
     * @return the blip object.
     */
    public MsofbtBlip getBlip() {
        return _blip;
    }

    /**
     * setBlipData must have been called first; with no blip this call throws a
     * NullPointerException.
     */
    public RoBinary getImageData() {
        return _blip.getTFImageData();
    }

    /**
     * This method sets the blip data associated with this atom.
     * 
     * @param blip the blip object containing the image data.
     */
    public void setBlipData(MsofbtBlip blip) {
        _blip = blip;
    }

}
