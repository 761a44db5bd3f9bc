package com.ixdero.goldminer;

class Clock {
    static SessionData sessionState;
    static GameView playerState;
    static Input engine;
    static int screenWidth;
    static int screenHeight;
    static IntPair[] cells;
    static IntPair cursor;
    static int currentLevel;

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static String getAssetUrl(String url) {
        return engine.readText(PathResolver.resolvePath(url));
    }

    /**
     * Keeps currentLevel and the engine state set to the same value.
     */
    public static void setLevel(int score) {
        currentLevel = score;
        engine.setState(score);
    }

    /**
     * onResize runs only when the size actually changes. With callResize false, only the cached
     * size is updated.
     */
    public static void updateScreenSize(boolean callResize) { 
        int _w = engine.getWidth();
        int _h = engine.getHeight();
        if (_w != screenWidth ||  _h != screenHeight) {
            screenWidth = _w;
            screenHeight = _h;
            if (callResize) {
                sessionState.onResize();
            }
        }
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setStatusText(String text) {
        engine.getIndex(text);
    }

    /**
     * Builds cells from the engine items with duplicate coordinates dropped, keeping the order of
     * first appearance.
     */
    public static void buildCellGrid() { 
        GridCoord[] gridCoords = engine.getItems();

        SubtractComparator cellMap = new SubtractComparator().create();
        ItemList cellList = new ItemList().init();

        // The key is unique only while y is between 0 and 65535. For example, (1,0) and (0,65536)
        // both give 65536.
        for (int i = 0; i < TextUtil.arrayLength(gridCoords); i++) {
            //create an integer hash from x,y using shifting so that there is no duplicates
            int iC = (gridCoords[i].x << 16) | (gridCoords[i].y);
            //if the hash is not duplicated, create a new cell
            if (!cellMap.containsKey(iC)) {
                IntPair gridCoord = new IntPair().set(gridCoords[i].x, gridCoords[i].y);
                cellMap.put(iC, gridCoord);
                cellList.add(gridCoord);
            }
        }
        //build an array from the list
        cells = cellList.toArray();
        //falls back to the screen size when no item is given
        GridCoord ad = engine.getItem();
        if (ad != null) {
            cursor = new IntPair().set(ad.x, ad.y);
        } else {
            cursor = new IntPair().set(getScreenWidth(), getScreenHeight());
        }
    }


    public static void resetStatus() {
        TextUtil.fatalError("");
    }

    /**
     * Returns the engine's elapsed time. currentLevel is not read here.
     */
    public static int now() {
        return engine.getElapsedTime();
    }

    public static String getLevelName() {
        return engine.getPlatform();
    }

    public static String loadText(String path) { return getAssetUrl(path); }
    public static int getDisplayWidth() { return getScreenWidth(); }
    public static int getDisplayHeight() { return getScreenHeight(); }
}
