/*
 * Wraps RecordBase's write and append calls as setters and adders; reset clears the base state and
 * returns this record so a caller can chain further calls.
 */
package com.ixdero.goldminer;

class DataRecord extends RecordBase {
    
    public DataRecord reset() {
        super.clear();
        return this;
    }
    
    public void setIndex(final int n) {
        super.writeIndex(n);
    }
    
    public void setLabel(final String s) {
        super.writeLabel(s);
    }
    
    public void addIndex(final int n) {
        this.appendIndex(n);
    }
    
    public void addLabel(final String s) {
        this.appendLabel(s);
    }
}
