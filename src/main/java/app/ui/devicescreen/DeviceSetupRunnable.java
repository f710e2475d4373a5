/*
 * Carries out one of five device screen actions for a single device, chosen by kind when built and
 * executed later on run. Kind 0 hides the banner and opens the device's tutorial video. Kind 1
 * shows the device's picture and switches the screen to its connecting state. Kind 2 removes the
 * device from the list. Kind 3 reports the initial ambience state as off, and any other kind
 * reports it as on. Each branch reads the screen's views at run time and skips any that are null.
 */
package app.ui.devicescreen;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.main.ui.DeviceBannerUiView;
import com.galrera.listening.devices.main.ui.DeviceMainUiImpl;
import com.galrera.listening.devices.main.ui.DeviceUi;
import com.galrera.listening.devices.main.ui.devicelist.DeviceListView;
import com.galrera.listening.settings.TutorialVideoFragmentFactory;

public final class DeviceSetupRunnable implements Runnable {
    public final int kind;
    public final DeviceMainUiImpl ui;
    public final ShureListeningDevice device;

    public DeviceSetupRunnable(DeviceMainUiImpl ui, ShureListeningDevice device, int kind) {
        this.kind = kind;
        this.ui = ui;
        this.device = device;
    }

    @Override
    public final void run() {
        DeviceBannerUiView deviceBannerUI;
        FragmentActivity activity;
        FragmentManager fragmentManager;

        switch (kind) {
            case 0:

                // A null result means the current view has no banner, so hiding is skipped but the
                // tutorial still opens.
                deviceBannerUI = DeviceMainUiImpl.asDeviceBannerUi(ui.deviceUi);

                if (deviceBannerUI != null) {
                    deviceBannerUI.hideBanner();
                }

                activity = ui.getActivity();

                // Without an attached activity there is no fragment manager, so the tutorial is
                // not created, though the banner has already been hidden by then.
                if (activity != null) {
                    fragmentManager = activity.getSupportFragmentManager();
                } else {
                    fragmentManager = null;
                }

                if (fragmentManager != null) {
                    TutorialVideoFragmentFactory.Companion.createTutorialFragment(fragmentManager, device);
                }

                return;
            case 1:

                LottieAnimationView animationView = ui.deviceImage;
                if (animationView != null) {
                    // The device type is mapped to a small index and the index to a drawable; for
                    // example eSHURE_CHIBI_BT_DEVICE gives 2, which selects ic_chibi_headphone.
                    ShureListeningDevice.ShureListeningDeviceType deviceType = this.device.GetDeviceType();
                    int imageIndex;

                    // A null type takes index -1, the same as an unlisted type.
                    if (deviceType == null) {
                        imageIndex = -1;
                    } else {
                        switch (deviceType) {
                            case eSHURE_DENALI_BT_DEVICE:
                                imageIndex = 1;
                                break;
                            case eSHURE_CHIBI_BT_DEVICE:
                                imageIndex = 2;
                                break;
                            case eSHURE_TELSTAR_BT_DEVICE:
                                imageIndex = 3;
                                break;
                            case eSHURE_SYVEREN_BT_DEVICE:
                                imageIndex = 4;
                                break;
                            case eSHURE_VAN_HALEN_BT_DEVICE:
                                imageIndex = 5;
                                break;
                            default:
                                imageIndex = -1;
                        }
                    }

                    int resId;

                    switch (imageIndex) {
                        case 1:
                            resId = ResourceIds.drawable.sbh_2350_active;
                            break;
                        case 2:
                            resId = ResourceIds.drawable.ic_chibi_headphone;
                            break;
                        case 3:
                            resId = ResourceIds.drawable.telstar_active;
                            break;
                        case 4:
                            resId = ResourceIds.drawable.ic_syveren_black;
                            break;
                        case 5:
                            resId = ResourceIds.drawable.aonic50gen2;
                            break;
                        // Index -1, from a null or unlisted type, falls back to telstar_active, so
                        // every device type gets some image.
                        default:
                            resId = ResourceIds.drawable.telstar_active;
                    }

                    animationView.setImageResource(resId);
                }

                // The connecting state is shown even when there is no image view to update.
                ui.showConnectingState();
                return;

            case 2:

                DeviceListView listView = ui.deviceListView;
                if (listView != null) {
                    listView.removeDevice(this.device);
                }

                return;
            case 3:

                DeviceUi ambienceOffUi = ui.deviceUi;

                if (ambienceOffUi != null) {
                    ambienceOffUi.onInitialAmbienceOff(device);
                }

                return;
            // Any kind other than 0 to 3 reports ambience on, so an unexpected kind is not
            // ignored.
            default:

                DeviceUi ambienceOnUi = ui.deviceUi;

                if (ambienceOnUi != null) {
                    ambienceOnUi.onInitialAmbienceOn(device);
                }

                return;
        }
    }
}
