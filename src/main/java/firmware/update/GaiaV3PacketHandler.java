/*
 * Decodes one received GaiaV3 packet during a firmware update and routes it to the upgrade
 * manager. Notifications from the upgrade feature carry upgrade messages and stop or start
 * requests. Responses confirm upgrade mode changes and message transfers, or carry transport
 * information. That information drives packet size negotiation and sets the module's shared chunk
 * size. Command packets and other notifications are logged and dropped.
 */
package firmware.update;

import com.qualcomm.qti.libraries.v3.data.SizeInfo;
import com.qualcomm.qti.libraries.v3.gaia.core.GaiaPacket;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.V3Packet;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.V3PacketFactory;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.ProtocolInfo;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.TransportInformation;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.UpgradeStartAction;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.UpgradeStopAction;
import com.qualcomm.qti.libraries.v3.upgrade.data.ChunkSize;
import com.qualcomm.qti.libraries.v3.utils.BytesUtils;
import com.galrera.implementation.common.UpgradeGaiaV3Manager;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.GaiaV3FwUpdaterModule;
import com.galrera.implementation.utils.LDCLog;

public final class GaiaV3PacketHandler implements Runnable {

	private static final String LOG_TAG = "LDControl:GaiaV3FwUpdaterModule";

	public final GaiaV3FwUpdaterModule module;
	public final byte[] payload;

	public GaiaV3PacketHandler(final GaiaV3FwUpdaterModule module, final byte[] payload) {
		this.module = module;
		this.payload = payload;
	}

