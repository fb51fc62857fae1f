/*
 * Holds four strings that the constructor sets together in this order: url, token, html and
 * online_topup_reference. Lombok @Data generates getters, setters, equals, hashCode and toString
 * over all four.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class AddCreditCardFromPasarela {
    public String url;
    public String token;
    public String html;
    public String online_topup_reference;

    public AddCreditCardFromPasarela(String url, String token, String html, String online_topup_reference) {
        this.url = url;
        this.token = token;
        this.html = html;
        this.online_topup_reference = online_topup_reference;
    }
}
