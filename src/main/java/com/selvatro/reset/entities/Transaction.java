/*
 * Describes one transaction: wallets, names, user types, amount, location, type and references, as
 * public fields with Lombok accessors and a seventeen-argument constructor.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Transaction implements Serializable {
    /**
     * Changing this value breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = -3016024562322381L;

    public String transaction_id;
    public String terminal_id;
    public String source_wallet_id;
    public String source_name;
    public String destination_wallet_id;
    public String destination_name;
    /**
     * Java serialization of a Transaction fails if the Amount held here is not serializable.
     */
    public Amount amount;
    public String location_id;
    public String location_name;
    public String type;
    public String created;
    public String source_user_type;
    public String destination_user_type;
    public String description;
    public String reference_number;
    public String original_transaction_uid;
    public String fee;
}
