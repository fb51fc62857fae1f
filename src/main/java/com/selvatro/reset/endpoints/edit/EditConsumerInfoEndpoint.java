/*
 * Sends an edit of the consumer's profile data as one JSON request to "me/profile". get packs its
 * fifteen arguments into a Kyc and hands it to the RequesterAction given at construction, which is
 * built from a RequestHandler, a Composer for Kyc and an Interpreter yielding VoidEntity.
 * RequestComposer turns the Kyc into the JSON body and writes only non-null fields, so a field
 * left null is not sent at all. ResponseInterpreter checks the status code and yields an empty
 * VoidEntity, since nothing is read from the response body.
 */
package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.Address;
import com.selvatro.reset.entities.Kyc;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.RequestHandler;
import http.JsonRequest;
import http.Request;
import http.Response;
import http.WrapperException;

import requester.Composer;
import requester.Interpreter;
import requester.Requester;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class EditConsumerInfoEndpoint implements EditConsumerInfoInterface {
    /**
     * Public and mutable; get reads it on every call, so it must be non-null before get is used.
     */
    public RequesterAction requester;

    public EditConsumerInfoEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public VoidEntity get(String idDocument, String firstName, String lastName, Address address, String expired,
                           String issued, String birthDate, String email, String avatar, String photoDriverLicence,
                           String photoBankDocument, String placeOfBirth, String nationality, String sex,
                           Boolean acceptTerms) throws WrapperException {
        // The argument order must match the Kyc constructor exactly; almost all values are
        // Strings, so swapping two of them still compiles but sends each value under the wrong
        // JSON key.
        return this.requester.apply(new Kyc(idDocument, firstName, lastName, address, expired, issued, birthDate,
                email, avatar, photoDriverLicence, photoBankDocument, placeOfBirth, nationality, sex, acceptTerms));
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response,"EditConsumerInfo");
            // Only the status code decides success. On a failure status the response goes to
            // ExceptionFilter, and if that call returns normally a VoidEntity is still returned.
            boolean isSuccessCondition = ResponseParser.ifSuccess(response.getStatusCode());
            if (!isSuccessCondition)
                ExceptionFilter.exceptionFilterForStatusCode(response);
            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<Kyc> {

        @Override
        public Request compose(Kyc updateInfo) throws JSONException {
            JSONObject requestObject = new JSONObject();
            JSONObject jsonObjectAddress = new JSONObject();
            // updateInfo.address is read without a null check, so a Kyc with a null address fails
            // here with a NullPointerException; to send no address, pass an Address whose fields
            // are all null.
            if(updateInfo.address.street != null)
                jsonObjectAddress.put("street_name",updateInfo.address.street);
            if(updateInfo.address.street_number != null)
                jsonObjectAddress.put("street_number",updateInfo.address.street_number);
            if(updateInfo.address.city != null)
                jsonObjectAddress.put("city",updateInfo.address.city);
            if(updateInfo.address.province != null)
                jsonObjectAddress.put("province",updateInfo.address.province);
            if(updateInfo.address.nationality != null)
                requestObject.put("nationality",updateInfo.address.nationality);
            // The address sector is sent under the key zip_code.
            if(updateInfo.address.sector != null)
                jsonObjectAddress.put("zip_code",updateInfo.address.sector);
            if(updateInfo.address.country != null)
                jsonObjectAddress.put("country",updateInfo.address.country);
            // Address json object is added only if street, street number, city, country, province or zip code is set
            if(updateInfo.address.street != null || updateInfo.address.street_number != null || updateInfo.address.city != null
                    || updateInfo.address.country != null || updateInfo.address.province != null
                    || updateInfo.address.sector != null) {
                // Nationality is left out of this test because it went to requestObject, not to
                // the nested object: an Address with only nationality set sends no address key.
                requestObject.put("address", jsonObjectAddress);
            }

            if(updateInfo.idDocument != null)
                requestObject.put("document_id",updateInfo.idDocument);
            if(updateInfo.firstName != null)
                requestObject.put("name",updateInfo.firstName);
            if(updateInfo.lastName != null)
                requestObject.put("surname",updateInfo.lastName);
            if(updateInfo.expired != null)
                requestObject.put("document_expiry_date",updateInfo.expired);
            if(updateInfo.issued != null)
                requestObject.put("document_issue_date",updateInfo.issued);
            if(updateInfo.birthDate != null)
                requestObject.put("birth_date",updateInfo.birthDate);
            if(updateInfo.email != null)
                requestObject.put("email",updateInfo.email);
            if(updateInfo.avatar != null)
                requestObject.put("avatar",updateInfo.avatar);
            if(updateInfo.photoDriverLicence != null)
                requestObject.put("national_identity_document",updateInfo.photoDriverLicence);
            if(updateInfo.photoBankDocument != null)
                requestObject.put("proof_of_residence",updateInfo.photoBankDocument);
            if(updateInfo.placeOfBirth != null)
                requestObject.put("place_of_birth",updateInfo.placeOfBirth);
            // JSONObject.put replaces an existing key, so a non-null Kyc nationality overwrites
            // the address nationality written earlier: address "A" with Kyc "B" sends
            // "nationality":"B".
            if(updateInfo.nationality != null)
                requestObject.put("nationality",updateInfo.nationality);
            if(updateInfo.sex != null)
                requestObject.put("gender",updateInfo.sex);
            // get passes no values for these three complementary fields; each is written only when
            // non-null in the Kyc given to the composer.
            if(updateInfo.complementaryDocument != null)
                requestObject.put("complementary_document",updateInfo.complementaryDocument);
            if(updateInfo.complementaryDocumentId != null)
                requestObject.put("complementary_document_id",updateInfo.complementaryDocumentId);
            if(updateInfo.complementaryDocumentExpiryDate != null)
                requestObject.put("complementary_document_expiry_date",updateInfo.complementaryDocumentExpiryDate);
            // acceptTerms is a Boolean, so null omits the key while false is sent as JSON false.
            if(updateInfo.acceptTerms != null)
                requestObject.put("accept_terms",updateInfo.acceptTerms);

            return new JsonRequest("me/profile",requestObject.toString(),new HashSet<>());

        }
    }

    public static class RequesterAction extends Requester<Kyc,VoidEntity> {
        public RequesterAction(RequestHandler client, Composer<Kyc> requestComposer,
                        Interpreter<VoidEntity> responseInterpreter) {
            super(client, requestComposer, responseInterpreter);
        }
    }

}
