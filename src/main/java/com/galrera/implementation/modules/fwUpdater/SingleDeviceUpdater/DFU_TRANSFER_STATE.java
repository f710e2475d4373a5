/*
 * Two-value enum separating a transfer state from every other state.
 */
package com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater;

public enum DFU_TRANSFER_STATE {
    TRANSFER,
    NON_TRANSFER
}
