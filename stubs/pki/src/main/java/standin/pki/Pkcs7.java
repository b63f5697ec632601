/*
 * Shared helper of the stand-ins for the vendor PKI libraries (CFCA, iTrus, Infosec NetSign, Datech);
 * it stands in for no vendor class itself. PKCS#7 (CMS) signing and verifying on BouncyCastle, key store
 * loading, and the stand-ins' own settings file .config/PkiStandIn.properties in the working directory.
 */
package standin.pki;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

public final class Pkcs7
{
	/** Settings of the signing-server stand-ins, relative to the working directory. */
	public static final String SETTINGS = ".config/PkiStandIn.properties";

	private static final Provider BC = new BouncyCastleProvider();

	private Pkcs7()
	{
	}

	/** Maps names such as "SHA1withRSAEncryption" to the JCA name "SHA1withRSA". */
	public static String jcaAlgorithm(String algorithm)
	{
		if (algorithm == null || algorithm.length() == 0)
			return "SHA256withRSA";
		return algorithm.endsWith("Encryption") ? algorithm.substring(0, algorithm.length() - "Encryption".length()) : algorithm;
	}

	/** Signs data; attached puts the data inside the PKCS#7, else it is detached. Returns DER. */
	public static byte[] sign(PrivateKey key, X509Certificate[] certs, String algorithm, byte[] data, boolean attached)
		throws GeneralSecurityException
	{
		try
		{
			CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
			gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(
					new JcaDigestCalculatorProviderBuilder().setProvider(BC).build()).build(
					new JcaContentSignerBuilder(jcaAlgorithm(algorithm)).setProvider(BC).build(key), certs[0]));
			gen.addCertificates(new JcaCertStore(java.util.Arrays.asList(certs)));
			return gen.generate(new CMSProcessableByteArray(data), attached).getEncoded();
		}
		catch (GeneralSecurityException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new GeneralSecurityException("PKCS#7 signing failed: " + e.getMessage(), e);
		}
	}

	/**
	 * Verifies a PKCS#7 signature, over data when it is detached (data != null) or over its own
	 * content, and returns the signer's certificate. Throws when it does not verify.
	 */
	public static X509Certificate verify(byte[] der, byte[] data) throws GeneralSecurityException
	{
		try
		{
			CMSSignedData signed = data == null ? new CMSSignedData(der)
					: new CMSSignedData(new CMSProcessableByteArray(data), der);
			if (signed.getSignedContent() == null)
				throw new SignatureException("no signed content");
			Collection<SignerInformation> signers = signed.getSignerInfos().getSigners();
			if (signers.isEmpty())
				throw new SignatureException("no signer");
			X509Certificate signerCert = null;
			for (SignerInformation signer : signers)
			{
				@SuppressWarnings("unchecked")
				Collection<X509CertificateHolder> matches = signed.getCertificates().getMatches(signer.getSID());
				if (matches.isEmpty())
					throw new SignatureException("signer certificate missing");
				X509Certificate cert = new JcaX509CertificateConverter().getCertificate(matches.iterator().next());
				// by the public key only: the certificate's validity is the certificate check's business
				if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(BC).build(cert.getPublicKey())))
					throw new SignatureException("signature does not match");
				if (signerCert == null)
					signerCert = cert;
			}
			return signerCert;
		}
		catch (GeneralSecurityException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new SignatureException("signature does not verify: " + e.getMessage(), e);
		}
	}

	/** The content carried inside an attached PKCS#7. */
	public static byte[] content(byte[] der) throws GeneralSecurityException
	{
		try
		{
			return (byte[]) new CMSSignedData(der).getSignedContent().getContent();
		}
		catch (Exception e)
		{
			throw new SignatureException("no attached content: " + e.getMessage(), e);
		}
	}

	/** Loads a PKCS#12 or JKS key store file. */
	public static KeyStore loadKeyStore(String path, char[] password) throws GeneralSecurityException, IOException
	{
		GeneralSecurityException last = null;
		for (String type : new String[] { "PKCS12", "JKS" })
		{
			InputStream in = new FileInputStream(path);
			try
			{
				KeyStore ks = KeyStore.getInstance(type);
				ks.load(in, password);
				return ks;
			}
			catch (IOException e)
			{
				last = new GeneralSecurityException("cannot read key store " + path + ": " + e.getMessage(), e);
			}
			finally
			{
				in.close();
			}
		}
		throw last;
	}

	/** The first (or the named) private key entry of a key store. */
	public static KeyStore.PrivateKeyEntry keyEntry(KeyStore ks, String alias, char[] keyPassword)
		throws GeneralSecurityException
	{
		if (alias == null || alias.length() == 0)
		{
			for (Enumeration<String> e = ks.aliases(); e.hasMoreElements();)
			{
				String a = e.nextElement();
				if (ks.isKeyEntry(a))
				{
					alias = a;
					break;
				}
			}
		}
		if (alias == null || !ks.isKeyEntry(alias))
			throw new GeneralSecurityException("no private key " + alias + " in key store");
		return (KeyStore.PrivateKeyEntry) ks.getEntry(alias, new KeyStore.PasswordProtection(keyPassword));
	}

	/** Whether the key store holds this certificate. */
	public static boolean holds(KeyStore ks, X509Certificate cert) throws GeneralSecurityException
	{
		for (String alias : Collections.list(ks.aliases()))
		{
			if (cert.equals(ks.getCertificate(alias)))
				return true;
		}
		return false;
	}

	/** The stand-ins' settings file. */
	public static Properties settings() throws IOException
	{
		Properties p = new Properties();
		InputStream in = new FileInputStream(SETTINGS);
		try
		{
			p.load(in);
		}
		finally
		{
			in.close();
		}
		return p;
	}

	/** The signing key of one stand-in server, named by prefix in the settings. */
	public static KeyStore.PrivateKeyEntry serverKey(String prefix) throws GeneralSecurityException, IOException
	{
		Properties p = settings();
		char[] password = p.getProperty(prefix + ".keystore.password", "").toCharArray();
		KeyStore ks = loadKeyStore(p.getProperty(prefix + ".keystore"), password);
		String keyPassword = p.getProperty(prefix + ".key.password", "");
		return keyEntry(ks, p.getProperty(prefix + ".key.alias"),
				keyPassword.length() == 0 ? password : keyPassword.toCharArray());
	}

	/** The key store of trusted (registered) certificates of one stand-in server. */
	public static KeyStore trustStore(String prefix) throws GeneralSecurityException, IOException
	{
		Properties p = settings();
		return loadKeyStore(p.getProperty(prefix + ".truststore"),
				p.getProperty(prefix + ".truststore.password", "").toCharArray());
	}

	public static X509Certificate[] chain(KeyStore.PrivateKeyEntry entry)
	{
		java.security.cert.Certificate[] chain = entry.getCertificateChain();
		X509Certificate[] certs = new X509Certificate[chain.length];
		for (int i = 0; i < chain.length; i++)
			certs[i] = (X509Certificate) chain[i];
		return certs;
	}
}
