/*
 * Declares the ATM position lookup. The VoidEntity parameter carries no data, and
 * GetAtmInfoPositionEndpoint does not read it.
 */
package com.selvatro.reset.endpoints.getCommercesInfoPosition;

import com.selvatro.reset.entities.CommercesInfoPosition;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

import java.util.List;

public interface GetAtmInfoPositionInterface {
    List<CommercesInfoPosition> get(
        VoidEntity voidEntity
    ) throws WrapperException;
}
