/*
 * Sends a list of security questions to an edit endpoint in one call and returns the endpoint's
 * VoidEntity in a Response. The Request holds the list, and execute passes that same list
 * reference straight to the endpoint without copying or checking it, so an empty list is forwarded
 * as is. Endpoint failures reach the caller as a RuntimeException wrapping the WrapperException.
 */
package com.selvatro.reset.useCase.edit;

import com.selvatro.reset.endpoints.edit.EditSecurityQuestionInterface;
import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class EditSecurityQuestionUseCase implements UseCase<EditSecurityQuestionUseCase.Request, EditSecurityQuestionUseCase.Response> {

    public EditSecurityQuestionInterface EditSecurityQuestionEndpoint;

    public EditSecurityQuestionUseCase(EditSecurityQuestionInterface EditSecurityQuestionEndpoint) {
        this.EditSecurityQuestionEndpoint = EditSecurityQuestionEndpoint;
    }

    @Override
    public Response execute(Request request){
        VoidEntity voidEntity = null;
        try{
            // Only the request itself must be non-null here; a null list is handed on to the
            // endpoint unchanged.
            voidEntity = this.EditSecurityQuestionEndpoint.get(request.securityQuestionsList);
        }catch(WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        Response response = new Response(voidEntity);
        return response;
    }

    public static class Request {
        public List<SecurityQuestions> securityQuestionsList;

        public Request(List<SecurityQuestions> securityQuestionsList) {
            this.securityQuestionsList = securityQuestionsList;
        }

    }

    public static class Response{
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity){
            this.voidEntity = voidEntity;
        }
    }
}
