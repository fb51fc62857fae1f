/*
 * Registers a new consumer. get packs its thirty-one String arguments into a RegisterBasic and
 * passes it to the injected RequesterAction. RequestComposer maps each non-null field onto a JSON
 * key for the consumers path, renaming many of them, then adds accept_terms true and logs a copy
 * of the body with the password masked. ResponseInterpreter logs the response under the
 * RegisterBasic tag, sends non-success statuses to ExceptionFilter and returns an empty VoidEntity
 * without reading the body.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.RegisterBasic;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.RequestHandler;
import http.Response;
import http.WrapperException;

import requester.Composer;
import requester.Requester;
import requester.Interpreter;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterBasicEndpoint implements RegisterBasicInterface {

    public RequesterAction requesterAction;

    public RegisterBasicEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(String name, String middle_name, String surname, String family_name, String password, String prefix, String phone, String email, String nationality, String nationality_id, String country, String country_id,String province, String province_id, String city, String city_id, String sector, String sector_id, String street, String number, String birthDate, String gender, String idNum, String national_identity_document, String national_identity_document_back, String typeDocument, String countryOfBirth, String buildingName, String avatar, String validation_document_id, String job) throws WrapperException {
        // All 31 arguments are Strings passed by position, so a reordering here or in the
        // RegisterBasic constructor still compiles but puts values under the wrong JSON keys.
        return requesterAction.apply(new RegisterBasic(name, middle_name, surname, family_name, password, prefix, phone, email, nationality, nationality_id, country, country_id, province, province_id, city, city_id, sector, sector_id, street, number, birthDate, gender, idNum,  national_identity_document, national_identity_document_back, typeDocument, countryOfBirth, buildingName, avatar, validation_document_id, job));
    }

    static public class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "RegisterBasic");
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            // Returns a fresh VoidEntity once the status check passes or the filter returns
            // normally.
            return new VoidEntity();
        }
    }

    static public class RequestComposer implements Composer<RegisterBasic> {

        @Override
        public Request compose(RegisterBasic params) {
            JSONObject jsonObject = new JSONObject();
            // Every put sits inside one try, so a JSONException stops filling at that field; the
            // catch only prints the trace, and the request is then built from the keys added so
            // far.
            try {
                if (params.name != null) jsonObject.put("name", params.name);
                if (params.middle_name != null) jsonObject.put("middle_name", params.middle_name);
                if (params.surname != null) jsonObject.put("surname", params.surname);
                if (params.family_name != null) jsonObject.put("family_name", params.family_name);
                if (params.password != null) jsonObject.put("password", params.password);

                // prefix and phone are renamed on the way out: prefix "+34" and phone "600111222"
                // become {"prefix_phone":"+34","phone_number":"600111222"}.
                if (params.prefix != null) jsonObject.put("prefix_phone", params.prefix);
                if (params.phone != null) jsonObject.put("phone_number", params.phone);

                if (params.email != null) jsonObject.put("email", params.email);
                if (params.nationality != null) jsonObject.put("nationality", params.nationality);
                if (params.nationality_id != null) jsonObject.put("nationality_id", params.nationality_id);

                if (params.country != null) jsonObject.put("country", params.country);
                if (params.country_id != null) jsonObject.put("country_id", params.country_id);

                // One province value is written under both state and province, and the province id
                // below is likewise written as both state_id and province_id.
                if (params.province != null) { jsonObject.put("state", params.province);  jsonObject.put("province", params.province); }
                if (params.province_id != null) { jsonObject.put("state_id", params.province_id); jsonObject.put("province_id", params.province_id); }

                if (params.city != null) jsonObject.put("city", params.city);
                if (params.city_id != null) jsonObject.put("city_id", params.city_id);

                // The sector arguments are sent under district and district_id.
                if (params.sector != null) jsonObject.put("district", params.sector);
                if (params.sector_id != null) jsonObject.put("district_id", params.sector_id);

                if (params.street != null) jsonObject.put("street", params.street);
                if (params.number != null) jsonObject.put("number", params.number);

                if (params.birthDate != null) jsonObject.put("birth_date", params.birthDate);
                if (params.gender != null) jsonObject.put("gender", params.gender);

                // idNum, typeDocument and the two document images go out as identity_document,
                // identity_document_type, identity_document_front and identity_document_back.
                if (params.idNum != null) jsonObject.put("identity_document", params.idNum);
                // The phone number is sent a second time as username, so phone "600111222" also
                // becomes the username "600111222".
                if (params.phone != null) jsonObject.put("username", params.phone);
                if (params.national_identity_document != null) jsonObject.put("identity_document_front", params.national_identity_document);
                if (params.national_identity_document_back != null) jsonObject.put("identity_document_back", params.national_identity_document_back);
                if (params.typeDocument != null) jsonObject.put("identity_document_type", params.typeDocument);
                if (params.countryOfBirth != null) jsonObject.put("country_of_birth", params.countryOfBirth);
                if (params.buildingName != null) jsonObject.put("building", params.buildingName);
                if (params.avatar != null) jsonObject.put("avatar", params.avatar);
                if (params.validation_document_id != null) jsonObject.put("video_validation_id", params.validation_document_id);
                if (params.job != null) jsonObject.put("job", params.job);
                // Added after the field mapping whenever no earlier put has failed, so such a body
                // carries accept_terms true whatever the arguments.
                jsonObject.put("accept_terms", true);
                // log a copy with the password masked
                JSONObject loggedObject = new JSONObject(jsonObject.toString());
                // The logged copy is parsed from the body's string form, so masking its password
                // with *** leaves jsonObject, and thus the password that is sent, untouched;
                // writing the mask into jsonObject directly would send *** instead.
                if (loggedObject.has("password")) loggedObject.put("password", "***");
                SpyPrintln.systemOutPrintLNSimple("params: "+ loggedObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new JsonRequest("consumers", jsonObject.toString(), new HashSet<>());
        }
    }

    static public class RequesterAction extends Requester<RegisterBasic, VoidEntity> {

        public RequesterAction(RequestHandler requester, Composer<RegisterBasic> requestComposer, Interpreter<VoidEntity> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

}
