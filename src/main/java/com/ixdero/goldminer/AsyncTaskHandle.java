/*
 * Wraps one DownloadTask so a caller can open a request, send it and be told when it ends. start()
 * or begin() opens a fresh task and stores the listener. send() then registers the handle with
 * TaskQueue and fires the task. onComplete() ignores calls while the task still runs; after that
 * it deregisters the handle and passes it to the listener, which can read the body through
 * getResult(). Calling send() before start() does nothing, because there is no task yet.
 */
package com.ixdero.goldminer;

class AsyncTaskHandle implements TaskCallback
{
        DownloadTask task = null;
        TaskFinishedListener listener = null;

        public final void send()
        {
                if (task == null) {
                        return;
                }
                if (task.isRunning()) {
                        return;
                }
                // Registration happens before task.send(), so the handle is already queued when
                // the request goes out.
                TaskQueue.addObject(this);
                task.send();
        }

        public final void start(String method, String url, TaskFinishedListener l, int timeout)
        {
                // A running task is never replaced, so start() while a request is under way returns
                // without doing anything.
                if ((task != null) && (task.isRunning())) {
                        return;
                }
                task = new DownloadTask();
                listener = l;
                task.open(method, url, timeout);
        }

        public final AsyncTaskHandle begin(String method, String url, TaskFinishedListener l, int timeout)
        {
                start(method, url, l, timeout);
                return this;
        }

        public final String getResult()
        {
                if (task == null) {
                        return "";
                }
                return task.getResponse();
        }

        @Override
        public final void onComplete()
        {
                if (task.isRunning()) {
                        return;
                }
                TaskQueue.removeObject(this);
                listener.onFinished(this);
        }
}
