/*
 * Runnable that passes a failed request's status code and error message to the callback's
 * onFailure when it runs.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

class FailureRunnable implements Runnable {
    final ResponseCallback callback;
    final Response response;
    final String errorMessage;

    FailureRunnable(ResponseCallback callback, Response response, String errorMessage) {
        this.callback = callback;
        this.response = response;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        // Only the code is read from the response; its streams and exception are not passed on.
        callback.onFailure(response.code, errorMessage);
    }
}
