/*
 * Decodes a small fixed-layout record from a Struct into private integer fields; no getters are
 * shown. setData picks one of two layouts by its cellMark argument and reads from position 1 of
 * the data in both cases. setData_PLCFPHE decodes the first layout at a position the caller gives.
 * Each call overwrites only the fields its layout reads, so the other fields keep their earlier
 * values.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.Struct;

public class PHE {
	private int fDiffLines;
  private int clMac;
  private int dxaCol;
  private int dymLine;
	private int dymHeight;
  private int fSpare;
  private int fUnk;
  private int reserved1;
  private int reserved2;

  private int dcpTtpNext;
  private int dymTableHeight;

  public void setData(Struct data, int cellMark) {

	final int index = cellMark;

	// Layout 0 reads a 2-byte head, 2 reserved bytes, a 4-byte dxaCol and a 4-byte height value,
	// 12 bytes in all.
	if(index == 0x0) {

	  int pos = 1;
	  int HeadByte = data.getINT16At(pos); pos += 2;
	  this.fSpare = HeadByte & 0x00000001;
	  this.fUnk = (HeadByte & 0x00000002) >> 1;
	  this.fDiffLines = (HeadByte & 0x00000004) >> 2;
	  this.reserved1 = (HeadByte & 0x000000F8) >> 3;
	  // clMac comes from bits 8-15 only when fDiffLines is clear; when it is set, clMac keeps its
	  // earlier value.
	  if(this.fDiffLines == 0x0) {
		this.clMac = (HeadByte & 0x0000FF00) >> 8;
	  }
	  this.reserved2 = data.getINT16At(pos); pos += 2;
	  this.dxaCol = (int)data.getINT32At(pos); pos += 4;

	  // dymLine and dymHeight share the same offset
	  if(this.fDiffLines == 0x0) {
		this.dymLine = (int)data.getINT32At(pos);
	  }

	  this.dymHeight = (int)data.getINT32At(pos);

	} else if(index == 0x1){
	  // Layout 1 reads a 4-byte head, then dxaCol and dymTableHeight, 4 bytes each.
	  int pos = index;
	  int HeadByte = (int)data.getUINT32At(pos); pos += 4;
	  this.fSpare = HeadByte & 0x00000001;
	  this.fUnk = (HeadByte & 0x00000002) >> 1;
	  // Bits 2-31 hold dcpTtpNext; for example, a head of 0x0000000D gives fSpare 1, fUnk 0 and
	  // dcpTtpNext 3.
	  this.dcpTtpNext = (HeadByte & 0xFFFFFFFC) >> 2;

	  this.dxaCol = (int)data.getINT32At(pos); pos += 4;

	  this.dymTableHeight = (int)data.getINT32At(pos);
	} else {
	  // Any other cellMark leaves every field unchanged and only asserts in debug builds.
	  if(Debug.DEBUG)
		Debug.ASSERT(false, "Invalid Value", true);
	}
  }

  /**
   * Uses the same decoding as layout 0 of setData, but it starts at index instead of position 1.
   */
  public void setData_PLCFPHE(Struct data, int index) {
	
	  int pos = index;
	  int HeadByte = data.getINT16At(pos); pos += 2;
	  this.fSpare = HeadByte & 0x00000001;
	  this.fUnk = (HeadByte & 0x00000002) >> 1;
	  this.fDiffLines = (HeadByte & 0x00000004) >> 2;
	  this.reserved1 = (HeadByte & 0x000000F8) >> 3;
	  if(this.fDiffLines == 0x0) {
		this.clMac = (HeadByte & 0x0000FF00) >> 8;
	  }
	  this.reserved2 = data.getINT16At(pos); pos += 2;
	  this.dxaCol = (int)data.getINT32At(pos); pos += 4;

	  // dymLine and dymHeight share the same offset
	  if(this.fDiffLines == 0x0) {
		this.dymLine = (int)data.getINT32At(pos);
	  }

	  this.dymHeight = (int)data.getINT32At(pos);
  }
}
