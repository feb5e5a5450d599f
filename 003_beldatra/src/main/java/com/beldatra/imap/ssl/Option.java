/*
 * Holds SSL option values with built-in defaults. When constructed from a file, it loads them from
 * the options container inside the ssl area of an XML file read through XMLTool. Setters for
 * persisted options update the field and then write the change back to that same file, but only
 * when it was loaded and is writable. The load-DH flag and loadADHCiphers are never written back,
 * and load-DH is not read from the file but set by callers such as Context.init.
 */
package com.beldatra.imap.ssl;

import com.beldatra.external.sf.ssl.IOption;
import com.beldatra.imap.ssl.tools.AreaDescContainer;
import com.beldatra.imap.ssl.tools.DescContainer;
import com.beldatra.imap.ssl.tools.XMLInfo;
import com.beldatra.imap.ssl.tools.XMLTool;

import java.io.File;

/**
 * SSL authentication option
 *
 */
public class Option implements IOption{
	private static final String VERSION_KEY = "version";
	private static final String ENCRYPT_LEVEL_KEY = "encryptLevel";
	private static final String ENABLE_AUTH_PEER_KEY = "enableAuthPeer";
	private static final String ENABLE_SSL_KEY = "enableSSL";
	private static final String ENABLE_SESSION_REUSE_KEY = "enableSessionReuse";
	private static final String SESSION_TIMEOUT_KEY = "sessionTimeout";
	private static final String ENABLE_SSL_PORT_AUTO_ADAPT_KEY = "enableSSLPortAutoAdapt";
        
	private String version = "TLSv1.2";
	private String encryptLevel = "medium";
	private boolean enableAuthPeer = false;
	private boolean loadADHCiphers = false;
	private boolean enableSSL=true;
	private boolean isLoadDH=true;
	private boolean enableSessionReuse = true;
	private int sessionTimeout = 300;
	private boolean enableSSLPortAutoAdapt=false;
	
	private XMLInfo optionXMLInfo = null;
	/**
	 * Both stay null when no file was given or reading stopped early, which makes setValue skip
	 * persistence.
	 */
	private DescContainer options = null;
	
	public Option(){
		
	  }
	public Option(String optionFile){
		readOption(optionFile);
	}
	/**
	 * Returns false at the first missing piece, keeping every default. Once the options container
	 * exists, each boolean option is replaced, and Boolean.valueOf gives true only for "true" in
	 * any case. So any other value turns, for example, enableSSL from its default true to false.
	 */
	private boolean readOption(String optionFile){
		optionXMLInfo = XMLTool.getInstance().readXMLFile(optionFile);
		if( optionXMLInfo == null )return false;
		AreaDescContainer ssl = optionXMLInfo.getAreaDescContainer("ssl");
		if( ssl == null )return false;
		options = ssl.getDescContainer("options");
		if( options == null )return false;
		try {
			enableSSL=Boolean.valueOf(options
					.getParasItemValue(ENABLE_SSL_KEY));
			version = options.getParasItemValue(VERSION_KEY);
			encryptLevel = options.getParasItemValue(ENCRYPT_LEVEL_KEY);
			enableAuthPeer = Boolean.valueOf(options.getParasItemValue(
					ENABLE_AUTH_PEER_KEY));
			enableSessionReuse = Boolean.valueOf(options
					.getParasItemValue(ENABLE_SESSION_REUSE_KEY));
			// A non-numeric timeout keeps the default 300, and reading continues with the
			// remaining keys.
			try {
				sessionTimeout = Integer.valueOf(options
						.getParasItemValue(SESSION_TIMEOUT_KEY));
			} catch( NumberFormatException e ){
				System.err.println(e.getMessage());
			}
			enableSSLPortAutoAdapt = Boolean.valueOf(options
					.getParasItemValue(ENABLE_SSL_PORT_AUTO_ADAPT_KEY));
			
			loadADHCiphers = Boolean.valueOf(options.getParasItemValue("loadADHCiphers"));
		} catch( NumberFormatException e ){
			System.err.println(e.getMessage());
		}
		// True is returned even when some values kept their defaults.
		return true;
	}

	/**
	 * As with the other persisted setters, the field changes even if the write back fails, because
	 * the result of setValue is not used.
	 */
	public void setVersion(String version) {
		this.version = version;
		setValue(VERSION_KEY, version);
	}

	public String getVersion() {
		return version;
	}

	public void setEncryptLevel(String encryptLevel) {
		this.encryptLevel = encryptLevel;
		setValue(ENCRYPT_LEVEL_KEY, encryptLevel);
	}

	public String getEncryptLevel() {
		return encryptLevel;
	}

	public void setEnableAuthPeer(boolean enableAuthPeer) {
		this.enableAuthPeer = enableAuthPeer;
		setValue(ENABLE_AUTH_PEER_KEY, String.valueOf(enableAuthPeer));
	}

	public boolean isEnableAuthPeer() {
		return enableAuthPeer;
	}
	
	public boolean isLoadADHCiphers(){
		return loadADHCiphers;
	}
	
	public boolean isLoadDH(){
		return isLoadDH;
	}
	
	/**
	 * Not persisted; Context.init sets it before asking CipherMapping for a cipher list.
	 */
	public void setLoadDH(boolean load){
		isLoadDH=load;
	}

	public void setEnableSSL(boolean enableSSL) {
		this.enableSSL = enableSSL;
		setValue(ENABLE_SSL_KEY, String.valueOf(enableSSL));
	}

	public boolean isEnableSSL() {
		return enableSSL;
	}

	public void setEnableSessionReuse(boolean enableSessionReuse) {
		this.enableSessionReuse = enableSessionReuse;
		setValue(ENABLE_SESSION_REUSE_KEY,
				String.valueOf(enableSessionReuse));
	}

	public boolean isEnableSessionReuse() {
		return enableSessionReuse;
	}

	public void setSessionTimeout(int sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
		setValue(SESSION_TIMEOUT_KEY, String.valueOf(sessionTimeout));
	}

	public int getSessionTimeout() {
		return sessionTimeout;
	}

	public void setEnableSSLPortAutoAdapt(boolean enableSSLPortAutoAdapt) {
		this.enableSSLPortAutoAdapt = enableSSLPortAutoAdapt;
		setValue(ENABLE_SSL_PORT_AUTO_ADAPT_KEY,
				String.valueOf(enableSSLPortAutoAdapt));
	}

	public boolean isEnableSSLPortAutoAdapt() {
		return enableSSLPortAutoAdapt;
	}
	
	/**
	 * Set a key-value in the cache memory of Option class.
	 * If the key exists, replace it.
	 * @param key 
	 * @param value
	 * @return true If save a key-value successfully.
	 */
	private boolean setValue(String key, String value){
		if(optionXMLInfo != null && options != null){
			boolean success = options.setParasItem(key, value);
			if( success ) {
				success = writeBack();
			}
			return success;
		}
		return false;
	}
	
	/**
	 * Save cache in the XML option file.
	 * @return true If save successfully.
	 */
	private boolean writeBack(){
		// An unwritable or missing file returns false without trying to write.
		File f = new File(optionXMLInfo.getFileName());
		if(f.canWrite()) {
			return XMLTool.getInstance().writeXMLFile(optionXMLInfo.getFileName(), optionXMLInfo);
		}
		return false;
	}

}
