/*
 * Wraps one QR text string, with accessors and equality from Lombok.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class QrBlue {
    public String textQr;

    public QrBlue(String textQr) {
        this.textQr = textQr;
    }
}
