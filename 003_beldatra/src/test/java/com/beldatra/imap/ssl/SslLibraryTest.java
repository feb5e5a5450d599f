/*
 * Runs mutual TLS, CRL checks, protocol settings and Util's PEM and key-store helpers against one
 * PKI that makePki builds with openssl before any test, in a folder shared through dir. echo pairs
 * a one-connection server thread with a loopback client and reports the echoed line and peer chain
 * length, or null with the server's message left in serverError.
 */
package com.beldatra.imap.ssl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocket;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.beldatra.external.sf.ssl.SSLIntializtionException;
import com.beldatra.imap.ssl.util.Util;

/** Mutual TLS, CRL check, key and trust material, PEM tools; one PKI made by openssl per run. */
public class SslLibraryTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Store and key password of every .p12 made in makePki, matching its -passout; direct
	 * createSSLContext calls get a clone so this shared array stays intact.
	 */
	private static final char[] PW = "changeit".toCharArray();

	private static File dir;

	/**
	 * Written by the accept thread and read only after echo's join; echo resets it first so an
	 * earlier connection's message is not mistaken for the current one.
	 */
	private static String serverError;

	/**
	 * Merging stderr and reading all output before waitFor keeps the process from blocking on a
	 * full pipe and puts openssl's text into the assertion message on a nonzero exit.
	 */
	static void run(File dir, String... cmd) throws Exception {
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.waitFor());
	}

	/** A CA, the server, client and revoked key stores (PKCS12), and a CRL listing "revoked". */
	@BeforeClass
	public static void makePki() throws Exception {
		dir = tmp.getRoot();
		// A minimal openssl ca setup: an empty index.txt database and serial 01, with a policy
		// asking only for a commonName, so server, client and revoked get serials 01, 02 and 03 in
		// loop order.
		Files.writeString(new File(dir, "ca.cnf").toPath(), "[ca]\ndefault_ca=CA\n[CA]\ndir=.\n"
				+ "database=index.txt\nnew_certs_dir=.\ncertificate=ca.crt\nprivate_key=ca.key\n"
				+ "serial=serial\ndefault_md=sha256\ndefault_days=30\ndefault_crl_days=30\n"
				+ "policy=pol\n[pol]\ncommonName=supplied\n");
		Files.writeString(new File(dir, "index.txt").toPath(), "");
		Files.writeString(new File(dir, "serial").toPath(), "01\n");
		run(dir, "openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-keyout", "ca.key",
				"-out", "ca.crt", "-days", "30", "-subj", "/CN=TestCA");
		for (String n : new String[] { "server", "client", "revoked" }) {
			run(dir, "openssl", "req", "-newkey", "rsa:2048", "-nodes", "-keyout", n + ".key",
					"-out", n + ".csr", "-subj", "/CN=" + n);
			run(dir, "openssl", "ca", "-batch", "-config", "ca.cnf", "-notext", "-in", n + ".csr",
					"-out", n + ".crt");
			run(dir, "openssl", "pkcs12", "-export", "-inkey", n + ".key", "-in", n + ".crt",
					"-name", n, "-out", n + ".p12", "-passout", "pass:changeit");
		}
		// The CRL must be generated after the revoke, which records revoked in index.txt; server
		// and client stay valid.
		run(dir, "openssl", "ca", "-config", "ca.cnf", "-revoke", "revoked.crt");
		run(dir, "openssl", "ca", "-config", "ca.cnf", "-gencrl", "-out", "ca.crl");
	}

	static String f(String name) {
		return new File(dir, name).getPath();
	}

	/**
	 * Store and key password are the same array; keyStore, pw and trust may be null, as for a
	 * client that authenticates no peer.
	 */
	static Context context(String keyStore, char[] pw, String trust, boolean authPeer)
			throws SSLIntializtionException {
		Option option = new Option();
		option.setEnableAuthPeer(authPeer);
		Context context = new Context();
		context.init(new Configurator(keyStore, "PKCS12", pw, pw, trust, f("ca.crl"), option), 0);
		return context;
	}

	/**
	 * One echo over 127.0.0.1: the client's answer and the length of the server's certificate
	 * chain, or null when the handshake failed (the server's error is then in serverError).
	 */
	static String echo(Context server, Context client) throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 1 fits the single accept.
		ServerSocket ss = server.createServerSocketFactory().createServerSocket(0, 1,
				InetAddress.getLoopbackAddress());
		serverError = null;
		Thread t = new Thread(() -> {
			try (Socket s = ss.accept()) {
				String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
				s.getOutputStream().write(("echo:" + line + "\n").getBytes());
			} catch (IOException e) {
				serverError = e.getMessage();
			}
		});
		t.start();
		// The handshake starts with the first write; if either side rejects it, the client's
		// IOException makes echo return null.
		try (SSLSocket s = (SSLSocket) client.createSocketFactory().createSocket("127.0.0.1", ss.getLocalPort())) {
			s.getOutputStream().write("hello\n".getBytes());
			String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
			return line + " chain=" + s.getSession().getPeerCertificates().length;
		} catch (IOException e) {
			return null;
		} finally {
			// Joining first lets the caller read serverError after echo; closing in finally frees
			// the port even when the client failed.
			t.join(10000);
			ss.close();
		}
	}

	@Test
	public void mutualTlsSendsTheChainCompletedFromTheTrustFile() throws Exception {
		// server.p12 holds only the server's certificate, so chain=2 holds only if the CA
		// certificate from ca.crt is sent along with it.
		Context server = context(f("server.p12"), PW, f("ca.crt"), true);
		assertEquals("echo:hello chain=2", echo(server, context(f("client.p12"), PW, f("ca.crt"), true)));
		// peer authentication off: the client trusts any server, the server asks for no certificate
		assertEquals("echo:hello chain=2", echo(context(f("server.p12"), PW, f("ca.crt"), false),
				context(null, null, null, false)));
	}

	@Test
	public void revokedClientIsRefused() throws Exception {
		Context server = context(f("server.p12"), PW, f("ca.crt"), true);
		// revoked.p12 is signed by the same CA as client.p12, so only the CRL check tells them
		// apart.
		assertEquals(null, echo(server, context(f("revoked.p12"), PW, f("ca.crt"), true)));
		assertEquals("Peer's certificate has revoked.", serverError);
	}

	@Test
	public void contextsAndEngineTakeTheirSettings() throws Exception {
		// the version asked for is kept; none asked for (null) and SSLv2 give TLSv1.2
		for (String[] asked : new String[][] { { "TLSv1.3", "TLSv1.3" }, { null, "TLSv1.2" } }) {
			assertEquals(asked[1], Context.createSSLContext(f("server.p12"), "PKCS12", PW.clone(), PW.clone(),
					f("ca.crt"), f("ca.crl"), asked[0], null, true).getProtocol());
		}
		SSL ssl = new SSL();
		assertEquals("TLSv1.2", ssl.getEnabledProtocolVersion());
		assertEquals("TLSv1.2", ssl.setEnabledProtocolVersion("SSLv2"));
		SSLEngine engine = context(f("server.p12"), PW, f("ca.crt"), true).createSSLEngine("127.0.0.1", 0, false);
		assertTrue(engine.getNeedClientAuth());
		assertArrayEquals(new String[] { "TLSv1.2" }, engine.getEnabledProtocols());
	}

	@Test
	public void wrongPasswordMissingCrlAndUnknownProtocolFail() throws Exception {
		try {
			context(f("server.p12"), "wrong".toCharArray(), f("ca.crt"), true);
			fail();
		} catch (WrongKeyStoreException e) {
		}
		try {
			Context.createSSLContext(f("server.p12"), "PKCS12", PW.clone(), PW.clone(), f("ca.crt"),
					f("missing.crl"), null, null, true);
			fail();
		} catch (WrongCRLStoreException e) {
		}
		Context context = context(f("server.p12"), PW, f("ca.crt"), true);
		// The unknown version is taken by the setter and rejected only when the factory is built.
		context.setEnabledProtocolVersion("FOO");
		try {
			context.createSocketFactory();
			fail();
		} catch (SSLIntializtionException e) {
		}
	}

	@Test
	public void pemRoundTripAndKeyStoreChecks() throws Exception {
		// Stored certificates must read back equal and the stored CRL must still list revoked.crt;
		// openssl x509 then checks that out.pem parses outside Java.
		X509Certificate[] certs = Util.loadCerts(f("ca.crt"));
		Util.storeCerts(certs, f("out.pem"));
		assertArrayEquals(certs, Util.loadCerts(f("out.pem")));
		X509CRL[] crls = Util.loadCRLs(f("ca.crl"));
		Util.storeCRLs(crls, f("out.crl"));
		assertTrue(Util.loadCRLs(f("out.crl"))[0].isRevoked(Util.loadCerts(f("revoked.crt"))[0]));
		run(dir, "openssl", "x509", "-in", "out.pem", "-noout");

		// A wrong store password fails while loading the key store, with an IOException; a wrong
		// key password fails only when the key is fetched, with UnrecoverableKeyException.
		assertTrue(Util.verifyKeyStore(f("client.p12"), PW, "PKCS12"));
		assertTrue(Util.verifyPrivateKey(f("client.p12"), PW, PW, "PKCS12"));
		try {
			Util.verifyKeyStore(f("client.p12"), "wrong".toCharArray(), "PKCS12");
			fail();
		} catch (IOException e) {
		}
		try {
			Util.verifyPrivateKey(f("client.p12"), PW, "wrong".toCharArray(), "PKCS12");
			fail();
		} catch (UnrecoverableKeyException e) {
		}
	}
}
