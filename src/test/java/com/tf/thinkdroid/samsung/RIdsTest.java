package com.tf.thinkdroid.samsung;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The given R keeps its numeric ids; res/values/public.xml pins them. The build runs aapt with -J
 * into target/generated-r, and this test checks that every id aapt assigns equals the field of the
 * given R, and that no resource of R is missing from the resources.
 */
public class RIdsTest {

	private static final File GENERATED_R = new File("target/generated-r/com/tf/thinkdroid/samsung/R.java");
	/** Where aapt puts it when it runs without -m (no package folders). */
	private static final File GENERATED_R_FLAT = new File("target/generated-r/R.java");

	private static final Pattern CLASS = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL);
	private static final Pattern FIELD = Pattern.compile("public static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+);");

	private static Map<String, Map<String, Integer>> parseGenerated() throws Exception {
		File file = GENERATED_R.isFile() ? GENERATED_R : GENERATED_R_FLAT;
		assertTrue("aapt's R is missing: " + GENERATED_R, file.isFile());
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		Map<String, Map<String, Integer>> types = new LinkedHashMap<String, Map<String, Integer>>();
		Matcher c = CLASS.matcher(text);
		while (c.find()) {
			Map<String, Integer> ids = new LinkedHashMap<String, Integer>();
			Matcher f = FIELD.matcher(c.group(2));
			while (f.find()) {
				ids.put(f.group(1), Integer.valueOf((int) Long.parseLong(f.group(2).substring(2), 16)));
			}
			types.put(c.group(1), ids);
		}
		return types;
	}

	@Test
	public void aaptIdsEqualTheGivenR() throws Exception {
		Map<String, Map<String, Integer>> generated = parseGenerated();
		assertTrue("no resource classes in " + GENERATED_R, !generated.isEmpty());
		List<String> problems = new ArrayList<String>();

		// each id that aapt assigns is the one the given R holds
		for (Map.Entry<String, Map<String, Integer>> type : generated.entrySet()) {
			Class<?> inner;
			try {
				inner = Class.forName("com.tf.thinkdroid.samsung.R$" + type.getKey());
			} catch (ClassNotFoundException e) {
				if (!type.getValue().isEmpty()) {
					problems.add("R has no class " + type.getKey());
				}
				continue;
			}
			for (Map.Entry<String, Integer> id : type.getValue().entrySet()) {
				try {
					int given = inner.getField(id.getKey()).getInt(null);
					if (given != id.getValue().intValue()) {
						problems.add(String.format("%s.%s: R 0x%08x, aapt 0x%08x", type.getKey(), id.getKey(), given, id.getValue()));
					}
				} catch (NoSuchFieldException e) {
					problems.add("R lacks " + type.getKey() + "." + id.getKey());
				}
			}
		}

		// and no resource of the given R is missing from the resources
		for (Class<?> inner : R.class.getClasses()) {
			Map<String, Integer> ids = generated.get(inner.getSimpleName());
			for (Field field : inner.getFields()) {
				if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				if (ids == null || !ids.containsKey(field.getName())) {
					problems.add("no resource for R." + inner.getSimpleName() + "." + field.getName());
				}
			}
		}

		if (!problems.isEmpty()) {
			fail(problems.size() + " mismatches, first: " + problems.subList(0, Math.min(20, problems.size())));
		}
	}
}
