/*
 * Tests that CharacterType.getType sorts single characters into four groups: ASCII, far-east
 * scripts, other letters beyond ASCII, and complex scripts.
 */
package com.tf.common.i18n;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharacterTypeTest {

	@Test
	public void sortsCharactersByScript() {
		assertEquals(CharacterType.ASCII, CharacterType.getType('A'));
		assertEquals(CharacterType.ASCII, CharacterType.getType(' '));
		// Hangul, CJK ideographs, hiragana and fullwidth Latin all count as far east.
		assertEquals(CharacterType.FAR_EAST, CharacterType.getType('\uac00'));
		assertEquals(CharacterType.FAR_EAST, CharacterType.getType('\u6f22'));
		assertEquals(CharacterType.FAR_EAST, CharacterType.getType('\u3042'));
		assertEquals(CharacterType.FAR_EAST, CharacterType.getType('\uff21'));
		// Accented Latin and Cyrillic fall under HIGH_ANSI, while Hebrew and Thai are complex
		// scripts.
		assertEquals(CharacterType.HIGH_ANSI, CharacterType.getType('\u00e9'));
		assertEquals(CharacterType.HIGH_ANSI, CharacterType.getType('\u0416'));
		assertEquals(CharacterType.COMPLEX_SCRIPT, CharacterType.getType('\u05e9'));
		assertEquals(CharacterType.COMPLEX_SCRIPT, CharacterType.getType('\u0e01'));
	}
}
