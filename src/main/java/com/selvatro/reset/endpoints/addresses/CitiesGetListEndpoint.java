/*
 * Fetches the list of cities for a country and province. get packs the three ids into an
 * AddressesFilters and passes it to the injected RequesterAction. RequestComposer builds a request
 * whose filters live in the URL query while the JSON body stays empty. ResponseInterpreter checks
 * the status and parses the body into City objects through ResponseParser.
 */
package com.selvatro.reset.endpoints.addresses;

import com.selvatro.reset.entities.AddressesFilters;
import com.selvatro.reset.entities.City;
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

public class CitiesGetListEndpoint implements CitiesGetListInterface {

    public RequesterAction citiesRequester;

    public CitiesGetListEndpoint(RequesterAction citiesRequester) {
        this.citiesRequester = citiesRequester;
    }

    @Override
    public List<City> get(String countryId, String provinceId, String cityId) throws WrapperException {
        return citiesRequester.apply(new AddressesFilters(countryId, provinceId, cityId));
    }

    public static class RequesterAction extends Requester<AddressesFilters, List<City>> {
        public RequesterAction(RequestHandler requester, Composer<AddressesFilters> requestComposer, Interpreter<List<City>> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<AddressesFilters> {
        @Override
        public Request compose(AddressesFilters source) {
            JSONObject json = new JSONObject();

            // Only country and province go into the URL, so cityId has no effect on this request.
            // Values are joined without encoding: countryId "1" and provinceId "7" give
            // "static/reset/cities?country=1&province=7", and a null id becomes the text "null".
            String url = "static/reset/cities?country=" + source.countryId + "&province=" + source.provinceId;

            return new JsonRequest(url, json.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<City>> {
        @Override
        public List<City> interpret(Response result) throws JSONException {
            SpyPrintln.systemOutPrintLN(result, "CitiesGetLis");
            // On a non-success status ExceptionFilter is called first; if it returns, parsing of
            // the body still follows.
            if (!ResponseParser.ifSuccess(result.getStatusCode()))
                ExceptionFilter.exceptionFilterForStatusCode(result);

            List<City> cities = ResponseParser.getCityListParser(result);

            return cities;
        }
    }
}
