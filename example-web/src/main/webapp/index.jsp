<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/safety-tags" prefix="safety" %>
<html>
<head>
<title>证书登录与付款</title>
<%-- 安全提供者的 js 与签名控件 --%>
<safety:SecurityTag/>
<safety:SafetyRes/>
</head>
<body>
<%-- 证书登录 --%>
<safety:LoginCertificateList action="index.jsp"/>

<%-- 付款指令: 提交时带上登录证书的信息与签名值 --%>
<form name="paymentForm" method="post" action="index.jsp">
<safety:CertificateFilterHidden/>
	<table border="0" align="center">
		<tr><td>收款账号</td><td><input type="text" name="payeeAccountNo"></td></tr>
		<tr><td>金额</td><td><input type="text" name="amount"></td></tr>
		<tr><td colspan="2" align="center"><input type="submit" value=" 付 款 " class="button"></td></tr>
	</table>
</form>
</body>
</html>
