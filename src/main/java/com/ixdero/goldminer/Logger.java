package com.ixdero.goldminer;

/**
 * Monkey Print under the names its callers use.
 */
class Logger {
    static int log(String s) { return TextUtil.print(s); }
    static int logError(String s) { return TextUtil.print(s); }
}
