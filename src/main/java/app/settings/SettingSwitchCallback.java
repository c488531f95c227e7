/*
 * Acts only for kind 2; every other kind ignores the change and returns Unit. For kind 2 the
 * choice is saved first and then pushed to the floating view, so both agree after every toggle.
 */
package app.settings;

import app.crosshair.prefs.CrosshairSettings;
import com.caldazo.walkr.theme.ThemeSwitch;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import overlay.OverlayController;

/** Setting switches; kind 2 is the crosshair's clickable switch: it stores the choice and applies it to the crosshair window. */
public final class SettingSwitchCallback implements Function2<ThemeSwitch, Boolean, Unit> {

    public final int kind;

    public SettingSwitchCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(ThemeSwitch view, Boolean checked) {
        if (kind == 2) {
            CrosshairSettings.INSTANCE.setCrosshairClickable(checked);
            OverlayController.INSTANCE.getFloatingSniperView().setIsClickable(checked);
        }
        return Unit.INSTANCE;
    }
}
