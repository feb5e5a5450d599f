package com.beldatra.imap.ssl.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Description: This util defines some needed methods used by key store
 * management. <br>
 */
public class Util
{

    private static Log           log             = LogFactory.getLog(Util.class);

    private static MaterialFactory materialFactory = new MaterialFactory();

    private static Base64.Encoder encoder = Base64.getMimeEncoder(76, System.lineSeparator().getBytes());

    /**
     * copy one file to another file.
     * 
     * @param source
     *            source file path.
     * @param destination
     *            destination file path.
     * @return true if copy succeed.
     * @throws IOException
     *             can not copy file.
     */
    public static boolean copyFile(String source, String destination)
            throws IOException
    {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        byte[] content = null;
        try
        {
            inStream = new FileInputStream(source);
            int aval = inStream.available();
            content = new byte[aval];
            inStream.readNBytes(content, 0, aval);
        }
        finally
        {
            if (null != inStream)
            {
                try
                {
                    inStream.close();
                }
                catch (IOException e)
                {
                    log.error(e.toString(), e);
                }
            }
        }

        try
        {
            // The destination is opened only after the source was read and closed. A failed read
            // throws before the destination is created or truncated.
            if (null != content)
            {
                outStream = new FileOutputStream(destination);
                outStream.write(content);
                outStream.flush();
            }
        }
        finally
        {
            if (null != outStream)
            {
                try
                {
                    outStream.close();
                }
                catch (IOException e)
                {
                    log.error(e.toString(), e);
                }
            }
        }
        // Failures surface as IOException, so true is the only value ever returned.
        return true;
    }

    /**
     * Check whether the array exists the toBeAdded object. Call equals() of the
     * exists element and the toBeAdded object to check.
     * 
     * @param exists
     * @param toBeAdded
     * @return true if exists, otherwise false.
     */
    public static boolean hasContained(Certificate[] exists,
            Certificate toBeAdded)
    {
        // Matching uses the elements' equals. For Certificate this compares the encoded forms, so
        // two separate objects for the same certificate count as contained.
        int len = exists.length;
        for (int i = 0; i < len; i++)
        {
            if (exists[i].equals(toBeAdded))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether the array exists the toBeAdded object. Call equals() of the
     * exists element and the toBeAdded object to check.
     * 
     * @param exists
     * @param toBeAdded
     * @return true if exists, otherwise false.
     */
    public static boolean hasContained(CRL[] exists, CRL toBeAdded)
    {
        int len = exists.length;
        for (int i = 0; i < len; i++)
        {
            if (exists[i].equals(toBeAdded))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @param certFile
     * @return
     * @throws CertificateException
     * @throws FileNotFoundException
     */
    @SuppressWarnings("unchecked")
    public static X509Certificate[] loadCerts(String certFile) throws CertificateException, FileNotFoundException
    {
        // Entries that are not X509Certificate are dropped, so the result can be shorter than what
        // the file holds, down to an empty array.
        Certificate[] certs = materialFactory.loadCerts(certFile);
        int len = certs.length;
        List x509_certs = new ArrayList(len);
        for (int i = 0; i < len; i++)
        {
            if (certs[i] instanceof X509Certificate)
            {
                x509_certs.add(certs[i]);
            }
        }
        return (X509Certificate[]) x509_certs
                .toArray(new X509Certificate[x509_certs.size()]);
    }

    /**
     * @param crlFile
     * @return
     * @throws FileNotFoundException
     * @throws CertificateException
     * @throws CRLException
     */
    @SuppressWarnings("unchecked")
    public static X509CRL[] loadCRLs(String crlFile) throws FileNotFoundException, CertificateException, CRLException
    {
        // Non-X509 CRLs are dropped, so the returned array may be shorter than the loaded one.
        CRL[] crls = materialFactory.loadCRLs(crlFile);
        int len = crls.length;
        List x509_crls = new ArrayList(len);
        for (int i = 0; i < len; i++)
        {
            if (crls[i] instanceof X509CRL)
            {
                x509_crls.add(crls[i]);
            }
        }
        return (X509CRL[]) x509_crls.toArray(new X509CRL[x509_crls
                .size()]);
    }

    /**
     * @param certs
     * @param destination
     * @return
     * @throws CertificateEncodingException
     * @throws IOException
     */
    public static boolean storeCerts(Certificate[] certs, String destination) throws CertificateEncodingException,
            IOException
    {
        // An empty array removes the destination file instead of writing an empty one. True is
        // returned whether or not the delete succeeded, even when no file existed.
        if (0 == certs.length)
        {
            // Delete empty certificates.
            File certsFile = new File(destination);
            boolean deleteFlag = certsFile.delete();
            log.info("Deleting certificate " + destination + " value: "
                    + deleteFlag);
            return true;
        }
        return materialFactory.storeCerts(certs, destination);
    }

    /**
     * @param crls
     *            certs
     * @param destination
     * @return
     * @throws CRLException
     * @throws IOException
     */
    public static boolean storeCRLs(CRL[] crls, String destination) throws CRLException, IOException
    {
        // An empty array deletes the destination file, as in storeCerts. The result of the delete
        // is only logged.
        if (0 == crls.length)
        {
            // Delete empty certificates.
            File crlfile = new File(destination);
            boolean deleteFlag = crlfile.delete();
            log.info("Deleting certificate " + destination + " value: " + deleteFlag);
            return true;
        }
        return materialFactory.storeCRLs(crls, destination);
    }

    /**
     * @param keystoreFile
     * @param storePass
     * @return
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws IOException
     */
    public static boolean verifyKeyStore(String keystoreFile, char[] storePass, String keystoreType)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
    {
        // Success is shown by this load not throwing, so the method returns true or throws and
        // never returns false.
        materialFactory.loadKeyStore(keystoreFile, storePass, keystoreType);
        return true;
    }

    /**
     * @param keystoreFile
     * @param storePass
     * @param keyPass
     * @return
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws IOException
     * @throws UnrecoverableKeyException
     */
    public static boolean verifyPrivateKey(String keystoreFile, char[] storePass, char[] keyPass, String keystoreType)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, UnrecoverableKeyException
    {
        KeyStore ks = materialFactory.loadKeyStore(keystoreFile, storePass, keystoreType);
        String alias=null;
        // Only the first alias that holds a key is tried. Its key is recovered with keyPass, which
        // throws UnrecoverableKeyException when keyPass does not match. Certificate-only entries
        // are skipped.
        for (@SuppressWarnings("unchecked")Enumeration e=ks.aliases();e.hasMoreElements()   ;)
        {
            alias = (String)e.nextElement();
            if (ks.isKeyEntry(alias))
            {
                ks.getKey(alias, keyPass);
                return true;
            }
        }
        // The keystore opened but holds no key entry at all.
        return false;
    }
    
    /**
     * The encoder is shared by all callers through the static field above.
     */
    static String encodeToBase64(byte[] encode)
    {
        return encoder.encodeToString(encode);
    }
    
}
