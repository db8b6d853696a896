/*
 * A container record that also carries animation data (build list, timing root and hash-code atom)
 * in fields and answers extended-bullet queries from its children. Setting the timing root
 * normally creates or clears the hash-code atom, and hasAnimation is true only when both are
 * present. The bullet methods find the type-4014 child, scan its type-4015 atoms for one matching
 * slide id, text index and header instance, and use the type-4012 atom that directly follows it.
 * setExBullet passes that atom, together with the type-2040 child, to TextConverter to apply the
 * bullet to the given text.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.show.ShowLogger;
import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordType;
import com.tf.show.filter.binary.TextConverter;
import com.tf.show.filter.binary.record.anim.BRBuildList;
import com.tf.show.filter.binary.record.anim.BRHashCodeAtom;
import com.tf.show.filter.binary.record.anim.BRTimeNode;
import com.tf.show.text.DefaultStyledDocument;

/**
 * Records :
 *  ImageBulletCollection
 *  OEExInfo 
 */
public class BinaryTagData extends MContainer {
	/**
	 * These three fields are filled only through the setters, never from the container's children.
	 */
	private BRBuildList buildList;
	private BRHashCodeAtom hashCode;
    private BRTimeNode timingRoot;
    
    /**
     * Constructor
     */
    public BinaryTagData(MHeader aHeader) {
        super(aHeader);
    }
    
    /**
     * Any failure while building the atom is logged and swallowed, which leaves the previous
     * hashCode in place.
     */
    private void generateHashCode() {
        try {
            setHashCode(generateHashCodeAtom());
        } catch (Exception e) {
            ShowLogger.warning(e);
        }
    }
    
    private static BRHashCodeAtom generateHashCodeAtom() throws Exception {
        // Asks the HASH_CODE record type for a new instance (argument 4) and gives it the value 0;
        // any exception propagates to generateHashCode.
        BRHashCodeAtom record = (BRHashCodeAtom) BinaryRecordType.HASH_CODE.createRecordInstance(4);
        record.value = BinaryField.SInt.valueOf(0);
        return record;
    }
    
    public BRBuildList getBuildList() {
        return buildList;
    }
    
    /**
     * @return HashCode
     */
    public BRHashCodeAtom getHashCode() {
        return hashCode;
    }
    
    public MContainer getImageBulletCollection() {
        // The cast throws ClassCastException if the type-2040 record found is not a container;
        // returns null when searchRecord finds nothing.
        return (MContainer) searchRecord(2040);
    }
    
    public MContainer getOEExInfo() {
        return (MContainer) searchRecord(4014);
    }
    
    /**
     * @return TimeNode
     */
    public BRTimeNode getTimingRoot() {
        return timingRoot;
    }
    
    /**
     * @return hasAnimation (for BinaryTagData)
     */
    public boolean hasAnimation() {
        // setTimingRoot(root, false) can set a root without creating a hash code, in which case
        // this still reports false.
        return hashCode != null && timingRoot != null;
    }
    
    /**
     * OEExInfo - OEExInfoAtom - ExBulletInfoAtom
     * @param slideid
     * @param indent
     * @param index : text index
     * @param doc
     * @return true if an ExBulletInfoAtom follows the matching OEExInfoAtom
     */
    public boolean isExBullet(int slideid, int indent, int index, ShowDoc doc) {
        MContainer metaRecord = getOEExInfo();
        // Without the type-4014 container no bullet can match.
        if (metaRecord == null) return false;
        
        MRecord[] children = metaRecord.getChildren();
        // Bounded by getChildCount rather than by the length of the children array.
        for (int i = 0; i < metaRecord.getChildCount(); i++) {
            if (children[i].getRecordType() == 4015) {
                OEExInfoAtom metaAtom = (OEExInfoAtom) children[i];
                
                // All three keys must match, and the indent is compared with the atom's header
                // instance, not with a field.
                if (metaAtom.slideId == slideid && metaAtom.textIndex == index
                        && metaAtom.getHeader().getInstantce() == indent) {
                    // Only the directly following sibling counts; a matching atom that is last, or
                    // is followed by another type, fails this check and the scan goes on to later
                    // atoms.
                    if (i + 1 < metaRecord.getChildCount() && children[i+1].getRecordType() == 4012) {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }
    
    /**
     * isExBulletContainer
     * @return ImageBullet or ExBullet existence
     */
    public boolean isExBulletContainer() {
        // True as soon as either child exists, even if no OEExInfoAtom would match a later query.
        return getImageBulletCollection() != null || getOEExInfo() != null;
    }
    
    public void setBuildList(BRBuildList buildList) {
        this.buildList = buildList;
    }
    
    /**
     * setExBullet
     * @param slideid
     * @param parent
     * @param index
     * @param pg
     * @param doc
     */
    public void setExBullet(int slideid, int parent, int index, 
                               DefaultStyledDocument pg, 
                               ShowDoc doc) {
        MContainer managedRecord = getOEExInfo();
        // Leaves pg unchanged when there is no type-4014 container.
        if (managedRecord == null) return;
        
        MRecord[] children = managedRecord.getChildren();
        for (int i = 0; i < managedRecord.getChildCount(); i++) {
            if (children[i].getRecordType() == 4015) {
                OEExInfoAtom metaAtom = (OEExInfoAtom) children[i];
                
                if (metaAtom.slideId == slideid && metaAtom.textIndex == index
                        && metaAtom.getHeader().getInstantce() == parent) {
                    if (i + 1 < managedRecord.getChildCount() && children[i+1].getRecordType() == 4012) {
                        ExBulletInfoAtom bulletAtom = (ExBulletInfoAtom) children[i+1];
                        // May be null when there is no type-2040 child; it is passed on as is.
                        MContainer bulletRecord = getImageBulletCollection();
                        TextConverter.parseExBulletAttribute(pg, bulletAtom, bulletRecord, doc);
                        // Only the first matching pair is applied.
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * @param hashCode HashCode
     */
    public void setHashCode(BRHashCodeAtom hashCode) {
        this.hashCode = hashCode;
    }
    
    /**
     * set timingRoot
     * @param root 
     */
    public void setTimingRoot(BRTimeNode root) {
        // Defaults forceWriting to true, so the hash code always follows the root.
        setTimingRoot(root, true);
    }
    
    public void setTimingRoot(BRTimeNode root, boolean forceWriting) {
        timingRoot = root;
        // When forceWriting is false, only the root changes and hashCode keeps whatever it held
        // before, even null.
        if (forceWriting) {
            if (root != null) {
                // A non-null root gets a new zero-valued hash-code atom, replacing any old one
                // unless creation fails.
                generateHashCode();
            } else {
                // Clearing the root also clears the hash code, so hasAnimation becomes false.
                hashCode = null;
            }
        }
    }
}
