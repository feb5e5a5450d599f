/*
 * Loads and stores the material an SSL setup needs: X.509 CRLs and certificates read from files or
 * streams, key stores loaded from a file or built in memory from a list of certificates, and CRLs
 * or certificates written out as PEM text. Each file-based method opens a stream, hands it to the
 * stream-based method of the same name and closes it in a finally block; a failure to close is
 * logged rather than rethrown. The stream-based store methods flush the stream but do not close
 * it, so it stays owned by the caller.
 */
package com.beldatra.imap.ssl.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A utilties to help build-up security materials for SSL connection.
 */
public class MaterialFactory
{
    /**
     * Shared logger, used only to record close failures and failures to initialise a key store.
     */
    private static Log log = LogFactory.getLog(MaterialFactory.class);

    /**
     * Platform line separator, so the PEM output uses \r\n on Windows and \n elsewhere.
     */
    private final String lineSeparator = System.getProperty("line.separator");

    private final String x509CRLBegin = "-----BEGIN X509 CRL-----";
    private final String x509CRLEnd = "-----END X509 CRL-----";

    private final String x509CertBegin = "-----BEGIN CERTIFICATE-----";
    private final String x509CertEnd = "-----END CERTIFICATE-----";

    /**
     * Load CRL
     *
     * @param CRLFile CRL file name
     * @return A list of security CRLs
     */
    public CRL[] loadCRLs(String CRLFile) throws FileNotFoundException, CertificateException, CRLException
    {
        FileInputStream fin = null;
        try
        {
            // A FileNotFoundException from here propagates; fin stays null, so the finally block
            // skips close.
            fin = new FileInputStream(CRLFile);
            return loadCRLs(fin);
        }
        finally
        {
            if (fin != null)
                try
                {
                    fin.close();
                }
                catch (IOException e)
                {
                    log.error(e.toString(), e);
                }
        }
    }

    public CRL[] loadCRLs(InputStream stream) throws CertificateException, CRLException
    {
        // generateCRLs reads every CRL in the stream, whether DER or Base64 encoded between BEGIN
        // and END lines.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Collection c = cf.generateCRLs(stream);
        return (CRL[]) c.toArray(new CRL[c.size()]);
    }


    /**
     * Store CRLs
     *
     * @param crls       A array of CRL
     * @param outStream  Output stream
     * @return           True when store Success
     */
    public boolean storeCRLs(CRL[] crls, OutputStream outStream) throws CRLException, IOException
    {
        // A null array returns false without writing anything; an empty array writes nothing,
        // flushes and returns true.
        if (crls == null)
            return false;

        byte[] pem = null;
        int len = crls.length;
        // Each CRL becomes its own BEGIN/END block, so n CRLs give n consecutive PEM blocks that
        // loadCRLs can read back.
        for (int i = 0; i < len; ++i)
        {
            pem = getPEMCRL(crls[i]);
            outStream.write(pem);
        }
        outStream.flush();
        return true;
    }

    private byte[] getPEMCRL(CRL crl) throws CRLException
    {
        // Only X509CRL is accepted, so any other CRL type fails the whole store with CRLException
        // after the earlier CRLs have already been written.
        if (!(crl instanceof X509CRL))
            throw new CRLException("Unsupported CRL type: " + crl.getType());

        X509CRL x509crl = (X509CRL) crl;

        byte[] encode = x509crl.getEncoded();

        String base64 = Util.encodeToBase64(encode);

        StringBuffer str_crl = new StringBuffer();
        str_crl.append(x509CRLBegin);
        str_crl.append(lineSeparator);
        str_crl.append(base64);
        str_crl.append(lineSeparator);
        str_crl.append(x509CRLEnd);
        str_crl.append(lineSeparator);

        // The text is encoded with the platform default charset.
        return str_crl.toString().getBytes();
    }

    /**
     * Store CRLs
     *
     * @param crls       A array of CRL
     * @param destination Output file
     * @return           True when store Success
     */
    public boolean storeCRLs(CRL[] crls, String destination) throws CRLException, IOException
    {
        // Checked before the file is opened, so a null array leaves any existing destination
        // untouched.
        if (crls == null)
            return false;

        boolean succeed = false;
        FileOutputStream outStream = null;
        try
        {
            // FileOutputStream creates or truncates the destination; if storeCRLs throws, the file
            // may hold only part of the output.
            outStream = new FileOutputStream(destination);
            succeed = storeCRLs(crls, outStream);
        }
        finally
        {
            if (outStream != null)
            {
                try
                {
                    outStream.close();
                }
                catch (IOException ioex)
                {
                    log.error(ioex.toString(), ioex);
                }
            }
        }

        return succeed;
    }


    /**
     * Load KeyStore
     *
     * @param keystoreFile  Key store file name
     * @param storePass     Key store password
     * @param keystoreType  Key store type
     * @return              Key store hold the certificate and private key
     * @throws KeyStoreException
     */
    public KeyStore loadKeyStore(String keystoreFile, char[] storePass, String keystoreType)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
    {
        FileInputStream fin = null;
        try
        {
            fin = new FileInputStream(keystoreFile);
            return loadKeyStore(fin, storePass, keystoreType);
        }
        finally
        {
            if (fin != null)
            {
                try
                {
                    fin.close();
                }
                catch (IOException e)
                {
                    log.error(e.toString(), e);
                }
            }
        }
    }

