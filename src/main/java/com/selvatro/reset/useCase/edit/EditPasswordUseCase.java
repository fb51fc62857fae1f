/*
 * Submits a password change. execute takes the current and new password from the request's
 * EditPassword, sends both to the endpoint in one call, and wraps the VoidEntity it returns in a
 * Response. A WrapperException is printed and rethrown unchecked, so the caller never receives a
 * Response for a failed change.
 */
package com.selvatro.reset.useCase.edit;

import com.selvatro.reset.endpoints.edit.EditPasswordInterface;
import com.selvatro.reset.entities.EditPassword;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class EditPasswordUseCase implements UseCase<EditPasswordUseCase.Request, EditPasswordUseCase.Response> {

    public EditPasswordInterface EditPasswordEndpoint;

    public EditPasswordUseCase(EditPasswordInterface EditPasswordEndpoint) {
        this.EditPasswordEndpoint = EditPasswordEndpoint;
    }

    @Override
    public Response execute(Request request){
        VoidEntity voidEntity = null;
        try{
            // The current password is passed before the new one. The endpoint receives both
            // exactly as given, with no checks or comparison here.
            voidEntity = this.EditPasswordEndpoint.get(request.editPassword.password ,request.editPassword.newPassword);
        }catch(WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        Response response = new Response(voidEntity);
        return response;
    }

    public static class Request {
        public EditPassword editPassword;

        public Request(EditPassword editPassword) {
            this.editPassword = editPassword;
        }

    }

    public static class Response{
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity){
            this.voidEntity = voidEntity;
        }
    }
}
