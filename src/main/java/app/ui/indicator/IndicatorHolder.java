package app.ui.indicator;

import com.seldara.yedw.weight.seekbar.custom.IndicatorSeekBar;

public class IndicatorHolder {
    /**
     * The seek bar argument is ignored; nothing is stored.
     */
    public IndicatorHolder(IndicatorSeekBar indicatorSeekBar) {
    }

    /**
     * Nothing to refresh here: the holder keeps no view, the seek bar draws the indicator itself.
     */
    public void refresh() {
    }
}
