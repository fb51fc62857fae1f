/*
 * Asks the server whether an app version is acceptable. get packs version, platform and app type
 * into a CheckVersion and passes it to the requester. RequestComposer turns that entity into a
 * JSON request. ResponseInterpreter checks the status code, hands failures to ExceptionFilter,
 * then builds the IsValidVersion result with ResponseParser.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.CheckVersion;
import com.selvatro.reset.entities.IsValidVersion;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.Response;
import http.RequestHandler;
import http.WrapperException;

import requester.Requester;
import requester.Composer;
import requester.Interpreter;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckAppVersionEndpoint implements CheckAppVersionInterface {
    public static class RequestComposer implements Composer<CheckVersion> {
        @Override
        public Request compose(CheckVersion request) throws JSONException {
            JSONObject jsonObject = new JSONObject();

            // With org.json, a null value leaves its key out, because put removes the key on null.
            // A CheckVersion with no platform therefore sends only "version" and "app_type".
            jsonObject.put("version", request.version);
            jsonObject.put("device_os", request.platform);
            jsonObject.put("app_type", request.type);

            return new JsonRequest("device_version_stability", jsonObject.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<IsValidVersion> {
        @Override
        public IsValidVersion interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response,"RegisterBasic");


            // ifSuccess decides from the status code alone; the body is read only afterwards, by
            // isValidVersionParser.
            boolean isOK = ResponseParser.ifSuccess(response.getStatusCode());

            if(!isOK){
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }

            return ResponseParser.isValidVersionParser(response);
        }
    }

    public static class RequesterAction extends Requester<CheckVersion, IsValidVersion> {
        public RequesterAction(RequestHandler transport, Composer<CheckVersion> composer, Interpreter<IsValidVersion> interpreter) {
            super(transport, composer, interpreter);
        }
    }

    public RequesterAction requester;

    /**
     * The caller supplies the requester, so the transport, composer and interpreter behind get are
     * chosen wherever this endpoint is built.
     */
    public CheckAppVersionEndpoint(RequesterAction appVersionRequesterAction) {
        requester = appVersionRequesterAction;
    }

    @Override
    public IsValidVersion get(String app, String platform, String appType) throws WrapperException  {
        return requester.apply(new CheckVersion(app, platform, appType));
    }

}
