/*
 * Symbol and code pair; Lombok @Data generates getters, setters, equals, hashCode and toString.
 */
package currency;

import lombok.Data;

@Data
public class Currency {
    public String symbol;
    public String code;

    public Currency(String symbol, String code) {
        this.symbol = symbol;
        this.code = code;
    }
}
