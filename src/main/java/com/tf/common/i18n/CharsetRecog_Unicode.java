package com.tf.common.i18n;

/**
 * class CharsetRecog_Unicode
 * This class matches the several Unicode encoding schemes.
 * 
 *           These are the specific schemes matched here, all in the
 *               families UTF-16 UTF-32
 *
 *              UTF-16BE
 *              UTF-16LE
 *              UTF-32BE
 *              UTF-32LE
 *
 * The different variants are captured as sublasses of CharsetRecog_Unicode
 * and scored by each.
 * 
 */
abstract class CharsetRecog_Unicode extends CharsetRecognizer {
        
    /**
     *  CharsetRecog_UTF_16_BE  stands for either UTF-16 or UTF-16BE 
     * 
     * It matches text that starts with a big-endian 16 bit unicode byte order mark.
     */
    static final class CharsetRecog_UTF_16_BE extends CharsetRecog_Unicode {
        public final String getName() { return "UTF-16BE"; }

		final int match(CharsetDetector det) {
			byte[] input = det.fRawInput;
			
			// Bytes are signed, so the mask is needed: (byte)0xfe is -2, and -2 & 0xff is 0xfe.
			if (input.length>=2  && (input[0] & 0x00ff)==0xfe && (input[1] & 0x00ff)==0xff) {
				// Double byte 0xfe 0xff in big-endian byte order at the start of the text.
				return 100;
			}
			
			return 0;
		}
	}
    
    /**
     * CharsetRecog_UTF_16_LE stands for either UTF-16 or UTF-16LE 
     * 
     * It matches text that starts with a little-endian 16 bit unicode byte order mark.
     */
    static final class CharsetRecog_UTF_16_LE extends CharsetRecog_Unicode {
        public final String getName() { return "UTF-16LE"; }

		final int match(CharsetDetector det) {
			byte[] input = det.fRawInput;
			if (input.length >= 2 &&
                (input[0] & 0x00ff) == 0xff && (input[1] & 0x00ff) == 0xfe ) {
                
				// Double byte 0xff 0xfe at the start of the text.
				// Followed by two zero bytes it is taken as a UTF-32LE BOM instead.
				return input.length >= 4 && input[2]==0x00 && input[3]==0x00? 0: 100;
			}
			
			return 0;
		}
	}
    
    /**
	 * CharsetRecog_UTF_32 is base class for 2 variants of UTF-32 encoding, { CharsetRecog_UTF_32_BE, CharsetRecog_UTF_32_LE }
	 * 
	 * Encodings from this class do not compute additional confidence
	 * values, e.g. a a frequency of characters for distinguishing
	 * between language variants.
	 * 
	 * Every 4 bytes are read to form a code point, with the numeric
	 * value being checked for validity as a Unicode character.
	 * The confidence depends on the presence of a BOM and on the
	 * numbers of valid and invalid code points.
     */
    abstract static class CharsetRecog_UTF_32 extends CharsetRecog_Unicode {
    	/**
    	 * getChar() must be implemented in eache sub-class.
    	 * It reads 4 bytes starting at index.
    	 */
    	abstract int getChar(byte[] buffer, int index);

		final int match(CharsetDetector det) {
			int    numValid   = 0;
			int    numInvalid = 0;
			boolean hasBOM    = false;
			int    confidence = 0;
			byte[] input = det.fRawInput;
			// Only whole 4-byte units are read: a raw length of 10 gives 2 units, so 8 bytes, and
			// the last 2 bytes are ignored. fRawLength must not exceed fRawInput.length.
			int bytesToCheck = det.fRawLength / 4;
			int i = 0;

			bytesToCheck = bytesToCheck * 4;
			
			// Input shorter than 4 bytes cannot hold one code unit and scores 0.
			if (bytesToCheck == 0) {
				return 0;
			}
			
			// The BOM unit is still counted in the loop below, as a valid code point.
			if (getChar(input, 0) == 0x0000FEFF) {
				// Have a BOM
				hasBOM = true;
			}

			int ch = 0;
			for (i=0; i<bytesToCheck; i+=4 ) {
				ch = getChar(input, i);
				
				// Values from 0x10FFFF up, surrogates 0xD800-0xDFFF and negative values (first
				// byte 0x80 or more in the code point) count as invalid.
				if (ch < 0 || ch >=0x10FFFF || (ch >= 0xD800 && ch <= 0xDFFF)) {
					numInvalid ++;
				} else {
					numValid ++;
				}
			}
			
			// Order matters; the first rule that applies wins. With a BOM, 19 valid and 1 invalid
			// give 80. Without a BOM, 3 valid give 80 and 4 give 100. 11 valid and 1 invalid give
			// 25, and anything else gives 0.
			if (hasBOM && numInvalid==0) {
				confidence = 100;
			} else if (hasBOM && numValid > numInvalid * 10) {
				confidence = 80;
			} else if (numValid > 3 && numInvalid == 0) {
				confidence = 100;
			} else if (numValid > 0 && numInvalid == 0) {
				confidence = 80;
			} else if (numValid > numInvalid * 10) {
				// Probably corruput utf-32 data.  Valid sequences aren't likely by chance.
				confidence = 25;
			}

			return confidence;
		}
	}

	/**
	 * CharsetRecog_UTF_32_BE A subclass of  CharsetRecog_UTF_32 
	 *         for  BigEndian UCS-4 encodings.
	 *         Recall that the bytes in a UTF-32BE file will looke like this:
	 * 
	 *             U+12345678 = 12, 34, 56, 78
	 *             U+00010123 = 00, 00, 01, 23
	 *
	 */
	 static final class CharsetRecog_UTF_32_BE extends CharsetRecog_UTF_32 {
		
		final int getChar(byte[] buffer, int index) {
			// Each byte is masked before shifting so sign extension cannot set the high bits: 00
			// 00 FE FF gives 0x0000FEFF.
			return ((buffer[index+0] & 0x000000FF) << 24)
					| ((buffer[index+1] & 0x000000FF) << 16)
					| ((buffer[index+2] & 0x000000FF) << 8)
					| (buffer[index+3] & 0x000000FF);
		}

		public final String getName() { return "UTF-32BE";}
	 }
	 
	 /**
	  * CharsetRecog_UTF_32_LE A subclass of  CharsetRecog_UTF_32 
	  *         for  LittleEndian UCS-4 encodings.
	  *         Recall that the bytes in a UTF-32LE file will looke like this:
	  * 
	  *             U+12345678 = 78, 56, 34, 12
	  *             U+00010123 = 23, 01, 00, 00
	  *
	  */
	 static final class CharsetRecog_UTF_32_LE extends CharsetRecog_UTF_32 {
		final int getChar(byte[] buffer, int index) {
			// This starts from the signed top byte; the masks clear sign extension from the lower
			// steps but keep it in the top byte. So FF FE 00 00 gives 0xFEFF, and a fourth byte of
			// 0x80 or more gives a negative value.
			int result = buffer[index+3];
			result = ((result << 8) & 0x0000FF00) | buffer[index+2] & 0x000000FF;
			result = ((result << 8) & 0x00FFFF00) | buffer[index+1] & 0x000000FF;
			result = ((result << 8) & 0xFFFFFF00) | buffer[index+0] & 0x000000FF;
							
			return result;
		}

		public final String getName() { return "UTF-32LE";}
	}
}
