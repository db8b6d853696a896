/*
 * Builds drawing records for extended bullet information, and creates every record through
 * FilterUtilities with the shared session. createExBulletContainer returns a type-5000 record
 * holding a type-5002 container, which holds a text record and an empty type-5003 tag record.
 * addExBulletContainer later finds those by type and appends to the 5003 record, so the structure
 * must be built first. Separate methods build a picture collection of image-bullet atoms and, for
 * each qualifying placeholder on a slide, an info atom paired with a bullet info atom.
 */
package com.tf.show.filter.binary.ex;

import com.tf.common.imageutil.TFPictureBoard;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideLayout;
import com.tf.show.filter.binary.record.BinaryTagData;
import com.tf.show.filter.binary.record.CString;
import com.tf.show.filter.binary.record.ImageBulletDataAtom;
import com.tf.show.filter.binary.record.OEExInfoAtom;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.image.DefaultImageDataManager;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.util.PlaceholderUtil;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

public class ExBullet {
	
	private DocumentSession session;
	
	public ExBullet(DocumentSession documentSession) {
		session = documentSession;
	}

	public void addExBulletContainer(MContainer bulletCollection, MRecord extBulletInfoContainer) {
		// Finds the containers by record type. If either is missing, the cast result is null and
		// the call fails with a NullPointerException.
		MContainer exBulletContainer = (MContainer) bulletCollection.searchRecord(5002);
		BinaryTagData data = (BinaryTagData) exBulletContainer.searchRecord(5003);
		data.addChildren(extBulletInfoContainer);
	}

	public MContainer createExBulletContainer() {
		MContainer result = (MContainer) FilterUtilities.createRecord(5000, session);
		MContainer exBulletContainer = (MContainer) FilterUtilities
				.createRecord(5002, session);

		// setting length is not processed by util must doing by hand.
		CString extBullet = (CString) FilterUtilities.createRecord(4026, session);
		extBullet.text = "___PPT9";
		// The length is set by hand to 14, which is twice the seven characters of the text.
		extBullet.setLength(14);
		BinaryTagData bulletInfoTable = (BinaryTagData) FilterUtilities.createRecord(
				5003, session);

		exBulletContainer.addChildren(extBullet);
		exBulletContainer.addChildren(bulletInfoTable);

		result.addChildren(exBulletContainer);
		return result;
	}

	public MContainer createImageBulletCollection(DefaultImageDataManager imageManager, ShowShapeConverter shapeConverter) {
		// for the every exBullet, need the collection.
		MContainer picCollection = null;
		// A null or empty manager gives a null result, not an empty collection. Callers must allow
		// for null.
		int picCount = imageManager != null ? imageManager.size() : 0;
		if (imageManager != null && picCount != 0) {
			picCollection = (MContainer) FilterUtilities.createRecord(2040, session);
			for (int i = 0; i < picCount; i++) {
				TFPictureBoard pic = imageManager.getImage(i);
				if (pic != null) {
					int picType = pic.getImageType();
					RoBinary data = pic.getBinary();
					ImageBulletDataAtom bulletAtom = createImageBulletDataAtom(
							picType, data, shapeConverter);
					// The instance is the image's position in the manager. Positions with a null
					// image are skipped, so the instances can have gaps.
					bulletAtom.getHeader().setVerInstance(i << 4);
					picCollection.addChildren(bulletAtom);
				}
			}
		}
		return picCollection;
	}

	private ImageBulletDataAtom createImageBulletDataAtom(int picType,
			RoBinary data, ShowShapeConverter shapeConverter) {
		ImageBulletDataAtom bulletData = (ImageBulletDataAtom) FilterUtilities
				.createRecord(2041, session);
		MsofbtBlip blip = shapeConverter.createImageBulletBlip(picType, data);
		bulletData.setBlipData(blip);
		// set win and mac type
		switch (picType) {
		case 1:
			bulletData.winType = 5;
			bulletData.macType = 5;
			break;
		case 2:
			bulletData.winType = 3;
			bulletData.macType = 4;
			break;
		case 7:
			bulletData.winType = 2;
			bulletData.macType = 4;
			break;
		case 0:
		case 3:
		case 4:
		case 9:
			bulletData.winType = 6;
			bulletData.macType = 6;
			break;
		case 6:
			bulletData.winType = 7;
			bulletData.macType = 7;
			break;
		case 8:
		case 10:
			bulletData.winType = 3;
			bulletData.macType = 4;
			break;
		}
		// recompute the atom length from the blip size.
		bulletData.setLength(2L + blip.getLength() + 8L);
		return bulletData;
	}

	public void createSlideBullet(Slide slide, MContainer shapeCollection, ShowShapeConverter shapeConverter) {
		SlideLayout layout = slide.getLayout();
		int count = layout.getPlaceholderCount();
		int index = 0;
		// index counts only the placeholders that qualify, not every placeholder. It goes up even
		// when no atom is added. For example, placeholders of a text type, a non-text type and a
		// text type get indices 0 and 1.
		for (int i = 0; i < count; i++) {
			if (PlaceholderUtil.isTextPlaceholderType(layout.getPlaceholderType(i))
					|| layout.getPlaceholderType(i) == 19) {
				DefaultStyledDocument text = slide.getOutlineText(i);
				if (text != null && text.getLength() != 0) {
					MAtom bulletAtom = shapeConverter.createExBulletInfoAtom(text);
					if (bulletAtom != null) {
						// Add Atom about Placeholder
						OEExInfoAtom atom = (OEExInfoAtom) FilterUtilities.createRecord(
								4015, session);
						atom.slideId = slide.getSlideId();
						atom.textIndex = text.getTextType();
						atom.getHeader().setVerInstance(index << 4);
						// The info atom is added directly before its bullet atom, so the two stay
						// next to each other as a pair in the collection.
						shapeCollection.addChildren(atom);
						shapeCollection.addChildren(bulletAtom);
					}
				}
				index++;
			}
		}
	}

}
