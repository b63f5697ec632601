/*
 * Stand-in for the Infosec JCE provider: X509CertificateObjectFX. The callers use it only as the type
 * of a field, so it has no members.
 */
package cn.com.infosec.jce.provider;

public class X509CertificateObjectFX
{
}
