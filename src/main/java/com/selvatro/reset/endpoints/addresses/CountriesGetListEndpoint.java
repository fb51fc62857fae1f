/*
 * Fetches the full country list. get sends a fresh VoidEntity through the injected RequesterAction
 * because the request takes no parameters. RequestComposer ignores its input and always targets
 * the fixed "static/reset/countries" path with an empty JSON object as body. ResponseInterpreter
 * checks the status and turns the response into Country objects through ResponseParser.
 */
package com.selvatro.reset.endpoints.addresses;

import com.selvatro.reset.entities.Country;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.RequestHandler;
import http.Response;
import http.WrapperException;

import requester.Composer;
import requester.Interpreter;
import requester.Requester;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CountriesGetListEndpoint implements CountriesGetListInterface {

    public RequesterAction countriesRequester;

    public CountriesGetListEndpoint(RequesterAction countriesRequester) {
        this.countriesRequester = countriesRequester;
    }

    @Override
    public List<Country> get() throws WrapperException {
        return countriesRequester.apply(new VoidEntity());
    }

    public static class RequesterAction extends Requester<VoidEntity, List<Country>> {
        public RequesterAction(RequestHandler requester, Composer<VoidEntity> requestComposer, Interpreter<List<Country>> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<VoidEntity> {
        @Override
        public Request compose(VoidEntity source) {
            // The body is always "{}" because nothing is put into the object; this request carries
            // no filters.
            JSONObject json = new JSONObject();
            String url = "static/reset/countries";

            return new JsonRequest(url, json.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<Country>> {
        @Override
        public List<Country> interpret(Response result) throws JSONException {
            SpyPrintln.systemOutPrintLN(result, "CountriesGetList");
            // A non-success status goes to ExceptionFilter before parsing; if the filter returns
            // instead of throwing, the body is parsed anyway.
            if (!ResponseParser.ifSuccess(result.getStatusCode()))
                ExceptionFilter.exceptionFilterForStatusCode(result);

            List<Country> countryOptions = ResponseParser.getCountriesListParser(result);

            return countryOptions;
        }
    }
}
