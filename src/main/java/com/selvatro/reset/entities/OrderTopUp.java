/*
 * Pairs an order reference string with an Amount as a top-up request value. Equality and hashing
 * are based on both fields.
 */
package com.selvatro.reset.entities;

/**
 * POJO to build the request to top up with a given order
 */

public class OrderTopUp {
    public String order;
    public Amount amount;

    /**
     * The Amount reference is stored as given, so later changes to that Amount object show through
     * this request.
     */
    public OrderTopUp(String order, Amount amount) {
        this.order = order;
        this.amount = amount;
    }

    public boolean canEqual(final Object other) {
        return other instanceof OrderTopUp;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderTopUp)) return false;
        final OrderTopUp other = (OrderTopUp) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$order = this.order;
        final Object other$order = other.order;
        if (this$order == null ? other$order != null : !((String) this$order).equals(other$order)) return false;
        final Object this$amount = this.amount;
        final Object other$amount = other.amount;
        // Delegates to Amount.equals, so what counts as an equal amount is decided by that class.
        if (this$amount == null ? other$amount != null : !((Amount) this$amount).equals(other$amount)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        final Object $order = this.order;
        // With both fields null the hash is 1*59+43=102, then 102*59+43=6061.
        result = result * 59 + (($order == null) ? 43 : $order.hashCode());
        final Object $amount = this.amount;
        result = result * 59 + (($amount == null) ? 43 : $amount.hashCode());
        return result;
    }

    public String toString() {
        return "OrderTopUp(order=" + this.order + ", amount=" + this.amount + ")";
    }
}
