/*
 * Callback that receives the ValidPlayer chosen by the user.
 */
package com.example.afltop22library;

import com.example.afltop22library.model.ValidPlayer;

public interface GetPlayerSelected{
    void getPlayerSelected(ValidPlayer player);
}
