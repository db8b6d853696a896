/*
 * Dispatches each record in writeRecord: containers go through writeContainer, which writes the
 * header and then each child recursively. Known presentation atoms are written field by field in
 * writeShowAtom, and other escher atoms go to RecordWriter through a one-record container whose
 * extra header SkipHeader drops. A few atoms (image bullets, OLE storage, user edit) reset their
 * own length before their header is written, so that the length matches the bytes that follow. A
 * tag container with animation gets its binary animation records after its children.
 */
package com.tf.show.filter.binary.ex;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.ex.RecordWriter;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.show.ShowLogger;
import com.tf.show.filter.binary.BinaryRecord;
import com.tf.show.filter.binary.record.AnimationInfoAtom;
import com.tf.show.filter.binary.record.BinaryTagData;
import com.tf.show.filter.binary.record.CString;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.filter.binary.record.CommentAtom;
import com.tf.show.filter.binary.record.CurrentUserAtom;
import com.tf.show.filter.binary.record.DateTimeMCAtom;
import com.tf.show.filter.binary.record.DocumentAtom;
import com.tf.show.filter.binary.record.ExEmbedAtom;
import com.tf.show.filter.binary.record.ExHyperlinkAtom;
import com.tf.show.filter.binary.record.ExHyperlinkFlags;
import com.tf.show.filter.binary.record.ExMediaAtom;
import com.tf.show.filter.binary.record.ExObjListAtom;
import com.tf.show.filter.binary.record.ExObjRefAtom;
import com.tf.show.filter.binary.record.ExOleObjAtom;
import com.tf.show.filter.binary.record.ExOleObjStg;
import com.tf.show.filter.binary.record.ExWavAudioEmbeddedAtom;
import com.tf.show.filter.binary.record.GuideAtom;
import com.tf.show.filter.binary.record.HeaderFooterMCAtom;
import com.tf.show.filter.binary.record.HeadersFootersAtom;
import com.tf.show.filter.binary.record.ImageBulletDataAtom;
import com.tf.show.filter.binary.record.InteractiveInfoAtom;
import com.tf.show.filter.binary.record.NamedShowSlides;
import com.tf.show.filter.binary.record.NotesAtom;
import com.tf.show.filter.binary.record.OEExInfoAtom;
import com.tf.show.filter.binary.record.OEPlaceholderAtom;
import com.tf.show.filter.binary.record.OutlineTextRefAtom;
import com.tf.show.filter.binary.record.PointAtom;
import com.tf.show.filter.binary.record.SSDocInfoAtom;
import com.tf.show.filter.binary.record.SSlideInfoAtom;
import com.tf.show.filter.binary.record.SSlideLayoutAtom;
import com.tf.show.filter.binary.record.SlideAtom;
import com.tf.show.filter.binary.record.SlidePersistAtom;
import com.tf.show.filter.binary.record.SlideViewInfoAtom;
import com.tf.show.filter.binary.record.SoundCollAtom;
import com.tf.show.filter.binary.record.SoundData;
import com.tf.show.filter.binary.record.TextBytesAtom;
import com.tf.show.filter.binary.record.TextCharsAtom;
import com.tf.show.filter.binary.record.TextHeaderAtom;
import com.tf.show.filter.binary.record.TxInteractiveInfoAtom;
import com.tf.show.filter.binary.record.UserEditAtom;
import com.tf.show.filter.binary.record.ViewInfoAtom;
import com.tf.show.filter.util.PPTConstant;

/**
 * Writes the records of a binary presentation: the drawing records as RecordWriter does, and
 * each presentation atom field by field in the order ShowRecordReader reads it. Texts go back
 * to carriage returns, which the reader turned into newlines. Atoms not listed are written from
 * their raw bytes.
 */
public class ShowRecordWriter extends RecordWriter implements PPTConstant {

	/**
	 * The session is handed to RecordWriter, which the escher paths use.
	 */
	public ShowRecordWriter(DocumentSession session) {
		super(session);
	}

