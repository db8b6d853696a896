package com.tf.common.openxml;

import com.seltatec.io.ByteArrayRoBinary;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.io.CachedZipFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads the parts of an open XML package; parts read as binaries are kept, so a part that
 * several relationships point at is read once.
 */
public class PackageCache {

	private CachedZipFile zipFile;
	private HashMap<String, RoBinary> binaries = new HashMap<String, RoBinary>();

	public PackageCache(CachedZipFile zipFile) {
		this.zipFile = zipFile;
	}

	/**
	 * @param partName path in the package, with or without a leading slash
	 * @return null when there is no such part
	 */
	public InputStream getInputStream(String partName) throws IOException {
		return zipFile.getInputStream(partName);
	}

	/**
	 * The part that relationship id of rels points at.
	 * 
	 * @return null when there is no such relationship or part
	 */
	public RoBinary getRoBinary(CT_Relationships rels, String id) throws IOException {
		if (rels == null) {
			return null;
		}
		CT_Relationship rel = rels.getByID(id);
		if (rel == null) {
			return null;
		}
		String partName = rel.toPartName(rels).getPath();
		if (partName.startsWith("/")) {
			partName = partName.substring(1);
		}
		RoBinary binary = binaries.get(partName);
		if (binary == null) {
			InputStream in = zipFile.getInputStream(partName);
			if (in == null) {
				return null;
			}
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				IoUtil.copy(in, out);
				binary = new ByteArrayRoBinary(out.toByteArray());
			} finally {
				in.close();
			}
			binaries.put(partName, binary);
		}
		return binary;
	}
}