	@Override
	public final void run() {
		final UpgradeGaiaV3Manager upMgr = module.upgradeManager;
		// Every received packet resets reconnectAttempts, so the reconnect budget of four counts only
		// attempts since the last packet.
		module.reconnectAttempts = 0;
		
		// The raw payload first goes through the module's byte stream parser, and only the parsed
		// content is built into a V3 packet.
		final V3Packet packet = V3PacketFactory.buildPacket(module.byteStreamParser.parseByteStream(payload)
				.getContent());
		switch (packet.getType()) {
		case COMMAND:
			LDCLog.e(LOG_TAG, "Unexpected 'COMMAND' Packet In Updater Module. Packet Not Processed");
		  break;
		case NOTIFICATION:
			final NotificationPacket notification = (NotificationPacket) packet;
			// Only notifications with feature 6 and vendor 0x1D are handled. Their command number
			// selects an upgrade message (0), a stop request (1) or a start request (2).
			if ((notification.getFeature() == 6)
					&& (notification.getVendorId() == 0x1D)) {
				final int command = notification.getCommand();
				switch (command) {
				case 0:
					// Data of one byte or less is dropped rather than passed to onUpgradeMessage.
					if (notification.getData().length > 1) {
						upMgr.onUpgradeMessage(notification.getData());
					}
					break;
				case 1:
					{
					// The first data byte selects the stop action. Only DISCONNECT_UPGRADE acts,
					// by pausing the upgrade; STOP_SENDING_DATA is logged and then falls into the
					// empty default.
					final UpgradeStopAction action = UpgradeStopAction.valueOf(BytesUtils.getUINT8(
							notification.getData(), 0));
					switch (action) {
					
					case DISCONNECT_UPGRADE:
						upMgr.pause();
						break;
					
					case STOP_SENDING_DATA:
						LDCLog.e(LOG_TAG, "RN-DBG: Unhandled STOP_SENDING_DATA on UpgradeStopRequest");
					default:
					}
					}
					break;
					
				case 2:
					{
					final UpgradeStartAction action = UpgradeStartAction.valueOf(BytesUtils.getUINT8(
							notification.getData(), 0));
					// Only CONNECT_UPGRADE restarts the upgrade manager; RESTART_SENDING_DATA is
					// logged and otherwise ignored.
					switch (action) {
					
					case CONNECT_UPGRADE:
						upMgr.start();
						break;
					
					case RESTART_SENDING_DATA:
						LDCLog.e(LOG_TAG, "RN-DBG: Unhandled RESTART_SENDING_DATA on UpgradeStopRequest");
					default:
					}
					}
					break;
				}
			} else {
				LDCLog.w(LOG_TAG, "Ignoring regular notification... during the firmware update");
			}
		  break;
		case RESPONSE:
			final ResponsePacket responsePkt = (ResponsePacket) packet;
			final ChunkSize chunkSize = module.chunkSize;
			final int command = responsePkt.getCommand();
			// Response commands 0, 1 and 2 map to upgrade mode enabled, upgrade mode disabled and
			// message transferred. Commands 12 and 13 both carry transport information.
			switch (command) {
			case 0:
				upMgr.onUpgradeModeEnabled();
				break;
			case 1:
				upMgr.onUpgradeModeDisabled();
				break;
			case 2:
				upMgr.onMessageTransferred();
				break;
			case 13:
			case 12:
				final TransportInformation information = new TransportInformation(responsePkt.getData());
                // A protocol version of 4 or more first negotiates MAX_TX_PACKET_SIZE with the
                // value 0x10009, sent as a command packet built from 29, 0 and 13. The other three
                // sizes are requested when that answer comes back, in the branch below. Older
                // versions request all four sizes at once.
                if (information.getInfo()==ProtocolInfo.PROTOCOL_VERSION) {
                    if (information.getValue() >= 4) {
                        //negotiate data
                        final TransportInformation tinf = new TransportInformation(ProtocolInfo.MAX_TX_PACKET_SIZE, 0x10009L);
                        final GaiaPacket pkt = V3PacketFactory.buildCommandPacket(29, 0, 13, tinf.getBytes());
						module.communicator.SendPacket(module.formatGaiaPacket(pkt.getBytes()));
                    } else {
                    	module.sendProtocolInfo(ProtocolInfo.MAX_TX_PACKET_SIZE);
                    	module.sendProtocolInfo(ProtocolInfo.OPTIMUM_RX_PACKET_SIZE);
                    	module.sendProtocolInfo(ProtocolInfo.OPTIMUM_TX_PACKET_SIZE);
                    	module.sendProtocolInfo(ProtocolInfo.MAX_RX_PACKET_SIZE);
                    }
                } else if (information.getInfo() == ProtocolInfo.MAX_TX_PACKET_SIZE) {
                    //negotiate other elements
                	module.sendProtocolInfo(ProtocolInfo.OPTIMUM_RX_PACKET_SIZE);
                	module.sendProtocolInfo(ProtocolInfo.OPTIMUM_TX_PACKET_SIZE);
                	module.sendProtocolInfo(ProtocolInfo.MAX_RX_PACKET_SIZE);
                }
                switch (information.getInfo()) {
                case MAX_TX_PACKET_SIZE:
                case OPTIMUM_TX_PACKET_SIZE:
                case MAX_RX_PACKET_SIZE:
                case OPTIMUM_RX_PACKET_SIZE:
                	// Every size answer reaches this point, including the MAX_TX_PACKET_SIZE
                	// answer that also triggered the requests above.
                	long sz = information.getValue();
                	final int maxSize;
                	// The reported size is capped at 65545, and a negative value is replaced by
                	// 263.
                	if (sz < 0) {
                		maxSize = 263;
                	} else if (sz > 65545) {
                		maxSize = 65545;
                	} else {
                		maxSize = (int)sz;
                	}
                	// The chunk is the packet size minus 8, and minus one more when the size
                	// exceeds 264. So 263 gives 255, 1000 gives 991 and 65545 gives 65536. A size
                	// below 8 would go negative, so the chunk becomes 8 instead.
                	int chunkLen = maxSize - 8 - ((maxSize > 264) ? 1 : 0);
                	if (chunkLen < 0) {
            			chunkLen = 8;
            		}
                	// Only sizes that map to MAX_RX_PAYLOAD or OPTIMUM_RX_PAYLOAD change the
                	// shared chunkSize, each set to four below chunkLen, so 991 becomes 987. Every
                	// other kind falls into the empty default.
                	switch (SizeInfo.valueOf(information.getInfo())) {
					case MAX_RX_PAYLOAD:
						chunkSize.setAvailable(chunkLen - 4);
						break;
					case OPTIMUM_RX_PAYLOAD:
						chunkSize.setDefault(chunkLen - 4);
						break;
					default:
					}
                }
			default:
			}
			break;
		default:
		}
	}
	
}
