// Stand-in for the Velmenix player SDK (com.velmenix.android, not served by any reachable
// registry). It decodes nothing and draws nothing, but goes through the player's states as the
// SDK does and tells its observers ("stateChanged"): setEmbedCode asks the token generator for a
// token and makes the item READY, play -> PLAYING, pause -> PAUSED, suspend -> SUSPENDED,
// resume -> back to the state before suspending. An empty embed code fails (false).
package com.velmenix.android;

import com.velmenix.android.item.Video;

import java.util.Collections;
import java.util.Observable;

public class VelmenixPlayer extends Observable {

    public enum State {
        INIT, LOADING, READY, PLAYING, PAUSED, COMPLETED, SUSPENDED, ERROR
    }

    public enum ActionAtEnd {
        CONTINUE, PAUSE, STOP, RESET
    }

    public static boolean enableHLS = false;
    public static boolean enableCustomHLSPlayer = false;

    private final String partnerCode;
    private final PlayerDomain domain;
    private final EmbedTokenGenerator tokenGenerator;
    private State state = State.INIT;
    private State stateBeforeSuspend;
    private ActionAtEnd actionAtEnd = ActionAtEnd.CONTINUE;
    private Video currentItem;
    private String embedToken;
    private String adSetCode;
    private String error;

    public VelmenixPlayer(String partnerCode, PlayerDomain domain, EmbedTokenGenerator tokenGenerator, Object options) {
        this.partnerCode = partnerCode;
        this.domain = domain;
        this.tokenGenerator = tokenGenerator;
    }

    public static String getVersion() {
        return "stand-in 0";
    }

    public void setActionAtEnd(ActionAtEnd actionAtEnd) {
        this.actionAtEnd = actionAtEnd;
    }

    public State getState() {
        return state;
    }

    public String getError() {
        return error;
    }

    public Video getCurrentItem() {
        return currentItem;
    }

    /** The token the generator gave for the current item, or null. */
    public String getEmbedToken() {
        return embedToken;
    }

    public String getAdSetCode() {
        return adSetCode;
    }

    public int getDuration() {
        return 0;
    }

    public int getPlayheadTime() {
        return 0;
    }

    public int getPlayheadPercentage() {
        return 0;
    }

    public boolean setEmbedCode(String embedCode) {
        return setEmbedCodeWithAdSetCode(embedCode, null);
    }

    public boolean setEmbedCodeWithAdSetCode(String embedCode, String adSetCode) {
        if (embedCode == null || embedCode.isEmpty()) {
            error = "No embed code";
            setState(State.ERROR);
            return false;
        }
        this.adSetCode = adSetCode;
        setState(State.LOADING);
        currentItem = new Video(embedCode, null);
        embedToken = null;
        if (tokenGenerator != null) {
            tokenGenerator.getTokenForEmbedCodes(Collections.singletonList(embedCode), new EmbedTokenGeneratorCallback() {
                @Override
                public void setEmbedToken(String token) {
                    embedToken = token;
                }
            });
        }
        setState(State.READY);
        return true;
    }

    public void play() {
        if (currentItem != null && state != State.ERROR) {
            setState(State.PLAYING);
        }
    }

    public void pause() {
        if (state == State.PLAYING) {
            setState(State.PAUSED);
        }
    }

    public void suspend() {
        if (state != State.SUSPENDED && currentItem != null) {
            stateBeforeSuspend = state;
            setState(State.SUSPENDED);
        }
    }

    public void resume() {
        if (state == State.SUSPENDED) {
            setState(stateBeforeSuspend == null ? State.READY : stateBeforeSuspend);
        }
    }

    private void setState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        setChanged();
        notifyObservers(new VelmenixNotification(VelmenixNotification.STATE_CHANGED_NOTIFICATION_NAME, newState));
    }
}
