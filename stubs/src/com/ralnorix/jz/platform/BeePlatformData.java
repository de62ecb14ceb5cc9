/* Stand-in for the Bee platform SDK (com.ralnorix.jz), which is not served: the init settings. */
package com.ralnorix.jz.platform;

/**
 * Setters store values unchecked, and only realSwitch and hidePlatformGift can be read back;
 * toString gives e.g. "game g1 real_switch 1 hideGuest false hideCoin true".
 */
public class BeePlatformData {
    private int realSwitch;
    private boolean hideGuest;
    private String gameId;
    private String beeVersion;
    private String aliAuthSecret;
    private boolean hideTitleAndUIMenu;
    private boolean hidePlatformCoin;
    private boolean hidePlatformGift;
    private boolean bgTranslucent;
    private boolean floatBarAutoControl;

    public int getRealSwitch() {
        return realSwitch;
    }

    public void setRealSwitch(int realSwitch) {
        this.realSwitch = realSwitch;
    }

    public void setHideGuest(boolean hideGuest) {
        this.hideGuest = hideGuest;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setBee_version(String beeVersion) {
        this.beeVersion = beeVersion;
    }

    public void setALiAuthSecret(String aliAuthSecret) {
        this.aliAuthSecret = aliAuthSecret;
    }

    public void setHideTitleAndUIMenu(boolean hideTitleAndUIMenu) {
        this.hideTitleAndUIMenu = hideTitleAndUIMenu;
    }

    public void setHidePlatformCoin(boolean hidePlatformCoin) {
        this.hidePlatformCoin = hidePlatformCoin;
    }

    public boolean isHidePlatformGift() {
        return hidePlatformGift;
    }

    public void setHidePlatformGift(boolean hidePlatformGift) {
        this.hidePlatformGift = hidePlatformGift;
    }

    public void setBgTranslucent(boolean bgTranslucent) {
        this.bgTranslucent = bgTranslucent;
    }

    public void setFloatBarAutoControl(boolean floatBarAutoControl) {
        this.floatBarAutoControl = floatBarAutoControl;
    }

    @Override
    public String toString() {
        return "game " + gameId + " real_switch " + realSwitch + " hideGuest " + hideGuest + " hideCoin " + hidePlatformCoin;
    }
}
