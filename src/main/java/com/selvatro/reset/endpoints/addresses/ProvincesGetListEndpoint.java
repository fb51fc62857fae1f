/*
 * Fetches the provinces of a country. get packs the ids it receives into an AddressesFilters and
 * hands it to the injected RequesterAction. RequestComposer places only the country id in the URL
 * query and sends an empty JSON body. ResponseInterpreter checks the status and parses the
 * response into Province objects through ResponseParser.
 */
package com.selvatro.reset.endpoints.addresses;

import com.selvatro.reset.entities.AddressesFilters;
import com.selvatro.reset.entities.Province;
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

public class ProvincesGetListEndpoint implements ProvincesGetListInterface {

    public RequesterAction provincesRequester;

    public ProvincesGetListEndpoint(RequesterAction provincesRequester) {
        this.provincesRequester = provincesRequester;
    }

    @Override
    public List<Province> get(String countryId, String provinceId, String cityId) throws WrapperException {
        return provincesRequester.apply(new AddressesFilters(countryId, provinceId, cityId));
    }

    public static class RequesterAction extends Requester<AddressesFilters, List<Province>> {
        public RequesterAction(RequestHandler requester, Composer<AddressesFilters> requestComposer, Interpreter<List<Province>> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<AddressesFilters> {
        @Override
        public Request compose(AddressesFilters source) {
            JSONObject json = new JSONObject();
            // Only countryId is used, so provinceId and cityId passed to get do not change the
            // request: countryId "1" gives "static/reset/provinces?country=1", and a null
            // countryId gives "country=null".
            String url = "static/reset/provinces?country=" + source.countryId;

            return new JsonRequest(url, json.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<Province>> {
        @Override
        public List<Province> interpret(Response result) throws JSONException {
            SpyPrintln.systemOutPrintLN(result, "ProvincesGetLis");
            // A non-success status is routed to ExceptionFilter; should it return rather than
            // throw, parsing of the province list still follows.
            if (!ResponseParser.ifSuccess(result.getStatusCode()))
                ExceptionFilter.exceptionFilterForStatusCode(result);

            List<Province> provinces = ResponseParser.getProvinceListParser(result);

            return provinces;
        }
    }
}
