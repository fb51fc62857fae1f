package requester;

import http.RequestHandler;
import http.WrapperException;

import org.json.JSONException;

/**
 * One server call: the composer writes the request, the handler sends it and the interpreter reads
 * the reply. Every failure reaches the caller as a WrapperException whose cause is the original
 * exception, the interpreters' domain exceptions included.
 */
public abstract class Requester<Input, Output> {

    public final RequestHandler handler;
    public final Composer<Input> composer;
    public final Interpreter<Output> interpreter;

    public Requester(RequestHandler handler, Composer<Input> composer, Interpreter<Output> interpreter) {
        this.handler = handler;
        this.composer = composer;
        this.interpreter = interpreter;
    }

    public Output apply(Input input) throws WrapperException {
        try {
            return interpreter.interpret(handler.run(composer.compose(input)));
        } catch (JSONException e) {
            throw new WrapperException(e);
        } catch (RuntimeException e) {
            throw new WrapperException(e);
        }
    }
}
