/*
 * Runs a firmware update of a true wireless pair as a state machine held in the state field: the
 * secondary device is updated first, then the primary. Start registers the device-type listener on
 * the primary and sends peer enable. Each call to advanceState with the sequencer performs one
 * step for the current state. Those steps schedule each device's DFU, stop and restart through the
 * AsyncExecutor. While a device updates, SequencerListener is registered on that device's
 * single-device updater. Listeners get phase notices, and GetPhaseData maps each phase to a fixed
 * slice of 0–100.
 */
package com.galrera.implementation.modules.fwUpdater.Tw1PairUpdater;

import app.util.CommonUtils;

import app.firmwareupdate.SequencerDeviceListener;
import app.firmwareupdate.SequencerListener;
import app.firmwareupdate.SyverenUpdateListener;
import app.firmwareupdate.Tw1UpdateListener;

import com.galrera.implementation.models.common.TruewirelessBtDevice;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ThreadUtils;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader;

import java.io.File;
import java.util.ArrayList;

/**
 * Updates the firmware of a true wireless pair: first the secondary, then the primary.
 * Phase progress is reported to the registered listeners.
 */
 public class TwFwUpdateSequencer implements FirmwareUpdater
{
		/**
		 * Constants and state codes sit in a nested interface, so every field here is implicitly
		 * public, static and final.
		 */
		interface Abstraction{
			public static String TAG = "LDControl:TwFwUpdateSequencer";
			/**
			 * Passed as the keep-alive delay when the primary is restarted after the secondary
			 * completes.
			 */
			public static  int  KA_TIMEOUT_MS = 20000; //20seconds
			/**
			 * Upper bound on retryEnablePeerDiscovery resends; passing it stops the sequencer with
			 * FAILED_TO_ENABLE_SECONDARY.
			 */
			public static int MAX_SETPEERENABLE_RETRY  = 10;

			/**
			 * Values of the state field; CommonUtils.getUpdateStepName turns them into names for
			 * log lines.
			 */
			interface FW_UPDATER_STATE {
				int IDLE = 1;
				int STARTED = 2;
				int WAITING_MOSI_FOR_SECONDARY = 3;
				int SECONDARY_UPDATING = 4;
				int SECONDARY_COMPLETED = 5;
				int WAITING_MOSI_FOR_PRIMARY = 6;
				int PRIMARY_UPDATING = 7;
				int DFU_WAITING_IDLE = 9;
				int DFU_COMPLETED = 10;
			}
		}
	// The primary device
    public final TruewirelessBtDevice primaryDevice;
    public final AsyncExecutor asyncExecutor;          // allows async execution by the sequencer

    /*
       Progress ranges per unit:
       Initializing = [ 0-10 ]
       Transfer = [11-30]
       Validation = [31-38]
       Reboot = [39-46]
       Commit = [47-48]
       Finalize = [49-50]
    */
    public final ArrayList<PhaseData> secondaryPhases = new ArrayList<>();
    /**
     * Both lists are filled in the constructor in phase order. The secondary list spans 0–50 and
     * the primary list spans 51–100, so the secondary fills the first half of the range.
     */
    public final ArrayList<PhaseData> primaryPhases = new ArrayList<>();

    // The secondary device
    public TruewirelessBtDevice secondaryDevice;
    /**
     * Counts peer-enable resends; it is reset to zero when failure is reported and when the
     * secondary completes.
     */
    public int retryCount = 0;
    /**
     * Chosen by device type in the constructor; null for types other than Telstar and Syveren.
     */
    public final SequencerDeviceListener deviceEventListener;
    /**
     * Receivers of phase updates and errors; RegisterListener keeps duplicates out.
     */
    public final ArrayList<Listener> listeners = new ArrayList<>();
    /**
     * Built with this sequencer during field initialisation. It is registered on a device's
     * single-device updater only while that device is updating.
     */
    public final SequencerListener updateListener = new SequencerListener(this);
	/**
	 * Set by Start and reused for both the secondary and the primary DFU.
	 */
	public File firmwareFile;
	/**
	 * When true, the secondary's PDL is cleared and its connection cleaned up after its update
	 * completes.
	 */
	public boolean clearPdl = true;
	/**
	 * Set to IDLE in the constructor.
	 */
	public int state;

