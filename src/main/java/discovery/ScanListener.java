/*
 * Collects devices reported by the scanner into the scanning state's device list and chooses the
 * next discovery state once the scan ends. Repeated reports of a device already in the list are
 * logged and dropped. The manager moves to the discovering state only if the scan succeeded and
 * found at least one device. Otherwise it stops and reports discovery as complete.
 */
package discovery;

import com.galrera.implementation.controller.discoveryMgr.ScanningState;
import com.galrera.implementation.controller.scanner.DeviceScanner;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.BTDevice;

  public final class ScanListener
      implements DeviceScanner.Listener
  {
    private static final String SCA_TAG = "LDControl:ScanningState";

    public ScanListener(ScanningState scanningState) {
      this.scanningState = scanningState;
    }

    @Override
    public final void onDeviceDiscovered(final BTDevice device)
    {
      // isPresent keeps each device in the list only once, even when the scanner reports it
      // several times.
      if (!scanningState.devList.isPresent(device))
      {
        LDCLog.v(SCA_TAG,
            "Shure Device Discovered: " + device.GetName() + " Mac Addr:" + device
                .GetMacAddress());

        scanningState.devList.addBTDevice(device);
      } else
      {
        LDCLog.w(SCA_TAG, "Device already in discoveryList");
      }
    }

    @Override
    public final void onScanOperationCompleted(final SCAN_STATUS_CODE statusCode)
    {
      final String statusCodeStr = String.valueOf(statusCode);

      final int btDevListSize = scanningState.devList.getSize();
      LDCLog.v(SCA_TAG,
          "Scan Complete StatusCode: " + statusCodeStr + " BtDevList: " + btDevListSize);

      if (SCAN_STATUS_CODE.eSCAN_COMPLETED_SUCCESS == statusCode)
      {
        // For example, a successful scan with 2 devices moves on to discovering, while one with 0
        // devices stops.
        if (btDevListSize > 0)
        {
          scanningState.manager.setState(scanningState.manager.getDiscoveringState());
        } else
        {

          scanningState.manager.setState(scanningState.manager.getStoppedState());
          // The state is set to stopped before notifyDiscoveryComplete is called, so the notified
          // code sees the stopped state.
          scanningState.manager.notifyDiscoveryComplete(true);
        }
      } else
      {
        // Every status other than success stops discovery, and completion is still reported with
        // true.
        scanningState.manager.setState(scanningState.manager.getStoppedState());
        scanningState.manager.notifyDiscoveryComplete(true);
      }
    }

    public final ScanningState scanningState;
  }
