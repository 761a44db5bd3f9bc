package com.ixdero.goldminer;

/**
 * Wraps one DownloadTask and its TaskFinishedListener, delivering completion through TaskQueue.
 */
class AsyncTaskHandle implements TaskCallback
{
        DownloadTask task = null;
        TaskFinishedListener listener = null;

        public final void cancel()
        {
                if (task == null) {
                        return;
                }
                if (task.isFinished()) {
                        return;
                }
                TaskQueue.remove(this);
                task.cancel();
        }

        public final void start(String url, String savePath, TaskFinishedListener l, int id)
        {
                // A finished task is never replaced, so start() after completion returns without
                // doing anything.
                if ((task != null) && (task.isFinished())) {
                        return;
                }
                task = new DownloadTask();
                listener = l;
                task.start(url, savePath, id);
        }

        public final AsyncTaskHandle begin(String url, String savePath, TaskFinishedListener l, int id)
        {
                start(url, savePath, l, id);
                return this;
        }

        /**
         * Returns an empty string before any task has been started.
         */
        public final String getResult()
        {
                if (task == null) {
                        return "";
                }
                return task.getResult();
        }

        @Override
        public final void onComplete()
        {
                if (task.isFinished()) {
                        return;
                }
                TaskQueue.complete(this);
                listener.onFinished(this);
        }
}