	@Override
	public void Start (File firmwareFile, boolean clearPdl)
	{
		// Stored before Start's idle check, so the flag changes even when a non-idle sequencer
		// ignores this start.
		this.clearPdl = clearPdl;
		Start(firmwareFile);
	}

    @Override
    public void Start(File firmwareFile)
    {
        // Only an idle sequencer may start; a Start during an update is logged and dropped, and
        // firmwareFile keeps its old value.
        if (state != Abstraction.FW_UPDATER_STATE.IDLE) {
            LDCLog.w(Abstraction.TAG, "Ignoring FWUpdate Start. Sequnecer in State: " + CommonUtils.getUpdateStepName(state));
            return;
        }

        this.firmwareFile = firmwareFile;
        if (state == Abstraction.FW_UPDATER_STATE.IDLE) {
            state = Abstraction.FW_UPDATER_STATE.STARTED;
            LDCLog.i(Abstraction.TAG, "Sequencer Started. Sending Peer Enable Command");
            // The listener is registered before the peer enable command is sent, so responses to
            // that command can reach it.
            primaryDevice.RegisterListener(deviceEventListener);
            primaryDevice.EnablePeerDiscovery();
            // Reports INITIALIZING for the secondary, which is the 0–10 slice.
            notifyPhaseUpdate(DFU_PHASE.INITIALIZING, DFU_UNIT.SECONDARY);
        }
    }

    @Override
    public void Start(FwDownloader InFwDownloader) {
        LDCLog.i(Abstraction.TAG, "Staring Server Based DFU. Url:" + InFwDownloader.getConfig().mServerUrl);
    }

    // If the secondary could not be enabled, retry up to the maximum and then report failure
    public final void retryEnablePeerDiscovery() {

        // retry
        if (retryCount < Abstraction.MAX_SETPEERENABLE_RETRY) {
            LDCLog.w(Abstraction.TAG, "Secondary Enable Failure. Will retry..");
            // Sleeps 3000 ms on the calling thread before resending, so that thread is blocked for
            // every retry.
            ThreadUtils.sleep(3000);
            primaryDevice.EnablePeerDiscovery();
            // With a limit of 10, calls that see retryCount 0 through 9 resend, ten resends in
            // all; the eleventh call sees 10 and reports failure.
            retryCount++;
        } else {
            LDCLog.e(Abstraction.TAG, "Secondary Enable Failed. Reached MAX (" + Abstraction.MAX_SETPEERENABLE_RETRY + ") Retry. Sequencer STOPPED. Will report failure");
            // The count is reset and the state is returned to IDLE before listeners are told, so a
            // listener's onError can call Start again.
            retryCount = 0;
            state = Abstraction.FW_UPDATER_STATE.IDLE;
			for (Listener l : listeners) {
                l.onError(Listener.UPGRADE_ERROR_TYPE.FAILED_TO_ENABLE_SECONDARY, 0, 0);
            }
        }
    }

    public final boolean isRunning() {
        boolean running = true;
        // STARTED and every waiting or updating state count as running.
        if (state == Abstraction.FW_UPDATER_STATE.IDLE || state == Abstraction.FW_UPDATER_STATE.DFU_WAITING_IDLE || state == Abstraction. FW_UPDATER_STATE.DFU_COMPLETED)
        {
            running = false;
        }

        // Logs at verbose level on every call, including calls made through IsUpgrading.
        LDCLog.v(Abstraction.TAG, "SequencerState: " + CommonUtils.getUpdateStepName(state) + " IsRunning: " + running);
        return running;
    }

