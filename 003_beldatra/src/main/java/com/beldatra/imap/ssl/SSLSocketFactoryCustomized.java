/*
 * Extends SSLSocketFactoryWrapper so each socket from its five createSocket overloads gets the
 * configured cipher suites and protocols and is put into client mode. SSL.getSocketFactory sets
 * both arrays right after construction, from its enabled suites and its single protocol version.
 */
package com.beldatra.imap.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SSLSocketFactoryCustomized extends SSLSocketFactoryWrapper {

	private String[] enabledCipherSuites = null;
	private String[] enabledProtocols = null;

	public SSLSocketFactoryCustomized(SSLSocketFactory factory) {
		super(factory);
	}

	public void setEnabledCipherSuite(String[] cipherSuites) {
		enabledCipherSuites = cipherSuites;
	}

	public void setEnabledProtocols(String[] protocols) {
		enabledProtocols = protocols;
	}

	/**
	 * Hands back the configured suite array itself, which is null until setEnabledCipherSuite
	 * runs.
	 */
	public String[] getSupportedCipherSuites() {
		return enabledCipherSuites;
	}

	public Socket createSocket(String host, int port) throws IOException {
		Socket s = super.createSocket(host, port);
		decorate(s);
		return s;
	}

	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		Socket s = super.createSocket(socket, host, port, autoClose);
		decorate(s);
		return s;
	}

	public Socket createSocket(InetAddress host, int port) throws IOException {
		Socket s = super.createSocket(host, port);
		decorate(s);
		return s;
	}

	public Socket createSocket(String host, int port, InetAddress localAddress,
			int localPort) throws IOException {
		Socket s = super.createSocket(host, port, localAddress, localPort);
		decorate(s);
		return s;
	}

	public Socket createSocket(InetAddress host, int port,
			InetAddress localAddress, int localPort) throws IOException {
		Socket s = super.createSocket(host, port, localAddress, localPort);
		decorate(s);
		return s;
	}

	/**
	 * Only SSLSocket instances are changed, and a null array keeps that socket's current setting.
	 * Client mode is forced on for every socket, including one layered over an existing socket.
	 */
	private void decorate(Socket s) {
		if (s instanceof SSLSocket) {
			SSLSocket ssls = (SSLSocket) s;
	        if(enabledCipherSuites != null){
				ssls.setEnabledCipherSuites(enabledCipherSuites);
	        }
	        if(enabledProtocols != null){
				ssls.setEnabledProtocols(enabledProtocols);
	        }
			ssls.setUseClientMode(true);
		}
	}

}
