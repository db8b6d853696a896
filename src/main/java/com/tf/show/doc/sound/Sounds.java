package com.tf.show.doc.sound;

/**
 * The names of the built-in sounds, by number.
 */
public final class Sounds {

	private static final String[] NAMES = { "Applause", "Arrow", "Bomb", "Breeze", "Camera",
			"Cash Register", "Chime", "Click", "Coin", "Drum Roll", "Explosion", "Hammer", "Laser",
			"Push", "Suction", "Typewriter", "Voltage", "Whoosh", "Wind" };

	private Sounds() {
	}

	/**
	 * Returns the number of the built-in sound of the name, or null if it names none.
	 */
	public static Integer indexOf(String name) {
		if (name != null) {
			for (int i = 0; i < NAMES.length; i++) {
				if (NAMES[i].equalsIgnoreCase(name))
					return Integer.valueOf(i);
			}
		}
		return null;
	}

	public static String getName(int index) {
		return index >= 0 && index < NAMES.length ? NAMES[index] : null;
	}
}
