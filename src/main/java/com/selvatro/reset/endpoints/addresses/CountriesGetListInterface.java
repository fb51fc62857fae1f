package com.selvatro.reset.endpoints.addresses;

import com.selvatro.reset.entities.Country;

import http.WrapperException;

import java.util.List;

/**
 * Takes no arguments and always asks for the full country list.
 */
public interface CountriesGetListInterface {

    /**
     * Get a list of countries
     *
     * @return List<Country>
     */
    List<Country> get() throws WrapperException;
}
