package com.ixdero.goldminer;

/**
 * Read-only accessors for fields inherited from Product.
 */
class Event extends Product {
    public final Event self() {
        return this;
    }

    public final String getPrimaryText() {
        return primaryText;
    }

    public final String getSecondaryText() {
        return secondaryText;
    }

    public final int getCount() {
        return count;
    }

    public final String getHintText() {
        return hintText;
    }

    public final String getIconName() {
        return iconName;
    }
}
