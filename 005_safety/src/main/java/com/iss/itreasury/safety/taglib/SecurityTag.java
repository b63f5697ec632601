/*
 * A JSP tag that asks the security provider from the factory singleton to build import HTML. It
 * passes a map whose only entry is path set to "/safety/", prints the HTML ahead of the tag body,
 * and then lets the body and the rest of the page render.
 */
package com.iss.itreasury.safety.taglib;

import com.iss.itreasury.safety.provider.SecurityProviderInterface;
import com.iss.itreasury.safety.provider.factory.SecurityProviderFactory;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 安全模块js和CAB控件引用的标签
 *
 */
public class SecurityTag extends BodyTagSupport {
	public int doStartTag() throws JspException {
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("path", "/safety/");
			SecurityProviderFactory factory = SecurityProviderFactory
					.getInstance();
			SecurityProviderInterface provider = factory
					.getSecurityProvider();
			String html = provider.generateImportHTML(map);
			// Null or empty HTML writes nothing, so the tag then only renders its body.
			if (html != null && !html.equals("")) {
				pageContext.getOut().println(html);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in the factory, the provider or the write comes back wrapped as a
			// JspException.
			throw new JspException("生成证书标签出错!", e);
		}
		// EVAL_BODY_INCLUDE writes the tag body straight to the page output without buffering it.
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		return TagSupport.EVAL_PAGE;
	}
}
