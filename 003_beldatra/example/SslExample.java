/*
 * Builds a throwaway PKI with openssl in a temp directory, then runs a mutual-TLS echo server on
 * the loopback address. Two clients connect through the library's Context: one holds a valid
 * certificate, the other one that is on the CRL. The server thread accepts exactly two connections
 * and prints any refusal; main prints each client's answer or failure. The static dir and pw must
 * be set before context is called.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;

import javax.net.ssl.SSLSocket;

import com.beldatra.imap.ssl.Configurator;
import com.beldatra.imap.ssl.Context;
import com.beldatra.imap.ssl.Option;

/**
 * Example of the 003 SSL library: a mutual-TLS echo on 127.0.0.1 and the refusal of a client
 * whose certificate is revoked. The CA, the key stores and the CRL are made by openssl in a temp
 * directory at run time, with a random password. Run from the repository root (see README.md).
 */
public class SslExample {

	/**
	 * Script run by sh -e, which stops at the first failing command. It writes a minimal openssl
	 * ca config and makes a self-signed CA. It then issues server, client and revoked certificates
	 * and exports each with its key to a PKCS12 store locked with the PW environment variable.
	 * Last, it revokes one certificate and writes the CRL.
	 */
	static final String PKI = "printf '[ca]\\ndefault_ca=CA\\n[CA]\\ndir=.\\ndatabase=index.txt\\n"
			+ "new_certs_dir=.\\ncertificate=ca.crt\\nprivate_key=ca.key\\nserial=serial\\ndefault_md=sha256\\n"
			+ "default_days=30\\ndefault_crl_days=30\\npolicy=pol\\n[pol]\\ncommonName=supplied\\n' > ca.cnf\n"
			+ "touch index.txt; echo 01 > serial\n"
			+ "openssl req -x509 -newkey rsa:2048 -nodes -keyout ca.key -out ca.crt -days 30 -subj /CN=ExampleCA\n"
			+ "for n in server client revoked; do\n"
			+ "  openssl req -newkey rsa:2048 -nodes -keyout $n.key -out $n.csr -subj /CN=$n\n"
			+ "  openssl ca -batch -config ca.cnf -notext -in $n.csr -out $n.crt\n"
			+ "  openssl pkcs12 -export -inkey $n.key -in $n.crt -name $n -out $n.p12 -passout env:PW\n"
			+ "done\n"
			+ "openssl ca -config ca.cnf -revoke revoked.crt && openssl ca -config ca.cnf -gencrl -out ca.crl\n";

	static File dir;
	static String pw;

	/** A context on the key store of name, trusting the CA, checking its CRL, peer auth on. */
	static Context context(String name) throws Exception {
		Option option = new Option();
		option.setEnableAuthPeer(true);
		Context context = new Context();
		// The same pw serves as store and key password. ca.crt is the trust anchor and ca.crl the
		// revocation list checked for peers.
		context.init(new Configurator(new File(dir, name + ".p12").getPath(), "PKCS12", pw.toCharArray(),
				pw.toCharArray(), new File(dir, "ca.crt").getPath(), new File(dir, "ca.crl").getPath(), option), 0);
		return context;
	}

	public static void main(String[] args) throws Exception {
		dir = java.nio.file.Files.createTempDirectory("ssl-example").toFile();
		// A random 64-bit value, in hex, becomes the password of every store.
		pw = Long.toHexString(new SecureRandom().nextLong());
		// All script output goes to pki.log, which the error below points to when the exit code is
		// not zero.
		ProcessBuilder pb = new ProcessBuilder("sh", "-e", "-c", PKI).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, "pki.log"));
		pb.environment().put("PW", pw);
		if (pb.start().waitFor() != 0) {
			throw new IOException("openssl failed, see " + dir + "/pki.log");
		}
		System.out.println("PKI made in " + dir);

		// Port 0 lets the system pick a free port, with a backlog of 2, bound to the loopback
		// address.
		ServerSocket server = context("server").createServerSocketFactory().createServerSocket(0, 2,
				InetAddress.getLoopbackAddress());
		Thread serverThread = new Thread(() -> {
			// One accept per client. A failed handshake surfaces as an IOException on the read, is
			// printed, and the loop goes on to the second client.
			for (int i = 0; i < 2; i++) {
				try (Socket s = server.accept()) {
					String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
					s.getOutputStream().write(("echo:" + line + "\n").getBytes());
				} catch (IOException e) {
					System.out.println("server refused a client: " + e.getMessage());
				}
			}
		});
		serverThread.start();

		for (String client : new String[] { "client", "revoked" }) {
			// Each client builds its own context from its own store and connects to the server's
			// chosen port.
			try (SSLSocket s = (SSLSocket) context(client).createSocketFactory().createSocket("127.0.0.1",
					server.getLocalPort())) {
				s.getOutputStream().write(("hello from " + client + "\n").getBytes());
				String answer = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
				System.out.println(client + " got \"" + answer + "\" over " + s.getSession().getProtocol() + " "
						+ s.getSession().getCipherSuite() + ", server chain of "
						+ s.getSession().getPeerCertificates().length);
			} catch (IOException e) {
				System.out.println(client + " failed: " + e);
			}
			// A short pause between the two clients.
			Thread.sleep(200);
		}
		// Waits for both accepts to finish before closing the server socket.
		serverThread.join();
		server.close();
	}
}
