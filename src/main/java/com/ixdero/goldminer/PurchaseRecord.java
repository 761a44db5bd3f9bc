/*
 * Data record written under a purchase node. Its public fields and empty constructor let Firebase
 * map it to and from database values.
 */
package com.ixdero.goldminer;

//the store data structure for firebase database
@com.google.firebase.database.g
class PurchaseRecord {

    public String token;
    public String product;
    public String resit;
    public String is_validated;
    public PurchaseRecord() {}
    public PurchaseRecord(String product, String resit, String token) {
        // Every record built this way starts with is_validated set to IDLE.
        this.is_validated = "IDLE";
        this.product = product;
        this.resit = resit;
        this.token = token;
    }
}
