/*
 * Builds an SSLContext from optional JKS key-store and trust-store streams handed to the
 * constructor. createSSLContext loads each stream that is present through createKeyStore and, when
 * verbose is set, prints the certificates it holds. The key store becomes key managers, and the
 * trust store becomes trust managers whose X509 entries are wrapped in SEX509TrustManager; an
 * "SSL" context is then initialised with both. If a stream is absent, null goes to SSLContext.init
 * for that array, so the installed providers' defaults are used. Checked security and I/O failures
 * are printed, and the method returns null instead of throwing.
 */
package com.tf.thinkdroid.manager.online.tfs.certificate;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SESSLProtocolSocketFactory {

	/**
	 * Static, so it applies to every instance; it only controls the certificate dumps, while the
	 * "Initializing" lines always print.
	 */
	private static boolean verbose = true;

	/**
	 * Streams are stored as given and read only inside createSSLContext; createKeyStore closes
	 * each after loading, so a stream supports one load.
	 */
	private InputStream keystoreIS = null;

	private String keystorePassword = null;

	private InputStream truststoreIS = null;

	private String truststorePassword = null;

	public SESSLProtocolSocketFactory(InputStream keystoreIS, String keystorePassword,
			InputStream truststoreIS, String truststorePassword) {

		this.keystoreIS = keystoreIS;
		this.keystorePassword = keystorePassword;
		this.truststoreIS = truststoreIS;
		this.truststorePassword = truststorePassword;
	}

	/**
	 * A null password becomes a null char array, which KeyStore.load accepts without checking
	 * store integrity; the finally block closes the stream even when load throws.
	 */
	private static KeyStore createKeyStore(final InputStream is, final String password)
			throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
		if (is == null) {
			throw new IllegalArgumentException("Keystore url may not be null");
		}
		System.out.println("Initializing key store");
		KeyStore keystore = KeyStore.getInstance("jks");
		try {
			char[] pass = null;
			if (password != null) {
				pass = password.toCharArray();
			}

			keystore.load(is, pass);
		} finally {
			if (is != null) {
				is.close();
			}
		}
		return keystore;
	}

	/**
	 * Uses the platform's default trust algorithm; only X509TrustManager entries are replaced by
	 * an SEX509TrustManager around them, and any other kind stays in its slot unchanged.
	 */
	private static TrustManager[] createTrustManagers(final KeyStore keystore)
			throws KeyStoreException, NoSuchAlgorithmException {

		if (keystore == null) {
			throw new IllegalArgumentException("Keystore may not be null");
		}
		System.out.println("Initializing trust manager");
		TrustManagerFactory tmfactory = TrustManagerFactory.getInstance(TrustManagerFactory
				.getDefaultAlgorithm());
		tmfactory.init(keystore);
		TrustManager[] trustmanagers = tmfactory.getTrustManagers();
		for (int i = 0; i < trustmanagers.length; i++) {
			if (trustmanagers[i] instanceof X509TrustManager) {
				trustmanagers[i] = new SEX509TrustManager((X509TrustManager) trustmanagers[i]);
			}
		}
		return trustmanagers;
	}

	/**
	 * IllegalArgumentException is not among the caught types, so it propagates; every caught
	 * failure yields null.
	 */
	public final SSLContext createSSLContext() {
		KeyManager[] keymanagers = null;
		TrustManager[] trustmanagers = null;
		try {
			if (this.keystoreIS != null) {
				KeyStore keystore = createKeyStore(this.keystoreIS, this.keystorePassword);
				if (verbose) {
					// getCertificateChain returns null for entries without a private-key chain,
					// such as trusted-certificate entries, so those aliases print nothing here.
					Enumeration<?> aliases = keystore.aliases();
					while (aliases.hasMoreElements()) {
						String alias = (String) aliases.nextElement();
						Certificate[] certs = keystore.getCertificateChain(alias);
						if (certs != null) {
							System.out.println("Certificate chain '" + alias + "':");
							for (int cc = 0; cc < certs.length; cc++) {
								if (certs[cc] instanceof X509Certificate) {
									X509Certificate cert = (X509Certificate) certs[cc];
									System.out.println(" Certificate " + (cc + 1) + ":");
									System.out.println("  Subject DN: " + cert.getSubjectDN());
									System.out.println("  Signature Algorithm: " + cert.getSigAlgName());
									System.out.println("  Valid from: " + cert.getNotBefore());
									System.out.println("  Valid until: " + cert.getNotAfter());
									System.out.println("  Issuer: " + cert.getIssuerDN());
								}
							}
						}
					}
				}
				String pass = this.keystorePassword;
				if (keystore == null) {
					throw new IllegalArgumentException("Keystore may not be null");
				}
				System.out.println("Initializing key manager");
				KeyManagerFactory kmfactory = KeyManagerFactory.getInstance(KeyManagerFactory
						.getDefaultAlgorithm());
				// The key entries are unlocked with the same password as the store, and a null
				// password is passed as null.
				kmfactory.init(keystore, pass != null ? pass.toCharArray() : null);
				keymanagers = kmfactory.getKeyManagers();
			}

			if (this.truststoreIS != null) {
				KeyStore keystore = createKeyStore(this.truststoreIS, this.truststorePassword);
				if (verbose) {
					// getCertificate is used here rather than getCertificateChain, so
					// trusted-certificate entries are listed as well.
					Enumeration<?> aliases = keystore.aliases();
					while (aliases.hasMoreElements()) {
						String alias = (String) aliases.nextElement();
						System.out.println("Trusted certificate '" + alias + "':");
						Certificate trustedcert = keystore.getCertificate(alias);
						if (trustedcert != null && trustedcert instanceof X509Certificate) {
							X509Certificate cert = (X509Certificate) trustedcert;
							System.out.println("  Subject DN: " + cert.getSubjectDN());
							System.out.println("  Signature Algorithm: " + cert.getSigAlgName());
							System.out.println("  Valid from: " + cert.getNotBefore());
							System.out.println("  Valid until: " + cert.getNotAfter());
							System.out.println("  Issuer: " + cert.getIssuerDN());
						}
					}
				}
				trustmanagers = createTrustManagers(keystore);
			}

			SSLContext sslcontext = SSLContext.getInstance("SSL");
			// No SecureRandom is given, so the default randomness source is used.
			sslcontext.init(keymanagers, trustmanagers, null);
			return sslcontext;
		} catch (NoSuchAlgorithmException e) {
			System.err.println(e.getMessage());
		} catch (KeyStoreException e) {
			System.err.println(e.getMessage());
		} catch (GeneralSecurityException e) {
			System.err.println(e.getMessage());
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}

		return null;
	}
}
