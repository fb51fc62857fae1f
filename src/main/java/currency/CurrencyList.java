package currency;

import java.util.ArrayList;
import java.util.List;

public class CurrencyList {

    /**
     * A new list is built on every call, so a caller may change it without affecting others.
     */
    public static List<Currency> getCurrencies() {
        List<Currency> currencies = new ArrayList<>();
        // USD, BSD, CAD and EUR come first, so get(0) is USD; the main block then follows code
        // order, with five extra entries appended at the end.
        currencies.add(new Currency("$", "USD"));
        currencies.add(new Currency("B$", "BSD"));
        currencies.add(new Currency("CA$", "CAD"));
        // Several symbols contain non-ASCII characters, so this file must be compiled with the
        // encoding it is saved in.
        currencies.add(new Currency("€", "EUR"));
        // Where no short symbol is used, the code itself serves as the symbol.
        currencies.add(new Currency("AED", "AED")); //United Arab Emirates dirham
        currencies.add(new Currency("Af", "AFN")); //Afghan Afghani
        currencies.add(new Currency("ALL", "ALL")); //Albanian Lek
        currencies.add(new Currency("AMD", "AMD")); //Armenian Dram
        currencies.add(new Currency("AR$", "ARS")); //Argentine Peso
        currencies.add(new Currency("AU$", "AUD")); //Australian Dollar
        currencies.add(new Currency("man.", "AZN")); //Azerbaijani Manat
        currencies.add(new Currency("KM", "BAM")); //Bosnia-Herzegovina Convertible Mark
        currencies.add(new Currency("Tk", "BDT")); //Bangladeshi Taka
        currencies.add(new Currency("BGN", "BGN")); //Bulgarian Lev
        currencies.add(new Currency("BD", "BHD")); //Bahraini Dinar
        currencies.add(new Currency("FBu", "BIF")); //Burundian Franc
        currencies.add(new Currency("BN$", "BND")); //Brunei Dollar
        // Bs here differs from Bs.F. for VEF only by the suffix.
        currencies.add(new Currency("Bs", "BOB")); //Bolivian Boliviano
        currencies.add(new Currency("R$", "BRL")); //Brazilian Real
        currencies.add(new Currency("BWP", "BWP")); //Botswanan Pula
        currencies.add(new Currency("BYR", "BYR")); //Belarusian Ruble
        currencies.add(new Currency("BZ$", "BZD")); //Belize Dollar
        currencies.add(new Currency("CDF", "CDF")); //Congolese Franc
        currencies.add(new Currency("CHF", "CHF")); //Swiss Franc
        currencies.add(new Currency("CL$", "CLP")); //Chilean Peso
        currencies.add(new Currency("CN¥", "CNY")); //Chinese Yuan
        currencies.add(new Currency("CO$", "COP")); //Colombian Peso
        currencies.add(new Currency("₡", "CRC")); //Costa Rican Colón
        currencies.add(new Currency("CV$", "CVE")); //Cape Verdean Escudo
        currencies.add(new Currency("Kč", "CZK")); //Czech Republic Koruna
        currencies.add(new Currency("Fdj", "DJF")); //Djiboutian Franc
        currencies.add(new Currency("Dkr", "DKK")); //Danish Krone
        // Same "$" symbol as USD; the symbol alone does not identify a currency, the code does.
        currencies.add(new Currency("$", "DOP")); //Dominican Peso
        currencies.add(new Currency("DA", "DZD")); //Algerian Dinar
        currencies.add(new Currency("Ekr", "EEK")); //Estonian Kroon
        currencies.add(new Currency("EGP", "EGP")); //Egyptian Pound
        currencies.add(new Currency("Nfk", "ERN")); //Eritrean Nakfa
        currencies.add(new Currency("Br", "ETB")); //Ethiopian Birr
        currencies.add(new Currency("£", "GBP")); //British Pound Sterling
        currencies.add(new Currency("GEL", "GEL")); //Georgian Lari
        currencies.add(new Currency("GH₵", "GHS")); //Ghanaian Cedi
        currencies.add(new Currency("FG", "GNF")); //Guinean Franc
        currencies.add(new Currency("GTQ", "GTQ")); //Guatemalan Quetzal
        currencies.add(new Currency("HK$", "HKD")); //Hong Kong Dollar
        currencies.add(new Currency("L", "HNL")); //Honduran Lempira
        currencies.add(new Currency("kn", "HRK")); //Croatian Kuna
        currencies.add(new Currency("Ft", "HUF")); //Hungarian Forint
        currencies.add(new Currency("Rp", "IDR")); //Indonesian Rupiah
        currencies.add(new Currency("₪", "ILS")); //Israeli New Sheqel
        currencies.add(new Currency("Rs", "INR")); //Indian Rupee
        currencies.add(new Currency("IQD", "IQD")); //Iraqi Dinar
        currencies.add(new Currency("IRR", "IRR")); //Iranian Rial
        currencies.add(new Currency("Ikr", "ISK")); //Icelandic Krona
        currencies.add(new Currency("J$", "JMD")); //Jamaican Dollar
        currencies.add(new Currency("JD", "JOD")); //Jordanian Dinar
        currencies.add(new Currency("¥", "JPY")); //Japanese Yen
        currencies.add(new Currency("Ksh", "KES")); //Kenyan Shilling
        currencies.add(new Currency("KHR", "KHR")); //Cambodian Riel
        currencies.add(new Currency("CF", "KMF")); //Comorian Franc
        currencies.add(new Currency("₩", "KRW")); //South Korean Won
        currencies.add(new Currency("KD", "KWD")); //Kuwaiti Dinar
        currencies.add(new Currency("KZT", "KZT")); //Kazakhstani Tenge
        currencies.add(new Currency("LB£", "LBP")); //Lebanese Pound
        currencies.add(new Currency("SLRs", "LKR")); //Sri Lanka Rupee
        currencies.add(new Currency("Lt", "LTL")); //Lithuanian Litas
        currencies.add(new Currency("Ls", "LVL")); //Latvian Lats
        currencies.add(new Currency("LD", "LYD")); //Libyan Dinar
        currencies.add(new Currency("MAD", "MAD")); //Moroccan Dirham
        currencies.add(new Currency("MDL", "MDL")); //Moldovan Leu
        currencies.add(new Currency("MGA", "MGA")); //Malagasy Ariary
        currencies.add(new Currency("MKD", "MKD")); //Macedonian Denar
        currencies.add(new Currency("MMK", "MMK")); //Myanma Kyat
        currencies.add(new Currency("MOP$", "MOP")); //Macanese Pataca
        currencies.add(new Currency("MURs", "MUR")); //Mauritian Rupee
        currencies.add(new Currency("MX$", "MXN")); //Mexican Peso
        currencies.add(new Currency("RM", "MYR")); //Malaysian Ringgit
        currencies.add(new Currency("MTn", "MZN")); //Mozambican Metical
        currencies.add(new Currency("N$", "NAD")); //Namibian Dollar
        currencies.add(new Currency("₦", "NGN")); //Nigerian Naira
        // C$ here is NIO; the Canadian dollar uses CA$.
        currencies.add(new Currency("C$", "NIO")); //Cordoban Oro
        currencies.add(new Currency("Nkr", "NOK")); //Norwegian Krone
        currencies.add(new Currency("NPRs", "NPR")); //Nepalese Rupee
        currencies.add(new Currency("NZ$", "NZD")); //New Zealand Dollar
        currencies.add(new Currency("OMR", "OMR")); //Omani Rial
        currencies.add(new Currency("B/.", "PAB")); //Panamanian Balboa
        currencies.add(new Currency("S/.", "PEN")); //Peruvian Nuevo Sol
        currencies.add(new Currency("₱", "PHP")); //Philippine Peso
        currencies.add(new Currency("PKRs", "PKR")); //Pakistani Rupee
        currencies.add(new Currency("zł", "PLN")); //Polish Zloty
        currencies.add(new Currency("₲", "PYG")); //Paraguayan Guarani
        currencies.add(new Currency("QR", "QAR")); //Qatari Rial
        currencies.add(new Currency("RON", "RON")); //Romanian New Leu
        currencies.add(new Currency("din.", "RSD")); //Serbian Dinar
        currencies.add(new Currency("RUB", "RUB")); //Russian Rouble
        // Rwandan Franc
        currencies.add(new Currency("RWF", "RWF"));
        currencies.add(new Currency("SR", "SAR")); //Saudi Riyal
        currencies.add(new Currency("SDG", "SDG")); //Sudanese Pound
        currencies.add(new Currency("Skr", "SEK")); //Swedish Krona
        currencies.add(new Currency("S$", "SGD")); //Singapore Dollar
        currencies.add(new Currency("Ssh", "SOS")); //Somali Shilling
        currencies.add(new Currency("SY£", "SYP")); //Syrian Pound
        currencies.add(new Currency("฿", "THB")); //Thai Baht
        currencies.add(new Currency("DT", "TND")); //Tunisian Dinar
        currencies.add(new Currency("T$", "TOP")); //Tongan Paanga
        currencies.add(new Currency("TL", "TRY")); //Turkish Lira
        currencies.add(new Currency("TT$", "TTD")); //Trinidad and Tobago Dollar
        currencies.add(new Currency("NT$", "TWD")); //Taiwan New Dollar
        currencies.add(new Currency("TSh", "TZS")); //Tanzanian Shilling
        currencies.add(new Currency("₴", "UAH")); //Ukraine Hryvna
        currencies.add(new Currency("USh", "UGX")); //Ugandan Shilling
        currencies.add(new Currency("$U", "UYU")); //Uruguayan Peso
        currencies.add(new Currency("UZS", "UZS")); //Uzbekistan Som
        currencies.add(new Currency("Bs.F.", "VEF")); //Venezuelan Bolivar Fuerte
        currencies.add(new Currency("₫", "VND")); //Vietnamese Dong
        currencies.add(new Currency("FCFA", "XAF")); //CFA Franc BEAC
        // CFA and FCFA are distinct symbols for two different codes.
        currencies.add(new Currency("CFA", "XOF")); //CFA Franc BCEAO
        currencies.add(new Currency("YR", "YER")); //Yemeni Rial
        currencies.add(new Currency("R", "ZAR")); //South African Rand
        currencies.add(new Currency("ZK", "ZMK")); //Zambian Kwacha

        // Cayman Islands Dollar. These five entries lie outside the code-ordered block.
        currencies.add(new Currency("CI$", "KYD"));
        currencies.add(new Currency("EC$", "XCD")); //Doğu Karib Doları
        currencies.add(new Currency("Bds$", "BBD")); //Barbados Doları
        currencies.add(new Currency("G", "HTG")); //Haiti Gourde
        // Cuban Peso
        currencies.add(new Currency("$MN", "CUP"));
        return currencies;
    }
}
