/*
 * Turns any exception that reaches Jersey into a JSON ExceptionView response. Each branch picks a
 * base response and a message, and only the fallback branch logs, with the stack trace.
 */
package fi.evrivan.snoozy.mappers.exceptions;

import fi.evrivan.snoozy.experimental.optional.EmptyOptionalException;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * Answers every exception with an {@link ExceptionView} whose code is the HTTP status: a
 * WebApplicationException keeps its status and message, an EmptyOptionalException is 404 and
 * anything else is 500.
 */
public class ExceptionViewMapper implements ExceptionMapper<Throwable> {
    private static final Logger LOGGER = Logger.getLogger(ExceptionViewMapper.class.getName());

    @Override
    public Response toResponse(Throwable exception) {
        Response response;
        String message;
        if (exception instanceof WebApplicationException) {
            // The exception's own response keeps its status and headers, and its message, such as
            // "HTTP 403 Forbidden", goes into the body as is.
            response = ((WebApplicationException) exception).getResponse();
            message = exception.getMessage();
        } else if (exception instanceof EmptyOptionalException) {
            response = Response.status(Response.Status.NOT_FOUND).build();
            message = Response.Status.NOT_FOUND.getReasonPhrase();
        } else {
            LOGGER.log(Level.SEVERE, "Request failed", exception);
            response = Response.serverError().build();
            message = Response.Status.INTERNAL_SERVER_ERROR.getReasonPhrase();
        }
        ExceptionView view = new ExceptionView.Builder()
                .setCode(response.getStatus())
                .setMessage(message)
                .build();
        // fromResponse copies the chosen response's status and headers, and the view replaces any
        // entity it had. The view code always equals that status, for example 404 with "Not Found"
        // for an empty optional.
        return Response.fromResponse(response).entity(view).type(MediaType.APPLICATION_JSON_TYPE).build();
    }
}
