/*
 * Routes connection events from the communicator to the discovery manager's current state object.
 * Each callback reads discoveryMgr.state when it fires, so after a state change later events go to
 * the new state.
 */
package discovery;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.controller.discoveryMgr.BTDiscoveryMgr;
import com.galrera.interfaces.BTDevice;

/**
 *
 * helper class to forward Connection related calls to the discovery manager's state object
 *
 */


  public final class ConnectionForwarder
      implements Communicator.ConnectionListener
  {

    @Override
    public final void onDeviceConnectTimeout(final BTDevice device)
    {
      discoveryMgr.state.onConnectTimeout(device);
    }

    @Override
    public final void onDeviceConnected(final BTDevice device)
    {
      discoveryMgr.state.onConnected(device);
    }

    @Override
    public final void onDeviceDisconnected(final BTDevice device)
    {
      discoveryMgr.state.onDisconnected(device);
    }

    @Override
    public final void onReceivePacket(final byte[] data, final int len)
    {
      // Only the byte array reaches the state's onData; len is not passed on.
      discoveryMgr.state.onData(data);
    }

    /**
     * Held for the life of the forwarder; this object keeps no state of its own.
     */
    public final BTDiscoveryMgr discoveryMgr;

    public ConnectionForwarder(BTDiscoveryMgr discoveryMgr)
    {
      this.discoveryMgr = discoveryMgr;
    }
  }
