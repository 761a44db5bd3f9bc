/*
 * Subclass of AppContext whose constructor only passes the activity and the view up to it.
 */
package com.ixdero.goldminer;

class StubView extends AppContext {
   public StubView(GameActivity activity, GameActivity.GameView params) {
      super(activity, params);
   }
}
