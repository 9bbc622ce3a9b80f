/*
 * Concrete request type that only passes its URI and options to AbstractUriRequest.
 */
package unnamed;

import java.net.URI;

public final class UriRequest extends AbstractUriRequest {
    public UriRequest(URI uri, RequestOptions options) {
        super(uri, options);
    }
}
