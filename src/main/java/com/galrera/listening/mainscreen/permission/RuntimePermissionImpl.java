/*
 * Runs runtime permission requests for an activity. It works out which of the app's manifest
 * permissions are still missing, asks the system for them, and reports full success through a
 * Listener, which must be set before any request. The activity must forward its permission results
 * to onRequestPermissionsResult. If a needed permission is denied, a non-cancelable rationale
 * dialog offers to ask again, or to open the app's settings page once the system no longer
 * prompts; checkResultFromSettings then rechecks when the user returns. permissionsNeeded is
 * shared state: the request paths rewrite it and the result handler reads it.
 */
package com.galrera.listening.mainscreen.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galrera.listening.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuntimePermissionImpl implements RuntimePermission {

  /**
   * The two request codes let onRequestPermissionsResult tell the general request from the
   * storage-only one; any other code is ignored.
   */
  private static final int PERMISSIONS_REQUEST_CODE = 1;
  private static final int STORAGE_PERMISSION_REQUEST_CODE = 2;
  private static final String STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
  private static final String STORAGE_PERMISSION_READ = "android.permission.READ_EXTERNAL_STORAGE";
  private static final int ALL_FILES_ACCESS_PERMISSION = 3;
  private static final String USB_PERMISSION = "android.permission.USB_PERMISSION";
  private static final String PACKAGE_URI_PREFIX = "package:";


  /**
   * Permissions asked for in the latest request. Results are checked against this array, so it has
   * to be set before the matching result arrives.
   */
  private String[] permissionsNeeded;
  private Listener listener;
  private AppCompatActivity activity;
  private AlertDialog rationaleDialog;

  /**
   * Chooses between two behaviours of the rationale dialog's positive button: opening app
   * settings, or asking again.
   */
  private boolean showSettings;

  public RuntimePermissionImpl(AppCompatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void requestPermissions() {
    // Besides answering the check, hasPermissions refills permissionsNeeded with only the missing
    // permissions, so the system request covers just those.
    if (hasPermissions(getContext())) {
      listener.onPermissionsGranted();
    } else {
      ActivityCompat.requestPermissions(activity, permissionsNeeded, PERMISSIONS_REQUEST_CODE);
    }
  }

  @Override
  public boolean hasStoragePermission() {
    // Both write and read storage permissions must be granted; the static overload below checks
    // only the write permission.
    return ContextCompat.checkSelfPermission(getContext(), STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(getContext(), STORAGE_PERMISSION_READ) == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public void requestStoragePermission() {
    // Replaces permissionsNeeded, so the next result is judged against these two permissions only.
    permissionsNeeded = new String[]{STORAGE_PERMISSION, STORAGE_PERMISSION_READ};
    ActivityCompat.requestPermissions(activity, permissionsNeeded, STORAGE_PERMISSION_REQUEST_CODE);
  }

  /**
   * Keeps each requested permission that is not yet granted. It skips the foreground service
   * permission, the USB permission and both storage permissions, since storage has its own request
   * path.
   */
  private boolean hasPermissions(Context context) {
    // If the package lookup fails, this empty array leaves the list empty, and the method reports
    // that nothing is missing.
    String[] appPermissions = new String[0];
    try {
      appPermissions = getPermissions(context);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    List<String> requiredPermissionsList = new ArrayList<>();
    for (String permission : appPermissions) {
      if (!"android.permission.FOREGROUND_SERVICE".equals(permission) && !USB_PERMISSION.equals(permission)
              && !STORAGE_PERMISSION.equals(permission) && !STORAGE_PERMISSION_READ.equals(permission)
              && ContextCompat.checkSelfPermission(context, permission)
              != PackageManager.PERMISSION_GRANTED) {
        requiredPermissionsList.add(permission);
      }
    }
    permissionsNeeded = new String[requiredPermissionsList.size()];
    permissionsNeeded = requiredPermissionsList.toArray(permissionsNeeded);
    return requiredPermissionsList.isEmpty();
  }

  private String[] getPermissions(Context context) throws PackageManager.NameNotFoundException{
    return context.getPackageManager().getPackageInfo(context
            .getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
  }

  @Override
  public void onRequestPermissionsResult(
          int requestCode, String[] permissions, int[] grantResults) {
    // Results from other request codes are ignored, and so are empty results, which the system
    // delivers when a request is interrupted.
    if ((requestCode != PERMISSIONS_REQUEST_CODE && requestCode != STORAGE_PERMISSION_REQUEST_CODE) ||
            grantResults.length <= 0) {
      return;
    }

    // Keying the results by permission name makes the later lookup independent of the order the
    // system returns them in.
    Map<String, Integer> permissionResults = new HashMap<>();
    for (int i = 0; i < permissions.length; ++i) {
      permissionResults.put(permissions[i], grantResults[i]);
    }

    ArrayList<String> pendingPermissions = getPendingPermissions(permissionResults);

    if (pendingPermissions.isEmpty()) {
      listener.onPermissionsGranted();
    } else {
      onPermissionDenied(requestCode);
    }
  }

  /**
   * Collects the needed permissions whose result is a denial; a needed permission that is absent
   * from the results is not counted. For example, needed {A, B} with results {A: granted, B:
   * denied} gives [B].
   */
  private ArrayList<String> getPendingPermissions(Map<String, Integer> permissionResults) {
    ArrayList<String> pendingPermissionsList = new ArrayList<>();
    showSettings = false;
    for (String permissionNeeded : permissionsNeeded) {
      Integer permissionResult = permissionResults.get(permissionNeeded);
      if (permissionResult != null && permissionResult != PackageManager.PERMISSION_GRANTED) {
        // After a denial, no rationale means the system will not prompt again, so the dialog
        // switches to opening app settings. The flag is cleared at the start of each result.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionNeeded)) {
          showSettings = true;
        }
        pendingPermissionsList.add(permissionNeeded);
      }
    }
    return pendingPermissionsList;
  }

  private void onPermissionDenied(int requestCode) {
    showRationaleDialog(requestCode == STORAGE_PERMISSION_REQUEST_CODE);
  }

  /**
   * The dialog always lists a single storage row, whatever was denied. Only the button labels and
   * actions differ between the storage mode and the general mode.
   */
  private void showRationaleDialog(boolean requestingStoragePermission) {
    AlertDialog.Builder builder =
            new AlertDialog.Builder(
                    activity, R.style.PermissionDialogTheme);
    View view = View.inflate(getContext(), R.layout.dialog_permission_rationale, null);
    builder.setView(view);
    builder.setCancelable(false);

    ListView listView = view.findViewById(R.id.listPermissions);

    Button positiveButton = view.findViewById(R.id.positiveButton);

    Button negativeButton = view.findViewById(R.id.negativeButton);
    // In storage mode the negative button reads cancel and only dismisses the dialog; in general
    // mode it also finishes the activity.
    if (requestingStoragePermission) {
      negativeButton.setText(getContext().getString(R.string.cancel));
    }
    TextView textPermissionDialogDesc = view.findViewById(R.id.textPermissionDialogDesc);
    textPermissionDialogDesc.setText(
            String.format("%s %s", getContext().getString(R.string.app_name),
                    getContext().getString(R.string.txt_runtime_permission_message)));

    String[] storagePermissions = { getContext()
            .getString(R.string.txt_storage) };
    String[] storagePermissionsDesc = { getContext()
            .getString(R.string.txt_storage_access_desc) };

    listView.setAdapter(new PermissionAdapter(getContext(), storagePermissions, storagePermissionsDesc));

    // In settings mode the positive button is relabelled and a hint is shown, because asking again
    // would not prompt the user.
    if (showSettings) {
      positiveButton.setText(getContext().getString(R.string.settings));
      TextView settingsHint = view.findViewById(R.id.textSettingsHint);
      settingsHint.setVisibility(View.VISIBLE);
    }

    // The click handlers below read rationaleDialog when clicked, so it must be assigned here
    // before the user can press either button.
    rationaleDialog = builder.show();

    positiveButton.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // In settings mode the dialog stays open; checkResultFromSettings dismisses it
                // once everything is granted.
                if (showSettings) {
                  goToSettings();
                } else {
                  // The handler dismisses the dialog before asking again, repeating whichever kind
                  // of request led here.
                  rationaleDialog.dismiss();
                  if (requestingStoragePermission) {
                    requestStoragePermission();
                  }
                  else {
                    requestPermissions();
                  }
                }
              }
            });

    negativeButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            rationaleDialog.dismiss();
            if (!requestingStoragePermission) {
              activity.finish();
            }
          }
        });
  }

  private Context getContext() {
    return activity.getBaseContext();
  }

  @Override
  public void checkResultFromSettings() {
    // This expects the rationale dialog to have been shown. Success needs both the general set and
    // the storage pair, and hasPermissions rewrites permissionsNeeded along the way.
    if (hasPermissions(activity) && hasStoragePermission()) {
      rationaleDialog.dismiss();
      listener.onPermissionsGranted();
    }
  }

  @Override
  public boolean isRationaleShowing() {
    return rationaleDialog != null && rationaleDialog.isShowing();
  }

  private void goToSettings() {
    // Builds an app details settings intent whose data is "package:" followed by this app's
    // package name.
    Intent settingsIntent =
        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse(PACKAGE_URI_PREFIX + activity.getPackageName()));
    activity.startActivity(settingsIntent);
  }

  /**
   * Lets callers without an instance check for storage access, but it tests only the write
   * permission.
   */
  public static boolean hasStoragePermission(Context context) {
    return ContextCompat.checkSelfPermission(context, STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * Shows parallel title and description arrays as list rows. The row count comes from titles, so
   * descriptions must be at least as long.
   */
  private static class PermissionAdapter extends ArrayAdapter {

    private final String[] titles;
    private final String[] descriptions;

    PermissionAdapter(Context context, String[] titles, String[] descriptions) {
      super(context, R.layout.permission_item);
      this.titles = titles;
      this.descriptions = descriptions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled row is reused as it is; only a missing row is inflated.
      if (convertView == null) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.permission_item, parent, false);
      }
      TextView textPermissionTitle = convertView.findViewById(R.id.textPermissionTitle);
      TextView textPermissionDesc = convertView.findViewById(R.id.textPermissionDesc);

      textPermissionTitle.setText(titles[position]);
      textPermissionDesc.setText((descriptions[position]));

      return convertView;
    }

    @Override
    public int getCount() {
      return titles.length;
    }
  }
}
