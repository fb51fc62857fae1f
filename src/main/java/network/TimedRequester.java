/*
 * Executes an HTTP request built by a subclass and turns the outcome into a Response or an
 * exception. run starts a RequestWorker and joins it for timeoutMillis. If the thread is still
 * running, run aborts the in-flight request, logs request and response, and reports a missing
 * response to Sentry before throwing. The caller and worker share the response field and a cancel
 * flag guarded by the worker's monitor. Subclasses only choose method and body.
 */
package network;

import config.AppConfig;

import errors.ResponseException;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.params.BasicHttpParams;

import io.sentry.Sentry;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.net.ssl.SSLContext;

import requester.BasicResponse;
import http.Request;
import requester.RequestSpy;
import http.RequestHandler;
import http.Response;
import requester.ResponseSpy;
import http.WrapperException;

import security.SslContextProvider;

import app.consumer.AppHelper;

/**
 * Runs a request on a worker thread and waits at most the given timeout for its response.
 */
public abstract class TimedRequester implements RequestHandler {

    /**
     * Used both as the join limit and as the connect, connection-request and socket timeouts, in
     * milliseconds.
     */
    public final int timeoutMillis;

    public TimedRequester(final int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;

    }

    @Override
    public Response run(final Request request) throws WrapperException {
        Response response = null;
        //If timeout = 0 no request, throw exception
        if (this.timeoutMillis == 0) {

            // Thread.join(0) would wait without limit, so a zero timeout fails at once instead.
            throw new WrapperException(new Exception("COULD NOT OBTAIN A RESPONSE = timeoutInMilliseconds == 0"));
        }


        RequestWorker worker = new RequestWorker(request);
        Thread requestThread = new Thread(worker);
        requestThread.start();
        try {
            // If the join times out, the worker's request is aborted. A response it has not stored
            // yet is read as null.
            requestThread.join(this.timeoutMillis);
        } catch (InterruptedException e) {
            // Stops the worker's request when the caller is interrupted, then rethrows wrapped.
            worker.cancel();
            throw new WrapperException(e);
        }
        // Still alive means the join ran out of time; aborting makes httpClient.execute fail, so
        // the worker ends in its catch with a null response.
        if (requestThread.isAlive()) {
            worker.cancel();
        }
        // Read through the volatile field, so a response stored before the join returned is seen
        // here.
        response = worker.response;
        AppHelper.logDebug("Thread finished");

        //REQUESTER_SPY
        AppHelper.logDebug("REQUESTER SPY #########################################################");
        // Both spies are built even for a null response, so their text can go into the Sentry
        // message.
        RequestSpy requestSpy = new RequestSpy(request);
        String stringRequest = requestSpy.toString();
        AppHelper.logDebug("REQUESTER SPY REQUEST: "+stringRequest);
        ResponseSpy reponseSpy = new ResponseSpy(response);
        String stringResponse = reponseSpy.toString();
        AppHelper.logDebug("REQUESTER SPY RESPONSE: "+stringResponse);
        AppHelper.logDebug("REQUESTER SPY #########################################################");

        if (response == null)
        {
            Sentry.captureMessage("REQUESTER SPY response = null: RESPONSESPY: "+stringResponse+"\n AND REQUESTSPY: "+stringRequest);
            // A timeout and any exception inside the worker both end here, as each leaves the
            // response null.
            throw new ResponseException("COULD NOT OBTAIN A RESPONSE = response == null");
        }

        return response;
    }

    /**
     * This method is executed on a child thread
     */
    public abstract HttpRequestBase buildRequest(Request request);

    /**
     * Runs on the thread started by run; it builds, sends and reads one request and stores the
     * outcome in response.
     */
    public class RequestWorker implements Runnable {

        public final Request request;
        public volatile Response response;
        /**
         * pendingRequest and cancelled are read and written only inside blocks synchronized on
         * this worker.
         */
        private HttpRequestBase pendingRequest;
        private boolean cancelled;

        public RequestWorker(final Request request){

            this.request = request;
        }

        /**
         * Called from the waiting thread; if the request is not built yet, the flag makes run
         * abort it as soon as it is.
         */
        private synchronized void cancel() {
            cancelled = true;
            if (pendingRequest != null)
                pendingRequest.abort();
        }

        @Override
        public void run() {
            CloseableHttpClient httpClient = null;
            try {
                HttpRequestBase requestHttp = buildRequest(this.request);
                // Storing the request and checking the flag in one block closes the gap where
                // cancel runs between building and storing it; an aborted request then fails in
                // execute.
                synchronized (this) {
                    pendingRequest = requestHttp;
                    if (cancelled)
                        requestHttp.abort();
                }

                AppHelper.logDebug("REQUEST= "+this.request.getParameters());

                // Each phase gets the same limit, so connecting and reading together can take
                // longer than the join wait, which then aborts.
                requestHttp.setConfig(RequestConfig.custom().setConnectTimeout(timeoutMillis).setConnectionRequestTimeout(timeoutMillis).setSocketTimeout(timeoutMillis).build());
                new BasicHttpParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);

                requestHttp.setHeader("Content-Type", "application/json; charset=UTF-8");
                requestHttp.setHeader("User-Agent", System.getProperty("http.agent") +"/"+ AppConfig.CLIENT_NAME +"/"+ AppConfig.CLIENT_VERSION);

                if(request.getHeaders()!=null && request.getHeaders().size()>0)
                    for (String header: request.getHeaders()) {
                        // only the header name is logged, values may hold credentials
                        AppHelper.logDebug("HEADERS= "+header.split(":")[0]);
                        String[] headerInParts =  header.split(":");
                        if(headerInParts.length ==2){
                            requestHttp.setHeader(headerInParts[0], headerInParts[1]);
                        }
                    }

                SSLContext sslcontext = SslContextProvider.getSslContext();
                // A new client with the provided SSL context is built for every request and closed
                // at the end or in the catch.
                httpClient = HttpClients.custom().setSSLContext(sslcontext).build();

                HttpResponse httpResponse = httpClient.execute(requestHttp);

                AppHelper.logDebug("We have response. Response = "+httpResponse);

                if (httpResponse.getEntity() != null) {

                    BufferedReader rd = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));

                    StringBuilder result = new StringBuilder();
                    String line = "";
                    // readLine drops line terminators, so a multi-line body is joined into one
                    // line.
                    while ((line = rd.readLine()) != null) {
                        result.append(line);
                    }

                    String content =  result.toString();

                    this.response = new BasicResponse(httpResponse.getStatusLine().getStatusCode(), content);
                    AppHelper.logDebug("Response1 = "+httpResponse);
                } else {
                    // A response without an entity still yields its status code with an empty
                    // body.
                    this.response = new BasicResponse(httpResponse.getStatusLine().getStatusCode(), "");
                    AppHelper.logDebug("Response2 = "+httpResponse);
                }

                httpClient.close();

            } catch (Exception e) {
                if(AppConfig.DEBUG)
                    e.printStackTrace();
                AppHelper.logDebug("EXCEPTION WHEN RESPONSE IS NULL=====  "+e);
                AppHelper.logDebug("EXCEPTION WHEN RESPONSE IS NULL=====  "+e.getClass().getName());
                this.response = null;
                if (httpClient != null)
                    try { httpClient.close(); } catch (Exception ignored) { }
            }
        }
    }
}
