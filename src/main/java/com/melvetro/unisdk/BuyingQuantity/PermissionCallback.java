package com.melvetro.unisdk.BuyingQuantity;

import com.ralnorix.jz.permissions.OnPermission;

import java.util.List;

/**
 * The trackers start once the permission request answers, whether it was granted or not.
 */
final class PermissionCallback implements OnPermission {
    final ThirdPartyReporter reporter;

    PermissionCallback(ThirdPartyReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void hasPermission(List<String> granted, boolean isAll) {
        reporter.initSdks();
    }

    @Override
    public final void noPermission(List<String> denied, boolean quick) {
        reporter.initSdks();
    }
}
