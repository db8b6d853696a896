package com.tf.write.filter.doc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Password-protected Word documents with RC4 encryption (MS-DOC 2.2.6.2, the RC4 encryption of
 * MS-OFFCRYPTO 2.3.6). The table stream starts with the encryption header: version (4 bytes),
 * salt (16), encrypted verifier (16) and encrypted verifier hash (16). The key of each 512-byte
 * block of a stream is MD5 of the first five bytes of the password hash and the block number; the
 * password hash is MD5 of sixteen times the first five bytes of MD5(password in UTF-16LE) and the
 * salt.
 */
public class DocEncryptedFileMgr {

	private static final int BLOCK = 512;

	/** The first five bytes of the password hash, set once a password has passed the check. */
	private byte[] _hash5;

	/**
	 * Checks a password against the verifier of the encryption header at the start of the table
	 * stream. On success the password's key is kept for decodeStream.
	 */
	public boolean passwordCheck(String password, byte[] table) {
		if (password == null || table == null || table.length < 52)
			return false;
		byte[] salt = Arrays.copyOfRange(table, 4, 20);
		byte[] hash5 = passwordHash(password, salt);
		byte[] verifier = Arrays.copyOfRange(table, 20, 52);
		rc4(blockKey(hash5, 0), verifier, 0, verifier.length);
		byte[] expected = md5(Arrays.copyOfRange(verifier, 0, 16));
		if (!Arrays.equals(expected, Arrays.copyOfRange(verifier, 16, 32)))
			return false;
		_hash5 = hash5;
		return true;
	}

	/**
	 * Decrypts a copy of a whole stream, block by block from its start, and returns it; the
	 * caller's array stays as read (DocReader decodes the table stream again after a retried
	 * password). Parts that the file keeps in the clear (the FIB base, the encryption header) come
	 * out changed, and the callers read them from the raw stream instead.
	 */
	public byte[] decodeStream(byte[] b) {
		if (_hash5 == null)
			return b;
		b = b.clone();
		for (int block = 0, pos = 0; pos < b.length; block++, pos += BLOCK) {
			rc4(blockKey(_hash5, block), b, pos, Math.min(BLOCK, b.length - pos));
		}
		return b;
	}

	static byte[] passwordHash(String password, byte[] salt) {
		byte[] pw = new byte[password.length() * 2];
		for (int i = 0; i < password.length(); i++) {
			pw[i * 2] = (byte) password.charAt(i);
			pw[i * 2 + 1] = (byte) (password.charAt(i) >> 8);
		}
		byte[] h0 = md5(pw);
		byte[] buf = new byte[16 * 21];
		for (int i = 0; i < 16; i++) {
			System.arraycopy(h0, 0, buf, i * 21, 5);
			System.arraycopy(salt, 0, buf, i * 21 + 5, 16);
		}
		return Arrays.copyOf(md5(buf), 5);
	}

	static byte[] blockKey(byte[] hash5, int block) {
		byte[] buf = new byte[9];
		System.arraycopy(hash5, 0, buf, 0, 5);
		buf[5] = (byte) block;
		buf[6] = (byte) (block >> 8);
		buf[7] = (byte) (block >> 16);
		buf[8] = (byte) (block >> 24);
		return md5(buf);
	}

	/** RC4 with the given key over len bytes of data at off, in place. */
	static void rc4(byte[] key, byte[] data, int off, int len) {
		int[] s = new int[256];
		for (int i = 0; i < 256; i++)
			s[i] = i;
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
			int t = s[i];
			s[i] = s[j];
			s[j] = t;
		}
		for (int k = 0, i = 0, j = 0; k < len; k++) {
			i = (i + 1) & 0xFF;
			j = (j + s[i]) & 0xFF;
			int t = s[i];
			s[i] = s[j];
			s[j] = t;
			data[off + k] ^= (byte) s[(s[i] + s[j]) & 0xFF];
		}
	}

	private static byte[] md5(byte[] b) {
		try {
			return MessageDigest.getInstance("MD5").digest(b);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
