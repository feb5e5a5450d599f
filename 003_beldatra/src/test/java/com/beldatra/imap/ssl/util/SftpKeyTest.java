/*
 * Tests the setting and the verifier on real files: the shipped SFTPKeyConfig.xml under the
 * working directory is rewritten in place and restored byte for byte in finally, and restart
 * clears the SFTPSetting singleton by reflection so each read starts from the file. Keys for the
 * verifier come from ssh-keygen in a temporary folder.
 */
package com.beldatra.imap.ssl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.beldatra.imap.ssl.tools.DescContainer;
import com.beldatra.imap.ssl.tools.XMLTool;

/** SFTPSetting on its config file, SFTPKeyVerifier on keys made by ssh-keygen. */
public class SftpKeyTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final Path CONF = Paths.get("style/defaultstyle/conf/sftp/SFTPKeyConfig.xml");

	/** A fresh SFTPSetting read from the file, as on a new start of the program. */
	private static SFTPSetting restart() throws Exception {
		Field instance = SFTPSetting.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// With the static field null, the next getInstance builds a new SFTPSetting that reads the
		// file again.
		instance.set(null, null);
		return SFTPSetting.getInstance();
	}

	/** The shipped file with public-key auth on and the plain phrase secret1. */
	private static String publicKeyAuth(byte[] shipped) {
		// Both replacements match the shipped attribute text exactly; if it differs, nothing
		// changes and the assertions below fail.
		return new String(shipped).replace("\"usePublicKeyAuth\" value=\"false\"", "\"usePublicKeyAuth\" value=\"true\"")
				.replace("\"passwordPhrase\" value=\"\"", "\"passwordPhrase\" value=\"secret1\"");
	}

	private static DescContainer readConf() {
		return XMLTool.getInstance().readXMLFile(CONF.toString()).getAreaDescContainer("sftpkey")
				.getDescContainer("sftpkey");
	}

	@Test
	public void settingEncryptsAPlainPhraseOnFirstReadAndSaves() throws Exception {
		byte[] shipped = Files.readAllBytes(CONF);
		try {
			Files.writeString(CONF, publicKeyAuth(shipped));
			SFTPSetting setting = restart();
			assertEquals("secret1", new String(setting.getPasswordPhrase()));
			// The first read already rewrote the file: the stored phrase is no longer secret1, the
			// flag is true and a version item of 1.0 was added.
			DescContainer saved = readConf();
			assertEquals("true", saved.getParasItemValue("phraseEncrypted"));
			assertFalse("secret1".equals(saved.getParasItemValue("passwordPhrase")));
			assertEquals("1.0", saved.getParasItemValue("version"));

			setting.setKeyPath("/keys/id");
			setting.setPasswordPhrase("secret2".toCharArray());
			assertTrue(setting.save());
			assertEquals("/keys/id", readConf().getParasItemValue("keyPath"));
			// Counting the pieces around "version" checks that save keeps one version item instead
			// of adding another.
			assertEquals(1, Files.readString(CONF).split("\"version\"").length - 1);
		} finally {
			Files.write(CONF, shipped);
		}
	}

	@Test
	public void settingWithoutTheFlagEncryptsThePhraseOnce() throws Exception {
		byte[] shipped = Files.readAllBytes(CONF);
		try {
			Files.writeString(CONF, publicKeyAuth(shipped).replaceAll("<PARA name=\"phraseEncrypted\"[^>]*>", ""));
			assertEquals("secret1", new String(restart().getPasswordPhrase()));
			assertEquals("true", readConf().getParasItemValue("phraseEncrypted"));
			// A second restart still gives secret1, so the flag saved by the first read keeps the
			// encrypted phrase from being encrypted again.
			assertEquals("secret1", new String(restart().getPasswordPhrase()));
		} finally {
			Files.write(CONF, shipped);
		}
	}

	@Test
	public void verifierTellsTheRightPassphrase() throws Exception {
		// -m PEM writes the RSA key in PEM form while ed25519 gets ssh-keygen's own format, so
		// both private-key formats are tried; each key file is named by the type's first three
		// letters.
		for (String type : new String[] { "rsa -m PEM", "ed25519" }) {
			File key = new File(tmp.getRoot(), type.substring(0, 3));
			List<String> cmd = new ArrayList<String>(List.of("ssh-keygen", "-q", "-N", "secret1", "-f", key.getPath(), "-t"));
			cmd.addAll(List.of(type.split(" ")));
			Process p = new ProcessBuilder(cmd).start();
			assertEquals(0, p.waitFor());
			assertTrue(type, SFTPKeyVerifier.verifyPrivateKey(key.getPath(), "secret1".toCharArray()));
			assertFalse(type, SFTPKeyVerifier.verifyPrivateKey(key.getPath(), "wrong".toCharArray()));
		}
	}
}
