/*
 * Prepares the working directory for the safety tests. It copies the settings files shipped on the
 * class path into .config/, putting the caller's troy name and type into global.xml, then
 * generates a new CA, its CRL and PKCS#12 key files. prepare must run before anything reads
 * .config. Each call makes all keys again, so signatures made before a later call do not match the
 * new keys. Every store and key shares PASSWORD, and users.p12 maps LOGIN to the valid client
 * certificate.
 */
package com.iss.itreasury.safety;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Scanner;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.cert.jcajce.JcaX509CRLConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Puts the shipped settings (.config/ on the class path) into the working directory, with the chosen
 * provider, and makes the keys they name: a CA with its CRL, the server's key, and client keys (valid,
 * expired, revoked) in PKCS#12 files, all with the shipped password.
 */
public class PkiFixture
{
	/**
	 * Used for every key store and private key written here, and by the tests that open them.
	 */
	public static final String PASSWORD = "changeit";
	/**
	 * The only login name with a certificate entry in users.p12.
	 */
	public static final String LOGIN = "user01";
	/**
	 * The issuer name of every certificate made here, including the CA's own, which signs itself.
	 */
	public static final String CA_DN = "CN=Test CA,O=Test";
	public static final String SERVER = ".config/keys/server.p12";
	public static final String CLIENT = ".config/keys/client.p12";
	public static final String EXPIRED = ".config/keys/expired.p12";
	public static final String REVOKED = ".config/keys/revoked.p12";

	/**
	 * Milliseconds in a day, as a long: 365 * DAY is 31,536,000,000, which would overflow int
	 * arithmetic.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	public static void prepare(String troyName, String troyType) throws Exception
	{
		// FileOutputStream does not create parent folders, so this must come before any write; it
		// also creates .config.
		new File(".config/keys").mkdirs();
		write(".config/global.xml", resource(".config/global.xml")
				.replace("<value>NoSecurity</value>", "<value>" + troyName + "</value>")
				.replace("<value>soft</value>", "<value>" + troyType + "</value>"));
		// These files are copied unchanged.
		for (String name : new String[] { "SecurityProvider.properties", "CFCAHard.properties", "SafetyConfig.xml",
				"PkiStandIn.properties" })
			write(".config/" + name, resource(".config/" + name));

		Date now = new Date();
		KeyPair ca = keyPair();
		// Serial 1, valid for 365 days from now and signed with its own key.
		X509Certificate caCert = certificate(CA_DN, ca, ca.getPublic(), 1, now, new Date(now.getTime() + 365 * DAY));
		write(".config/keys/ca.cer", caCert.getEncoded());
		// Serials 2 to 5 follow; the server and client certificates are valid for a year.
		store(SERVER, "server", "CN=server,O=Test", ca, caCert, 2, now, 365);
		X509Certificate client = store(CLIENT, "client", "CN=client01,O=Test", ca, caCert, 3, now, 365);
		// Starts 30 days ago and lasts 10, so with the one-day backdating in store it runs from 31
		// to 20 days ago and is already expired.
		store(EXPIRED, "client", "CN=client02,O=Test", ca, caCert, 4, new Date(now.getTime() - 30 * DAY), 10);
		// Valid by date but revoked: serial 5 is listed in the CRL below.
		store(REVOKED, "client", "CN=client03,O=Test", ca, caCert, 5, now, 365);

		// The CA issues the CRL now, with the next update due in 7 days; its single entry revokes
		// serial 5 for key compromise.
		JcaX509v2CRLBuilder crl = new JcaX509v2CRLBuilder(caCert, now);
		crl.setNextUpdate(new Date(now.getTime() + 7 * DAY));
		crl.addCRLEntry(BigInteger.valueOf(5), now, CRLReason.keyCompromise);
		write(".config/keys/ca.crl", new JcaX509CRLConverter().getCRL(
				crl.build(new JcaContentSignerBuilder("SHA256withRSA").build(ca.getPrivate()))).getEncoded());

		// the users' certificates known to the Datech / SDean server stand-ins, by login name
		KeyStore users = KeyStore.getInstance("PKCS12");
		// load(null, null) creates an empty store; a KeyStore must be loaded before entries can be
		// set.
		users.load(null, null);
		// A certificate-only entry, with no private key.
		users.setCertificateEntry(LOGIN, client);
		save(users, ".config/keys/users.p12");
	}

	/** The certificate in one of the PKCS#12 files made here. */
	public static X509Certificate certificate(String p12) throws Exception
	{
		// Opens the file with PASSWORD and returns the certificate under its first alias; each
		// file made here holds one alias, and an empty store would throw at nextElement.
		KeyStore ks = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(p12);
		try
		{
			ks.load(in, PASSWORD.toCharArray());
		}
		finally
		{
			in.close();
		}
		return (X509Certificate) ks.getCertificate(ks.aliases().nextElement());
	}

	private static X509Certificate store(String file, String alias, String dn, KeyPair ca,
			X509Certificate caCert, long serial, Date from, int days) throws Exception
	{
		KeyPair pair = keyPair();
		// Validity starts one day before from, so a certificate made now is already valid, and
		// ends days after from.
		X509Certificate cert = certificate(dn, ca, pair.getPublic(), serial,
				new Date(from.getTime() - DAY), new Date(from.getTime() + days * DAY));
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(null, null);
		// The chain stored with the key is the subject's certificate first, then the CA's.
		ks.setKeyEntry(alias, pair.getPrivate(), PASSWORD.toCharArray(), new Certificate[] { cert, caCert });
		save(ks, file);
		return cert;
	}

	/**
	 * Builds a version 3 certificate with no extensions, issued under CA_DN and signed with
	 * SHA256withRSA by the issuer's private key.
	 */
	private static X509Certificate certificate(String dn, KeyPair issuer, java.security.PublicKey subjectKey,
			long serial, Date from, Date to) throws Exception
	{
		return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(new X500Name(CA_DN),
				BigInteger.valueOf(serial), from, to, new X500Name(dn), subjectKey)
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuer.getPrivate())));
	}

	private static KeyPair keyPair() throws Exception
	{
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		// Each call makes a new 1024-bit RSA pair.
		gen.initialize(1024);
		return gen.generateKeyPair();
	}

	private static void save(KeyStore ks, String file) throws Exception
	{
		OutputStream out = new FileOutputStream(file);
		try
		{
			ks.store(out, PASSWORD.toCharArray());
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * Reads a class-path resource whole as UTF-8 text; an empty resource gives "" and a missing
	 * one throws.
	 */
	private static String resource(String name)
	{
		InputStream in = PkiFixture.class.getClassLoader().getResourceAsStream(name);
		if (in == null)
			throw new IllegalStateException("shipped settings file missing from the class path: " + name);
		// The \A delimiter matches only at the start of input, so the single token is the entire
		// stream.
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	private static void write(String file, String text) throws Exception
	{
		write(file, text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Replaces any existing file of that name.
	 */
	private static void write(String file, byte[] data) throws Exception
	{
		OutputStream out = new FileOutputStream(file);
		try
		{
			out.write(data);
		}
		finally
		{
			out.close();
		}
	}
}
