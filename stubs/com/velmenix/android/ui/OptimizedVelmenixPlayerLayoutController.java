// Stand-in for the Velmenix player SDK (not served by any reachable registry): binds a player to
// its layout and controls.
package com.velmenix.android.ui;

import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.VelmenixPlayerLayout;

public class OptimizedVelmenixPlayerLayoutController {
    private final VelmenixPlayerLayout layout;
    private final VelmenixPlayer player;
    private final VelmenixControls controls = new VelmenixControls();

    public OptimizedVelmenixPlayerLayoutController(VelmenixPlayerLayout layout, VelmenixPlayer player) {
        this.layout = layout;
        this.player = player;
    }

    public VelmenixPlayer getPlayer() {
        return player;
    }

    public VelmenixPlayerLayout getLayout() {
        return layout;
    }

    public VelmenixControls getControls() {
        return controls;
    }
}
