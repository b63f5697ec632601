/*
 * Stand-in for the iTrus certificate library: Names, the attributes of a distinguished name.
 */
package com.itrus.cert;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;

public class Names
{
	private final X500Name name;

	Names(X500Principal principal)
	{
		this.name = X500Name.getInstance(principal.getEncoded());
	}

	/** The value of the (first) attribute with this short name, e.g. "CN"; null when absent. */
	public String getItem(String item)
	{
		ASN1ObjectIdentifier oid = BCStyle.INSTANCE.attrNameToOID(item);
		RDN[] rdns = name.getRDNs(oid);
		return rdns.length == 0 ? null : IETFUtils.valueToString(rdns[0].getFirst().getValue());
	}
}
