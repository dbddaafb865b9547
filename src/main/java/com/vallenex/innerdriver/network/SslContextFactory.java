/*
 * Builds a TLS SSLContext that trusts only the certificate stored in an app asset. The asset is
 * parsed as an X.509 certificate, placed alone in an empty in-memory key store and wrapped in
 * trust managers of the platform's default algorithm. RetrofitClient calls it when SSL is enabled.
 * A null context throws; any other failure is printed and yields null.
 */
package com.vallenex.innerdriver.network;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SslContextFactory {

    /**
     * https认证证书加载工厂
     */
    private static final String TLS_PROTOCOL = "TLS";
    private static final String X509_TYPE = "X509";
    private static final String BKS_TYPE = "BKS";
    private static final String KEYSTORE_PASSWORD = "changeit";
    SSLContext sslContext = null;

    /**
     * 服务器证书验证
     */
    public static SSLContext createSslContext(Context context, String assets) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        InputStream inStream = null;
        try {
            // A missing asset returns null here, before there is any stream to close.
            inStream = context.getResources().getAssets().open(assets);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509"); //生成证书
            Certificate ca = cf.generateCertificate(inStream);
            String keyStoreType = KeyStore.getDefaultType(); //创建一个密钥库 TrustStore
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with a null stream and password creates an empty store, so only the
            // certificate added below is trusted, not the system CAs.
            keyStore.load(null, null);
            // The asset name doubles as the entry alias.
            keyStore.setCertificateEntry(assets, ca);

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm(); // 创建一个信任管理器，这个管理器信任我们 TrustStore 中的密钥信息
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance(TLS_PROTOCOL); // 初始化 SSLContext，把我们的信任管理器放进去
            // With null key managers, no client certificate is offered during the handshake.
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());

            return sslContext;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // inStream cannot be null here because a failed open has already returned.
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
