/*
 * A caller builds one executor for a use case and its two callbacks, and may call execute many
 * times. Each call becomes a separate task on the shared pool. For each call one callback is
 * posted to the main looper, with no set order relative to other calls.
 */
package app.error;

import android.os.Handler;
import android.os.Looper;

import com.selvatro.reset.utils.UseCase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a use case off the main thread and hands its response, or the exception it threw, to the
 * callbacks on the main thread.
 */
public class UseCaseExecutor<Response> {

    public interface OnSuccessCallback<Response> {
        void onSuccess(Response response);
    }

    public interface OnErrorCallback {
        void onError(Exception exception);
    }

    /**
     * Shared by every executor; a cached pool starts threads as needed and reuses idle ones.
     */
    public static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public final UseCase<Object, Response> useCase;
    public final OnSuccessCallback<Response> onSuccess;
    public final OnErrorCallback onError;

    @SuppressWarnings("unchecked")
    public <Request> UseCaseExecutor(UseCase<Request, Response> useCase, OnSuccessCallback<Response> onSuccess, OnErrorCallback onError) {
        // The cast lets execute take any Object; the request's type is not checked here.
        this.useCase = (UseCase<Object, Response>) useCase;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public void execute(final Object request) {
        final Handler main = new Handler(Looper.getMainLooper());
        BACKGROUND.execute(() -> {
            try {
                final Response response = useCase.execute(request);
                main.post(() -> onSuccess.onSuccess(response));
            } catch (final Exception e) {
                main.post(() -> onError.onError(e));
            }
        });
    }
}
