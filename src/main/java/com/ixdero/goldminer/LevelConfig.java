package com.ixdero.goldminer;

// GameScene reaches the GUI globals under this name.
final class LevelConfig extends Game {}
