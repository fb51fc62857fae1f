/*
 * Passes the country, province and city ids of an AddressesFilters to the cities endpoint and
 * returns the resulting list wrapped in a Response. Endpoint WrapperExceptions are printed and
 * rethrown unchecked, since execute declares no checked exceptions.
 */
package com.selvatro.reset.useCase.addresses;

import com.selvatro.reset.endpoints.addresses.CitiesGetListInterface;
import com.selvatro.reset.entities.AddressesFilters;
import com.selvatro.reset.entities.City;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class CitiesGetListUseCase implements UseCase<CitiesGetListUseCase.Request, CitiesGetListUseCase.Response> {

    public CitiesGetListInterface endpoint;

    public static  class Request{

        public AddressesFilters addressesFilters;

        public Request(AddressesFilters addressesFilters){
            this.addressesFilters = addressesFilters;
        }

    }

    public static  class Response{

        /**
         * Holds whatever list the endpoint returned, with no copy or null check.
         */
        public List<City> cityList;

        public Response(List<City> cityList){
            this.cityList = cityList;
        }

    }

    public CitiesGetListUseCase(CitiesGetListInterface endpoint){
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request model) {
        try {
                // All three ids are sent as they are, cityId included, with no filtering or
                // validation here.
                List<City> cityList = this.endpoint.get(
                        model.addressesFilters.countryId,
                        model.addressesFilters.provinceId,
                        model.addressesFilters.cityId);

            return new Response(cityList);

        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


}
