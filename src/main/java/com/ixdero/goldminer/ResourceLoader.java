/*
 * Drives product queries and purchases through a BillingHelper as a small state machine. enqueue
 * collects Event records of type 1 or 2 while the state is 0. start copies the queue into items,
 * moves to state 2, adds this object to TaskQueue and queries the helper. loadItem works only in
 * state 1: it moves to state 3 and purchases one item. onComplete does nothing while the helper is
 * purchasing. Otherwise it removes this object from TaskQueue, reads the helper's status and
 * finishes whichever state was pending. Each stored callback is cleared before it is invoked.
 */
package com.ixdero.goldminer;

class ResourceLoader implements TaskCallback {
    BillingHelper fileLoader = null;
    /**
     * 0 means the queue is open for enqueue and start; 1 means products are known and loadItem is
     * allowed; 2 means a query is running; 3 means a purchase is running; 4 makes onComplete
     * collect loaded type-2 items. A negative value makes start, loadItem and enqueue do nothing.
     */
    int state = 0;
    EntityList queue = new EntityList().init();
    Product[] items = new Product[0];
    ArrayReceiver startCallback = null;
    Event[] loadedItems = new Event[0];
    Event[] processedItems = new Event[0];
    Event[] pendingItems = new Event[0];
    Event currentItem = null;
    ResultListener itemCallback = null;
    StringComparator itemIndex = new StringComparator().init();
    ArrayResultListener finishCallback = null;

    public final ResourceLoader init() {
        fileLoader = new BillingHelper();
        return this;
    }

    public final void start(ArrayReceiver callback) {
        if (state >= 0) {
            if (state == 0) {
                int index = 0;
                items = new Product[queue.size()];

                while (index < queue.size()) {
                    items[index] = queue.get(index);
                    ++index;
                }

                startCallback = callback;
                state = 2;
                TaskQueue.addObject(this);
                fileLoader.queryProducts(items);
            }
        }
    }

    public final void loadItem(Event item, ResultListener callback) {
        if (state >= 0) {
            if (state == 1) {
                if (state != 0) {
                    currentItem = item;
                    itemCallback = callback;
                    state = 3;
                    TaskQueue.addObject(this);
                    fileLoader.purchase(item);
                }
            }
        }
    }

    public final void enqueue(String[] paths, int type) {
        if (state >= 0) {
            if (state == 0) {
                // Types other than 1 and 2 are dropped, and the same path can be queued more than
                // once.
                if (type == 1 || type == 2) {
                    int index = 0;

                    while (index < TextUtil.arrayLength(paths)) {
                        String path = paths[index];
                        ++index;
                        Event item = new Event().self();
                        item.productId = path;
                        item.type = type;
                        queue.add(item);
                    }

                }
            }
        }
    }

    /**
     * Worked: this is true in state 1 and in states 3 and up, and false in 0 and in 2; isReady is
     * true from 2 upward.
     */
    public final boolean isBusy() {
        return state > 0 && state != 2;
    }

    public final boolean isReady() {
        return state > 1;
    }

    public final Event[] getItems() {
        return loadedItems;
    }

    @Override
    public final void onComplete() {
        // While the helper is still purchasing, this returns early and leaves the object
        // registered in TaskQueue.
        if (!fileLoader.isPurchasing()) {
            TaskQueue.removeObject(this);
            int status = fileLoader.getState();
            int currentState = state;
            int i = 0;
            // state 2 is set by start(), state 3 by loadItem()
            if (currentState == 2) {
                EntityList loaded = new EntityList().init();
                EntityList typeOne = new EntityList().init();
                EntityList typeTwo = new EntityList().init();
                EntityList flagged = new EntityList().init();
                // On status 0, only available items are kept, indexed by productId, and the state
                // moves to 1 so loadItem can run. On failure the state goes back to 0 so the queue
                // can be extended and started again, and only the flagged list is filled.
                if (status == 0) {
                    EntityCursor iterator = queue.toCursor();

                    while (iterator.hasNext()) {
                        Event item = iterator.next();
                        if (item.available) {
                            loaded.add(item);
                            itemIndex.put(item.productId, item);
                            if (item.type == 1) {
                                typeOne.add(item);
                            }

                            if (item.type == 2) {
                                typeTwo.add(item);
                            }

                            if (item.flagged) {
                                flagged.add(item);
                            }
                        }
                    }

                    state = 1;
                } else {
                    EntityCursor iterator = queue.toCursor();

                    while (iterator.hasNext()) {
                        Event item = iterator.next();
                        if (item.available && item.flagged) {
                            flagged.add(item);
                        }
                    }

                    state = 0;
                }

                loadedItems = loaded.toArray();
                processedItems = typeOne.toArray();
                pendingItems = typeTwo.toArray();
                // The field is cleared before the call, so a callback that calls start again keeps
                // its new callback.
                ArrayReceiver callback = startCallback;
                startCallback = null;
                callback.onArray(status, flagged.toArray());
            } else if (currentState == 3) {
                // Only a type-2 item is marked loaded. The state returns to 1 on success or
                // failure, so another purchase can begin.
                if (status == 0) {
                    if (currentItem.type == 2) {
                        currentItem.loaded = true;
                    }

                }

                state = 1;
                ResultListener callback = itemCallback;
                itemCallback = null;
                callback.onResult(status, currentItem);
            } else if (currentState == 4) {
                EntityList loaded = new EntityList().init();
                if (status == 0) {
                    Event[] pending = pendingItems;

                    while (i < TextUtil.arrayLength(pending)) {
                        Event item = pending[i];
                        ++i;
                        if (item.loaded) {
                            loaded.add(item);
                        }
                    }

                }

                state = 1;
                ArrayResultListener callback = finishCallback;
                finishCallback = null;
                callback.onResults(status, loaded.toArray());
            }
        }
    }
}
