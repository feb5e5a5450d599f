/*
 * Wraps an SSLServerSocketFactory so every server socket it creates gets the configured cipher
 * suites, protocols and client-authentication flag before it is returned.
 * SSL.getServerSocketFactory builds one around its SSLContext's factory and calls all three
 * setters, so the settings must be in place before any createServerSocket call, because sockets
 * already created are not changed afterwards.
 */
package com.beldatra.imap.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

public class SSLServerSocketFactoryCustomized extends SSLServerSocketFactory {

	private SSLServerSocketFactory factory;

	private String[] enabledCipherSuites = null;
	private String[] enabledProtocols = null;
	private boolean needClientAuth = false;

	public SSLServerSocketFactoryCustomized(SSLServerSocketFactory factory) {
		this.factory = factory;
	}

	public void setEnabledCipherSuite(String[] cipherSuites) {
		enabledCipherSuites = cipherSuites;
	}

	public void setEnabledProtocols(String[] protocols) {
		enabledProtocols = protocols;
	}
	
	public void setNeedClientAuth(boolean clientAuth) {
		needClientAuth = clientAuth;
	}

	public String[] getDefaultCipherSuites() {
		return factory.getDefaultCipherSuites();
	}

	/**
	 * Returns the configured suite array rather than the wrapped factory's list, so it is null
	 * until setEnabledCipherSuite is called.
	 */
	public String[] getSupportedCipherSuites() {
		return enabledCipherSuites;
	}

	public ServerSocket createServerSocket(int port) throws IOException {
		ServerSocket socket = factory.createServerSocket(port);
		decorate(socket);
		return socket;
	}

	public ServerSocket createServerSocket(int port, int backlog)
			throws IOException {
		ServerSocket socket = factory.createServerSocket(port, backlog);
		decorate(socket);
		return socket;
	}

	public ServerSocket createServerSocket(int port, int backlog,
			InetAddress bindAddress) throws IOException {
		ServerSocket socket = factory.createServerSocket(port, backlog,
				bindAddress);
		decorate(socket);
		return socket;
	}

	/**
	 * Only SSLServerSocket instances are changed; a null suites or protocols array leaves that
	 * socket's defaults in place, while needClientAuth is applied every time, false when never
	 * set.
	 */
	private void decorate(ServerSocket s) {
		if (s instanceof SSLServerSocket) {
			SSLServerSocket ssls = (SSLServerSocket) s;
	        if(enabledCipherSuites != null){
				ssls.setEnabledCipherSuites(enabledCipherSuites);
	        }
	        if(enabledProtocols != null){
				ssls.setEnabledProtocols(enabledProtocols);
	        }
			ssls.setNeedClientAuth(needClientAuth);
		}
	}

}
