/*
 * Sends the phone and is_payment values of a CreateOpt to the OTP endpoint and wraps the returned
 * VoidEntity in a Response. A WrapperException from the endpoint is printed and rethrown as a
 * RuntimeException, because execute declares no checked exceptions.
 */
package com.selvatro.reset.useCase.OTP;

import com.selvatro.reset.endpoints.OPT.CreateOTPInterface;
import com.selvatro.reset.entities.CreateOpt;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class CreateOTPCodeUseCase implements UseCase<CreateOTPCodeUseCase.Request, CreateOTPCodeUseCase.Response> {

    public CreateOTPInterface endpoint;

    public static  class Request{

        public CreateOpt createOpt;

        public Request(CreateOpt createOpt){
            this.createOpt = createOpt;
        }

    }

    public static  class Response{

        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity){
            this.voidEntity = voidEntity;
        }

    }

    public CreateOTPCodeUseCase (CreateOTPInterface endpoint){
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request model) {
        try {
                // A null model or createOpt throws NullPointerException before the endpoint is
                // called.
                VoidEntity voidEntity = this.endpoint.get(
                        model.createOpt.phone,
                        model.createOpt.is_payment);

            return new Response(voidEntity);

        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


}
