/*
 * Static wrappers that forward package signing queries to SigningInfo, PackageInfo and
 * PackageManager. Each method makes exactly one platform call and returns its result unchanged. No
 * method checks the platform level, so the caller must decide when these calls are available.
 */
package compat;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SignatureCompat {
   @Nullable
   @DoNotInline
   public static Signature[] getApkSigners(@NonNull SigningInfo info) {
      return info.getApkContentsSigners();
   }

   @DoNotInline
   public static long getVersionCodeLong(PackageInfo info) {
      return info.getLongVersionCode();
   }

   @Nullable
   @DoNotInline
   public static Signature[] getSigningHistory(@NonNull SigningInfo info) {
      return info.getSigningCertificateHistory();
   }

   @DoNotInline
   public static boolean isMultiSigned(@NonNull SigningInfo info) {
      return info.hasMultipleSigners();
   }

   @DoNotInline
   public static boolean matchesSigningCertificate(@NonNull PackageManager manager, @NonNull String packageName, @NonNull byte[] certificate, int type) {
      // The type argument is passed through as given. It selects the form the certificate bytes
      // take, either raw X.509 or a SHA-256 digest, as PackageManager defines it.
      return manager.hasSigningCertificate(packageName, certificate, type);
   }
}
