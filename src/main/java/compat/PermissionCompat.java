/*
 * Forwards permission protection queries directly to the platform PermissionInfo getters, one
 * static call per method, with no version checks.
 */
package compat;

import android.content.pm.PermissionInfo;

import androidx.annotation.DoNotInline;

public abstract class PermissionCompat {
   @DoNotInline
   public static int getProtectionFlags(PermissionInfo info) {
      return info.getProtectionFlags();
   }

   @DoNotInline
   public static int getProtection(PermissionInfo info) {
      return info.getProtection();
   }
}
