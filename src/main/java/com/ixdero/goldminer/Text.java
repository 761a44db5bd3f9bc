package com.ixdero.goldminer;

// GameScene reaches the string helpers under this name.
final class Text extends TextUtil {}