    public TwFwUpdateSequencer(TruewirelessBtDevice InDevice, AsyncExecutor InExecutor)
    {
        primaryDevice = InDevice;
        asyncExecutor = InExecutor;
        state = Abstraction.FW_UPDATER_STATE.IDLE;
        SequencerDeviceListener listener;
        // Chosen once. The same listener is registered on the primary in Start and is handed to
        // startDevice when the primary restarts.
        switch (InDevice.GetDeviceType()) {
            case eSHURE_TELSTAR_BT_DEVICE:
                listener = new Tw1UpdateListener(this);
                break;
            case eSHURE_SYVEREN_BT_DEVICE:
                listener = new SyverenUpdateListener(this);
                break;
            default:
                listener = null;
                break;
        }
        deviceEventListener = listener;

	    // Arguments are phase, unit, range start, range end, and a fifth value that is -1 only for
	    // the two transfer phases.
	    PhaseData initS = new PhaseData(DFU_PHASE.INITIALIZING, DFU_UNIT.SECONDARY, 0, 10, 60);
        PhaseData transS = new PhaseData(DFU_PHASE.TRANSFER, DFU_UNIT.SECONDARY, 11, 30, -1);
        PhaseData valS = new PhaseData(DFU_PHASE.VALIDATION, DFU_UNIT.SECONDARY, 31, 38, 35);
        PhaseData rebootS = new PhaseData(DFU_PHASE.REBOOT, DFU_UNIT.SECONDARY, 39, 46, 35);
        PhaseData cmtS = new PhaseData(DFU_PHASE.COMMIT, DFU_UNIT.SECONDARY, 47, 48, 2);
        PhaseData finS = new PhaseData(DFU_PHASE.FINALIZE, DFU_UNIT.SECONDARY, 49, 50, 2);

        // Primary slices mirror the secondary ones shifted by 50, except that INITIALIZING starts
        // at 51 rather than 50, so the halves do not overlap.
        PhaseData initP = new PhaseData(DFU_PHASE.INITIALIZING, DFU_UNIT.PRIMARY, 51, 60, 60);
        PhaseData transP = new PhaseData(DFU_PHASE.TRANSFER, DFU_UNIT.PRIMARY, 61, 80, -1);
        PhaseData valP = new PhaseData(DFU_PHASE.VALIDATION, DFU_UNIT.PRIMARY, 81, 88, 35);
        PhaseData rebootP = new PhaseData(DFU_PHASE.REBOOT, DFU_UNIT.PRIMARY, 89, 96, 35);
        PhaseData cmtP = new PhaseData(DFU_PHASE.COMMIT, DFU_UNIT.PRIMARY, 97, 98, 2);
        PhaseData finP = new PhaseData(DFU_PHASE.FINALIZE, DFU_UNIT.PRIMARY, 99, 100, 2);

        // Insertion order matches phase order; GetPhaseData returns the first entry whose phase
        // matches.
        secondaryPhases.add(initS);
        secondaryPhases.add(transS);
        secondaryPhases.add(valS);
        secondaryPhases.add(rebootS);
        secondaryPhases.add(cmtS);
        secondaryPhases.add(finS);

        primaryPhases.add(initP);
        primaryPhases.add(transP);
        primaryPhases.add(valP);
        primaryPhases.add(rebootP);
        primaryPhases.add(cmtP);
        primaryPhases.add(finP);
    }

    @Override
    public PhaseData GetPhaseData(DFU_PHASE forPhase, DFU_UNIT forDFUUnit)
    {
        // Any unit other than SECONDARY searches the primary list.
        if (forDFUUnit == DFU_UNIT.SECONDARY) {
            for (PhaseData pd : secondaryPhases) {
                if (pd.mPhase == forPhase)
                    return pd;
            }
        } else {
            for (PhaseData pd : primaryPhases) {
                if (pd.mPhase == forPhase)
                    return pd;
            }
        }

        // Each of the six phases added in the constructor is found in either list, so null comes
        // only for a phase outside those six.
        LDCLog.e(Abstraction.TAG, "Phase search error!!!" + forPhase.toString());
        return null;
    }

