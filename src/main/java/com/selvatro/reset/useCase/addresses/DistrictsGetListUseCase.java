/*
 * Passes the country, province and city ids of an AddressesFilters to the districts endpoint and
 * wraps the returned list in a Response. Endpoint WrapperExceptions are printed and rethrown
 * unchecked, since execute declares no checked exceptions.
 */
package com.selvatro.reset.useCase.addresses;

import com.selvatro.reset.endpoints.addresses.DistrictsGetListInterface;
import com.selvatro.reset.entities.AddressesFilters;
import com.selvatro.reset.entities.District;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class DistrictsGetListUseCase implements UseCase<DistrictsGetListUseCase.Request, DistrictsGetListUseCase.Response> {

    public DistrictsGetListInterface endpoint;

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
        public List<District> districtList;

        public Response(List<District> districList){
            this.districtList = districList;
        }

    }

    public DistrictsGetListUseCase(DistrictsGetListInterface endpoint){
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request model) {
        try {
            // The ids go out in country, province, city order; a null model or addressesFilters
            // throws NullPointerException first.
            List<District> districtList = this.endpoint.get(
                    model.addressesFilters.countryId,
                    model.addressesFilters.provinceId,
                    model.addressesFilters.cityId);

            return new Response(districtList);

        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


}
