/*
 * Builds the complete catalogue of 203 CountryEntry rows in ascending numeric code order each time
 * getCountries is called. Nothing is cached between calls. Every call allocates a fresh ArrayList
 * and fresh entries, so one caller may sort, filter or edit its copy without affecting another, at
 * the cost of rebuilding everything per call. Matching a row depends on its exact stored strings.
 * Those strings include trailing non-breaking spaces, accents, tags and a repeated two-letter
 * value, described at the rows where they first appear.
 */
package country;

import java.util.ArrayList;
import java.util.List;

/**
 * Static catalogue of CountryEntry entries: numeric-string code, display name, two-letter value,
 * nationality adjective.
 */
public class CountryList {
    /**
     * Returns a list whose order is exactly the insertion order below. Codes rise from "40" to
     * "245" with three gaps, so position is not code minus 40: index 8 holds "49". Because codes
     * are strings, Collections.sort by code would put "100" ahead of "40"; compare
     * Integer.parseInt(code) to keep numeric order.
     */
    public static List<CountryEntry> getCountries(){
        List<CountryEntry> list = new ArrayList<>();
        // Code order is not alphabetical order of either the name or the two-letter value. This
        // first row is "DO", "TO" ("219") comes before "TL" ("220"), "EL" ("112") sits among the G
        // names, and "NL" ("243") follows "ZW" ("242"). Sort explicitly when an alphabetical view
        // is needed.
        list.add(new CountryEntry("40", "REPUBLICA DOMINICANA", "DO", "DOMINICANO(A)"));
        list.add(new CountryEntry("41", "ANDORRA", "AD", "ANDORRANO"));
        // The name ends in U+00A0, a non-breaking space, as do many names below. String.trim()
        // keeps it, since trim only drops characters up to U+0020, and strip() keeps it too,
        // because Character.isWhitespace is false for it. So "EMIRATOS ÁRABES UNIDOS".equals(name)
        // is false for this row. Replacing U+00A0 with an ordinary space and then trimming turns
        // "ARUBA" plus U+00A0 into "ARUBA".
        list.add(new CountryEntry("42", "EMIRATOS ÁRABES UNIDOS\u00a0", "AE", "EMIRATOUNIDENSE"));
        list.add(new CountryEntry("43", "AFGANISTÁN", "AF", "AFGANO"));
        list.add(new CountryEntry("44", "ANTIGUA Y BARBUDA", "AG", "ANTIGUANO"));
        list.add(new CountryEntry("45", "ALBANIA", "AL", "ALBANÉS"));
        list.add(new CountryEntry("46", "ANTILLAS HOLANDESAS", "AN", "ANTILLANO"));
        list.add(new CountryEntry("47", "ANGOLA", "AO", "ANGOLEÑO"));
        // No row has code "48": the list jumps from "47" to "49", and "90" and "118" are skipped
        // the same way, so a lookup by code must treat no match as a normal result.
        list.add(new CountryEntry("49", "ARGENTINA", "AR", "ARGENTINO"));
        // The nationality text can hold several forms in one string separated by ", ": here
        // split(", ") yields "AUSTRIACO" and "AUSTRÍACO". Other rows add markers such as "(A)" or
        // "[INV.]" inside the same string instead of using a separate field.
        list.add(new CountryEntry("50", "AUSTRIA", "AT", "AUSTRIACO, AUSTRÍACO"));
        list.add(new CountryEntry("51", "AUSTRALIA", "AU", "AUSTRALIANO"));
        list.add(new CountryEntry("52", "ARUBA\u00a0", "AW", "ARUBEÑO"));
        list.add(new CountryEntry("53", "BARBADOS", "BB", "BARBADENSE"));
        list.add(new CountryEntry("54", "BANGLADESH", "BD", "BANGLADESHÍ"));
        list.add(new CountryEntry("55", "BÉLGICA", "BE", "BELGA"));
        list.add(new CountryEntry("56", "BURKINA FASO\u00a0", "BF", "BURKINÉS"));
        list.add(new CountryEntry("57", "BULGARIA", "BG", "BÚLGARO"));
        list.add(new CountryEntry("58", "BAHRÉIN", "BH", "BAHREINÍ"));
        list.add(new CountryEntry("59", "BURUNDI", "BI", "BURUNDÉS, BURUNDIANO"));
        list.add(new CountryEntry("60", "BENÍN", "BJ", "BENINÉS"));
        list.add(new CountryEntry("61", "BERMUDAS\u00a0", "BM", "BERMUDEÑO"));
        list.add(new CountryEntry("62", "BRUNÉI", "BN", "BRUNEANO"));
        list.add(new CountryEntry("63", "BOLIVIA", "BO", "BOLIVIANO"));
        list.add(new CountryEntry("64", "BRASIL", "BR", "BRASILEÑO"));
        list.add(new CountryEntry("65", "BAHAMAS", "BS", "BAHAMEÑO, BAHAMÉS"));
        list.add(new CountryEntry("66", "BHUTÁN", "BT", "BHUTANÉS"));
        list.add(new CountryEntry("67", "BOTSUANA", "BW", "BOTSUANO, BOTSUANÉS"));
        list.add(new CountryEntry("68", "BELARÚS\u00a0", "BY", "BIELORRUSO, BELARUSO"));
        list.add(new CountryEntry("69", "BELICE", "BZ", "BELICEÑO"));
        list.add(new CountryEntry("70", "CANADÁ", "CA", "CANADIENSE"));
        // Not every nationality value is a single adjective. Here and for several territories
        // below it is a phrase starting with "DE" or "DEL", up to 51 characters long for code
        // "228".
        list.add(new CountryEntry("71", "ISLAS COCOS\u00a0", "CC", "DE LAS ISLAS COCOS"));
        list.add(new CountryEntry("72", "REPÚBLICA CENTROAFRICANA", "CF", "CENTROAFRICANO"));
        list.add(new CountryEntry("73", "CONGO", "CG", "CONGOLEÑO"));
        list.add(new CountryEntry("74", "SUIZA", "CH", "SUIZO"));
        list.add(new CountryEntry("75", "COSTA DE MARFIL\u00a0", "CI", "COSTAMARFILEÑO, MARFILEÑO"));
        list.add(new CountryEntry("76", "ISLAS COOK\u00a0", "CK", "DE LAS ISLAS COOK"));
        list.add(new CountryEntry("77", "CHILE", "CL", "CHILENO"));
        list.add(new CountryEntry("78", "CAMERÚN", "CM", "CAMERUNÉS"));
        list.add(new CountryEntry("79", "CHINA", "CN", "CHINO"));
        list.add(new CountryEntry("80", "COLOMBIA", "CO", "COLOMBIANO"));
        list.add(new CountryEntry("81", "COSTA RICA", "CR", "COSTARRICENSE"));
        list.add(new CountryEntry("82", "CUBA", "CU", "CUBANO"));
        list.add(new CountryEntry("83", "CABO VERDE", "CV", "CABOVERDIANO"));
        list.add(new CountryEntry("84", "ISLA CHRISTMAS\u00a0", "CX", "DE LA ISLA CHRISTMAS"));
        list.add(new CountryEntry("85", "CHIPRE", "CY", "CHIPRIOTA"));
        list.add(new CountryEntry("86", "ALEMANIA", "DE", "ALEMÁN"));
        list.add(new CountryEntry("87", "YIBUTI", "DJ", "YIBUTIENSE, YIBUTIANO"));
        list.add(new CountryEntry("88", "DINAMARCA", "DK", "DANÉS"));
        list.add(new CountryEntry("89", "DOMINICA", "DM", "DOMINIQUÉS"));
        // As with "48", no row exists for code "90", so the code jumps from "89" to "91" here.
        list.add(new CountryEntry("91", "ARGELIA", "DZ", "ARGELINO"));
        list.add(new CountryEntry("92", "ECUADOR\u00a0", "EC", "ECUATORIANO"));
        list.add(new CountryEntry("93", "EGIPTO", "EG", "EGIPCIO"));
        list.add(new CountryEntry("94", "SÁHARA OCCIDENTAL", "EH", "SAHARAUI"));
        list.add(new CountryEntry("95", "ESPAÑA", "ES", "ESPAÑOL"));
        list.add(new CountryEntry("96", "ETIOPÍA", "ET", "ETÍOPE"));
        // The non-breaking space also appears inside nationality text: here it comes before a
        // parenthesized tag, and for "147" it sits at the very end. The U+00A0 caution for names
        // therefore applies to this field too.
        list.add(new CountryEntry("97", "FINLANDIA", "FI", "FINLANDÉS\u00a0(FI*)"));
        list.add(new CountryEntry("98", "FIYI", "FJ", "FIYIANO"));
        list.add(new CountryEntry("99", "ISLAS MALVINAS", "FK", "MALVINENSE, MALVINERO"));
        list.add(new CountryEntry("100", "MICRONESIA\u00a0", "FM", "MICRONESIO"));
        list.add(new CountryEntry("101", "FRANCIA", "FR", "FRANCÉS"));
        list.add(new CountryEntry("102", "GABÓN", "GA", "GABONÉS"));
        list.add(new CountryEntry("103", "GRANADA", "GD", "GRANADINO"));
        list.add(new CountryEntry("104", "GUAYANA FRANCESA\u00a0", "GF", "GUAYANÉS"));
        list.add(new CountryEntry("105", "GHANA", "GH", "GHANÉS"));
        list.add(new CountryEntry("106", "GIBRALTAR\u00a0", "GI", "GIBRALTAREÑO"));
        list.add(new CountryEntry("107", "GROENLANDIA", "GL", "GROENLANDÉS"));
        list.add(new CountryEntry("108", "GAMBIA", "GM", "GAMBIANO"));
        list.add(new CountryEntry("109", "GUINEA", "GN", "GUINEANO"));
        list.add(new CountryEntry("110", "GUADALUPE\u00a0", "GP", "GUADALUPEÑO"));
        list.add(new CountryEntry("111", "GUINEA ECUATORIAL", "GQ", "ECUATOGUINEANO"));
        list.add(new CountryEntry("112", "GRECIA", "EL", "GRIEGO"));
        list.add(new CountryEntry("113", "GUATEMALA", "GT", "GUATEMALTECO"));
        list.add(new CountryEntry("114", "GUAM\u00a0", "GU", "GUAMEÑO"));
        list.add(new CountryEntry("115", "GUINEA-BISSAU", "GW", "DE GUINEA-BISSAU"));
        list.add(new CountryEntry("116", "GUYANA", "GY", "GUYANÉS"));
        list.add(new CountryEntry("117", "HONG KONG\u00a0", "HK", "HONGKONÉS"));
        list.add(new CountryEntry("119", "HONDURAS\u00a0", "HN", "HONDUREÑO"));
        list.add(new CountryEntry("120", "CROACIA", "HR", "CROATA"));
        list.add(new CountryEntry("121", "HAITÍ", "HT", "HAITIANO"));
        list.add(new CountryEntry("122", "HUNGRÍA", "HU", "HÚNGARO"));
        list.add(new CountryEntry("123", "INDONESIA", "ID", "INDONESIO"));
        list.add(new CountryEntry("124", "IRLANDA", "IE", "IRLANDÉS"));
        list.add(new CountryEntry("125", "ISRAEL", "IL", "ISRAELÍ"));
        list.add(new CountryEntry("126", "INDIA", "IN", "INDIO"));
        list.add(new CountryEntry("127", "TERRITORIO BRITÁNICO DEL OCÉANO ÍNDICO\u00a0", "IO", "DEL TERRITORIO BRITÁNICO DEL OCÉANO ÍNDICO"));
        list.add(new CountryEntry("128", "IRAQ", "IQ", "IRAQUÍ"));
        list.add(new CountryEntry("129", "IRÁN", "IR", "IRANÍ"));
        list.add(new CountryEntry("130", "ISLANDIA", "IS", "ISLANDÉS"));
        list.add(new CountryEntry("131", "ITALIA", "IT", "ITALIANO(A)"));
        list.add(new CountryEntry("132", "JAMAICA", "JM", "JAMAICANO"));
        list.add(new CountryEntry("133", "JORDANIA", "JO", "JORDANO"));
        list.add(new CountryEntry("134", "JAPÓN", "JP", "JAPONÉS"));
        list.add(new CountryEntry("135", "CAMBOYA", "KH", "CAMBOYANO"));
        list.add(new CountryEntry("136", "KIRIBATI", "KI", "KIRIBATÍ, KIRIBATIANO"));
        list.add(new CountryEntry("137", "COMORAS\u00a0", "KM", "COMORANO, COMORENSE"));
        list.add(new CountryEntry("138", "SAN CRISTÓBAL Y NIEVES", "KN", "SANCRISTOBALEÑO"));
        list.add(new CountryEntry("139", "COREA DEL NORTE\u00a0", "KP", "NORCOREANO, DE LA R.P.D. DE COREA"));
        list.add(new CountryEntry("140", "COREA DEL SUR\u00a0", "KR", "SURCOREANO, DE LA R. DE COREA"));
        list.add(new CountryEntry("141", "KUWAIT", "KW", "KUWAITÍ"));
        list.add(new CountryEntry("142", "ISLAS CAIMÁN\u00a0", "KY", "CAIMANÉS"));
        list.add(new CountryEntry("143", "LAOS", "LA", "LAOSIANO"));
        list.add(new CountryEntry("144", "LÍBANO", "LB", "LIBANÉS"));
        list.add(new CountryEntry("145", "SANTA LUCÍA", "LC", "SANTALUCENSE"));
        list.add(new CountryEntry("146", "LIECHTENSTEIN", "LI", "LIECHTENSTEINIANO"));
        list.add(new CountryEntry("147", "SRI LANKA", "LK", "CEILANDÉS\u00a0"));
        list.add(new CountryEntry("148", "LIBERIA", "LR", "LIBERIANO"));
        list.add(new CountryEntry("149", "LESOTHO", "LS", "LESOTHENSE, SOTHO"));
        list.add(new CountryEntry("150", "LUXEMBURGO", "LU", "LUXEMBURGUÉS"));
        list.add(new CountryEntry("151", "LIBIA", "LY", "LIBIO"));
        list.add(new CountryEntry("152", "MARRUECOS", "MA", "MARROQUÍ"));
        list.add(new CountryEntry("153", "MÓNACO", "MC", "MONEGASCO"));
        list.add(new CountryEntry("154", "MADAGASCAR", "MG", "MALGACHE"));
        list.add(new CountryEntry("155", "ISLAS MARSHALL", "MH", "MARSHALÉS"));
        // Splitting this nationality on ", " gives "MALIENSE" and "MALÍ [INV.]". The bracketed
        // marker stays attached to the second part and has to be removed separately if only the
        // word is wanted.
        list.add(new CountryEntry("156", "MALÍ", "ML", "MALIENSE, MALÍ [INV.]"));
        list.add(new CountryEntry("157", "MONGOLIA", "MN", "MONGOL"));
        list.add(new CountryEntry("158", "MACAO", "MO", "MACAENSE"));
        list.add(new CountryEntry("159", "ISLAS MARIANAS DEL NORTE\u00a0", "MP", "DE LAS ISLAS MARIANAS DEL NORTE"));
        list.add(new CountryEntry("160", "MARTINICA\u00a0", "MQ", "MARTINIQUÉS"));
        list.add(new CountryEntry("161", "MAURITANIA", "MR", "MAURITANO"));
        list.add(new CountryEntry("162", "MONTSERRAT\u00a0", "MS", "MONTSERRATENSE"));
        list.add(new CountryEntry("163", "MALTA", "MT", "MALTÉS"));
        list.add(new CountryEntry("164", "MAURICIO\u00a0", "MU", "MAURICIANO"));
        list.add(new CountryEntry("165", "MALDIVAS", "MV", "MALDIVO"));
        list.add(new CountryEntry("166", "MALAWI", "MW", "MALAWIANO"));
        list.add(new CountryEntry("167", "MÉXICO", "MX", "MEXICANO, MEJICANO"));
        list.add(new CountryEntry("168", "MALASIA\u00a0", "MY", "MALASIO"));
        list.add(new CountryEntry("169", "MOZAMBIQUE", "MZ", "MOZAMBIQUEÑO"));
        list.add(new CountryEntry("170", "NAMIBIA", "NA", "NAMIBIO"));
        list.add(new CountryEntry("171", "NUEVA CALEDONIA\u00a0", "NC", "NEOCALEDONIO"));
        list.add(new CountryEntry("172", "NÍGER", "NE", "NIGERINO"));
        list.add(new CountryEntry("173", "NIGERIA", "NG", "NIGERIANO"));
        list.add(new CountryEntry("174", "NORUEGA", "NO", "NORUEGO"));
        list.add(new CountryEntry("175", "NEPAL", "NP", "NEPALÍ, NEPALÉS"));
        list.add(new CountryEntry("176", "NAURU", "NR", "NAURUANO"));
        list.add(new CountryEntry("177", "NIUE\u00a0", "NU", "NIUEÑO"));
        list.add(new CountryEntry("178", "NUEVA ZELANDA\u00a0", "NZ", "NEOZELANDÉS"));
        list.add(new CountryEntry("179", "OMÁN", "OM", "OMANÍ"));
        list.add(new CountryEntry("180", "PANAMÁ", "PA", "PANAMEÑO"));
        list.add(new CountryEntry("181", "PERÚ", "PE", "PERUANO"));
        list.add(new CountryEntry("182", "POLINESIA FRANCESA\u00a0", "PF", "POLINESIO"));
        list.add(new CountryEntry("183", "PAPÚA NUEVA GUINEA\u00a0", "PG", "PAPÚ"));
        list.add(new CountryEntry("184", "FILIPINAS", "PH", "FILIPINO"));
        list.add(new CountryEntry("185", "PAKISTÁN", "PK", "PAKISTANÍ, PAQUISTANÍ"));
        list.add(new CountryEntry("186", "POLONIA", "PL", "POLACO"));
        list.add(new CountryEntry("187", "SAN PEDRO Y MIQUELÓN\u00a0", "PM", "DE SAN PEDRO Y MIQUELÓN"));
        // Here the name carries a parenthesized tag after the non-breaking space, as does "189".
        // Replacing U+00A0 and trimming yields "ISLAS PITCAIRN (PN1)", not the bare name, so an
        // exact name match needs the tag removed as well.
        list.add(new CountryEntry("188", "ISLAS PITCAIRN\u00a0(PN1)", "PN", "DE LAS ISLAS PITCAIRN"));
        list.add(new CountryEntry("189", "PUERTO RICO\u00a0(PR1)", "PR", "PUERTORRIQUEÑO"));
        list.add(new CountryEntry("190", "PORTUGAL", "PT", "PORTUGUÉS"));
        list.add(new CountryEntry("191", "PALAOS", "PW", "PALAO [INV.], PALAUANO"));
        list.add(new CountryEntry("192", "PARAGUAY", "PY", "PARAGUAYO"));
        list.add(new CountryEntry("193", "QATAR", "QA", "QATARÍ"));
        list.add(new CountryEntry("194", "RUMANÍA", "RO", "RUMANO"));
        // A substring search of names for "ESTADOS UNIDOS" matches three rows: "228", "229" and
        // "235". Only an exact or startsWith comparison singles out this one.
        list.add(new CountryEntry("195", "RUANDA", "RW", "RUANDÉS"));
        list.add(new CountryEntry("196", "ARABIA SAUDÍ", "SA", "SAUDÍ"));
        list.add(new CountryEntry("197", "ISLAS SALOMÓN\u00a0", "SB", "SALOMONENSE"));
        list.add(new CountryEntry("198", "SEYCHELLES\u00a0", "SC", "SEYCHELLENSE, SEYCHELENSE"));
        list.add(new CountryEntry("199", "SUDÁN", "SD", "SUDANÉS"));
        // Not the only "MX" entry: code "244" also has "MX", with name "MEXICO" and a different
        // nationality text. A lookup by the two-letter field that takes the first match returns
        // this entry, "167". A map keyed on that field keeps whichever entry is put last.
        // CountryEntry.equals treats the two as different because name and the nationality text
        // differ.
        list.add(new CountryEntry("200", "SUECIA", "SE", "SUECO"));
        list.add(new CountryEntry("201", "SINGAPUR", "SG", "SINGAPURENSE"));
        list.add(new CountryEntry("202", "SANTA ELENA\u00a0", "SH", "DE SANTA ELENA"));
        list.add(new CountryEntry("203", "SVALBARD Y JAN MAYEN\u00a0", "SJ", "DE SVALBARD Y JAN MAYEN"));
        list.add(new CountryEntry("204", "SIERRA LEONA", "SL", "SIERRALEONÉS"));
        list.add(new CountryEntry("205", "SAN MARINO", "SM", "SANMARINENSE"));
        list.add(new CountryEntry("206", "SENEGAL", "SN", "SENEGALÉS"));
        list.add(new CountryEntry("207", "SURINAM", "SR", "SURINAMÉS"));
        list.add(new CountryEntry("208", "SANTO TOMÉ Y PRÍNCIPE", "ST", "SANTOTOMENSE"));
        list.add(new CountryEntry("209", "EL SALVADOR", "SV", "SALVADOREÑO"));
        list.add(new CountryEntry("210", "SIRIA", "SY", "SIRIO"));
        list.add(new CountryEntry("211", "SUAZILANDIA", "SZ", "SUAZI, SUAZILANDÉS"));
        list.add(new CountryEntry("212", "ISLAS TURCAS Y CAICOS\u00a0", "TC", "DE LAS ISLAS TURCAS Y CAICOS"));
        list.add(new CountryEntry("213", "CHAD", "TD", "CHADIANO, CHADIENSE"));
        list.add(new CountryEntry("214", "TERRITORIOS AUSTRALES FRANCESES\u00a0", "TF", "DE LOS TERRITORIOS AUSTRALES FRANCESES"));
        list.add(new CountryEntry("215", "TOGO", "TG", "TOGOLÉS"));
        list.add(new CountryEntry("216", "TAILANDIA", "TH", "TAILANDÉS"));
        list.add(new CountryEntry("217", "TOKELAU\u00a0", "TK", "TOKELAUENSE"));
        list.add(new CountryEntry("218", "TÚNEZ", "TN", "TUNECINO"));
        list.add(new CountryEntry("219", "TONGA", "TO", "TONGANO"));
        list.add(new CountryEntry("220", "TIMOR ORIENTAL\u00a0", "TL", "TIMORENSE"));
        list.add(new CountryEntry("221", "TURQUÍA", "TR", "TURCO"));
        list.add(new CountryEntry("222", "TRINIDAD Y TOBAGO", "TT", "TRINITENSE"));
        list.add(new CountryEntry("223", "TUVALU", "TV", "TUVALUANO"));
        list.add(new CountryEntry("224", "TAIWÁN\u00a0", "TW", "TAIWANÉS"));
        list.add(new CountryEntry("225", "TANZANIA\u00a0", "TZ", "TANZANO"));
        list.add(new CountryEntry("226", "UCRANIA", "UA", "UCRANIANO, UCRANIO"));
        list.add(new CountryEntry("227", "UGANDA", "UG", "UGANDÉS"));
        // These are the longest values in the catalogue: the name is 45 characters including the
        // trailing U+00A0, and the nationality is 51. Fixed-width output or length-limited storage
        // must allow at least these sizes.
        list.add(new CountryEntry("228", "ISLAS MENORES ALEJADAS DE LOS ESTADOS UNIDOS\u00a0", "UM", "DE LAS ISLAS MENORES ALEJADAS DE LOS ESTADOS UNIDOS"));
        list.add(new CountryEntry("229", "ESTADOS UNIDOS", "US", "ESTADOUNIDENSE"));
        list.add(new CountryEntry("230", "URUGUAY", "UY", "URUGUAYO"));
        list.add(new CountryEntry("231", "SANTA SEDE\u00a0", "VA", "DE LA SANTA SEDE"));
        list.add(new CountryEntry("232", "SAN VICENTE Y LAS GRANADINAS", "VC", "SANVICENTINO"));
        list.add(new CountryEntry("233", "VENEZUELA", "VE", "VENEZOLANO"));
        list.add(new CountryEntry("234", "ISLAS VÍRGENES BRITÁNICAS\u00a0", "VG", "DE LAS ISLAS VÍRGENES BRITÁNICAS"));
        list.add(new CountryEntry("235", "ISLAS VÍRGENES DE LOS ESTADOS UNIDOS\u00a0", "VI", "DE LAS ISLAS VÍRGENES DE LOS ESTADOS UNIDOS"));
        list.add(new CountryEntry("236", "VIETNAM", "VN", "VIETNAMITA"));
        list.add(new CountryEntry("237", "WALLIS Y FUTUNA\u00a0", "WF", "DE WALLIS Y FUTUNA"));
        list.add(new CountryEntry("238", "SAMOA", "WS", "SAMOANO"));
        list.add(new CountryEntry("239", "YEMEN", "YE", "YEMENÍ"));
        list.add(new CountryEntry("240", "SUDÁFRICA", "ZA", "SUDAFRICANO"));
        list.add(new CountryEntry("241", "ZAMBIA", "ZM", "ZAMBIANO"));
        list.add(new CountryEntry("242" ,"ZIMBABUE", "ZW", "ZIMBABUENSE"));
        // Rows "243" to "245" sit after the Z rows only because code order is kept. Sorted by
        // name, "HOLANDA" moves among the H names, and "MEXICO" and "RUSIA" move to their own
        // letters.
        list.add(new CountryEntry("243", "HOLANDA", "NL", "HOLANDES"));
        // Unlike "167", this name has no accent, so an exact or equalsIgnoreCase match on "MEXICO"
        // finds only this row and one on "MÉXICO" only the other. Matching that strips accents,
        // for example java.text.Normalizer to NFD followed by removing combining marks, finds
        // both.
        list.add(new CountryEntry("244", "MEXICO", "MX", "MEXICANO"));
        list.add(new CountryEntry("245", "RUSIA", "RS", "RUSO"));
        // The list belongs to the caller, but its entries are not protected.
        // Collections.unmodifiableList stops adds and removes, yet any code can still reassign an
        // entry's public fields, which also changes its hashCode.
        return list;
    }

}
