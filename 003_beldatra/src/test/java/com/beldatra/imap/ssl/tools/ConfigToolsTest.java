/*
 * Each test writes its XML or text file into a fresh temporary folder, reads it with the tool
 * under test, changes values and reads the file again, so a test passes only if the change reached
 * the disk. The personal-style test instead works on the program's style folders under the working
 * directory and deletes the personal copy afterwards.
 */
package com.beldatra.imap.ssl.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.beldatra.imap.ssl.Option;
import com.beldatra.iview.commstyle.commini.CommStyleManager;
import com.beldatra.iview.communicate15.TextTool;

/** Option, XMLTool/XMLInfo/DescContainer and TextTool read, change and write their files. */
public class ConfigToolsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String write(String name, String text) throws Exception {
		File file = tmp.newFile(name);
		Files.writeString(file.toPath(), text);
		return file.getPath();
	}

	/**
	 * Takes name and value in pairs, e.g. paras("x","1") gives <PARAS><PARA name="x"
	 * value="1"/></PARAS>; values are not escaped, so a quote or & would break the XML.
	 */
	private static String paras(String... nameValues) {
		StringBuilder sb = new StringBuilder("<PARAS>");
		for (int i = 0; i < nameValues.length; i += 2) {
			sb.append("<PARA name=\"" + nameValues[i] + "\" value=\"" + nameValues[i + 1] + "\"/>");
		}
		return sb.append("</PARAS>").toString();
	}

	@Test
	public void optionReadsAndWritesItsFile() throws Exception {
		String file = write("options.xml", "<CONFIG><AREADESC areaname=\"ssl\"><DESC descname=\"options\">"
				+ paras("enableSSL", "false", "version", "TLSv1", "encryptLevel", "high", "enableAuthPeer", "true",
						"enableSessionReuse", "false", "sessionTimeout", "120", "enableSSLPortAutoAdapt", "true",
						"loadADHCiphers", "true")
				+ "</DESC></AREADESC></CONFIG>");
		Option option = new Option(file);
		assertEquals("high", option.getEncryptLevel());
		assertEquals(120, option.getSessionTimeout());
		assertTrue(option.isEnableAuthPeer() && option.isLoadADHCiphers() && !option.isEnableSSL());
		// No save call follows; the fresh Option below sees 600 and low only because the setters
		// write the file themselves.
		option.setSessionTimeout(600);
		option.setEncryptLevel("low");
		Option again = new Option(file);
		assertEquals(600, again.getSessionTimeout());
		assertEquals("low", again.getEncryptLevel());
	}

	@Test
	public void xmlToolReadsChangesAndWritesNestedDescs() throws Exception {
		String file = write("style.xml", "<CONFIG><AREADESC areaname=\"a\"><DESC descname=\"top\">"
				+ paras("x", "1", "y", "2") + "<DESC descname=\"inner\">" + paras("flag", "0") + "</DESC></DESC>"
				+ "<DESC descname=\"second\">" + paras("z", "3") + "</DESC></AREADESC></CONFIG>");
		XMLInfo info = XMLTool.getInstance().readXMLFile(file);
		assertEquals(1, info.getAreaDescCount());
		AreaDescContainer area = info.getAreaDescContainer(0);
		// Only direct DESC children of the area count, so inner, nested in top, is not one of the
		// two.
		assertEquals(2, area.getDescCount());
		assertEquals("second", area.getDescContainer()[1].getDescName());
		DescContainer top = area.getDescContainer("top");
		// Likewise only top's own PARAS items count, not inner's flag.
		assertEquals(2, top.getParasItemCount());
		assertEquals("y", top.getParasItem(1).getName());
		top.getDescContainer(0).setParasItem("flag", "1");
		// PARA.setValue changes the DOM attribute, which is what writeXMLFile serializes.
		top.getPARAS().getPARA(0).setValue("5");
		top.addParasItem("w", "9");
		// Adding w a second time replaces its value rather than adding an item: x, y and w make
		// the count of 3, with w at 10.
		top.addParasItem("w", "10");
		assertTrue(XMLTool.getInstance().writeXMLFile(file, info));

		DescContainer read = XMLTool.getInstance().readXMLFile(file).getAreaDescContainer("a").getDescContainer("top");
		assertEquals("1", read.getDescContainer()[0].getParasItemValue("flag"));
		assertEquals("5", read.getParasItemValue("x"));
		assertEquals(3, read.getParasItemCount());
		assertEquals("10", read.getParasItemValue("w"));
	}

	@Test
	public void writeBackPersonalSavesTheCopyThatIsReadFirst() throws Exception {
		// Relative to the working directory; the finally deletes it so the personal copy does not
		// outlive the test.
		File personal = new File("style/personal/conf/sftp/SFTPKeyConfig.xml");
		try {
			XMLInfo info = CommStyleManager.getInstance().getCommonStyleFile("conf/sftp/SFTPKeyConfig");
			info.getAreaDescContainer("sftpkey").getDescContainer("sftpkey").setParasItem("keyPath", "/k");
			info.writeBackPersonal();
			assertTrue(personal.exists());
			assertEquals("/k", CommStyleManager.getInstance().getCommonStyleFile("conf/sftp/SFTPKeyConfig")
					.getAreaDescContainer(0).getDescContainer(0).getParasItemValue("keyPath"));
		} finally {
			personal.delete();
		}
	}

	@Test
	public void textToolReplacesTheTaggedLine() throws Exception {
		String file = write("t.conf", "port=80\nhost=xyz");
		TextTool.replaceLine(file, "port=", "port=81");
		// The line holding port= is replaced whole, and the file comes back with a final newline
		// it did not have.
		assertEquals("port=81\nhost=xyz\n", TextTool.getFileContents(file));
		// an empty file and a file of one newline read as one newline
		assertEquals("\n", TextTool.getFileContents(write("empty.conf", "")));
		String newline = write("newline.conf", "\n");
		// With no port= line the file stays a single newline.
		TextTool.replaceLine(newline, "port=", "port=81");
		assertEquals("\n", Files.readString(new File(newline).toPath()));
	}
}
