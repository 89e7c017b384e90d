/*
 * Sends requests over HTTPS to a fixed API server and turns each reply into an OperApiResponse, or
 * into an OperApiException carrying a message for the user. get, post and put each open a
 * connection through openConnection, which applies the optional server override, the shared TLS
 * context and the Authorization header. post and put also set body headers through
 * openOutputConnection and write the body. readResponse then reads the status and the body. The
 * SSLContext is built once when the class loads and trusts only the certificate bundled as a raw
 * resource.
 */
package com.mivizo.oper.service;

import com.mivizo.oper.R;
import com.mivizo.oper.application.App;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.logging.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

public class OperApiClient {
    private static final Logger logger = Logger.getLogger(OperApiClient.class.getName());
    /**
     * Built during class initialization, so App must already hold a context when this class is
     * first used; a failure here surfaces as an ExceptionInInitializerError rather than a plain
     * OperApiException.
     */
    private static SSLContext sslContext = createSslContext();

    // Accepts any host name; the server certificate is still checked against the bundled CA.
    static HostnameVerifier hostnameVerifier = new HostnameVerifier(){
            public boolean verify(String hostname, SSLSession session) {
            return true;
            }
        };

    public static OperApiResponse get(String url, String authorization) {
        HttpsURLConnection con = null;
        try {
            con = openConnection(url, authorization);
            // Set before readResponse, whose getResponseCode call opens the connection, so the
            // 20-second limit covers the connect phase; no read timeout is set.
            con.setConnectTimeout(20000);
            OperApiResponse response = readResponse(con);
            logger.info(url + ": " + response);
            return response;
        } catch (IOException e) {
            e.printStackTrace();
            throw new OperApiException("好机会APP正在维护中，请稍候再试");
        } finally {
            // Runs whether readResponse returned or threw, including the OperApiException raised
            // for 401, 404 or 500.
            if (con != null)
                con.disconnect();
        }
    }

    public static OperApiResponse post(String url, String requestContent, String authorization) {
        HttpsURLConnection con = null;
        DataOutputStream dos = null;
        try {
            con = openOutputConnection(url, requestContent, authorization, sslContext, "POST");
            // getOutputStream connects and performs the TLS handshake, so connect or certificate
            // failures surface here as IOException.
            dos = new DataOutputStream(con.getOutputStream());
            dos.write(requestContent.getBytes());
            OperApiResponse response = readResponse(con);
            logger.info(url + ": " + response);
            return response;
        } catch (IOException e) {
            e.printStackTrace();
            throw new OperApiException("好机会APP正在维护中，请稍候再试");
        } finally {
            // Closed only after the reply has been read; an error while closing is only printed,
            // so it cannot replace the result or the exception already leaving the method.
            if (dos != null) {
                try {
                    dos.flush();
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null)
                con.disconnect();
        }
    }

    public static OperApiResponse put(String url, String requestContent, String authorization) {
        HttpsURLConnection con = null;
        DataOutputStream dos = null;
        try {
            con = openOutputConnection(url, requestContent, authorization, sslContext, "PUT");
            // On an SSL failure, retry once with a fresh connection.
            try {
                // No body bytes have been written when this fails, so repeating the request with a
                // new connection sends it only once.
                dos = new DataOutputStream(con.getOutputStream());
            } catch (SSLException se) {
                // The failed connection is dropped before a new one is built with the same
                // headers; if the second attempt also fails, that SSLException is an IOException
                // and reaches the outer catch.
                con.disconnect();
                con = openOutputConnection(url, requestContent, authorization, sslContext, "PUT");
                dos = new DataOutputStream(con.getOutputStream());
            }
            dos.write(requestContent.getBytes());
            OperApiResponse response = readResponse(con);
            logger.info(url + ": " + response);
            return response;
        } catch (IOException e) {
            e.printStackTrace();
            throw new OperApiException("好机会APP正在维护中，请稍候再试");
        } finally {
            if (dos != null) {
                try {
                    dos.flush();
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null)
                con.disconnect();
        }
    }

    /**
     * Status codes 401, 500 and 404 each throw their own message before the body is touched; any
     * other code goes on to getInputStream, which throws an IOException for other error statuses.
     * Only the first body line is kept, e.g. a 200 whose body is {"a":1} yields
     * OperApiResponse(200, "{\"a\":1}"), and an empty body gives null content.
     */
    private static OperApiResponse readResponse(HttpsURLConnection con) {
        InputStream in = null;
        BufferedReader responseReader = null;
        try {
            // This call sends the request and waits for the status; the later call when building
            // the response returns the same cached code.
            int code = con.getResponseCode();
            if (code == 401) throw new OperApiException("登录失败，请检查用户名或密码");
            else if (code == 500) throw new OperApiException("好机会APP正在维护中，请稍候再试");
            else if(code == 404) throw new OperApiException("对不起，暂无数据");
            in = new BufferedInputStream(con.getInputStream());
            responseReader = new BufferedReader(new InputStreamReader(in));
            String content = responseReader.readLine();
            return new OperApiResponse(con.getResponseCode(), content);
        } catch (SocketTimeoutException te){
            te.printStackTrace();
            throw new OperApiException("连接超时，请检查网络");
        }catch (IOException e) {
            e.printStackTrace();
            throw new OperApiException("好机会APP正在维护中，请稍候再试");
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (responseReader != null) {
                    responseReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //open connection
    private static HttpsURLConnection openOutputConnection(String url, String requestContent, String authorization, SSLContext sslContext, String method) throws IOException {
        // Login requests never carry the Authorization header, whatever the caller passes.
        HttpsURLConnection con = openConnection(url, url.contains("users/login") ? null : authorization);
        con.setDoOutput(true);
        con.setConnectTimeout(20000);
        con.setDoInput(true);
        con.setRequestMethod(method);
        // Zero selects the default chunk size, so the body is streamed rather than buffered whole.
        con.setChunkedStreamingMode(0);
        con.setRequestProperty("Content-Type", "application/json");
        con.setRequestProperty("charset", "utf-8");
        // Counts encoded bytes rather than characters, e.g. {"a":1} gives 7.
        con.setRequestProperty("Content-Length", Integer.toString(requestContent.getBytes().length));
        con.setUseCaches(false);
        return con;
    }

    // The "oper.api" setting, when given, replaces the fixed server address (e.g. with a server on
    // this machine).
    private static HttpsURLConnection openConnection(String url, String authorization) throws IOException {
        String api = System.getProperty("oper.api");
        if (api != null)
            url = url.replace("https://203.0.113.10:8443", api);
        // The cast requires an https URL; a plain http override would make it throw
        // ClassCastException.
        HttpsURLConnection con = (HttpsURLConnection) new URL(url).openConnection();
        con.setHostnameVerifier(hostnameVerifier);
        con.setSSLSocketFactory(sslContext.getSocketFactory());
        // The stored value ends in Base64.DEFAULT's line break, which no header value may hold.
        if (authorization != null)
            con.setRequestProperty("Authorization", authorization.trim());
        return con;
    }

    private static SSLContext createSslContext() {
        BufferedInputStream bis = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            bis = new BufferedInputStream(App.getInstance().getContext().getResources().openRawResource(R.raw.oper_key));
            Certificate ca  = cf.generateCertificate(bis);

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, which is required before any entry can be
            // set.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers means no client certificate is offered, and the null random source
            // selects the default.
            context.init(null, tmf.getTrustManagers(), null);
            return context;
        } catch (Exception e) {
            e.printStackTrace();
            throw new OperApiException("好机会APP正在维护中，请稍候再试");
        } finally {
            if (bis != null)
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
