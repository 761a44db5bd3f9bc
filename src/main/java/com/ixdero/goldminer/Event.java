/*
 * Exposes inherited Product fields through differently named getters; for instance, getSender
 * returns purchaseTime and getPayload returns purchaseToken.
 */
package com.ixdero.goldminer;

class Event extends Product {
    public final Event self() {
        return this;
    }

    public final String getId() {
        return orderId;
    }

    public final String getSender() {
        return purchaseTime;
    }

    public final int getType() {
        return type;
    }

    public final String getKind() {
        return productId;
    }

    public final String getPayload() {
        return purchaseToken;
    }
}
