/*
 * Receives the result of a permission request and ignores it, because both the granted and the
 * denied callbacks are empty, so neither outcome changes anything.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.ralnorix.jz.permissions.OnPermission;

import java.util.List;

final class PermissionCallback implements OnPermission {
    final QqChannelSdk owner;

    PermissionCallback(QqChannelSdk owner) {
        this.owner = owner;
    }

    @Override
    public final void hasPermission(List<String> grantedPermission, boolean isAll) {
    }

    @Override
    public final void noPermission(List<String> deniedPermission, boolean quick) {
    }
}
