package com.tf.show;

import java.util.HashMap;
import java.util.Map;

/**
 * The texts the engine puts into new documents, such as the prompts of master placeholders.
 */
public final class ShowResourceMng {

	private static final Map<String, String> STRINGS = new HashMap<String, String>();

	static {
		STRINGS.put("IDS_TEMPLATE_CLICKTOEDITMASTERTITLE", "Click to edit Master title style");
		STRINGS.put("IDS_TEMPLATE_CLICKTOEDITMASTERSUBTITLE", "Click to edit Master subtitle style");
		STRINGS.put("IDS_TEMPLATE_CLICKTOEDITMASTERTEXT", "Click to edit Master text styles");
		STRINGS.put("IDS_TEMPLATE_SECONDLEVEL", "Second level");
		STRINGS.put("IDS_TEMPLATE_THIRDLEVEL", "Third level");
		STRINGS.put("IDS_TEMPLATE_FORTHLEVEL", "Fourth level");
		STRINGS.put("IDS_TEMPLATE_FIFTHLEVEL", "Fifth level");
	}

	private ShowResourceMng() {
	}

	/**
	 * Returns the text of the id, or the id itself when there is none.
	 */
	public static String getString(String id) {
		String s = STRINGS.get(id);
		return s != null ? s : id;
	}
}
