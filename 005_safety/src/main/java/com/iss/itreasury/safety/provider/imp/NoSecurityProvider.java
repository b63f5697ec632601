/*
 * Turns signing off. init does nothing, sign returns an empty string, and verifySignature returns
 * true for any input. generateImportHTML emits three script tags under the map's "path" prefix.
 */
package com.iss.itreasury.safety.provider.imp;

import com.iss.itreasury.safety.dataentity.CertInfo;
import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.iss.itreasury.safety.provider.SecurityProvider;

import java.util.Map;

/**
 * 
 * 实现无任何安全验证
 */
public class NoSecurityProvider extends SecurityProvider<SignatureInfo, CertInfo> {

    @Override
    public String generateImportHTML(Map<String, String> map)
    {
        StringBuffer html = new StringBuffer();
        html.append(" <script type=\"text/javascript\" src=\"" + map.get("path")
                + "js/security/NoSecurityProvider.js\"></script> \n");
        html.append(" <script type=\"text/javascript\" src=\"" + map.get("path")
                + "js/operator/operator.js\"></script> \n");
        html.append(" <script type=\"text/javascript\" src=\"" + map.get("path")
                + "js/security.js\"></script> \n");
        return html.toString();

    }

    @Override
    public void init()
            throws Exception
    {

    }

    @Override
    public String sign(SignatureInfo info)
    {
        return "";
    }

    @Override
    public boolean verifySignature(SignatureInfo info)
    {
        // Always true, even for a blank signature, which the other providers reject with an
        // exception.
        return true;
    }

}
