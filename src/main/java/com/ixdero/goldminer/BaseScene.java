package com.ixdero.goldminer;

/**
 * SessionData under the name GameScene extends.
 */
class BaseScene extends SessionData {
}
