/*
 * Declares the branch position lookup. Its VoidEntity parameter holds no data, and
 * GetCommercesInfoPositionEndpoint ignores it.
 */
package com.selvatro.reset.endpoints.getCommercesInfoPosition;

import com.selvatro.reset.entities.CommercesInfoPosition;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

import java.util.List;

public interface GetCommercesInfoPositionInterface {
    List<CommercesInfoPosition> get(
        VoidEntity id
    ) throws WrapperException;
}
