package network;

import ee.g_2;

import requester.Request;

import sd.k_2;
import sd.l_2;

public class PatchJsonRequester  extends TimedRequester {

    public PatchJsonRequester(int timeoutMillis) {
        super(timeoutMillis);
    }

    @Override
    public l_2 buildRequest(Request request) {

        sd.e_2 requestHttpPost = new k_2(request.getResource());

        // The parameters become a UTF-8 body. Its JSON content type adds to the header set by
        // TimedRequester.
        ee.a_2 bodyParams = new g_2(request.getParameters(), "UTF-8");
        bodyParams.m(new pe.b_2("Content-Type", "application/json"));

        requestHttpPost.d(bodyParams);

        return requestHttpPost;
    }
}
