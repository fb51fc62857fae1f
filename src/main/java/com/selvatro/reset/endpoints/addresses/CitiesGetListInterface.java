package com.selvatro.reset.endpoints.addresses;

import com.selvatro.reset.entities.City;

import http.WrapperException;

import java.util.List;

/**
 * Cities are narrowed by country and province ids.
 */
public interface CitiesGetListInterface {

    /**
     * Get a list of cities
     *
     * @return List<City>
     */
    List<City> get(String countryId, String provinceId, String cityId) throws WrapperException;
}
