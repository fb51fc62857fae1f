/*
 * Carries phone, Amount, consumer id and description; the generated constructor takes them in that
 * order.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TransferSend {

    public String phone;
    public Amount amount;
    public String consumerId;
    public String description;
}
