/*
 * Builds the full list of country dial prefixes as a fresh ArrayList of CountryPrefix values, one
 * per country or territory, in a fixed hand-written order. Each call to getAll allocates new
 * CountryPrefix objects, so callers never share instances or list state with one another. Display
 * names are mostly Spanish, with some English ones. The code field holds a two-letter code, and
 * every dialCode is "+" followed by one to four digits. Several entries share a dial code, and
 * some dial codes are string prefixes of others, so dialCode alone does not identify a country.
 */
package app.countrycodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; getAll is its only member and needs no setup before it is called.
 */
public class CountryPrefixes {

    /**
     * Returns 242 entries on every call. The list is mutable and owned by the caller, so adding,
     * removing or sorting it affects no other caller. Because the list is rebuilt each time,
     * callers that look prefixes up often should keep the result rather than call this repeatedly.
     */
    public static List<CountryPrefix> getAll() {
        // An ArrayList keeps insertion order and allows index access, so the sequence of add calls
        // below is exactly what callers iterate; moving a line changes where that country appears.
        List<CountryPrefix> prefixes = new ArrayList<>();
        // The Dominican Republic and Venezuela are placed ahead of the rest, so index 0 is DO and
        // index 1 is VE; neither code appears again further down the list.
        prefixes.add(new CountryPrefix("Republica Dominicana", "+1", "DO"));
        // Names may contain commas, as this one does, so joining entries with commas and no
        // quoting produces ambiguous output.
        prefixes.add(new CountryPrefix("Venezuela, República Bolivariana de Venezuela", "+58", "VE"));
        // From here on, entries run roughly by English country name rather than by the Spanish
        // names shown, which is why Afganistan follows the two leading entries.
        prefixes.add(new CountryPrefix("Afganistan", "+93", "AF"));
        // +358 appears again for Finlandia further down, so a lookup by dial code that returns the
        // first match gives AX rather than FI.
        prefixes.add(new CountryPrefix("Islas Aland", "+358", "AX"));
        prefixes.add(new CountryPrefix("Albania", "+355", "AL"));
        prefixes.add(new CountryPrefix("Argelia", "+213", "DZ"));
        // Four-digit codes such as +1684 begin with +1, which also belongs to DO, CA and US.
        // Matching a number by prefix must prefer the longest dialCode; otherwise every +1684
        // number resolves to DO, the first +1 entry.
        prefixes.add(new CountryPrefix("AmericanSamoa", "+1684", "AS"));
        prefixes.add(new CountryPrefix("Andorra", "+376", "AD"));
        prefixes.add(new CountryPrefix("Angola", "+244", "AO"));
        prefixes.add(new CountryPrefix("Anguila", "+1264", "AI"));
        // +672 is shared with Isla Norfolk below, so the code field is needed to tell these two
        // apart.
        prefixes.add(new CountryPrefix("Antarctica", "+672", "AQ"));
        prefixes.add(new CountryPrefix("Antigua y Barbuda", "+1268", "AG"));
        prefixes.add(new CountryPrefix("Argentina", "+54", "AR"));
        prefixes.add(new CountryPrefix("Armenia", "+374", "AM"));
        prefixes.add(new CountryPrefix("Aruba", "+297", "AW"));
        // +61 repeats for CX and CC below, giving three entries with the same dialCode; only code
        // separates them.
        prefixes.add(new CountryPrefix("Australia", "+61", "AU"));
        prefixes.add(new CountryPrefix("Austria", "+43", "AT"));
        prefixes.add(new CountryPrefix("Azerbaiyán", "+994", "AZ"));
        prefixes.add(new CountryPrefix("Bahamas", "+1242", "BS"));
        prefixes.add(new CountryPrefix("Bahrein", "+973", "BH"));
        prefixes.add(new CountryPrefix("Bangladesh", "+880", "BD"));
        prefixes.add(new CountryPrefix("Barbados", "+1246", "BB"));
        prefixes.add(new CountryPrefix("Bielorrusia", "+375", "BY"));
        prefixes.add(new CountryPrefix("Bélgica", "+32", "BE"));
        prefixes.add(new CountryPrefix("Belice", "+501", "BZ"));
        prefixes.add(new CountryPrefix("Benin", "+229", "BJ"));
        prefixes.add(new CountryPrefix("Bermuda", "+1441", "BM"));
        prefixes.add(new CountryPrefix("Bután", "+975", "BT"));
        prefixes.add(new CountryPrefix("Bolivia, Estado Plurinacional de", "+591", "BO"));
        prefixes.add(new CountryPrefix("Bosnia y Herzegovina", "+387", "BA"));
        prefixes.add(new CountryPrefix("Botswana", "+267", "BW"));
        prefixes.add(new CountryPrefix("Brasil", "+55", "BR"));
        // This name, like many others, has non-ASCII letters such as á and Í, so the source must
        // be compiled as UTF-8 for these strings to come out intact.
        prefixes.add(new CountryPrefix("Territorio Británico del Océano Índico", "+246", "IO"));
        prefixes.add(new CountryPrefix("Brunei Darussalam", "+673", "BN"));
        prefixes.add(new CountryPrefix("Bulgaria", "+359", "BG"));
        prefixes.add(new CountryPrefix("Burkina Faso", "+226", "BF"));
        prefixes.add(new CountryPrefix("Burundi", "+257", "BI"));
        prefixes.add(new CountryPrefix("Camboya", "+855", "KH"));
        prefixes.add(new CountryPrefix("Camerún", "+237", "CM"));
        // Canada shares +1 with DO and US, so three of the 242 entries have exactly "+1" as their
        // dialCode.
        prefixes.add(new CountryPrefix("Canadá", "+1", "CA"));
        prefixes.add(new CountryPrefix("Cabo Verde", "+238", "CV"));
        prefixes.add(new CountryPrefix("Islas Caimán", "+1345", "KY"));
        prefixes.add(new CountryPrefix("República Centroafricana", "+236", "CF"));
        prefixes.add(new CountryPrefix("Chad", "+235", "TD"));
        prefixes.add(new CountryPrefix("Chile", "+56", "CL"));
        prefixes.add(new CountryPrefix("China", "+86", "CN"));
        prefixes.add(new CountryPrefix("Isla de Navidad", "+61", "CX"));
        prefixes.add(new CountryPrefix("Islas Cocos (Keeling)", "+61", "CC"));
        prefixes.add(new CountryPrefix("Colombia", "+57", "CO"));
        prefixes.add(new CountryPrefix("Comoras", "+269", "KM"));
        prefixes.add(new CountryPrefix("Congo", "+242", "CG"));
        prefixes.add(new CountryPrefix("Congo, República Democrática del Congo", "+243", "CD"));
        prefixes.add(new CountryPrefix("Islas Cook", "+682", "CK"));
        prefixes.add(new CountryPrefix("Costa Rica", "+506", "CR"));
        // The apostrophe in this name needs escaping wherever names are embedded in quoted text
        // such as SQL or script strings.
        prefixes.add(new CountryPrefix("Cote d'Ivoire", "+225", "CI"));
        prefixes.add(new CountryPrefix("Croacia", "+385", "HR"));
        prefixes.add(new CountryPrefix("Cuba", "+53", "CU"));
        prefixes.add(new CountryPrefix("Chipre", "+357", "CY"));
        prefixes.add(new CountryPrefix("República Checa", "+420", "CZ"));
        prefixes.add(new CountryPrefix("Dinamarca", "+45", "DK"));
        prefixes.add(new CountryPrefix("Djibouti", "+253", "DJ"));
        prefixes.add(new CountryPrefix("Dominica", "+1767", "DM"));
        prefixes.add(new CountryPrefix("Ecuador", "+593", "EC"));
        prefixes.add(new CountryPrefix("Egipto", "+20", "EG"));
        prefixes.add(new CountryPrefix("El Salvador", "+503", "SV"));
        prefixes.add(new CountryPrefix("Guinea Ecuatorial", "+240", "GQ"));
        prefixes.add(new CountryPrefix("Eritrea", "+291", "ER"));
        prefixes.add(new CountryPrefix("Estonia", "+372", "EE"));
        prefixes.add(new CountryPrefix("Etiopía", "+251", "ET"));
        prefixes.add(new CountryPrefix("Falkland Islands (Malvinas)", "+500", "FK"));
        prefixes.add(new CountryPrefix("Islas Feroe", "+298", "FO"));
        prefixes.add(new CountryPrefix("Fiji", "+679", "FJ"));
        prefixes.add(new CountryPrefix("Finlandia", "+358", "FI"));
        prefixes.add(new CountryPrefix("Francia", "+33", "FR"));
        prefixes.add(new CountryPrefix("Guayana Francesa", "+594", "GF"));
        prefixes.add(new CountryPrefix("Polinesia francesa", "+689", "PF"));
        prefixes.add(new CountryPrefix("Gabón", "+241", "GA"));
        prefixes.add(new CountryPrefix("Gambia", "+220", "GM"));
        prefixes.add(new CountryPrefix("Georgia", "+995", "GE"));
        // Alemania sits between Georgia and Ghana, so the list is not sorted by the displayed
        // names; a caller that needs name order must sort the returned list itself.
        prefixes.add(new CountryPrefix("Alemania", "+49", "DE"));
        prefixes.add(new CountryPrefix("Ghana", "+233", "GH"));
        prefixes.add(new CountryPrefix("Gibraltar", "+350", "GI"));
        prefixes.add(new CountryPrefix("Grecia", "+30", "GR"));
        prefixes.add(new CountryPrefix("Groenlandia", "+299", "GL"));
        prefixes.add(new CountryPrefix("Grenada", "+1473", "GD"));
        prefixes.add(new CountryPrefix("Guadalupe", "+590", "GP"));
        prefixes.add(new CountryPrefix("Guam", "+1671", "GU"));
        prefixes.add(new CountryPrefix("Guatemala", "+502", "GT"));
        // +44 is used by GG, IM, JE and GB. GB comes last of the four, so a first-match lookup on
        // +44 yields Guernsey.
        prefixes.add(new CountryPrefix("Guernsey", "+44", "GG"));
        prefixes.add(new CountryPrefix("Guinea", "+224", "GN"));
        prefixes.add(new CountryPrefix("Guinea-Bissau", "+245", "GW"));
        prefixes.add(new CountryPrefix("Guyana", "+592", "GY"));
        prefixes.add(new CountryPrefix("Haití", "+509", "HT"));
        prefixes.add(new CountryPrefix("Santa Sede (Estado de la Ciudad del Vaticano)", "+379", "VA"));
        prefixes.add(new CountryPrefix("Honduras", "+504", "HN"));
        prefixes.add(new CountryPrefix("Hong Kong", "+852", "HK"));
        prefixes.add(new CountryPrefix("Hungría", "+36", "HU"));
        prefixes.add(new CountryPrefix("Islandia", "+354", "IS"));
        prefixes.add(new CountryPrefix("India", "+91", "IN"));
        prefixes.add(new CountryPrefix("Indonesia", "+62", "ID"));
        prefixes.add(new CountryPrefix("Irán, República Islámica del Golfo Pérsico", "+98", "IR"));
        prefixes.add(new CountryPrefix("Iraq", "+964", "IQ"));
        prefixes.add(new CountryPrefix("Irlanda", "+353", "IE"));
        prefixes.add(new CountryPrefix("Isle of Man", "+44", "IM"));
        prefixes.add(new CountryPrefix("Israel", "+972", "IL"));
        prefixes.add(new CountryPrefix("Italia", "+39", "IT"));
        prefixes.add(new CountryPrefix("Jamaica", "+1876", "JM"));
        prefixes.add(new CountryPrefix("Japón", "+81", "JP"));
        prefixes.add(new CountryPrefix("Jersey", "+44", "JE"));
        prefixes.add(new CountryPrefix("Jordan", "+962", "JO"));
        // +77 starts with +7, the Rusia dial code below. A number beginning +77 therefore matches
        // both entries, and only a longest-prefix rule makes KZ win independently of list order.
        prefixes.add(new CountryPrefix("Kazajstán", "+77", "KZ"));
        prefixes.add(new CountryPrefix("Kenia", "+254", "KE"));
        prefixes.add(new CountryPrefix("Kiribati", "+686", "KI"));
        prefixes.add(new CountryPrefix("Corea, República Popular Democrática de Corea", "+850", "KP"));
        prefixes.add(new CountryPrefix("Corea, República de Corea del Sur", "+82", "KR"));
        prefixes.add(new CountryPrefix("Kuwait", "+965", "KW"));
        prefixes.add(new CountryPrefix("Kirguistán", "+996", "KG"));
        prefixes.add(new CountryPrefix("Laos", "+856", "LA"));
        prefixes.add(new CountryPrefix("Letonia", "+371", "LV"));
        prefixes.add(new CountryPrefix("Líbano", "+961", "LB"));
        prefixes.add(new CountryPrefix("Lesotho", "+266", "LS"));
        prefixes.add(new CountryPrefix("Liberia", "+231", "LR"));
        prefixes.add(new CountryPrefix("Jamahiriya Árabe Libia", "+218", "LY"));
        prefixes.add(new CountryPrefix("Liechtenstein", "+423", "LI"));
        prefixes.add(new CountryPrefix("Lituania", "+370", "LT"));
        prefixes.add(new CountryPrefix("Luxemburgo", "+352", "LU"));
        prefixes.add(new CountryPrefix("Macao", "+853", "MO"));
        prefixes.add(new CountryPrefix("Macedonia", "+389", "MK"));
        prefixes.add(new CountryPrefix("Madagascar", "+261", "MG"));
        prefixes.add(new CountryPrefix("Malawi", "+265", "MW"));
        prefixes.add(new CountryPrefix("Malasia", "+60", "MY"));
        prefixes.add(new CountryPrefix("Maldivas", "+960", "MV"));
        prefixes.add(new CountryPrefix("Mali", "+223", "ML"));
        prefixes.add(new CountryPrefix("Malta", "+356", "MT"));
        prefixes.add(new CountryPrefix("Islas Marshall", "+692", "MH"));
        prefixes.add(new CountryPrefix("Martinica", "+596", "MQ"));
        prefixes.add(new CountryPrefix("Mauritania", "+222", "MR"));
        prefixes.add(new CountryPrefix("Mauricio", "+230", "MU"));
        prefixes.add(new CountryPrefix("Mayotte", "+262", "YT"));
        prefixes.add(new CountryPrefix("México", "+52", "MX"));
        prefixes.add(new CountryPrefix("Micronesia, Estados Federados de Micronesia", "+691", "FM"));
        prefixes.add(new CountryPrefix("Moldova", "+373", "MD"));
        prefixes.add(new CountryPrefix("Mónaco", "+377", "MC"));
        prefixes.add(new CountryPrefix("Mongolia", "+976", "MN"));
        prefixes.add(new CountryPrefix("Montenegro", "+382", "ME"));
        prefixes.add(new CountryPrefix("Montserrat", "+1664", "MS"));
        prefixes.add(new CountryPrefix("Marruecos", "+212", "MA"));
        prefixes.add(new CountryPrefix("Mozambique", "+258", "MZ"));
        prefixes.add(new CountryPrefix("Myanmar", "+95", "MM"));
        prefixes.add(new CountryPrefix("Namibia", "+264", "NA"));
        prefixes.add(new CountryPrefix("Nauru", "+674", "NR"));
        prefixes.add(new CountryPrefix("Nepal", "+977", "NP"));
        prefixes.add(new CountryPrefix("Países Bajos", "+31", "NL"));
        prefixes.add(new CountryPrefix("Antillas Holandesas", "+599", "AN"));
        prefixes.add(new CountryPrefix("Nueva Caledonia", "+687", "NC"));
        prefixes.add(new CountryPrefix("Nueva Zelanda", "+64", "NZ"));
        prefixes.add(new CountryPrefix("Nicaragua", "+505", "NI"));
        prefixes.add(new CountryPrefix("Níger", "+227", "NE"));
        prefixes.add(new CountryPrefix("Nigeria", "+234", "NG"));
        prefixes.add(new CountryPrefix("Niue", "+683", "NU"));
        prefixes.add(new CountryPrefix("Isla Norfolk", "+672", "NF"));
        prefixes.add(new CountryPrefix("Islas Marianas del Norte", "+1670", "MP"));
        prefixes.add(new CountryPrefix("Noruega", "+47", "NO"));
        prefixes.add(new CountryPrefix("Omán", "+968", "OM"));
        prefixes.add(new CountryPrefix("Pakistán", "+92", "PK"));
        prefixes.add(new CountryPrefix("Palau", "+680", "PW"));
        prefixes.add(new CountryPrefix("Territorio Palestino, Ocupado", "+970", "PS"));
        prefixes.add(new CountryPrefix("Panamá", "+507", "PA"));
        prefixes.add(new CountryPrefix("Papua Nueva Guinea", "+675", "PG"));
        prefixes.add(new CountryPrefix("Paraguay", "+595", "PY"));
        prefixes.add(new CountryPrefix("Perú", "+51", "PE"));
        prefixes.add(new CountryPrefix("Filipinas", "+63", "PH"));
        prefixes.add(new CountryPrefix("Pitcairn", "+872", "PN"));
        prefixes.add(new CountryPrefix("Polonia", "+48", "PL"));
        prefixes.add(new CountryPrefix("Portugal", "+351", "PT"));
        // Like the other +1xxx entries, this one is stored with its extra digits, so string
        // comparisons treat it as distinct from the bare +1 of DO, CA and US.
        prefixes.add(new CountryPrefix("Puerto Rico", "+1939", "PR"));
        prefixes.add(new CountryPrefix("Qatar", "+974", "QA"));
        prefixes.add(new CountryPrefix("Rumania", "+40", "RO"));
        prefixes.add(new CountryPrefix("Rusia", "+7", "RU"));
        prefixes.add(new CountryPrefix("Ruanda", "+250", "RW"));
        prefixes.add(new CountryPrefix("Reunión", "+262", "RE"));
        // +590 is shared by Guadalupe, San Bartolomé and San Martín, and +262 by Mayotte and
        // Reunión, so each group can only be told apart by code.
        prefixes.add(new CountryPrefix("San Bartolomé", "+590", "BL"));
        prefixes.add(new CountryPrefix("Santa Helena, Ascensión y Tristán Da Cunha", "+290", "SH"));
        prefixes.add(new CountryPrefix("Saint Kitts and Nevis", "+1869", "KN"));
        prefixes.add(new CountryPrefix("Santa Lucía", "+1758", "LC"));
        prefixes.add(new CountryPrefix("San Martín", "+590", "MF"));
        prefixes.add(new CountryPrefix("San Pedro y Miquelón", "+508", "PM"));
        prefixes.add(new CountryPrefix("San Vicente y las Granadinas", "+1784", "VC"));
        prefixes.add(new CountryPrefix("Samoa", "+685", "WS"));
        prefixes.add(new CountryPrefix("San Marino", "+378", "SM"));
        prefixes.add(new CountryPrefix("Santo Tomé y Príncipe", "+239", "ST"));
        prefixes.add(new CountryPrefix("Arabia Saudita", "+966", "SA"));
        prefixes.add(new CountryPrefix("Senegal", "+221", "SN"));
        prefixes.add(new CountryPrefix("Serbia", "+381", "RS"));
        prefixes.add(new CountryPrefix("Seychelles", "+248", "SC"));
        prefixes.add(new CountryPrefix("Sierra Leona", "+232", "SL"));
        prefixes.add(new CountryPrefix("Singapur", "+65", "SG"));
        prefixes.add(new CountryPrefix("Eslovaquia", "+421", "SK"));
        prefixes.add(new CountryPrefix("Eslovenia", "+386", "SI"));
        prefixes.add(new CountryPrefix("Islas Salomón", "+677", "SB"));
        prefixes.add(new CountryPrefix("Somalia", "+252", "SO"));
        prefixes.add(new CountryPrefix("Sudáfrica", "+27", "ZA"));
        prefixes.add(new CountryPrefix("Sudán del Sur", "+211", "SS"));
        // +500 is also the dialCode of Falkland Islands (Malvinas), so two entries carry it.
        prefixes.add(new CountryPrefix("Islas Georgia del Sur y Sandwich del Sur", "+500", "GS"));
        prefixes.add(new CountryPrefix("España", "+34", "ES"));
        prefixes.add(new CountryPrefix("Sri Lanka", "+94", "LK"));
        prefixes.add(new CountryPrefix("Sudán", "+249", "SD"));
        prefixes.add(new CountryPrefix("Suriname", "+597", "SR"));
        // +47 matches Noruega above; NO comes first, so first-match lookups on +47 return that
        // entry rather than SJ.
        prefixes.add(new CountryPrefix("Svalbard y Jan Mayen", "+47", "SJ"));
        prefixes.add(new CountryPrefix("Swazilandia", "+268", "SZ"));
        prefixes.add(new CountryPrefix("Suecia", "+46", "SE"));
        prefixes.add(new CountryPrefix("Suiza", "+41", "CH"));
        prefixes.add(new CountryPrefix("República Árabe Siria", "+963", "SY"));
        prefixes.add(new CountryPrefix("Taiwan", "+886", "TW"));
        prefixes.add(new CountryPrefix("Tayikistán", "+992", "TJ"));
        prefixes.add(new CountryPrefix("Tanzania, República Unida de Tanzania", "+255", "TZ"));
        prefixes.add(new CountryPrefix("Tailandia", "+66", "TH"));
        prefixes.add(new CountryPrefix("Timor-Leste", "+670", "TL"));
        prefixes.add(new CountryPrefix("Togo", "+228", "TG"));
        prefixes.add(new CountryPrefix("Tokelau", "+690", "TK"));
        prefixes.add(new CountryPrefix("Tonga", "+676", "TO"));
        prefixes.add(new CountryPrefix("Trinidad y Tobago", "+1868", "TT"));
        prefixes.add(new CountryPrefix("Túnez", "+216", "TN"));
        prefixes.add(new CountryPrefix("Turquía", "+90", "TR"));
        prefixes.add(new CountryPrefix("Turkmenistán", "+993", "TM"));
        prefixes.add(new CountryPrefix("Islas Turcas y Caicos", "+1649", "TC"));
        prefixes.add(new CountryPrefix("Tuvalu", "+688", "TV"));
        prefixes.add(new CountryPrefix("Uganda", "+256", "UG"));
        prefixes.add(new CountryPrefix("Ucrania", "+380", "UA"));
        prefixes.add(new CountryPrefix("Emiratos Árabes Unidos", "+971", "AE"));
        prefixes.add(new CountryPrefix("Reino Unido", "+44", "GB"));
        // Estados Unidos is the last +1 entry, after DO at index 0 and CA, so a lookup on exact
        // dialCode "+1" that takes the first match never reaches it.
        prefixes.add(new CountryPrefix("Estados Unidos", "+1", "US"));
        prefixes.add(new CountryPrefix("Uruguay", "+598", "UY"));
        prefixes.add(new CountryPrefix("Uzbekistán", "+998", "UZ"));
        prefixes.add(new CountryPrefix("Vanuatu", "+678", "VU"));
        prefixes.add(new CountryPrefix("Vietnam", "+84", "VN"));
        prefixes.add(new CountryPrefix("Islas Vírgenes Británicas", "+1284", "VG"));
        // Names are free text with punctuation such as periods and commas, so code, not name, is
        // the field to use as a key.
        prefixes.add(new CountryPrefix("Islas Vírgenes, EE. UU.", "+1340", "VI"));
        prefixes.add(new CountryPrefix("Wallis y Futuna", "+681", "WF"));
        prefixes.add(new CountryPrefix("Yemen", "+967", "YE"));
        prefixes.add(new CountryPrefix("Zambia", "+260", "ZM"));
        prefixes.add(new CountryPrefix("Zimbabwe", "+263", "ZW"));
        // The list is returned directly, not wrapped as unmodifiable, so callers can change it,
        // yet each call still starts from newly built entries.
        return prefixes;
    }
}
