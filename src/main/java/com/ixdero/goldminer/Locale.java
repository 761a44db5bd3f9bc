package com.ixdero.goldminer;

// GameScene reaches the strings under this name.
final class Locale extends LocalStrings {}
