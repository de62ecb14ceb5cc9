/* Stand-in for the Bee platform SDK's permission helper (com.ralnorix.jz), which is not served. */
package com.ralnorix.jz.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