    /**
     * Reads the stream completely as the given type; the stream is not closed here, so the caller
     * owns it.
     */
    public KeyStore loadKeyStore(InputStream keystoreStream, char[] storePass, String keystoreType)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
    {
        // KeyStore.getInstance throws KeyStoreException for an unknown type, and for the standard
        // types load reports a wrong store password as an IOException.
        KeyStore ks = KeyStore.getInstance(keystoreType);
        ks.load(keystoreStream, storePass);
        return ks;
    }

    /**
     * Builds an empty store of the given type. load(null, null) is what initialises a new
     * KeyStore; without it, setCertificateEntry throws KeyStoreException.
     */
    private KeyStore buildEmptyKeyStore(String type) throws KeyStoreException
    {
        KeyStore ks = KeyStore.getInstance(type);
        try
        {
            ks.load(null, null);
        }
        catch (GeneralSecurityException e)
        {
            log.error(e.toString(), e);
        }
        catch (IOException e)
        {
            log.error(e.toString(), e);
        }

        return ks;

    }

    /**
     * Load Keystore and fill Certificate.
     *
     * @param trustCerts List of Cert items
     * @param type       Key store type
     * @return           Key store hold certificate
     * @throws KeyStoreException
     */
    public KeyStore loadKeyStore(List trustCerts, String type) throws KeyStoreException
    {
        // Aliases are numbered from 1 in iteration order, so three certificates become
        // TrustCertAlias_1, TrustCertAlias_2 and TrustCertAlias_3. Each element must be a
        // Certificate, or the cast throws ClassCastException.
        KeyStore ks = buildEmptyKeyStore(type);

        int serial_id = 0;
        String alias = "TrustCertAlias_";
        Certificate cert = null;
        Iterator it = trustCerts.iterator();
        while (it.hasNext())
        {
            serial_id++;
            cert = (Certificate) it.next();
            // setCertificateEntry would replace an entry that has the same alias, but the aliases
            // here are unique within one call.
            ks.setCertificateEntry(alias + serial_id, cert);
        }

        return ks;

    }

    /**
     * Load Cert list
     *
     * @param trustCerFile Certificate file
     * @return             A array of Cert
     */
    public Certificate[] loadCerts(String trustCerFile) throws CertificateException,
            FileNotFoundException
    {
        FileInputStream fin = null;
        try
        {
            fin = new FileInputStream(trustCerFile);
            return loadCerts(fin);
        }
        finally
        {
            if (fin != null)
            {
                try
                {
                    fin.close();
                }
                catch (IOException e)
                {
                    log.error(e.toString(), e);
                }
            }
        }
    }

    public Certificate[] loadCerts(InputStream stream) throws CertificateException
    {
        // Parses the stream in the same way as loadCRLs and returns every certificate it finds.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Collection cers = cf.generateCertificates(stream);
        return (Certificate[]) cers.toArray(new Certificate[cers.size()]);
    }


    /**
     * Store Cert list
     *
     * @param certs      Cert array
     * @param outStream  Output stream
     * @return           True when store Success
     */
    public boolean storeCerts(Certificate[] certs, OutputStream outStream)
            throws CertificateEncodingException, IOException
    {
        // A null array returns false; an empty array writes nothing and returns true.
        if (certs == null)
            return false;

        int len = certs.length;
        byte[] pem = null;

        for (int i = 0; i < len; ++i)
        {
            pem = getPEMCert(certs[i]);
            outStream.write(pem);
        }
        outStream.flush();

        return true;
    }

    /**
     * Unlike getPEMCRL, this accepts any certificate type; getEncoded gives its standard encoding,
     * which is wrapped in CERTIFICATE headers.
     */
    private byte[] getPEMCert(Certificate certificate) throws CertificateEncodingException
    {
        byte[] encode = certificate.getEncoded();

        String base64 = Util.encodeToBase64(encode);

        StringBuffer str_cert = new StringBuffer();
        str_cert.append(x509CertBegin);
        str_cert.append(lineSeparator);
        str_cert.append(base64);
        str_cert.append(lineSeparator);
        str_cert.append(x509CertEnd);
        str_cert.append(lineSeparator);

        return str_cert.toString().getBytes();
    }


    /**
     * Store Cert list
     *
     * @param certs       Cert array
     * @param destination Output file
     * @return            True when store Success
     */
    public boolean storeCerts(Certificate[] certs, String destination)
            throws CertificateEncodingException, IOException
    {
        // As with storeCRLs to a file, a null array returns false before the destination is
        // opened, and close errors are logged rather than thrown.
        if (certs == null)
            return false;

        boolean succeed = false;

        FileOutputStream outStream = null;
        try
        {
            outStream = new FileOutputStream(destination);
            succeed = storeCerts(certs, outStream);
        }
        finally
        {
            if (outStream != null)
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

        return succeed;
    }
}
