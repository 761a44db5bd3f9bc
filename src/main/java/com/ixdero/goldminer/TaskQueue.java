/*
 * Keeps a static list of callbacks and runs each one's onComplete in list order. activeObject
 * marks the running callback, makes nested updateAll calls return at once, and lets a callback
 * remove itself without the next one being skipped.
 */
package com.ixdero.goldminer;

class TaskQueue {
    static ObjectList objectList = new ObjectList().init();
    static TaskCallback activeObject;

    public static void addObject(TaskCallback callback) {
        // Duplicates are refused, so each callback runs at most once per pass.
        if (objectList.contains(callback)) {
            return;
        }
        objectList.add(callback);
    }

    public static void removeObject (TaskCallback callback) {
        if (callback == activeObject) {
            activeObject = null;
        }
        objectList.removeAll(callback);
    }

    public static int updateAll() {
        if (activeObject != null) {
            return 0;
        }
        int index = 0;
        while (index < objectList.size()) {
            activeObject = objectList.get(index);
            activeObject.onComplete();
            //an object that removed itself shifted the list, so the same index is visited again
            if (activeObject != null) {
                index++;
            }
        }
        activeObject = null;
        return 0;
    }
}
