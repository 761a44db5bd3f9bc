package com.ixdero.goldminer;

/**
 * GameScene3's server notice (menuPanel): the ServerErrorDialog under the names GameScene3 calls.
 */
class NoticeScreen extends ServerErrorDialog {
    public final NoticeScreen create() {
        super.initialize();
        return this;
    }

    public final void init() {
        super.load();
    }
}
