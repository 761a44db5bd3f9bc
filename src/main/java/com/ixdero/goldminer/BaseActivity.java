package com.ixdero.goldminer;

// GameScene reaches the main-module globals under this name.
final class BaseActivity extends GameState {}
