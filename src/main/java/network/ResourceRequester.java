package network;

import requester.Request;

import sd.g_2;
import sd.l_2;

public class ResourceRequester extends TimedRequester {

    public ResourceRequester(final int timeoutInMilliseconds) {

        super(timeoutInMilliseconds);
    }

    @Override
    public l_2 buildRequest(final Request request) {

        return new g_2(request.getResource());
    }
}
