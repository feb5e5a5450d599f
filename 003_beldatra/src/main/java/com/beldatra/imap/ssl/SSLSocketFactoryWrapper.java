/*
 * Passes the two cipher-suite queries and the five createSocket forms unchanged to one
 * SSLSocketFactory fixed at construction, so every socket comes back exactly as that factory makes
 * it. A null factory is accepted here and gives a NullPointerException on the first call.
 */
package com.beldatra.imap.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * An SSLSocketFactory that hands every call on to the wrapped factory.
 */
public class SSLSocketFactoryWrapper extends SSLSocketFactory {

	private SSLSocketFactory factory;

	public SSLSocketFactoryWrapper(SSLSocketFactory factory) {
		this.factory = factory;
	}

	public String[] getDefaultCipherSuites() {
		return factory.getDefaultCipherSuites();
	}

	public String[] getSupportedCipherSuites() {
		return factory.getSupportedCipherSuites();
	}

	public Socket createSocket(String host, int port) throws IOException {
		return factory.createSocket(host, port);
	}

	/**
	 * Layers TLS over an already connected socket; with autoClose true, closing the returned
	 * socket also closes the given one.
	 */
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		return factory.createSocket(socket, host, port, autoClose);
	}

	public Socket createSocket(InetAddress host, int port) throws IOException {
		return factory.createSocket(host, port);
	}

	public Socket createSocket(String host, int port, InetAddress localAddress,
			int localPort) throws IOException {
		return factory.createSocket(host, port, localAddress, localPort);
	}

	public Socket createSocket(InetAddress host, int port,
			InetAddress localAddress, int localPort) throws IOException {
		return factory.createSocket(host, port, localAddress, localPort);
	}
}
