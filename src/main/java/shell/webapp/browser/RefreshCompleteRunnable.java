/*
 * Tells the refresh handler's pull-to-refresh layout that refreshing has finished; as a Runnable
 * it can be posted to run after a delay or on the UI thread.
 */
package shell.webapp.browser;

class RefreshCompleteRunnable implements Runnable {

    final PullRefreshHandler pullRefreshHandler;

    RefreshCompleteRunnable(PullRefreshHandler pullRefreshHandler) {
        this.pullRefreshHandler = pullRefreshHandler;
    }

    @Override
    public void run() {
        pullRefreshHandler.refreshLayout.refreshComplete();
    }
}
