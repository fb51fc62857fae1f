/*
 * Queries KYC document validation results by request id or, when that is null, by video request
 * id. get wraps both ids in a KycServiceValidationRequestId for the injected RequesterAction.
 * RequestComposer puts the chosen id into the query string of "kyc-service/document_validation"
 * and sends an empty JSON body. ResponseInterpreter parses the reply with the same parser as
 * KycServiceValidationEndpoint.
 */
package com.selvatro.reset.endpoints.kyc;

import com.selvatro.reset.entities.KycServiceValidationRequestId;
import com.selvatro.reset.entities.KycServiceValidationResponse;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.Request;
import http.RequestHandler;
import http.Response;
import http.JsonRequest;
import http.WrapperException;

import requester.Requester;
import requester.Composer;
import requester.Interpreter;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class KycServiceValidationRequestIdEndpoint implements KycServiceValidationRequestIdInterface {
    public RequesterAction requesterAction;

    public KycServiceValidationRequestIdEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public KycServiceValidationResponse get(
            String requestId,
            String videoRequestId
    ) throws WrapperException {
        // Both ids are kept even when one is null, because the composer decides which one to send.
        KycServiceValidationRequestId kycServiceValidationRequestId = new KycServiceValidationRequestId(
                requestId,
                videoRequestId
        );
        return requesterAction.apply(
                kycServiceValidationRequestId
        );
    }

    /**
     * Binds Requester to KycServiceValidationRequestId input and KycServiceValidationResponse
     * output. It only forwards its parts.
     */
    public static class RequesterAction extends Requester<KycServiceValidationRequestId, KycServiceValidationResponse> {
        public RequesterAction(
                RequestHandler requester,
                Composer<KycServiceValidationRequestId> requestComposer,
                Interpreter<KycServiceValidationResponse> responseInterpreter
        ) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<KycServiceValidationRequestId> {
        @Override
        public Request compose(KycServiceValidationRequestId kycServiceValidationRequestId) {
            // The body stays "{}"; all input travels in the URL built below.
            JSONObject JsonObject = new JSONObject();

            // requestId takes precedence, and the video id is used only when requestId is null.
            // For requestId "abc", the path is "kyc-service/document_validation?request_id=abc"
            // whatever videoRequestId holds.
            String url = "kyc-service/document_validation?request_id=" + kycServiceValidationRequestId.requestId;
            if(kycServiceValidationRequestId.requestId == null){
                url = "kyc-service/document_validation?video_request_id=" + kycServiceValidationRequestId.videoRequestId;
            }

            return new JsonRequest(
                    url,
                    JsonObject.toString(),
                    new HashSet<>()
            );
        }
    }

    public static class ResponseInterpreter implements Interpreter<KycServiceValidationResponse> {

        @Override
        public KycServiceValidationResponse interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "KycServiceValidation");
            // A status rejected by ResponseParser.ifSuccess is handed to ExceptionFilter before
            // parsing. The parser runs whenever that call returns.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return ResponseParser.kycServiceValidationParser(
                    response
            );
        }
    }
}
