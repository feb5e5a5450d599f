/*
 * Holds the SFTP public-key authentication settings read from one XML config file and writes
 * changes back to that file. The single instance is created lazily under a class lock. Its
 * constructor reads the sftpkey area and DESC through XMLTool and keeps the XMLInfo, so setters
 * change only fields until save copies them into that DOM and rewrites the file. The pass phrase
 * is kept encrypted with AESCipher's default key and is decrypted only by getPasswordPhrase.
 */
package com.beldatra.imap.ssl.util;

import com.beldatra.external.cbb.baseutil.AESCipher;
import com.beldatra.external.cbb.baseutil.CipherException;
import com.beldatra.imap.ssl.tools.AreaDescContainer;
import com.beldatra.imap.ssl.tools.DescContainer;
import com.beldatra.imap.ssl.tools.XMLInfo;
import com.beldatra.imap.ssl.tools.XMLTool;
import com.beldatra.iview.util.log.IviewLogger;

public class SFTPSetting {
    
    private static final IviewLogger logger=IviewLogger.getLogger(SFTPSetting.class);

    /**
     * The path is resolved against the working directory, and save writes back to the same file.
     */
    private static final String CONFIG_FILE = "style/defaultstyle/conf/sftp/SFTPKeyConfig.xml";
    private static SFTPSetting instance ;
    private XMLInfo xmlInfo;
    private boolean usePublicKeyAuth = false;
    private String keyPath = "";
    private String passwordPhrase = "";
    /**
     * This default is used only when the file cannot be read as far as the sftpkey DESC; once the
     * file is read, a missing item parses as false.
     */
    private boolean tryPasswordAuthWhenFail = true;
    
    private SFTPSetting(){
	try {
	    // An exception escaping init leaves the fields already assigned as they are, and the rest
	    // keep their defaults.
	    this.init();
	} catch (Exception e) {
	    logger.warn("Reading sftp setting failed. Use default value.", e);
	}
    }
    
    public static synchronized SFTPSetting getInstance(){
	if(null ==instance){
	    instance = new SFTPSetting();
	}
	return instance;
    }

    private void init() {
        // readXMLFile returns null for a missing or malformed file; xmlInfo then stays null and
        // save returns false.
        xmlInfo = XMLTool.getInstance().readXMLFile( CONFIG_FILE );
        if ( xmlInfo == null )
        {
	    logger.warn("Error reading file SFTPKeyConfig.xml");
            return;
        }

        AreaDescContainer area = xmlInfo.getAreaDescContainer("sftpkey");
        if ( null == area )
        {
            logger.error("get sftpkey container faild");
            return;
        }

        DescContainer desc = area.getDescContainer("sftpkey");
        if ( null == desc )
        {
            logger.error("get sftpkey element faild");
            return;
        }
        
        // Boolean.parseBoolean gives false for null and for anything but "true" ignoring case, so
        // a missing item turns the option off.
        usePublicKeyAuth = Boolean.parseBoolean( desc.getParasItemValue( "usePublicKeyAuth" ) );
        // keyPath and passwordPhrase become null when their items are missing.
        keyPath = desc.getParasItemValue( "keyPath" );
        boolean phraseEncrypted=Boolean.parseBoolean(desc.getParasItemValue( "phraseEncrypted" ));
        passwordPhrase=desc.getParasItemValue( "passwordPhrase" );
        tryPasswordAuthWhenFail=Boolean.parseBoolean( desc.getParasItemValue( "tryPasswordAuthWhenFail" ) );
	// One-time migration of a plain phrase. The flag is set first, setPasswordPhrase replaces
	// passwordPhrase with the encrypted text, and that text is written back before saving.
	if(usePublicKeyAuth && !phraseEncrypted){
	    desc.addParasItem( "phraseEncrypted", "true" );
	    this.setPasswordPhrase( passwordPhrase.toCharArray() );
	    desc.setParasItem( "passwordPhrase", passwordPhrase );
	    desc.addParasItem( "version", "1.0" );
	    this.save(); 
	}
    }

    public boolean save() {
	if ( xmlInfo == null )
        {
	    logger.warn("Error reading file SFTPKeyConfig.xml");
            return false;
        }

	AreaDescContainer area = xmlInfo.getAreaDescContainer("sftpkey");
        if ( null == area )
        {
            logger.error("get sftpkey container faild");
            return false;
        }

	DescContainer desc = area.getDescContainer("sftpkey");
        if ( null == desc )
        {
            logger.error("get sftpkey element faild");
            return false;
        }
	
	// setParasItem changes only items already present and returns false otherwise, so missing
	// items are not created here; only phraseEncrypted is added when missing.
	desc.setParasItem( "usePublicKeyAuth", Boolean.toString( this.usePublicKeyAuth ));
	desc.setParasItem( "keyPath", keyPath );
	// Always written as true, so passwordPhrase must hold encrypted text whenever save runs.
	desc.addParasItem( "phraseEncrypted", "true" );
	desc.setParasItem( "passwordPhrase", passwordPhrase );
	desc.setParasItem( "tryPasswordAuthWhenFail", Boolean.toString( tryPasswordAuthWhenFail ) );
	// version is added only when there is a phrase to protect; an empty or null phrase leaves it
	// out.
	if(passwordPhrase!=null&& !passwordPhrase.isEmpty( ))
	    desc.addParasItem( "version", "1.0" );

	// Writes to the default style path, not to the personal copy.
	return XMLTool.getInstance().writeXMLFile(CONFIG_FILE,xmlInfo);
    }
    
    public boolean isUsePublicKeyAuth() {
        return usePublicKeyAuth;
    }

    public String getKeyPath() {
        return keyPath;
    }

    public char[] getPasswordPhrase() {
	try {
	    // A failed decryption is logged and yields an empty array rather than an exception.
	    return AESCipher.decrypt( passwordPhrase.toCharArray( ), AESCipher.defaultKey());
	} catch (CipherException e) {
	    logger.error("decrypt failed.");
	}
	return new char[0];
    }

    public boolean isTryPasswordAuthWhenFail() {
        return tryPasswordAuthWhenFail;
    }

    public void setUsePublicKeyAuth(boolean usePublicKeyAuth) {
        this.usePublicKeyAuth = usePublicKeyAuth;
    }

    public void setKeyPath(String keyPath) {
        this.keyPath = keyPath;
    }

    /**
     * If encryption fails, passwordPhrase becomes an empty string and the old value is lost.
     */
    public void setPasswordPhrase(char [] phrase) {
	char[] encrypted = null;
	try {
	    encrypted = AESCipher.encrypt(phrase, AESCipher.defaultKey());
	} catch (CipherException e) {
	    logger.error("encrypt ph failed.");
	}
	if(encrypted!=null){
	    // Stores the cipher text as a String; getPasswordPhrase reverses this with the same
	    // default key.
	    passwordPhrase = new String(encrypted);
	}
	else{
	    passwordPhrase = "";
	}
    }

    public void setTryPasswordAuthWhenFail(boolean tryPasswordAuthWhenFail) {
        this.tryPasswordAuthWhenFail = tryPasswordAuthWhenFail;
    }
}
