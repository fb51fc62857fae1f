/*
 * Wraps a single order id string as a request value with field-based equality.
 */
package com.selvatro.reset.entities;

/**
 * POJO to build the request to get Order Info
 */

public class OrderFinder {
    public String OrderId;

    public OrderFinder(String orderId) {
        // The parameter differs from the field only in its first letter's case, so the bare name
        // still assigns the field.
        OrderId = orderId;
    }

    public boolean canEqual(final Object other) {
        return other instanceof OrderFinder;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderFinder)) return false;
        final OrderFinder other = (OrderFinder) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$OrderId = OrderId;
        final Object other$OrderId = other.OrderId;
        if (this$OrderId == null ? other$OrderId != null : !((String) this$OrderId).equals(other$OrderId)) return false;
        return true;
    }

    public int hashCode() {
        final Object $OrderId = OrderId;
        // With one field the hash is 59 plus the field's hash, or 102 when OrderId is null.
        final int result = 59 + (($OrderId == null) ? 43 : $OrderId.hashCode());
        return result;
    }

    public String toString() {
        return "OrderFinder(OrderId=" + OrderId + ")";
    }
}
