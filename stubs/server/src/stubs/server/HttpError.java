// Stand-in for the app's backend, written for tests and local runs: an error answer (status and
// message) thrown by a handler and sent as {"message": ...}.
package stubs.server;

final class HttpError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;

    HttpError(int status, String message) {
        super(message);
        this.status = status;
    }
}
