/*
 * Serializable biller record; the generated constructor takes biller_id, then name, image,
 * provider_type, external_biller_id.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Biller implements Serializable {

    private static final long serialVersionUID = -3016024281162381L;

    public Integer biller_id;
    public String name, image, provider_type, external_biller_id;
}
