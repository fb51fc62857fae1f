package com.selvatro.reset.endpoints.addresses;

import com.selvatro.reset.entities.District;

import http.WrapperException;

import java.util.List;

/**
 * Districts are narrowed by the country, province and city ids.
 */
public interface DistrictsGetListInterface {

    /**
     * Get a list of districts
     *
     * @return List<District>
     */
    List<District> get(String countryId, String provinceId, String cityId) throws WrapperException;
}
