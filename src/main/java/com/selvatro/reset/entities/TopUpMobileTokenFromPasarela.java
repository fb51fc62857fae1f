/*
 * Pairs a URL with a token; Lombok supplies accessors and constructor.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TopUpMobileTokenFromPasarela {
    public String url;
    public String token;
}
