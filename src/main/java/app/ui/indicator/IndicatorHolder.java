package app.ui.indicator;

import com.seldara.yedw.weight.seekbar.custom.IndicatorSeekBar;

public class IndicatorHolder {
    /**
     * The seek bar argument is ignored; nothing is stored.
     */
    public IndicatorHolder(IndicatorSeekBar indicatorSeekBar) {
    }
}
