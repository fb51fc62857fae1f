/*
 * Passes the country, province and city ids of an AddressesFilters to the provinces endpoint and
 * wraps the returned list in a Response. Endpoint WrapperExceptions are printed and rethrown
 * unchecked, since execute declares no checked exceptions.
 */
package com.selvatro.reset.useCase.addresses;

import com.selvatro.reset.endpoints.addresses.ProvincesGetListInterface;
import com.selvatro.reset.entities.AddressesFilters;
import com.selvatro.reset.entities.Province;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class ProvincesGetListUseCase implements UseCase<ProvincesGetListUseCase.Request, ProvincesGetListUseCase.Response> {

    public ProvincesGetListInterface endpoint;

    public static  class Request{

        public AddressesFilters addressesFilters;

        public Request(AddressesFilters addressesFilters){
            this.addressesFilters = addressesFilters;
        }

    }

    public static  class Response{

        /**
         * Holds the endpoint's list as returned, with no copy or null check.
         */
        public List<Province> provinceList;

        public Response(List<Province> provinceList){
            this.provinceList = provinceList;
        }

    }

    public ProvincesGetListUseCase(ProvincesGetListInterface endpoint){
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request model) {
        try {
            // The ids are sent in country, province, city order with no checks; a null model or
            // addressesFilters throws NullPointerException before the call.
            List<Province> provinceList = this.endpoint.get(
                    model.addressesFilters.countryId,
                    model.addressesFilters.provinceId,
                    model.addressesFilters.cityId);

            return new Response(provinceList);

        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


}
