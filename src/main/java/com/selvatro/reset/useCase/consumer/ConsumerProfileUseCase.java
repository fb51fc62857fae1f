/*
 * Fetches a Consumer from a ConsumerProfileInterface. execute hands the request's VoidEntity
 * straight to get and wraps the returned Consumer in a Response. A WrapperException is printed and
 * rethrown as a RuntimeException with the original as cause.
 */
package com.selvatro.reset.useCase.consumer;

import com.selvatro.reset.endpoints.consumer.ConsumerProfileInterface;
import com.selvatro.reset.entities.Consumer;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ConsumerProfileUseCase implements UseCase<ConsumerProfileUseCase.Request, ConsumerProfileUseCase.Response>{
    public ConsumerProfileInterface consumerProfileInterface;
    public ConsumerProfileUseCase(ConsumerProfileInterface consumerProfileInterface){
        this.consumerProfileInterface= consumerProfileInterface;
    }
    public static class Request{
        public VoidEntity voidEntity;
        public Request(VoidEntity voidEntity){
                this.voidEntity=voidEntity;
        }
    }
    public static class Response{
        public Consumer consumer;
        public Response(Consumer consumer){
            this.consumer=consumer;
        }
    }
    @Override
    public Response execute(Request request){
        try{
            // request must be non-null for the field read to succeed. The VoidEntity itself is
            // passed on unchanged, including when it is null.
            return new Response(consumerProfileInterface.get(request.voidEntity));

        }catch (WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
