/*
 * Fetches the full country list from the endpoint, which takes no arguments, and wraps it in a
 * Response.
 */
package com.selvatro.reset.useCase.addresses;

import com.selvatro.reset.endpoints.addresses.CountriesGetListInterface;
import com.selvatro.reset.entities.Country;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class CountriesGetListUseCase implements UseCase<CountriesGetListUseCase.Request, CountriesGetListUseCase.Response> {

    public CountriesGetListInterface endpoint;

    public static class Request {

        public VoidEntity voidEntity;

        public Request(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }

    }

    public static class Response {

        /**
         * The endpoint's list as returned, with no copy or null check.
         */
        public List<Country> countryList;

        public Response(List<Country> countryList) {
            this.countryList = countryList;
        }

    }

    /**
     * The endpoint field is public and not final, so it can be replaced after construction.
     */
    public CountriesGetListUseCase(CountriesGetListInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request model) {
        try {
            List<Country> countryList = this.endpoint.get();
            return new Response(countryList);

        } catch (WrapperException e) {
            // Printed and rethrown as a RuntimeException because execute declares no checked
            // exceptions, so callers see an unchecked failure.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


}
