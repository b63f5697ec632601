/*
 * Checks that ReturnCodeSet looks codes up from its XML file and rereads the file after it
 * changes.
 */
package com.iss.itreasury.bs.constant;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

public class ReturnCodeSetTest {

	private static void write(File file, String code, String comment) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		// Builds a ret_code_set holding one ret_code with statustype 1 and replaces the file's
		// contents.
		out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ret_code_set><ret_code><code>" + code
				+ "</code><comment>" + comment + "</comment><statustype>1</statustype></ret_code></ret_code_set>")
				.getBytes("UTF-8"));
		out.close();
	}

	@Test
	public void findsTheCodesOfTheFileAndReloadsItWhenChanged() throws Exception {
		File file = File.createTempFile("retcode", ".xml");
		file.deleteOnExit();
		write(file, "0000", "交易成功");
		ReturnCodeSet set = new ReturnCodeSet(file.getPath());
		assertEquals("交易成功", set.getReturnCode("0000").getComment());
		assertEquals(1, set.getReturnCode("0000").getStatusType());
		assertNull(set.getReturnCode("E001"));

		long loaded = file.lastModified();
		write(file, "E001", "账户不存在");
		// Pushing the time 5 seconds past the first load marks the file as changed even if the
		// rewrite kept its timestamp; the reload replaces all codes, so 0000 disappears.
		file.setLastModified(loaded + 5000);
		assertEquals("账户不存在", set.getReturnCode("E001").getComment());
		assertNull(set.getReturnCode("0000"));
	}
}
