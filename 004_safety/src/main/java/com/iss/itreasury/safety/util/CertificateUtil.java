package com.iss.itreasury.safety.util;

import com.itrus.cert.Names;
import com.itrus.cvm.CVM;

import java.security.cert.X509Certificate;

/**
 * To process certificate verification and to read issuerDN, serialNumber and commonName.
 */
public class CertificateUtil
{
	
	/**
	 * 
	 * Init the cvm configuration file.
	 * 
	 * @param cfgFilePath
	 */
	public static void init( String cfgFilePath )
	{
		// Must run before verifyCertificate; the -1 status covers a failed CVM setup.
		CVM.config( cfgFilePath );
	}
	
	/**
	 * 
	 * Verify the certificate
	 * 
	 * @param jdkX509Cert
	 * @return The returned value of this method represents the status of verification.
	 * <br> -1 - CVM init failed.
	 * <br>  0 - Valid certificate.
	 * <br>  1 - Certificate expired.
	 * <br>  2 - Certificate revoked.
	 * <br>  3 - Unsupported issuer.
	 * <br>  4 - Illegal issuer.
	 * <br>  5 - CRL unavailable, unknown status.
	 * <br>  6 - Certificate revoked and expired.
	 * <br>  8 - RA account mismatched.
	 */
	public static int verifyCertificate( X509Certificate jdkX509Cert )
	{
		return CVM.verifyCertificate( jdkX509Cert );
	}
	
	/**
	 * 
	 * Judge the certificate is valid or not
	 * @param ret
	 * @return True means valid, false means not.
	 */
	public static boolean isValidCertificate(int ret)
	{
		// Only status 0 counts as valid; every other code, including unknown ones, is invalid.
		if( ret == 0 )
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 
	 * To get the prompt of certificate verification
	 * 
	 * @param ret the status returned by verifyCertificate
	 * @return The prompt for the status, or an empty string for an unknown status.
	 */
	public static String getCertificateStatusPrompt(int ret)
	{
		String strReturn = "";
		
		// There is no case for 7, so a 7 or any unlisted status yields an empty prompt.
		switch (ret) 
		{
			case -1:
			{
				strReturn = "CVM初始化错误，请检查配置文件或给CVM增加支持的CA。";
				break;
			}
			case 0:
			{
				strReturn = "证书状态有效";
				break;
			}
			case 1:
			{
				strReturn = "证书已过期。";
				break;
			}			
			case 2:
			{
				strReturn = "证书已吊销。";
				break;
			}			
			case 3:
			{
				strReturn = "不支持的颁发者。";
				break;
			}			
			case 4:
			{
				strReturn = "非法颁发者。";
				break;
			}			
			case 5:
			{
				strReturn = "CRL不可用，未知状态。";
				break;
			}			
			case 6:
			{
				strReturn = "证书被吊销且已过期。";
				break;
			}			
			case 8:
			{
				strReturn = "RA账户不匹配。";
				break;
			}
		}
		
		return strReturn;
	}
	
	/**
	 * 
	 * Get the serial number of certificate
	 * 
	 * @param jdkX509Cert
	 * @return The serial number of certificate
	 */
	public static String getCertHexSerialNumber( X509Certificate jdkX509Cert )
	{
		// Returns an empty string for a null certificate or a conversion failure, which callers
		// treat as "no serial number".
		String strSerialNumber = "";
		if( jdkX509Cert != null )
		{
			try
			{
				strSerialNumber = convertX509CertInstance( jdkX509Cert ).getHexSerialNumber();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return 	strSerialNumber;
	}
	
	/**
	 * 
	 * Get the issuer DN of certificate
	 * 
	 * @param jdkX509Cert
	 * @return The issuer DN of certificate
	 */
	public static String getCertIssuerDN( X509Certificate jdkX509Cert )
	{
		// Returns an empty string for a null certificate or when conversion throws.
		String strIssuerDN = "";
		
		if( jdkX509Cert != null )
		{
			try
			{
				strIssuerDN = convertX509CertInstance(jdkX509Cert).getIssuerDNString();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return strIssuerDN;
	}
	
	/**
	 * 
	 * Get the common name of certificate
	 * 
	 * @param jdkX509Cert
	 * @return The common name of certificate
	 */
	public static String getCertCommonName( X509Certificate jdkX509Cert )
	{
		String strCommonName = "";
		
		if( jdkX509Cert != null )
		{
			try
			{   
				Names certNames = convertX509CertInstance(jdkX509Cert).getSubjectNames();
				// The result is whatever getItem returns for "CN"; the empty default applies only
				// to a null certificate or a thrown exception.
				strCommonName = certNames.getItem("CN");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return strCommonName;
	}
	

	/**
	 * 
	 * Convert the jdk's certificate instance to vendor's instance
	 * 
	 * @param jdkX509Cert
	 * @return The vendor's certificate instance
	 * @throws Exception
	 */
	public static com.itrus.cert.X509Certificate convertX509CertInstance( X509Certificate jdkX509Cert )
		throws Exception
	{
		// Converts to the vendor certificate type the getters here need; any failure is thrown to
		// the caller.
		return com.itrus.cert.X509Certificate.getInstance( jdkX509Cert );
	}
	
	
}
