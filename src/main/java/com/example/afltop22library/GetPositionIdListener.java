/*
 * Callback that receives a position UUID together with that position's players.
 */
package com.example.afltop22library;

import com.example.afltop22library.model.ValidPlayer;

import java.util.List;

public interface GetPositionIdListener {
    void getPlayersbyPosition(String UUID, List<ValidPlayer> players);
}