	/**
	 * Writes a container and all its records.
	 */
	@Override
	public void writeContainer(IByteStorage stream, MContainer container) {
		// The header is written as the container holds it; no length is recomputed here from the
		// children.
		writeRecordHeader(stream, container.getHeader());
		MRecord[] children = container.getChildren();
		// Only the first getChildCount entries of the children array are written.
		for (int i = 0; i < container.getChildCount(); i++)
			writeRecord(stream, children[i]);
		// A tag container with animation gets its hash code, timing root and build list after its
		// ordinary children, in that order. A null one among them is skipped by writeBinaryRecord.
		if (container instanceof BinaryTagData) {
			BinaryTagData tag = (BinaryTagData) container;
			if (tag.hasAnimation()) {
				writeBinaryRecord(stream, tag.getHashCode());
				writeBinaryRecord(stream, tag.getTimingRoot());
				writeBinaryRecord(stream, tag.getBuildList());
			}
		}
	}

	private void writeBinaryRecord(IByteStorage stream, BinaryRecord record) {
		if (record == null)
			return;
		// A failure to encode one animation record is logged, and writing of the container goes
		// on.
		try {
			stream.write(BinaryRecordWriter.getRecordBytes(record));
		} catch (Exception e) {
			ShowLogger.warning(e);
		}
	}

	/**
	 * Writes one record of any kind.
	 */
	public void writeRecord(IByteStorage stream, MRecord record) {
		if (record == null)
			return;
		if (record instanceof MContainer) {
			// Record types from 0xF000 up are escher records. An escher container still goes
			// through writeContainer, so presentation records nested in it are also written field
			// by field.
			if (record.getRecordType() >= 0xF000)
				writeDrawingContainer(stream, (MContainer) record);
			else
				writeContainer(stream, (MContainer) record);
			return;
		}
		// Atoms that writeShowAtom does not know fall back to escher atom writing or to raw atom
		// bytes, chosen by the same 0xF000 split.
		if (!writeShowAtom(stream, record)) {
			if (record.getRecordType() >= 0xF000)
				writeDrawingAtom(stream, record);
			else
				writeAtom(stream, (MAtom) record);
		}
	}

	/**
	 * Escher containers may hold presentation records (client data, client textbox), so their
	 * children go through writeRecord too.
	 */
	private void writeDrawingContainer(IByteStorage stream, MContainer container) {
		writeContainer(stream, container);
	}

	/**
	 * Writes an escher atom the way RecordWriter does, through a one-record container whose own
	 * header is dropped.
	 */
	private void writeDrawingAtom(IByteStorage stream, MRecord record) {
		// The wrapper reuses the atom's own header, so the atom's header and body are what remain
		// once SkipHeader drops the first eight bytes.
		MContainer single = new MContainer(record.getHeader());
		single.setChildren(new MRecord[] { record });
		super.writeContainer(new SkipHeader(stream), single);
	}

	/** a sink that drops the first eight bytes: the header of the one-record container */
	private static final class SkipHeader implements IByteStorage {
		private final IByteStorage target;
		/**
		 * A record header is eight bytes, and this counter drops exactly that many before passing
		 * bytes on.
		 */
		private int skip = 8;

		SkipHeader(IByteStorage target) {
			this.target = target;
		}

		@Override
		public void write(int b) {
			// Each byte either uses up one skip or goes to the target, so the skip spans however
			// the bytes are split over calls.
			if (skip > 0)
				skip--;
			else
				target.write(b);
		}

		@Override
		public void write(byte[] b) {
			write(b, 0, b.length);
		}

		@Override
		public void write(byte[] b, int len) {
			write(b, 0, len);
		}

		@Override
		public void write(byte[] b, int off, int len) {
			// The write goes byte by byte so the skip count applies to array writes too. For
			// example, a 20-byte array written first loses 8 bytes and passes 12.
			for (int i = 0; i < len; i++)
				write(b[off + i]);
		}

		/**
		 * Positioned writes bypass the skip and go straight to the target.
		 */
		@Override
		public void write(byte b, int pos) {
			target.write(b, pos);
		}

		@Override
		public void write(byte[] b, int off, int pos, int len) {
			target.write(b, off, pos, len);
		}

		@Override
		public long size() {
			return target.size();
		}

