/*
 * Connects platform view callbacks to the running game through Engine.game. setup installs the
 * renderer, audio device and input buffer and then calls initGame. step polls input, runs
 * updateFrame and resets input. drawFrame wraps loading or normal rendering in begin and end frame
 * calls, based on the renderer state.
 */
package com.ixdero.goldminer;

class GameView extends BaseView
{
    FlagRenderer renderer;
    SoundManager audio;
    InputBuffer input;

    public GameView self()
    {
        return this;
    }

    @Override
    public void setup()
    {
        this.renderer = new FlagRenderer();
        Graphics.setRenderer(this.renderer);
        Graphics.setFont(null);
        this.audio = new SoundManager();
        AudioEngine.setAudioDevice(this.audio);
        this.input = (new InputBuffer()).create();
        InputState.setInputBuffer(this.input);
        Clock.updateScreenSize(false);
        Clock.enumDisplayModes();
        // Called last, so initGame runs only after the renderer, audio device and input buffer are
        // installed.
        Engine.game.initGame();
    }

    @Override
    public void onKeyEvent(int action, int keyCode)
    {
        // Every key event reaches the buffer. Only action 1 with code 432 calls onExit, and only
        // with code 416 calls onBack.
        this.input.setKey(action, keyCode);
        if (action == 1)
        {
            if (keyCode == 432)
            {
                Engine.game.onExit();
            }
            else if (keyCode == 416)
            {
                Engine.game.onBack();
            }
        }
    }

    @Override
    public void onTouchEvent(int event, int id, float x, float y)
    {
        this.input.setTouch(event, id, x, y);
    }

    @Override
    public void onSensorEvent(int event, int id, float v1, float v2,
        float v3)
    {
        this.input.setSensor(event, id, v1, v2, v3);
    }

    @Override
    public void pause()
    {
        // The game suspends before audio pauses, and resume reverses that order. Audio restarts
        // before the game's onResume.
        Engine.game.onSuspend();
        this.audio.pauseAll();
    }

    @Override
    public void resume()
    {
        this.audio.resumeAll();
        Engine.game.onResume();
    }

    @Override
    public void step()
    {
        Clock.updateScreenSize(true);
        // Input is polled before updateFrame and reset after it, so each frame's update sees only
        // that frame's input.
        this.input.poll();
        Engine.game.updateFrame();
        this.input.reset();
    }

    @Override
    public void drawFrame()
    {
        Clock.updateScreenSize(true);
        // State 0 skips beginFrame and endFrame but still presents. State 2 renders the loading
        // screen instead of the game.
        int rendererState = this.renderer.getState();
        if (rendererState != 0)
        {
            Graphics.beginFrame();
        }
        if (rendererState == 2)
        {
            Engine.game.onLoading();
        }
        else
        {
            Engine.game.onRender();
        }
        if (rendererState != 0)
        {
            Graphics.endFrame();
        }
        this.renderer.present();
    }

    @Override
    public void onDisposed()
    {
        this.renderer.release();
    }
}
