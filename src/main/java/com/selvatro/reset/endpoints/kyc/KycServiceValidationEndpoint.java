/*
 * Sends identity-document data for KYC validation and returns a KycServiceValidationResponse. get
 * bundles its five arguments into a KycServiceValidationRequest and passes it to the injected
 * RequesterAction. RequestComposer copies the non-null fields type, face, image_front and
 * image_back into a JSON body for "kyc-service/validate". ResponseInterpreter checks the status
 * and parses the reply.
 */
package com.selvatro.reset.endpoints.kyc;

import com.selvatro.reset.entities.KycServiceValidationRequest;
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

public class KycServiceValidationEndpoint implements KycServiceValidationInterface {
    /**
     * Every get call goes through this requester. It is public and can be replaced after
     * construction.
     */
    public RequesterAction requesterAction;

    public KycServiceValidationEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public KycServiceValidationResponse get(
            String type,
            String face,
            String imageFront,
            String imageBack,
            String extra
    ) throws WrapperException {
        // The five arguments go to the request object's constructor in parameter order.
        KycServiceValidationRequest kycServiceValidationRequest = new KycServiceValidationRequest(
                type,
                face,
                imageFront,
                imageBack,
                extra
        );
        // The result of apply is returned as is; get adds no handling, so anything apply throws
        // reaches the caller.
        return requesterAction.apply(
                kycServiceValidationRequest
        );
    }

    /**
     * Binds Requester to KycServiceValidationRequest input and KycServiceValidationResponse
     * output. It forwards its three parts unchanged.
     */
    public static class RequesterAction extends Requester<KycServiceValidationRequest, KycServiceValidationResponse> {
        public RequesterAction(
                RequestHandler requester,
                Composer<KycServiceValidationRequest> requestComposer,
                Interpreter<KycServiceValidationResponse> responseInterpreter
        ) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<KycServiceValidationRequest> {
        @Override
        public Request compose(KycServiceValidationRequest kycServiceValidationRequest) throws JSONException {
            JSONObject JsonObject = new JSONObject();

            // Each field is added only when it is non-null, so the keys present mirror the values
            // supplied. With only type and face set, the body is {"type": ..., "face": ...}, and
            // with nothing set it is "{}".
            if(kycServiceValidationRequest.type != null){
                JsonObject.put("type", kycServiceValidationRequest.type);
            }

            if(kycServiceValidationRequest.face != null){
                JsonObject.put("face", kycServiceValidationRequest.face);
            }

            if(kycServiceValidationRequest.image_front != null){
                JsonObject.put("image_front", kycServiceValidationRequest.image_front);
            }

            if(kycServiceValidationRequest.image_back != null){
                JsonObject.put("image_back", kycServiceValidationRequest.image_back);
            }

            return new JsonRequest(
                    "kyc-service/validate",
                    JsonObject.toString(),
                    new HashSet<>()
            );
        }
    }

    public static class ResponseInterpreter implements Interpreter<KycServiceValidationResponse> {

        @Override
        public KycServiceValidationResponse interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "KycServiceValidation");
            // A non-success status goes to ExceptionFilter before parsing.
            // kycServiceValidationParser runs whenever that call returns.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return ResponseParser.kycServiceValidationParser(
                    response
            );
        }
    }
}
