/*
 * Stand-in for the Infosec NetSign agent library: NetSignResult, the named values a NetSign server answers.
 */
package cn.com.infosec.netsign.agent;

import java.util.HashMap;
import java.util.Map;

public class NetSignResult
{
	private final Map<String, Object> results = new HashMap<String, Object>();

	void put(String name, Object value)
	{
		results.put(name, value);
	}

	public String getStringResult(String name)
	{
		return (String) results.get(name);
	}

	public byte[] getByteArrayResult(String name)
	{
		return (byte[]) results.get(name);
	}
}
