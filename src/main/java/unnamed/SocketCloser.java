/*
 * Ties an okio AsyncTimeout to a socket: when the timeout fires, timedOut closes the socket, and
 * wrapTimeout turns a failure into a SocketTimeoutException with the message "timeout".
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketCloser extends okio.AsyncTimeout {
    public final Socket socket;

    public SocketCloser(Socket socket) {
        this.socket = socket;
    }

    @Override // okio.AsyncTimeout
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            // Closing the socket makes any read or write blocked on it fail, which is how the
            // timeout takes effect.
            socket.close();
        } catch (Exception e) {
            // Close failures are logged rather than thrown, since timedOut runs on okio's watchdog
            // thread.
            PlatformLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e2) {
            // Only assertions that ListUtils.isIgnorableAssertion accepts are logged; any other is
            // rethrown.
            if (ListUtils.isIgnorableAssertion(e2)) {
                PlatformLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
                return;
            }
            throw e2;
        }
    }

    public final IOException wrapTimeout(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // With a null cause, the exception carries only its message.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }
}
