/*
 * Decodes the property groups of one style from a stylesheet buffer into CHP, PAP and TAP objects.
 * setData picks a layout from the style's kind: paragraph, character, table or list. Each layout
 * is a run of length-prefixed groups padded to even offsets. A static decoder walks each group's
 * opcodes and hands the matching ones to the target object. Paragraph and character styles may
 * carry a revision block whose RMark and properties are attached to the PAP or CHP; without one,
 * revision data already present is flagged to be skipped. Objects are created lazily, so a getter
 * returns null when no group created that object.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.xmlmodel.Struct;

public class UPD {

  private CHP _chp = null;
  private PAP _pap = null;
  private TAP _tap = null;

  private DTTM _dttm = null;

  /**
   * 생성자
   */
  public UPD() {

  }

  /**
   * set character properties data. for style.
   * 
   */
  private static void setCHP(Struct grpprl, int offset, int grpprlSize, CHP chp) {

    // Bits 10 to 12 of an opcode give its group. For 0x0800, (0x0800 & 0x1C00) >> 10 = 2, the
    // character group this method decodes.
    final int IND_VALUE = 0x01C00;
    final int IND_LENGTH = 10;

    int sprmLen = 0;
    int sgc = 0;
    int sprm = 0;

    // Each pass uses up at least the 2-byte opcode, so the loop always ends. Only group 2 opcodes
    // report an operand length; for other groups only the opcode is stepped over.
    while (grpprlSize > 0) {
      sprm = grpprl.getUINT16At(offset);
      offset += 2;
      sgc = (sprm & IND_VALUE) >> IND_LENGTH;
      sprmLen = 0;
      if (2 == sgc) {
        if (JDebug.DUMP) {
          System.out.println("\t\t****************sprms(CHP)-std: " + Integer.toHexString(sprm));
        }
        sprmLen = chp.uncompressCHPXOpCode(sprm, grpprl, offset);
      } else {
        if (JDebug.DUMP) {
          System.out.println("\t\t****************sprms(etc)-std: " + Integer.toHexString(sprm));
        }
      }
      grpprlSize -= 2;
      if (sprmLen > 0) {
        grpprlSize -= sprmLen;
        offset += sprmLen;
      }
    }
  }

  /**
   * set paragraph properties data. for style.
   * 
   */
  private static void setPAP(Struct grpprl, int offset, int grpprlSize, PAP pap) {

    final int IND_VALUE = 0x01C00;
    final int IND_LENGTH = 10;

    int sprmLen = 0;
    int sgc = 0;
    int sprm = 0;

    // The first two bytes are the style index. They are counted against the size even when it is
    // zero, which leaves it at -2 and skips the loop.
    if (grpprlSize > 0) {
      pap.set_istd(grpprl.getUINT16At(offset));
    }

    offset += 2;
    grpprlSize = grpprlSize - 2;

    while (grpprlSize > 0) {
      sprm = grpprl.getUINT16At(offset);
      offset += 2;
      sgc = (sprm & IND_VALUE) >> IND_LENGTH;
      sprmLen = 0;
      // Group 1 holds paragraph opcodes; the others are stepped over as in setCHP.
      if (1 == sgc) {
        if (JDebug.DUMP) {
          System.out.println("\t\t****************sprms(PAP)-std: " + Integer.toHexString(sprm));
        }
        sprmLen = pap.uncompressPAPXOpCode(sprm, grpprl, offset);
      } else {
        if (JDebug.DUMP) {
          System.out.println("\t\t****************sprms(etc)-std: " + Integer.toHexString(sprm));
        }
      }
      grpprlSize -= 2;
      if (sprmLen > 0) {
        grpprlSize -= sprmLen;
        offset += sprmLen;
      }
    }
  }

  /**
   * set style properties data. only character.
   * 
   */
  private void setStyleCharProperties(Struct tpStsh, int offset, STD std) {

    // Layout: a 2-byte CHPX length and its opcodes. A revision block follows when std.get_cupx()
    // exceeds 1 and std.isHasOriginalStyle() holds.
    int startData = offset;

    int cbChpx = tpStsh.getUINT16At(startData);
    startData += 2;
    if (cbChpx > 0) {
      if (_chp == null) {
        _chp = new CHP();
      }
    }
    // With a zero length the decoder's loop never runs, so a still-null _chp is never
    // dereferenced.
    setCHP(tpStsh, startData, cbChpx, _chp);

    int offsetChpx = 0;
    if ((std.get_cupx() - 1) > 0 && std.isHasOriginalStyle()) {
      // Example: startData 10 and cbChpx 5 give 15, which is padded to 16, and 2 skipped bytes
      // bring it to 18, where the RMark length word sits.
      offsetChpx = startData + cbChpx;

      if (cbChpx % 2 != 0) {
        ++offsetChpx; // 2byte 정렬
      }
      offsetChpx += 2;

      cbChpx = tpStsh.getUINT16At(offsetChpx);
      offsetChpx += 2;

      RMark rm = new RMark();
      rm.setData_style(tpStsh, offsetChpx);

      // A second length-prefixed CHPX follows the RMark and holds the revision properties; it is
      // decoded into a separate CHP.
      startData = offsetChpx + cbChpx;
      cbChpx = tpStsh.getUINT16At(startData);
      startData += 2;

      CHP chp = new CHP();
      setCHP(tpStsh, startData, cbChpx, chp);

      // chp는 아직 없었지만 rev정보가 있을 경우
      if (_chp == null) _chp = new CHP();

      _chp.set_propRMark(rm);
      _chp.set_propsRM(chp);
    } else if (_chp != null && (_chp.get_propRMark() != null || _chp.get_propsRM() != null)) {
      // Without a revision block, revision data already on _chp is kept but marked to be skipped.
      _chp.set_skipPropRM(true);
    }
  }

  /**
   * set style properties data. only list.
   * 
   */
  private void setStyleListProperties(Struct tpStsh, int offset) {

    int cbPapx = tpStsh.getUINT16At(offset);
    offset += 2;
    if (cbPapx > 0) {
      if (_pap == null) {
        _pap = new PAP(null);
      }
    }
    setPAP(tpStsh, offset, cbPapx, _pap);
  }

  /**
   * set style properties data. only paragraph.
   * 
   */
  private void setStyleParaProperties(Struct tpStsh, int offset, STD std) {

    // Layout: a PAPX padded to even length, then a CHPX. A revision block of RMark, PAPX and CHPX
    // follows when std.get_cupx() exceeds 2 and an original style exists.
    int startData = offset;

    int cbPapx = tpStsh.getUINT16At(startData);
    startData += 2;
    if (cbPapx > 0) {
      if (_pap == null) {
        _pap = new PAP(null);
      }
    }
    setPAP(tpStsh, startData, cbPapx, _pap);

    // cbPapx does not include its own 2-byte length, which was already stepped over.
    startData += cbPapx;

    if (cbPapx % 2 != 0) {
      ++startData;
    }
    int cbChpx = tpStsh.getUINT16At(startData);

    startData += 2;
    if (cbChpx > 0) {
      if (_chp == null) {
        _chp = new CHP();
      }
    }

    setCHP(tpStsh, startData, cbChpx, _chp);

    int offsetSizePap = 0;
    if ((std.get_cupx() - 2) > 0 && std.isHasOriginalStyle()) {
      offsetSizePap = startData + cbChpx;

      if (cbChpx % 2 != 0) {
        ++offsetSizePap; // 2byte 정렬
      }
      offsetSizePap += 2;

      int cbRMarkStyle = tpStsh.getUINT16At(offsetSizePap);
      offsetSizePap += 2;

      RMark rm = new RMark();
      rm.setData_style(tpStsh, offsetSizePap);

      offsetSizePap += cbRMarkStyle;
      int cbPapxRM = tpStsh.getUINT16At(offsetSizePap);
      offsetSizePap += 2;

      PAP papRM = new PAP(null);
      setPAP(tpStsh, offsetSizePap, cbPapxRM, papRM);

      // pap, chp는 아직 없었지만 rev정보가 있을 경우
      if (_pap == null) _pap = new PAP(null);

      // This change is made before the mark is attached and before the clone below is taken from
      // it.
      rm.setFNoIncreaseId(false);
      _pap.set_propRMark(rm);
      _pap.set_propsRM(papRM);

      offsetSizePap += cbPapxRM;
      if (cbPapxRM % 2 != 0) {
        ++offsetSizePap;
      }
      int cbChpxRM = tpStsh.getUINT16At(offsetSizePap);
      offsetSizePap += 2;

      CHP chpRM = new CHP();
      setCHP(tpStsh, offsetSizePap, cbChpxRM, chpRM);

      // pap, chp는 아직 없었지만 rev정보가 있을 경우
      if (_chp == null) _chp = new CHP();

      // The CHP gets its own clone, so the paragraph and character revision marks are separate
      // objects.
      RMark rm2 = rm.clone();
      _chp.set_propRMark(rm2);
      _chp.set_propsRM(chpRM);
    } else {
      // Without a revision block, existing revision data on either object is marked to be skipped
      // rather than removed.
      if (_pap != null && (_pap.get_propRMark() != null || _pap.get_propsRM() != null)) {
        _pap.set_skipPropRM(true);
      }
      if (_chp != null && (_chp.get_propRMark() != null || _chp.get_propsRM() != null)) {
        _chp.set_skipPropRM(true);
      }
    }
  }

  /**
   * set style properties data. table, paragraph, character.
   * 
   */
  private void setStyleTblProperties(Struct tpStsh, int offset, WordDoc wdoc) {

    // Layout: TAPX, PAPX and CHPX in turn, each with a 2-byte length and padded to an even offset
    // before the next. No revision block is read for table styles.
    int startData = offset;

    int cbTapx = tpStsh.getUINT16At(startData);
    startData += 2;
    if (cbTapx > 0) {
      if (_tap == null) {
        _tap = new TAP();
      }
    }

    // Table opcodes are the only ones decoded with the WordDoc.
    setTAP(tpStsh, startData, cbTapx, wdoc, _tap);

    startData += cbTapx;

    if (cbTapx % 2 != 0) {
      ++startData;
    }
    int cbPapx = tpStsh.getUINT16At(startData);

    startData += 2;
    if (cbPapx > 0) {
      if (_pap == null) {
        _pap = new PAP(null);
      }
    }

    setPAP(tpStsh, startData, cbPapx, _pap);

    startData += cbPapx;

    if (cbPapx % 2 != 0) {
      ++startData;
    }
    int cbChpx = tpStsh.getUINT16At(startData);

    startData += 2;
    if (cbChpx > 0) {
      if (_chp == null) {
        _chp = new CHP();
      }
    }

    setCHP(tpStsh, startData, cbChpx, _chp);
  }

  /**
   * set table style properties data. only table.
   * 
   */
  private static void setTAP(Struct tpStsh, int offset, int grpprlSize, WordDoc wdoc, TAP tap) {

    final int IND_VALUE = 0x01C00;
    final int IND_LENGTH = 10;

    int sprmLen = 0;
    int sgc = 0;
    int sprm = 0;

    while (grpprlSize > 0) {
      sprm = tpStsh.getUINT16At(offset);

      offset += 2;
      sgc = (sprm & IND_VALUE) >> IND_LENGTH;
      sprmLen = 0;
      // Group 5 marks table opcodes.
      if (5 == sgc) {
        if (JDebug.DUMP) {
          System.out.println("\t\t****************sprms(TAP)-std: " + Integer.toHexString(sprm));
        }
        sprmLen = tap.uncompressTAPXOpCode(sprm, tpStsh, offset, wdoc);
      } else {
        if (JDebug.DUMP) {
          System.out.println("\t\t****************sprms(etc)-std: " + Integer.toHexString(sprm));
        }
      }
      grpprlSize -= 2;
      if (sprmLen > 0) {
        grpprlSize -= sprmLen;
        offset += sprmLen;
      }
    }
  }

  /**
   * Getter of character properties.
   * 
   */
  public CHP getCHP() {

    return _chp;
  }

  /**
   * Getter of paragraph properties.
   * 
   */
  public PAP getPAP() {

    return _pap;
  }

  /**
   * Getter of table properties.
   * 
   */
  public TAP getTAP() {

    return _tap;
  }

  /**
   * set data.
   * 
   */
  public void setData(Struct tpStsh, int offset, WordDoc wdoc, STD std) {

    if (JDebug.DUMP) {
      System.out.println("*********************************************************  ");
    }

    // Any other kind leaves all three property objects unchanged.
    switch (std.get_sgc()) {
    case 1: // paragraph
      setStyleParaProperties(tpStsh, offset, std);
      break;
    case 2: // character
      setStyleCharProperties(tpStsh, offset, std);
      break;
    case 3: // table
      setStyleTblProperties(tpStsh, offset, wdoc);
      break;
    case 4: // list
      setStyleListProperties(tpStsh, offset);
      break;
    }
  }
}
