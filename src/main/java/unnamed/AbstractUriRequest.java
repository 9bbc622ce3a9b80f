package unnamed;

import java.net.URI;

/** A request for a URI with its options. */
public abstract class AbstractUriRequest {
    public final URI uri;
    public final RequestOptions options;

    public AbstractUriRequest(URI uri, RequestOptions options) {
        this.uri = uri;
        this.options = options;
    }
}
