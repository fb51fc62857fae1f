/*
 * Fetches districts for a country, province and city. get packs the three ids into an
 * AddressesFilters for the injected RequesterAction. RequestComposer puts all three ids in the URL
 * query and sends an empty JSON body. ResponseInterpreter checks the status and parses the
 * response into District objects via ResponseParser.
 */
package com.selvatro.reset.endpoints.addresses;

import com.selvatro.reset.entities.AddressesFilters;
import com.selvatro.reset.entities.District;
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

public class DistrictGetListEndpoint implements DistrictsGetListInterface {

    public RequesterAction districtsRequester;

    public DistrictGetListEndpoint(RequesterAction districtsRequester) {
        this.districtsRequester = districtsRequester;
    }

    @Override
    public List<District> get(String countryId, String provinceId, String cityId) throws WrapperException {
        return districtsRequester.apply(new AddressesFilters(countryId, provinceId, cityId));
    }

    public static class RequesterAction extends Requester<AddressesFilters, List<District>> {
        public RequesterAction(RequestHandler requester, Composer<AddressesFilters> requestComposer, Interpreter<List<District>> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<AddressesFilters> {
        @Override
        public Request compose(AddressesFilters source) {
            JSONObject json = new JSONObject();

            // All three ids are concatenated without encoding: countryId "1", provinceId "7" and
            // cityId "42" give "static/reset/districts?country=1&province=7&city=42", and a null
            // id appears as the text "null".
            String url = "static/reset/districts?country=" + source.countryId + "&province=" + source.provinceId + "&city=" + source.cityId;

            return new JsonRequest(url, json.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<District>> {
        @Override
        public List<District> interpret(Response result) throws JSONException {
            SpyPrintln.systemOutPrintLN(result, "DistrictGetLis");
            // A non-success status is passed to ExceptionFilter first; if that returns, the
            // district list is still parsed from the same response.
            if (!ResponseParser.ifSuccess(result.getStatusCode()))
                ExceptionFilter.exceptionFilterForStatusCode(result);

            List<District> districts = ResponseParser.getDistrictListParser(result);

            return districts;
        }
    }
}
