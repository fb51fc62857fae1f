package com.selvatro.reset.endpoints.addresses;

import com.selvatro.reset.entities.Province;

import http.WrapperException;

import java.util.List;

/**
 * Provinces are requested for the given country id.
 */
public interface ProvincesGetListInterface {

    /**
     * Get a list of provinces
     *
     * @return List<Province>
     */
    List<Province> get(String countryId, String provinceId, String cityId) throws WrapperException;
}
