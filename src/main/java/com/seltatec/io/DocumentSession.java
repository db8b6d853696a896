/*
 * Per-document session holding a key-value scratch map, seeded at construction with the start time
 * and URI, plus a process-wide fallback session that is set and read statically. Subclasses supply
 * the base directory and the binary factory. Temporary files live under base/startTime/transient,
 * which begin() wipes and recreates and end() deletes, and createTempFile also creates it on
 * demand. Static cache files live under base/static/, and a cache entry counts as complete only
 * once a sibling .info marker file exists.
 */
package com.seltatec.io;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class DocumentSession {
	/**
	 * Keys session.start, session.uri and session.binary are used by this class; any other keys
	 * come from callers of put.
	 */
	private Map<Object,Object> scratch=new HashMap<Object,Object>();
	private static DocumentSession fallbackSession = null;
	public DocumentSession(String uri) {
		put("session.start",System.currentTimeMillis());
		put("session.uri",uri);
	}
	public static DocumentSession getFallbackSession() {
		return fallbackSession;
	}
	
	private File getTempDir() {
		char fs=File.separatorChar;
		// Example: base /w with start time 1000 gives /w/1000/transient, so this relies on
		// session.start being stored by the constructor.
		String s=getSessionBaseDir()+fs
				+getStartTime()+fs+"transient";
		return new File(s);
	}
	private void prepareTransients() {
		long t=System.currentTimeMillis();
		File d=getTempDir();
		// Leftovers from a run with the same path are removed first, so a false from mkdirs below
		// means creation failed rather than that the directory already existed.
		if(d.exists())
			IoUtil.rmdirs(d);
		if(!d.mkdirs())
			throw new IllegalStateException("Failed to create directory : "+d);
		t=System.currentTimeMillis()-t;
	}
	private void removeTransients() {
		IoUtil.rmdirs(getTempDir());
	}
	public static void setFallbackSession(DocumentSession session) {
		fallbackSession = session;
	}
	public void begin() {
		prepareTransients();
	}
	protected abstract RoBinary createBinary(String uri);
	public File createTempFile() {
		return createTempFile(null);
	}
	public File createTempFile(String fileName) {
		return createTempFile("seltatec", fileName);
	}
	/**
	 * A null suffix becomes the extension bin, so createTempFile() yields seltatec, generated
	 * digits, then .bin.
	 */
	public File createTempFile(String prefix, String suffix) {
		String ext = (suffix == null) ? "bin" : suffix;
		
		// making directory
		File dir = getTempDir();
		if(!dir.exists()) {
			dir.mkdirs();
		}
		
		// If the directory could not be made, File.createTempFile throws IOException, which is
		// rethrown unchecked so callers need no throws clause.
		try {
			return File.createTempFile(prefix, "." + ext, getTempDir());
		} catch(IOException ioe) {
			throw new IllegalStateException(ioe);
		}		
	}
	public void end() {
		removeTransients();
	}
	public final Object get(Object key) {
		return scratch.get(key);
	}
	public RoBinary getBinary() {
		RoBinary binary = (RoBinary) get("session.binary"); 
		if(binary==null) {
			binary = createBinary(getUri());
			put("session.binary", binary);
		}
		return binary;
	}
	public final int getInt(Object key,int defaultValue) {
		Object value=get(key);
		// Returns defaultValue both for a missing key and for a value of another type, for example
		// a Long stored under the key.
		return (value==null) ? defaultValue : !(value instanceof Integer) ? defaultValue :(Integer)value;
	}
	public abstract String getSessionBaseDir();
	public long getStartTime() {
		return (Long)get("session.start");
	}
	public String getStaticBaseDir() {
		char fs=File.separatorChar;
		return getSessionBaseDir()+fs+"static"+fs;
	}
	public final String getUri() {
		return get("session.uri").toString();
	}
	public final boolean isCacheComplete(String cacheId) {
		String path = getStaticBaseDir() + cacheId;
		boolean ret;

		File f = new File(path);
		// Both the data file and its .info marker must exist; a data file alone was never marked
		// by setCacheComplete.
		ret = f.exists();
		if(! ret)
			return false;
		
		String infopath = path + ".info";
		f = new File(infopath);
		ret = f.exists();
		return ret;
	}
	public final void put(Object key,Object value) {
		scratch.put(key, value);
	}
	public final void setCacheComplete(String cacheId) {
		String path = getStaticBaseDir() + cacheId;
		String infopath = path + ".info";
		File f = new File(infopath);
		try {
			// Creates an empty marker file; createNewFile just returns false if it already exists,
			// and an IOException is rethrown unchecked.
			f.createNewFile();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