		@Override
		public com.seltatec.io.RoBinary getBinary() {
			return target.getBinary();
		}

		@Override
		public void destory() {
			target.destory();
		}
	}

	/**
	 * Writes a presentation atom from its fields. Returns false for an atom it does not know.
	 */
	private boolean writeShowAtom(IByteStorage s, MRecord record) {
		// Each branch writes the record's header before its body. The first eight kinds write
		// their own bodies through their writeAtom.
		if (record instanceof AnimationInfoAtom) {
			writeRecordHeader(s, record.getHeader());
			((AnimationInfoAtom) record).writeAtom(s);
		} else if (record instanceof CommentAtom) {
			writeRecordHeader(s, record.getHeader());
			((CommentAtom) record).writeAtom(s);
		} else if (record instanceof DateTimeMCAtom) {
			writeRecordHeader(s, record.getHeader());
			((DateTimeMCAtom) record).writeAtom(s);
		} else if (record instanceof HeaderFooterMCAtom) {
			writeRecordHeader(s, record.getHeader());
			((HeaderFooterMCAtom) record).writeAtom(s);
		} else if (record instanceof HeadersFootersAtom) {
			writeRecordHeader(s, record.getHeader());
			((HeadersFootersAtom) record).writeAtom(s);
		} else if (record instanceof InteractiveInfoAtom) {
			writeRecordHeader(s, record.getHeader());
			((InteractiveInfoAtom) record).writeAtom(s);
		} else if (record instanceof SSlideInfoAtom) {
			writeRecordHeader(s, record.getHeader());
			((SSlideInfoAtom) record).writeAtom(s);
		} else if (record instanceof TxInteractiveInfoAtom) {
			writeRecordHeader(s, record.getHeader());
			((TxInteractiveInfoAtom) record).writeAtom(s);
		} else if (record instanceof CString) {
			// The text is padded with zeros or cut to the record length in two-byte units. For
			// example, a 10-byte record holding "abc" writes a, b, c and two zeros, and a null
			// text writes only the header.
			String text = ((CString) record).text;
			writeRecordHeader(s, record.getHeader());
			if (text != null) {
				int n = (int) record.getLength() / 2;
				for (int i = 0; i < n; i++)
					writeUInt2(s, i < text.length() ? text.charAt(i) : 0);
			}
		} else if (record instanceof ColorSchemeAtom) {
			writeRecordHeader(s, record.getHeader());
			// Each colour goes out as four bytes, in the order colorToLong returns.
			for (long c : ((ColorSchemeAtom) record).colorToLong())
				writeUInt4(s, c);
		} else if (record instanceof DocumentAtom) {
			writeDocumentAtom(s, (DocumentAtom) record);
		} else if (record instanceof ExEmbedAtom) {
			ExEmbedAtom a = (ExEmbedAtom) record;
			writeRecordHeader(s, a.getHeader());
			writeSInt4(s, a.followColorScheme);
			writeUByte(s, a.cantLockServerB);
			writeUByte(s, a.noSizeToServerB);
			writeUByte(s, a.isTable);
			writeUByte(s, a.unknown);
		} else if (record instanceof ExHyperlinkAtom) {
			writeRecordHeader(s, record.getHeader());
			writeSInt4(s, ((ExHyperlinkAtom) record).ObjectID);
		} else if (record instanceof ExHyperlinkFlags) {
			writeRecordHeader(s, record.getHeader());
			writeUInt4(s, ((ExHyperlinkFlags) record).flags);
		} else if (record instanceof OEExInfoAtom) {
			OEExInfoAtom a = (OEExInfoAtom) record;
			writeRecordHeader(s, a.getHeader());
			writeSInt4(s, a.slideId);
			writeSInt4(s, a.textIndex);
		} else if (record instanceof ExMediaAtom) {
			ExMediaAtom a = (ExMediaAtom) record;
			writeRecordHeader(s, a.getHeader());
			writeUInt4(s, a.exObjId);
			writeUInt2(s, a.flags);
			writeUInt2(s, a.unknown);
		} else if (record instanceof ExObjListAtom) {
			writeRecordHeader(s, record.getHeader());
			writeSInt4(s, ((ExObjListAtom) record).ObjectID);
		} else if (record instanceof ExObjRefAtom) {
			writeRecordHeader(s, record.getHeader());
			writeSInt4(s, ((ExObjRefAtom) record).index);
		} else if (record instanceof ExOleObjAtom) {
			ExOleObjAtom a = (ExOleObjAtom) record;
			writeRecordHeader(s, a.getHeader());
			writeUInt4(s, a.drawAspect);
			writeSInt4(s, a.type);
			writeSInt4(s, a.objID);
			writeSInt4(s, a.subType);
			writeSInt4(s, a.objStgDataRef);
			writeSInt2(s, a.isBlank);
			writeSInt2(s, a.unknown);
		} else if (record instanceof ExOleObjStg) {
			writeExOleObjStg(s, (ExOleObjStg) record);
		} else if (record instanceof ExWavAudioEmbeddedAtom) {
			ExWavAudioEmbeddedAtom a = (ExWavAudioEmbeddedAtom) record;
			writeRecordHeader(s, a.getHeader());
			writeSInt4(s, a.soundID);
			writeSInt4(s, a.soundLength);
		} else if (record instanceof GuideAtom) {
			GuideAtom a = (GuideAtom) record;
			writeRecordHeader(s, a.getHeader());
			writeSInt4(s, a.type);
			writeSInt4(s, a.position);
		} else if (record instanceof ImageBulletDataAtom) {
			writeImageBulletDataAtom(s, (ImageBulletDataAtom) record);
		} else if (record instanceof NamedShowSlides) {
			NamedShowSlides a = (NamedShowSlides) record;
			writeRecordHeader(s, a.getHeader());
			if (a.slideIDs != null) {
				for (Integer id : a.slideIDs)
					writeUInt4(s, id != null ? id.longValue() : 0);
			}
		} else if (record instanceof NotesAtom) {
			NotesAtom a = (NotesAtom) record;
			writeRecordHeader(s, a.getHeader());
			writeSInt4(s, a.slideId);
			writeSInt2(s, a.Flags);
			writeSInt2(s, a.unknown);
		} else if (record instanceof OEPlaceholderAtom) {
			OEPlaceholderAtom a = (OEPlaceholderAtom) record;
			writeRecordHeader(s, a.getHeader());
			writeUInt4(s, a.placementID);
			writeUByte(s, a.placeholderID);
			writeUByte(s, a.size);
			writeUInt2(s, a.unknown);
		} else if (record instanceof SSDocInfoAtom) {
			writeDocInfoAtom(s, (SSDocInfoAtom) record);
		} else if (record instanceof SlideAtom) {
			SlideAtom a = (SlideAtom) record;
			writeRecordHeader(s, a.getHeader());
			writeSInt4(s, a.Geom);
			writePlaceholderIds(s, a.PlaceHolderId);
			writeSInt4(s, a.masterId);
			writeSInt4(s, a.notesId);
			writeSInt4(s, a.Flags);
		} else if (record instanceof SSlideLayoutAtom) {
			SSlideLayoutAtom a = (SSlideLayoutAtom) record;
			writeRecordHeader(s, a.getHeader());
			writeSInt4(s, a.Geom);
			writePlaceholderIds(s, a.PlaceHolderId);
		} else if (record instanceof SlidePersistAtom) {
			SlidePersistAtom a = (SlidePersistAtom) record;
			writeRecordHeader(s, a.getHeader());
			writeUInt4(s, a.psrReference);
			writeUInt4(s, a.flags);
			writeSInt4(s, a.numberTexts);
			writeSInt4(s, a.slideId);
			writeUInt4(s, a.reserved);
		} else if (record instanceof SlideViewInfoAtom) {
			SlideViewInfoAtom a = (SlideViewInfoAtom) record;
			writeRecordHeader(s, a.getHeader());
			writeUByte(s, a.showGuides);
			writeUByte(s, a.snapToGrid);
			writeUByte(s, a.snapToShape);
		} else if (record instanceof SoundCollAtom) {
			writeRecordHeader(s, record.getHeader());
			writeSInt4(s, ((SoundCollAtom) record).refID);
		} else if (record instanceof SoundData) {
			writeRecordHeader(s, record.getHeader());
			byte[] data = ((SoundData) record).data;
			if (data != null)
				writeByteArray(s, data);
		} else if (record instanceof TextBytesAtom) {
			// One byte per char, with newline turned back to carriage return. The header is
			// written as stored, whatever the array length.
			char[] text = ((TextBytesAtom) record).textBytes;
			writeRecordHeader(s, record.getHeader());
			if (text != null) {
				for (char c : text)
					writeUByte(s, c == '\n' ? '\r' : c);
			}
		} else if (record instanceof TextCharsAtom) {
			// Two bytes per char, with the same newline-to-carriage-return swap as the byte text.
			char[] text = ((TextCharsAtom) record).textChars;
			writeRecordHeader(s, record.getHeader());
			if (text != null) {
				for (char c : text)
					writeUInt2(s, c == '\n' ? '\r' : c);
			}
		} else if (record instanceof TextHeaderAtom) {
			writeRecordHeader(s, record.getHeader());
			writeSInt4(s, ((TextHeaderAtom) record).TxType);
		} else if (record instanceof OutlineTextRefAtom) {
			writeRecordHeader(s, record.getHeader());
			writeSInt4(s, ((OutlineTextRefAtom) record).index);
		} else if (record instanceof UserEditAtom) {
			writeUserEditAtom(s, (UserEditAtom) record);
		} else if (record instanceof CurrentUserAtom) {
			writeCurrentUserAtom(s, (CurrentUserAtom) record);
		} else if (record instanceof ViewInfoAtom) {
			writeViewInfoAtom(s, (ViewInfoAtom) record);
		} else {
			// Returning false lets writeRecord fall back to the generic atom writers.
			return false;
		}
		return true;
	}

