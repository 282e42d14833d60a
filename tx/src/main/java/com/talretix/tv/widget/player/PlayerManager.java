package com.talretix.tv.widget.player;

/**
 * Keeps the player that plays now, so a screen can release it when it closes.
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private NiceVideoPlayer currentPlayer;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentPlayer(NiceVideoPlayer player) {
        this.currentPlayer = player;
    }

    public void releasePlayer() {
        if (currentPlayer != null) {
            currentPlayer.releasePlayer();
            currentPlayer = null;
        }
    }
}
