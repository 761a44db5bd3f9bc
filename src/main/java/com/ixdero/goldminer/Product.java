package com.ixdero.goldminer;

/**
 * A store product (Cerberus BBProduct, which the loader calls ResourceItem) with the purchase data
 * the store helper fills in. type 1 is consumable, 2 non-consumable; available means the store
 * knows it; flagged means a consumable bought earlier was consumed at store open and is still to
 * be credited; loaded means a non-consumable is owned.
 */
class Product {
    /**
     * Strings start empty, so an unfilled store field reads as "" rather than null.
     */
    String productId = "";
    int type;
    boolean available;
    boolean flagged;
    boolean loaded;
    String title = "";
    String description = "";
    String price = "";
    String orderId = "";
    String purchaseToken = "";
    String packageName = "";
    String purchaseTime = "";
}