	private void writePlaceholderIds(IByteStorage s, short[] ids) {
		// Always writes eight bytes: a null array or missing entries become 0, and ids past the
		// eighth are dropped.
		for (int i = 0; i < 8; i++)
			writeUByte(s, ids != null && i < ids.length ? ids[i] : 0);
	}

	private void writePoint(IByteStorage s, PointAtom p) {
		// A missing point is written as 0, 0 so the field layout stays fixed.
		writeSInt4(s, p != null ? p.x : 0);
		writeSInt4(s, p != null ? p.y : 0);
	}

	private void writeDocumentAtom(IByteStorage s, DocumentAtom a) {
		writeRecordHeader(s, a.getHeader());
		writePoint(s, a.slideSize);
		writePoint(s, a.noteSize);
		// A missing zoom is written as 1 over 1, a ratio of one.
		writeSInt4(s, a.serverZoom != null ? a.serverZoom.numer : 1);
		writeSInt4(s, a.serverZoom != null ? a.serverZoom.denom : 1);
		writeUInt4(s, a.notesMasterPersist);
		writeUInt4(s, a.handoutMasterPersist);
		writeUInt2(s, a.firstSlideNum);
		writeSInt2(s, a.slideSizeType);
		writeBool(s, a.saveWithFonts);
		writeBool(s, a.omitTitlePlace);
		writeBool(s, a.rightToLeft);
		writeBool(s, a.showComment);
	}

