/*
 * Wraps a single biller id; being a boxed Integer, it may hold null.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BillerId {

    public Integer biller_id;
}