    @Override
    public void Abort()
    {
        // depending on the state we route the abort properly
        switch (state) {
            // While the secondary is waiting or updating, the abort is forwarded to its
            // single-device updater, and the sequencer's state is not changed here.
            case Abstraction.FW_UPDATER_STATE.WAITING_MOSI_FOR_SECONDARY:
            case Abstraction.FW_UPDATER_STATE.SECONDARY_UPDATING:
            {
                if (secondaryDevice.getSingleDeviceUpdater() != null) {
                    LDCLog.i(Abstraction.TAG, "Calling Secondary Abort");
                    secondaryDevice.getSingleDeviceUpdater().Abort();
                } else {
                    LDCLog.w(Abstraction.TAG, "Secondary Updater not available. Abort Ignored.");
                }
            }
            break;

            case Abstraction.FW_UPDATER_STATE.WAITING_MOSI_FOR_PRIMARY:
            case Abstraction.FW_UPDATER_STATE.PRIMARY_UPDATING:
            {
                if (primaryDevice.getSingleDeviceUpdater() != null) {
                    LDCLog.i(Abstraction.TAG, "Calling Primary Abort");
                    primaryDevice.getSingleDeviceUpdater().Abort();
                } else {
                    LDCLog.w(Abstraction.TAG, "Primary Updater not available. Abort Ignored.");
                }
            }
            break;

            // In every other state nothing is forwarded and the sequencer is forced back to IDLE,
            // including from STARTED and SECONDARY_COMPLETED.
            default: {
                LDCLog.w(Abstraction.TAG, "Abort Ignored. Sequencer State: " + CommonUtils.getUpdateStepName(state));
                state = Abstraction.FW_UPDATER_STATE.IDLE;
            }
            break;
        }
    }