	private void writeDocInfoAtom(IByteStorage s, SSDocInfoAtom a) {
		writeRecordHeader(s, a.getHeader());
		// The pen colour is converted back with msoColorToTextColor and masked to an unsigned
		// 32-bit value.
		writeUInt4(s, com.tf.show.filter.util.FilterUtilities.msoColorToTextColor(a.penColor) & 0xFFFFFFFFL);
		writeSInt4(s, a.restartTime);
		writeSInt2(s, a.startSlide);
		writeSInt2(s, a.endSlide);
		String name = a.namedShow != null ? a.namedShow : "";
		// The named show is a fixed 32 two-byte units, 64 bytes: shorter names are padded with
		// zeros and longer ones are cut.
		for (int i = 0; i < 32; i++)
			writeUInt2(s, i < name.length() ? name.charAt(i) : 0);
		writeUInt2(s, a.Flags);
		writeUInt2(s, a.unknown);
	}

	private void writeImageBulletDataAtom(IByteStorage s, ImageBulletDataAtom a) {
		MsofbtBlip blip = a.getBlip();
		byte[] blipData = blip != null ? blip.getBlipData() : null;
		// Both lengths are recomputed before either header is written: 2 type bytes, the 8-byte
		// blip header and the data. For example, 100 bytes of blip data give an atom length of
		// 110.
		if (blipData != null) {
			blip.setLength(blipData.length);
			a.setLength(2 + 8 + blipData.length);
		}
		writeRecordHeader(s, a.getHeader());
		writeUByte(s, a.winType);
		writeUByte(s, a.macType);
		// Without blip data only the two type bytes follow the header, which keeps its stored
		// length.
		if (blipData != null) {
			writeRecordHeader(s, blip.getHeader());
			writeByteArray(s, blipData);
		}
	}

