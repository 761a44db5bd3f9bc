package com.ixdero.goldminer;

class Clock {
    static GameView delegate;
    static Input engine;
    static int screenWidth;
    static int screenHeight;
    static IntPair[] displayModes;
    static IntPair desktopMode;
    static int updateRate;

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static String loadText(String url) {
        return engine.readText(PathResolver.resolvePath(url));
    }

    /**
     * Keeps updateRate and the engine's update rate set to the same value.
     */
    public static void setUpdateRate(int hz) {
        updateRate = hz;
        engine.setUpdateRate(hz);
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
                Engine.game.onResize();
            }
        }
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void saveState(String state) {
        engine.saveState(state);
    }

    /**
     * Builds displayModes from the engine's display modes with duplicate coordinates dropped, keeping the order of
     * first appearance.
     */
    public static void enumDisplayModes() { 
        GridCoord[] gridCoords = engine.getDisplayModes();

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
        displayModes = cellList.toArray();
        //falls back to the screen size when no item is given
        GridCoord ad = engine.getDesktopMode();
        if (ad != null) {
            desktopMode = new IntPair().set(ad.x, ad.y);
        } else {
            desktopMode = new IntPair().set(getScreenWidth(), getScreenHeight());
        }
    }


    public static void endApp() {
        TextUtil.fatalError("");
    }

    /**
     * Returns the engine's elapsed time.
     */
    public static int now() {
        return engine.getElapsedTime();
    }

    public static String loadState() {
        return engine.loadState();
    }
}
