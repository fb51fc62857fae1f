/*
 * Holds one bill's data as eleven text fields, including amounts and dates, with no parsing or
 * checks; Lombok's @Data adds getters, setters, equals, hashCode and toString over all of them.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.Data;

@Data public class Invoice implements Serializable {
	/**
	 * Fixed Java serialization id; changing it makes previously serialized invoices fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -3016023691162381L;
	public String external_biller_id;
	public String amount;
	public String product_name;
	public String contract_reference;
	public String bill_reference;
	public String minimum_amount;
	public String expiration_date;
	public String creation_date;
	public String status;
	public String owner_name;
	public String bill_transaction_number;
	
	/**
	 * Arguments are positional and all Strings, so swapped values still compile; their order
	 * matches the field declarations.
	 */
	public Invoice(String external_biller_id, String amount, String product_name, String contract_reference, String bill_reference, String minimum_amount, String expiration_date, String creation_date, String status, String owner_name, String bill_transaction_number) {
		this.external_biller_id = external_biller_id;
		this.amount = amount;
		this.product_name = product_name;
		this.contract_reference = contract_reference;
		this.bill_reference = bill_reference;
		this.minimum_amount = minimum_amount;
		this.expiration_date = expiration_date;
		this.creation_date = creation_date;
		this.status = status;
		this.owner_name = owner_name;
		this.bill_transaction_number = bill_transaction_number;
	}
	
}