	private void writeViewInfoAtom(IByteStorage s, ViewInfoAtom a) {
		writeRecordHeader(s, a.getHeader());
		com.tf.show.filter.binary.record.GScalingAtom[] scales = { a.CurScale, a.PrevScale };
		// The current scale is written before the previous one, each as x1, x2, y1, y2, and a
		// missing scale is written as four zeros.
		for (com.tf.show.filter.binary.record.GScalingAtom g : scales) {
			writeSInt4(s, g != null ? g.x1 : 0);
			writeSInt4(s, g != null ? g.x2 : 0);
			writeSInt4(s, g != null ? g.y1 : 0);
			writeSInt4(s, g != null ? g.y2 : 0);
		}
		writePoint(s, a.ViewSize);
		writePoint(s, a.Origin);
		writeUByte(s, a.varScale);
		writeUByte(s, a.draftMode);
		writeUInt2(s, a.padding);
	}

	/**
	 * Writes the storage of an embedded OLE object: its id, then its data.
	 */
	public void writeExOleObjStg(IByteStorage s, ExOleObjStg stg) {
		byte[] data = stg.getOleData();
		// Four bytes of id plus the data: 1000 bytes of OLE data give a length of 1004, and with
		// no data only the id is written.
		int length = 4 + (data != null ? data.length : 0);
		stg.setLength(length);
		writeRecordHeader(s, stg.getHeader());
		writeSInt4(s, stg.getId());
		if (data != null)
			writeByteArray(s, data);
	}

	public void writeUserEditAtom(IByteStorage s, UserEditAtom a) {
		// The atom has seven four-byte fields, so its length is set to 28 whatever the header
		// held.
		a.setLength(28);
		writeRecordHeader(s, a.getHeader());
		writeSInt4(s, a.LastSlideID);
		writeUInt4(s, a.Version);
		writeUInt4(s, a.OffsetLastEdit);
		writeUInt4(s, a.OffsetPersistDirectory);
		writeUInt4(s, a.DocumentRef);
		writeUInt4(s, a.MaxPersistWritten);
		writeSInt4(s, a.LastViewType);
	}

	/**
	 * Writes the atom of the "Current User" stream: the offset of the last edit, the user name
	 * and the release version.
	 */
	public void writeCurrentUserAtom(IByteStorage s, CurrentUserAtom a) {
		// The name is encoded in ISO-8859-1, one byte per char, and a null name gives zero bytes.
		byte[] name = a.userName != null ? a.userName.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1) : new byte[0];
		writeRecordHeader(s, a.getHeader());
		writeUInt4(s, a.Size);
		writeSInt4(s, a.Magic);
		writeUInt4(s, a.OffsettoCurrentEdit);
		// The name's byte length comes before the version fields, while the name bytes themselves
		// follow the fixed fields, just before the release version.
		writeUInt2(s, name.length);
		writeUInt2(s, a.DocFileVersion);
		writeUByte(s, a.majorVersion);
		writeUByte(s, a.minorVersion);
		writeSInt2(s, a.unknown);
		writeByteArray(s, name);
		writeUInt4(s, a.releaseVersion);
	}
}
