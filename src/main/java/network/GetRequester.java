package network;

import requester.Request;

import sd.l_2;

public class GetRequester extends TimedRequester{

    public GetRequester(int timeoutMillis) {
        super(timeoutMillis);
    }

    @Override
    public l_2 buildRequest(Request request) {
        return new sd.d_2(request.getResource());
    }
}