    /**
     * Performs one step for the current state and returns. STARTED, IDLE, DFU_COMPLETED and both
     * UPDATING states have no case here and are left untouched, so repeated calls are harmless.
     */
    public static void advanceState(TwFwUpdateSequencer sequencer){

        SequencerListener sequencerListener = sequencer.updateListener;
        TruewirelessBtDevice privateDevice = sequencer.primaryDevice;
        AsyncExecutor privateExecutor = sequencer.asyncExecutor;
        switch (sequencer.state) {
            case Abstraction.FW_UPDATER_STATE.WAITING_MOSI_FOR_SECONDARY: {
                LDCLog.i(Abstraction.TAG, "Secondary Ready For FW Update");

                // ensure we are in a state where we can get the FW Version before we start
                String ver = sequencer.secondaryDevice.GetFirmwareVersion();
                // An empty version leaves the state at WAITING_MOSI_FOR_SECONDARY, so a later call
                // tries again.
                if (ver.length() > 0) {
                    LDCLog.v(Abstraction.TAG, "Secondary Current FW Ver: " + ver);
                    // The state moves before the DFU is scheduled, so a repeated call does not
                    // start a second update. The listener is registered before startDFU, so events
                    // from the new thread are not missed.
                    sequencer.state = Abstraction.FW_UPDATER_STATE.SECONDARY_UPDATING;

                    // wait for dfu complete now
                    sequencer.secondaryDevice.getSingleDeviceUpdater().RegisterListener(sequencerListener);
                    // start our dfu chain by starting to dfu secondary
                    LDCLog.i(Abstraction.TAG, "Scheduling Secondary FW Update: " + sequencer.firmwareFile);
                    privateExecutor.startDFU(sequencer.secondaryDevice, sequencer.firmwareFile);
                }
            }
            break;

            case Abstraction.FW_UPDATER_STATE.WAITING_MOSI_FOR_PRIMARY: {
                LDCLog.i(Abstraction.TAG, "Primary Ready For FW Update");

                // ensure we are in a state where we can get the FW Version before we start
                String ver = privateDevice.GetFirmwareVersion();
                if (ver.length() > 0) {
                    LDCLog.v(Abstraction.TAG, "Primary Current FW Ver: " + ver);
                    // Follows the same order as the secondary. It adds the primary INITIALIZING
                    // notice (51–60), because the secondary's notice was sent in Start.
                    privateDevice.getSingleDeviceUpdater().RegisterListener(sequencerListener);
                    // continue our dfu chain with the primary
                    LDCLog.i(Abstraction.TAG, "Scheduling Primary FW Update: " + sequencer.firmwareFile );
                    sequencer.notifyPhaseUpdate(DFU_PHASE.INITIALIZING, DFU_UNIT.PRIMARY);

                    // we can now advance the state not to get re-schedule again here
                    sequencer.state = Abstraction.FW_UPDATER_STATE.PRIMARY_UPDATING;
                    privateExecutor.startDFU(privateDevice, sequencer.firmwareFile);
                }
            }
            break;

            case Abstraction.FW_UPDATER_STATE.SECONDARY_COMPLETED:{
                // secondary dfu complete
                sequencer.secondaryDevice.getSingleDeviceUpdater().RemoveListener(sequencerListener);
                if (sequencer.clearPdl) {
                    LDCLog.i(Abstraction.TAG, "Secondary PDL Cleared");
                    sequencer.secondaryDevice.clearPDL();
                    sequencer.secondaryDevice.cleanupConnection();
                }
                LDCLog.i(Abstraction.TAG,"Issuing Stop on Secondary");
                // Stop and restart both run on new threads, so neither has finished when the state
                // changes below. The primary's DFU is then scheduled by a later advanceState call
                // in WAITING_MOSI_FOR_PRIMARY.
                privateExecutor.stopDevice(sequencer.secondaryDevice);   // shut down the secondary device
                LDCLog.i(Abstraction.TAG, "Starting Primary");
                privateExecutor.startDevice(privateDevice, sequencer.deviceEventListener, Abstraction.KA_TIMEOUT_MS);
                sequencer.state = Abstraction.FW_UPDATER_STATE.WAITING_MOSI_FOR_PRIMARY;
                // Cleared so that any later retryEnablePeerDiscovery run counts from zero.
                sequencer.retryCount = 0;
            }
            break;

            case Abstraction.FW_UPDATER_STATE.DFU_WAITING_IDLE:{
                LDCLog.i(Abstraction.TAG, "Primary Back to Ready. Sequencer back in Idle state");

                // Only DFU_WAITING_IDLE returns to IDLE in this method; DFU_COMPLETED has no case
                // here.
                sequencer.state = Abstraction.FW_UPDATER_STATE.IDLE; // done;
            }
            break;
        }
    }

    public final void notifyPhaseUpdate(DFU_PHASE forPhase, DFU_UNIT unit)
    {
        // Listeners are called synchronously on the caller's thread, in registration order.
        for (Listener l : listeners) {
            l.onDFUPhaseUpdate(forPhase, unit);
        }
    }

    @Override
    public void RegisterListener(Listener l)
    {
        // contains uses equals, so an equal listener is never added twice.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    @Override
    public void RemoveListener(Listener l)
    {
        if (listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    @Override
    public boolean IsUpgrading()
    {
        return isRunning();
    }

    @Override
    public String getDbgErrorCodeStr(int errorCode)
    {
        // Always null; this sequencer supplies no debug strings.
        return null;
    }

    @Override
    public String getDbgExceptionCodeStr(int errorType)
    {
        return null;
    }

    public void onFwAbortConfirmed(){
        // Stops the primary through StopDeviceTask on a new thread; the sequencer's state is not
        // changed here.
        asyncExecutor.stopDevice(primaryDevice);
	}

}
