/*
 * Submits basic registration data. execute reads thirty-one fields from the RegisterBasic entity
 * inside the Request, passes them in one positional call to the injected endpoint, and wraps the
 * VoidEntity it returns in a Response. Only WrapperException is caught; it is printed and rethrown
 * as a RuntimeException with the original as its cause, so callers need no checked-exception
 * handling.
 */
package com.selvatro.reset.useCase.register;

import com.selvatro.reset.endpoints.register.RegisterBasicInterface;
import com.selvatro.reset.entities.RegisterBasic;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class RegisterBasicUseCase implements UseCase<RegisterBasicUseCase.Request, RegisterBasicUseCase.Response> {

    /**
     * This field is public and mutable, so it can be replaced after construction. execute reads it
     * on every call, and a null value fails there with NullPointerException.
     */
    public RegisterBasicInterface basicEndpoint;

    public RegisterBasicUseCase(RegisterBasicInterface basicEndpoint) {
        this.basicEndpoint = basicEndpoint;
    }

    @Override
    public Response execute(Request request) {
        try {
            // With this many arguments, two neighbouring values of the same type could be swapped
            // and still compile. Any edit here must keep the exact order of the endpoint's
            // parameters, for example name before middle_name and nationality before
            // nationality_id.
            return new Response (basicEndpoint.get(
                    request.registerBasic.name,
                    request.registerBasic.middle_name,
                    request.registerBasic.surname,
                    request.registerBasic.family_name,
                    request.registerBasic.password,
                    request.registerBasic.prefix,
                    request.registerBasic.phone,
                    request.registerBasic.email,
                    request.registerBasic.countryOfBirth,
                    request.registerBasic.nationality,
                    request.registerBasic.nationality_id,
                    request.registerBasic.country,
                    request.registerBasic.country_id,
                    request.registerBasic.province,
                    request.registerBasic.province_id,
                    request.registerBasic.city,
                    request.registerBasic.city_id,
                    request.registerBasic.sector,
                    request.registerBasic.sector_id,
                    request.registerBasic.street,
                    request.registerBasic.number,
                    request.registerBasic.buildingName,
                    request.registerBasic.birthDate,
                    request.registerBasic.gender,
                    request.registerBasic.idNum,
                    request.registerBasic.typeDocument,
                    request.registerBasic.avatar,
                    request.registerBasic.national_identity_document,
                    request.registerBasic.national_identity_document_back,
                    request.registerBasic.validation_document_id,
                    request.registerBasic.job
                    ));
        } catch (WrapperException e) {
           e.printStackTrace();
           throw new RuntimeException(e);
        }
    }

    /**
     * Holds the entity whose fields are forwarded unchanged. execute does no validation, so empty
     * or null fields reach the endpoint as they are.
     */
    public static class Request {
        public RegisterBasic registerBasic;

        public Request(RegisterBasic registerBasic) {
            this.registerBasic = registerBasic;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
