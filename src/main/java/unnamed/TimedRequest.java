package unnamed;

/**
 * Base class holding a request and its timestamp.
 */
public abstract class TimedRequest {

    /**
     * Set once at construction; subclasses read it with the request.
     */
    public final long timestamp;

    public final RequestData request;

    public TimedRequest(RequestData request, long timestamp) {
        this.timestamp = timestamp;
        this.request = request;
    }
}
