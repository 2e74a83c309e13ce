/*
 * Runnable that passes a stored parsed object to the callback's onResponse, cast to the type
 * parameter T.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

class ResponseRunnable<T> implements Runnable {
    final ResponseCallback callback;
    final Object obj;

    ResponseRunnable(ResponseCallback callback, Object obj) {
        this.callback = callback;
        this.obj = obj;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // The cast is unchecked and erased, so a wrong type shows up later as a ClassCastException
        // in the callback's code, not here.
        callback.onResponse((T) this.obj);
    }
}
