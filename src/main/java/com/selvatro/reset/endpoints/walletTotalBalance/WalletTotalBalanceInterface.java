/*
 * Contract for fetching a TotalBalance, where the VoidEntity argument carries no data and failures
 * surface as WrapperException.
 */
package com.selvatro.reset.endpoints.walletTotalBalance;

import com.selvatro.reset.entities.TotalBalance;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface WalletTotalBalanceInterface {
    TotalBalance get(VoidEntity voidEntity) throws WrapperException;
}
